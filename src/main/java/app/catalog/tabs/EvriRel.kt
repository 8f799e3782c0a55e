package app.catalog.tabs

import app.resources5.ImageResource

/** A product's taste tag: its translated name and the badge shown beside it. */
data class EvriRel(
    val text: String,
    val evriRelItem: ImageResource?
) {
    val icon: ImageResource? get() = evriRelItem
    val label: String get() = text
}
