package com.norvabex.mobile.common.viewmodels.shared

import icons.IconModel
import app.resources5.ColorSource

/**
 * The image is optional, and the color falls back to ColorSource.defaultColor().
 */
data class PilotTextImageColorContent(
    val text: String,
    val image: IconModel? = null,
    val colorResource: ColorSource = ColorSource.defaultColor(),
)
