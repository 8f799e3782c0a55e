package featured

import buttons.ButtonModel
import app.ui.Caption
import icons.IconModel

/**
 * The featured block of a search home: a title over a list of category buttons.
 */
data class FeaturedSectionContent(
    val title: String,
    val categories: List<ButtonModel<CategoryItem>>,
) {
    /** One category button: its name and, when the category has an image, its icon. */
    data class CategoryItem(
        val name: String,
        val style: Style?,
    ) {
        sealed interface Style {
            data class Icon(val icon: IconModel) : Style
            /** An icon served by its URL, drawn the same size as a local one. */
            data class Remote(val image: Caption) : Style
        }
    }
}
