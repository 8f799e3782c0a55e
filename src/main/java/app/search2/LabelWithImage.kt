package app.search2

import app.resources5.ImageResource

/**
 * Equality and hashing use both label and imageResource.
 */
data class LabelWithImage(
    val label : String,
    val imageResource: ImageResource) : SearchCategoryItem {

    // Reports itself under its view data name.
    override fun toString() = "PrisaRioDetailsViewData(label=$label, imageResource=$imageResource)"
}
