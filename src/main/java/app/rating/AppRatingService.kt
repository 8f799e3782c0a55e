package app.rating

import reactive3.Observable

/**
 * When to ask for a store review, the request itself, and what a dismissal or a reset clears.
 */
interface AppRatingService {
    fun shouldShowAppRating(): Observable<Boolean>

    fun requestReview()

    fun onDismiss()

    fun reset()
}
