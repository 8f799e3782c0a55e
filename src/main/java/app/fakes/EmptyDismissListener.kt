package app.fakes

import app.rating.AppRatingService

/**
 * onDismiss does nothing, so dismissing has no effect here.
 */
class EmptyDismissListener : AppRatingService {
    override fun onDismiss() {
    }
}
