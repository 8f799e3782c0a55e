package com.norvabex.mobile.common.viewmodels.shared

import app.resources5.ImageResource
import buttons.ButtonModel

/**
 * An error banner made of an icon, the message and a close button, for screens that show it from
 * plain state (PilotErrorBox) rather than as a declarative ErrorMessageViewModel.
 */
interface PilotErrorViewModel {
    val icon: Icon
    val message: String
    val button: ButtonModel<Icon>

    /**
     * An image with what a screen reader says of it; null text leaves it decorative.
     */
    data class Icon(val icon: ImageResource, val text: String? = null)
}
