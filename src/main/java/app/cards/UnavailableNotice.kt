package app.cards

import app.resources5.ImageResource

/**
 * Shown on a purchased-product card whose product can no longer be bought.
 */
data class UnavailableNotice(
    val iconRes: ImageResource,
    val message: String,
)
