/*
 * Adapts AppRatingService to ToggleController: reset is forwarded unchanged, and the enabled
 * stream is its shouldShowAppRating signal converted to a FlowWrapper.
 */
package app.bridges

import app.rating.AppRatingService
import app.store2.FlowWrapper
import app.store2.ToggleController
import app.store2.toFlowWrapper

class AppRatingServiceBridge(
    private val appRatingService: AppRatingService,
) : ToggleController {

    override fun reset() {
        appRatingService.reset()
    }

    override fun observeEnabled(): FlowWrapper<Boolean> {
        return appRatingService.shouldShowAppRating().toFlow().toFlowWrapper()
    }
}
