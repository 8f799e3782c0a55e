package ui.components

import app.resources5.ImageResource

/**
 * A remote image that can be asked for at a given size. requestUrlFormatter takes the width and
 * height in pixels and gives the address, or null when there is none; placeholder shows while it
 * loads or when it fails.
 */
class ImageSource(
    val requestUrlFormatter: (Int, Int) -> String?,
    val placeholder: ImageResource?,
    val description: String? = null,
) {
    /** The address for a square of size pixels. */
    fun urlForSize(size: Int): String? = requestUrlFormatter(size, size)
}
