package app.ui

import app.resources5.ImageResource

/**
 * A remote image: the address it loads from, the local image shown while it loads or when it
 * fails, and what a screen reader says of it.
 */
data class Caption(
    val data: String?,
    val placeholder: ImageResource? = null,
    val contentDescription: String? = null,
)
