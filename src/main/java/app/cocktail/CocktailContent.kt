/*
 * Models the three states that CocktailDetailsViewModel publishes: an error that wraps an alert, a
 * loading placeholder, and the full details. Because the interface is sealed, a `when` over these
 * cases can be exhaustive.
 */
package app.cocktail

import app.resources5.VMDColorResource as ColorSource
import buttons.ButtonModel
import app.ui.Caption
import app.resources5.ImageResource as Icon
import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed interface CocktailContent {

    data class Error(
        val errorViewModel: AlertViewModel
    ) : CocktailContent

    data class Content(
        val name: String,
        val image: Caption,
        val hangText: String?,
        val exclusivity: String?,
        val tags: List<TagContent>?,
        val properties: List<PropertyContent>,
        val ingredients: HtmlSection?,
        val preparation: HtmlSection?,
        val suggestedProductsButton: ButtonModel<String>
    ): CocktailContent {

        data class TagContent(
            val icon: Icon?,
            val label: String,
            val textColor: ColorSource,
            val backgroundColor: ColorSource,
            val iconBackgroundColor: ColorSource
        )

        /**
         * The fixed serial names keep encoded data bound to these strings rather than to the
         * Kotlin class names, so moving or renaming the class is fine, but changing a string
         * breaks decoding of previously encoded values.
         */
        @Serializable
        @SerialName("com.norvabex.mobile.common.viewmodels.search.cocktail.details.CocktailContent.Content.PropertyContent")
        data class PropertyContent(
            val label: String,
            val value: String,
            val rating: Rating? = null
        ) {
            @Serializable
            @SerialName("com.norvabex.mobile.common.viewmodels.search.cocktail.details.CocktailContent.Content.PropertyContent.Rating")
            data class Rating(
                val value: Int,
                val total: Int
            )
        }

        /**
         * htmlText carries markup rather than plain text, and subtitle may be absent.
         */
        data class HtmlSection(
            val title: String,
            val subtitle: String? = null,
            val htmlText: String
        )
    }

    /**
     * name may be null here.
     */
    data class Loading(
        val name: String?,
        val image: Caption
    ): CocktailContent

}
