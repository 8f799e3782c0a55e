package com.norvabex.mobile.common.viewmodels.shared

import icons.IconModel
import app.resources5.VMDColorResource

/**
 * The image is optional, and the color falls back to VMDColorResource.defaultColor.
 */
data class PilotTextImageColorContent(
    val text: String,
    val image: IconModel? = null,
    val colorResource: VMDColorResource = VMDColorResource.defaultColor,
)
