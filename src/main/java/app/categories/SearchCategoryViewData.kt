/*
 * Holds one serializable search category with its id, name, child ids, count, level, optional
 * facet, URL path, image, navigation kind and background colour. getDisplayName turns it into the
 * label to show, using the passed I18n translator.
 */
package app.categories

import app.facets.Facet
import kotlinx.serialization.Serializable
import i18n.I18n
import app.resources5.ColorResource
import app.resources5.ImageResource
import app.translation.TranslationKey

/**
 * Most fields have defaults, but imageResource and navigationType do not, so every caller must
 * pass both, even if only as null. backgroundColor defaults to WHITE but may still be set to null.
 */
@Serializable
data class SearchCategoryViewData(
    val id: String,
    val name: String,
    val childrenIds: List<String> = emptyList(),
    val count: Int = 0,
    val level: Int = 0,
    val facet: Facet? = null,
    val urlPath: String? = null,
    val imageResource: ImageResource?,
    val navigationType: NavigationType,
    val backgroundColor: ColorResource? = ColorResource.WHITE,
) {

    enum class NavigationType {
        SEARCH_RESULTS,
        SUB_CATEGORIES
    }

    // Cocktail facets get a translated section title; any other category shows its own name.
    fun getDisplayName(i18N: I18n): String {
        // A null facet fails all three branches and falls to else, so it yields name.
        return when (facet) {
            Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_ROOT ->
                i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_COCKTAILS_MAIN)

            Facet.CocktailFacet.COCKTAIL_TYPE ->
                i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_COCKTAILS_TYPE)

            Facet.CocktailFacet.COCKTAIL_OPPORTUNITY ->
                i18N.translate(TranslationKey.SEARCH_HOME_SEARCH_SECTION_COCKTAILS_OPPORTUNITY)

            else -> name
        }
    }
}
