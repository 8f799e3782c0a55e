package icons

import app.resources5.ImageResource

/**
 * A local image shown as an icon, with what a screen reader says of it.
 */
data class IconModel(
    val image: ImageResource,
    val contentDescription: String? = null,
)
