/*
 * Drives the detail view for a single cocktail taken from a list item. It fetches full details by
 * sku and maps each Result into CocktailContent, which is exposed as a StateFlow that starts on a
 * placeholder. Loading results show the placeholder, and errors show the factory's error view
 * model. Success builds the content: translated section titles, HTML lists turned into bullets,
 * and a button that opens product search results for the cocktail's pairing groups through the
 * navigation delegate.
 */
package app.cocktail

import app.catalog.CriteriaFactory
import app.catalog.ViewModelFactory
import app.cocktail2.CocktailDetailUseCase
import app.cocktail2.CocktailDetailViewData
import app.pilot.accessibility.PilotAccessibilityInfo
import app.resources5.ColorResource
import app.resources5.ImageResource
import app.store2.SearchFeature
import app.translation.TranslationKey
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import itemlist.SearchResultsNavigationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import i18n.I18n
import result.Result
import search.viewdata.Catalog
import search.viewdata.CocktailViewData
import buttons.ButtonModel
import app.ui.Caption
import viewmodel.viewModelScope

class CocktailViewModelImpl(
    private val cocktailViewData: CocktailViewData,
    private val cocktailDetailUseCase: CocktailDetailUseCase,
    private val viewModelFactory: ViewModelFactory,
    private val searchCriteriaFactory: CriteriaFactory,
    private val i18N: I18n,
) : CocktailDetailsViewModel() {
    /**
     * Without a sku nothing is fetched: the flow emits a single error, so the screen goes straight
     * to Error.
     */
    private val detailState: Flow<Result<CocktailDetailViewData, Throwable>> = cocktailViewData.sku?.let {
        // Each Result the use case emits goes to the mapping in stateFlow below. Loading results
        // keep the placeholder on screen.
        cocktailDetailUseCase.getCocktailBySku(it)
    } ?: flowOf(
        Result.error(Throwable(i18N.translate(TranslationKey.ERROR_UNKNOWN_ERROR)))
    )

    /**
     * Only the list item's name and image are used here, so they stay visible while details load.
     * This Caption has no accessibility text, unlike the one built for loaded content.
     */
    private val placeholderContent: CocktailContent.Loading =
        CocktailContent.Loading(cocktailViewData.name, Caption(cocktailViewData.imageUrl, ImageResource.CocktailPlaceholder))
    /**
     * Until the first result is mapped, subscribers see placeholderContent.
     */
    override val stateFlow: StateFlow<CocktailContent> = detailState.map {
        when (it) {
            is Result.Loading -> placeholderContent
            is Result.Success -> buildDetailContent(it.value)
            is Result.Error -> CocktailContent.Error(viewModelFactory.errorViewModel())
        }
    }.stateInWhileSubscribed(
        scope = viewModelScope, initialValue = placeholderContent
    )

    /**
     * Most display fields come from the fetched details. The image comes from the list item
     * instead, and gets a translated accessibility label.
     */
    private fun buildDetailContent(cocktail: CocktailDetailViewData): CocktailContent.Content {
        val image = Caption(
            cocktailViewData.imageUrl,
            ImageResource.CocktailPlaceholder,
            i18N.translate(TranslationKey.COCKTAIL_IMAGE_ACCESSIBILITY)
        )
        // An empty tag list becomes null, not an empty list. A tag with no icon background color
        // falls back to NEUTRAL_100.
        val tags = cocktail.tags.takeIf { it.isNotEmpty() }?.map { tag ->
            CocktailContent.Content.TagContent(
                tag.icon,
                tag.name,
                tag.textColor,
                tag.backgroundColor,
                tag.iconBackgroundColor ?: ColorResource.NEUTRAL_100,
            )
        }
        // When ingredients are missing, the section is null. For example, "<ul><li>Gin</li></ul>"
        // becomes "<br>&#8226; Gin<br>" after formatHtml.
        val ingredients = cocktail.ingredients?.let { ingredients ->
            CocktailContent.Content.HtmlSection(
                title = i18N.translate(TranslationKey.COCKTAIL_INGREDIENTS_TITLE),
                htmlText = formatHtml(ingredients)
            )
        }
        // When preparation is null, the whole section is dropped, even if a preparation method
        // exists. Otherwise, that method is used as the subtitle.
        val preparation = cocktail.preparation?.let { preparation ->
            CocktailContent.Content.HtmlSection(
                title = i18N.translate(TranslationKey.COCKTAIL_PREPARATION_TITLE),
                subtitle = cocktail.preparationMethod,
                htmlText = formatHtml(preparation)
            )
        }
        val suggestedProductsKey = TranslationKey.COCKTAIL_SUGGESTED_PRODUCTS
        // The button text and its accessibility label use the same translated string. The button
        // is disabled when the cocktail has no pairing groups, which keeps the action from opening
        // a search with no criteria.
        val suggestedProductButton = ButtonModel(
            content = i18N.translate(suggestedProductsKey).stateFlowOf(),
            isEnabled = cocktail.pairingGroups.isNotEmpty().stateFlowOf(),
            accessibilityInfo = PilotAccessibilityInfo(label = i18N.translate(suggestedProductsKey)).stateFlowOf(),
            action = {
                openCategoryRefinement(cocktail)
            }
        )
        return CocktailContent.Content(
            name = cocktail.name,
            image = image,
            hangText = cocktail.hangText,
            exclusivity = cocktail.exclusivity,
            tags = tags,
            properties = cocktail.properties,
            ingredients = ingredients,
            preparation = preparation,
            suggestedProductsButton = suggestedProductButton
        )
    }

    // Turns HTML list markup into line breaks with bullet characters.
    private fun formatHtml(ingredientHtmlText: String): String =
        ingredientHtmlText
            .replace("<ul>", "")
            .replace("</ul>", "")
            .replace("<li>", "<br>&#8226; ")
            .replace("</li>", "<br>")

    /**
     * If no navigation delegate is attached, the safe call does nothing. Otherwise it opens a
     * single results list titled with the cocktail name, searched in the product catalog by its
     * pairing groups, with category refinement.
     */
    private fun openCategoryRefinement(detail: CocktailDetailViewData) {
        navigationDelegate?.navigate(
            SearchResultsNavigationData(
                searchResults = listOf(
                    SearchResultsNavigationData.SearchResults(
                        title = detail.name,
                        searchCriteria = searchCriteriaFactory.createPairingsCriteria(
                            Catalog.PRODUCT,
                            detail.pairingGroups
                        ),
                        catalog = Catalog.PRODUCT
                    )
                ),
                searchFeature = SearchFeature.REFINE_BY_CATEGORY
            )
        )
    }
}
