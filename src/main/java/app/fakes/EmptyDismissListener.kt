package app.fakes

import app.rating.AppRatingService
import reactive3.JustObservable
import reactive3.Observable

/**
 * onDismiss does nothing, so dismissing has no effect here; the preview never asks for a rating.
 */
class EmptyDismissListener : AppRatingService {
    override fun shouldShowAppRating(): Observable<Boolean> = JustObservable.of(false)

    override fun requestReview() {
    }

    override fun reset() {
    }

    override fun onDismiss() {
    }
}
