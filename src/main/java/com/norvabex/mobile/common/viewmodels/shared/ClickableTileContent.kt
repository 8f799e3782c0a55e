/*
 * Holds the title, icon and colour resources of a clickable tile, with a layout weight that
 * defaults to 1.
 */
package com.norvabex.mobile.common.viewmodels.shared

import app.resources5.ColorResource
import app.resources5.ImageResource

data class ClickableTileContent(
    val title: String,
    val titleColor: ColorResource,
    val icon: ImageResource,
    val iconColor: ColorResource,
    val backgroundColor: ColorResource,
    val weight: Float = 1f
)
