/*
 * Fulfils a rating prompt request by resetting the injected toggle controller.
 */
package app.rating

import app.store2.ToggleController

class AppRatingAdapter(
    private val appRatingServiceBridge: ToggleController,
) : AppRatingService {
    override fun showRatingPrompt() {
        appRatingServiceBridge.reset()
    }
}
