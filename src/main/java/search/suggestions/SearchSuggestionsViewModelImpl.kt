/*
 * Builds the sections shown under a search box as the user types. The typed term is debounced, and
 * each new value switches through flatMapLatest to one of three sources: saved search history for
 * short terms, plain text suggestions, or a universal search result that adds per-catalog count
 * sections. Every source is mapped to SearchSuggestionSection values whose items are ButtonModels
 * built by suggestionItem, with the typed term highlighted in each suggestion. Tapping an item or
 * a see-all button calls navigationDelegate.showCatalogSearch, so nothing navigates while that
 * delegate is null.
 */
package search.suggestions

import app.catalog.CriteriaFactory
import app.resources5.ImageResource
import app.search6.SearchService
import app.search6.UniversalSearchSuggestionsViewData
import app.searchhistory.SearchHistoryUseCase
import result.dataOrNull
import app.translation.TranslationKey
import app.ui.theme.TextStyle
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import i18n.I18n
import icons.IconModel
import java.util.Locale
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import result.Result
import search.suggestions.SearchSuggestionsViewModel.SearchSuggestionSection
import search.suggestions.SearchSuggestionsViewModel.SearchSuggestionSection.SearchSuggestionItem
import search.viewdata.Catalog
import searchterm.SearchTermUseCase
import viewmodel.viewModelScope
import app.ui.components.StyledText as AnnotatedText
import buttons.ButtonModel

/**
 * The search term use case is read only while the suggestions property is initialised and is not
 * kept as a field; the other dependencies are used later by the flows and click actions.
 */
internal class SearchSuggestionsViewModelImpl(
    private val navigationData: SearchSuggestionsNavigationData,
    private val searchHistoryUseCase: SearchHistoryUseCase,
    private val searchSuggestionsUseCase: SearchService,
    private val searchCriteriaFactory: CriteriaFactory,
    searchTermUseCase: SearchTermUseCase,
    private val i18n: I18n
) : SearchSuggestionsViewModel() {

    /**
     * Waits 250 ms after the last keystroke before reacting, and flatMapLatest cancels the flow
     * for the previous term when a newer one arrives, so sections for an outdated term cannot
     * replace current ones. The state starts as an empty list until the first source emits.
     */
    private val suggestions =
        searchTermUseCase
            .searchTerm
            .debounce(250.milliseconds)
            .flatMapLatest { term ->
                // Terms shorter than three characters show the search history instead
                if (term.length < 3) {
                    // For example "ab" (length 2) lands here while "abc" goes to a search branch;
                    // an empty term also shows history.
                    historyFlow()
                } else if (navigationData.isUniversalSearchEnabled) {
                    // The flag is read from navigationData each time a term arrives and selects
                    // the multi-section result.
                    universalSearchFlow(term)
                } else {
                    suggestionsFlow(term)
                }
            }
            .stateInWhileSubscribed(viewModelScope, emptyList())

    /**
     * Returns the same StateFlow instance on every read rather than building a new pipeline.
     */
    override val sections: StateFlow<List<SearchSuggestionSection>>
        get() = suggestions

    /**
     * Turns a stream of suggestion results into at most one section per emission. Loading results
     * are dropped, so the previous list stays until real data arrives; a result whose dataOrNull
     * is null counts as an empty list and yields null, which callers turn into no section.
     */
    private fun Flow<Result<List<String>, Throwable>>.asSuggestionsSection(
        term: String
    ): Flow<SearchSuggestionSection?> =
        filter { suggestionsResult -> suggestionsResult !is Result.Loading }
            .map { suggestionsResult ->
                val suggestions = suggestionsResult.dataOrNull().orEmpty()

                if (suggestions.isEmpty()) {
                    null
                } else {
                    val sectionTitle = i18n.translate(TranslationKey.SEARCH_SUGGESTIONS_TITLE)
                    SearchSuggestionSection(
                        title = sectionTitle,
                        seeAllButton = null,
                        suggestions = suggestions.map { suggestion ->
                            suggestionItem(
                                suggestionText = suggestion,
                                searchTerm = term,
                                image = ImageResource.SearchBarIcon
                            ) {
                                // A tap runs a new search for the suggestion itself and takes only
                                // its first emission, to learn which catalogs to offer before
                                // navigating.
                                viewModelScope.launch {
                                    val searchViewData =
                                        searchSuggestionsUseCase
                                            .searchResults(
                                                term = suggestion,
                                                searchCriteria = navigationData.initialSearchCriteria
                                            )
                                            .first()
                                    val availableCatalogs = searchViewData.availableCatalogs(
                                        Catalog.PRODUCT
                                    )
                                    // An empty catalog list falls back to the product catalog, so
                                    // navigation always gets a default catalog.
                                    val defaultCatalog = availableCatalogs.firstOrNull()
                                        ?: Catalog.PRODUCT
                                    // With no delegate attached, the fetched data is discarded and
                                    // nothing happens.
                                    navigationDelegate
                                        ?.showCatalogSearch(
                                            suggestion,
                                            availableCatalogs,
                                            defaultCatalog
                                        )
                                }
                            }
                        }
                    )
                }
            }

    /**
     * Wraps the optional history section in a list, which is empty when the history is empty.
     */
    private fun historyFlow(): Flow<List<SearchSuggestionSection>> =
        searchHistoryFlow().map { historySection -> listOfNotNull(historySection) }

    /**
     * Uses the plain search call, whose results pass through asSuggestionsSection; the typed term
     * is kept for highlighting.
     */
    private fun suggestionsFlow(term: String): Flow<List<SearchSuggestionSection>> =
        searchSuggestionsUseCase
            .search(term, navigationData.initialSearchCriteria)
            .asSuggestionsSection(term)
            .map { suggestionsSection -> listOfNotNull(suggestionsSection) }

    /**
     * Each universal result is rebuilt into up to four sections in fixed order: suggestions,
     * products, recipes, cocktails. listOfNotNull drops any null section, so a result with no
     * suggestions and all counts at zero gives an empty list.
     */
    private fun universalSearchFlow(term: String): Flow<List<SearchSuggestionSection>> {
        return searchSuggestionsUseCase
            .searchResults(term, navigationData.initialSearchCriteria)
            .map { searchViewData ->
                listOfNotNull(
                    searchViewData.suggestionsSection(term),
                    searchViewData.productSection(term),
                    searchViewData.recipeSection(term),
                    searchViewData.cocktailSection(term)
                )
            }
    }

    /**
     * Same shape as asSuggestionsSection but reads suggestions straight from the universal result,
     * so there is no Loading state to filter.
     */
    private fun UniversalSearchSuggestionsViewData.suggestionsSection(
        term: String
    ): SearchSuggestionSection? {
        return if (suggestions.isEmpty()) {
            null
        } else {
            SearchSuggestionSection(
                title = i18n.translate(TranslationKey.SEARCH_SUGGESTIONS_TITLE),
                seeAllButton = null,
                suggestions = suggestions.map { suggestion ->
                    suggestionItem(
                        suggestionText = suggestion,
                        searchTerm = term,
                        image = ImageResource.SearchBarIcon
                    ) {
                        // Click handling mirrors the plain suggestion branch: a one-shot search
                        // for the tapped text picks the catalogs and the default before
                        // navigating.
                        viewModelScope.launch {
                            val searchViewData =
                                searchSuggestionsUseCase
                                    .searchResults(
                                        term = suggestion,
                                        searchCriteria = navigationData.initialSearchCriteria
                                    )
                                    .first()
                            val availableCatalogs = searchViewData.availableCatalogs(
                                Catalog.PRODUCT
                            )
                            val defaultCatalog = availableCatalogs.firstOrNull() ?: Catalog.PRODUCT
                            navigationDelegate?.showCatalogSearch(
                                suggestion,
                                availableCatalogs,
                                defaultCatalog
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * A count of zero hides the section. Otherwise the title joins the translated catalog label
     * and the count, so a count of 12 gives the label followed by " (12)". The section has no
     * items, only a see-all button.
     */
    private fun UniversalSearchSuggestionsViewData.productSection(
        term: String
    ): SearchSuggestionSection? {
        val productCount = productCount
        return if (productCount == 0) {
            null
        } else {
            // The see-all action searches the typed term and opens the product catalog directly,
            // without the extra lookup that item taps perform.
            SearchSuggestionSection(
                title = "${i18n.translate(Catalog.PRODUCT.label)} ($productCount)",
                seeAllButton = ButtonModel(
                    content = stateFlowOf(
                        i18n.translate(TranslationKey.SEARCH_SEE_ALL_PRODUCTS)
                    ),
                    action = {
                        navigationDelegate?.showCatalogSearch(
                            term,
                            availableCatalogs(Catalog.PRODUCT),
                            Catalog.PRODUCT
                        )
                    }
                ),
                suggestions = emptyList()
            )
        }
    }

    /**
     * Recipe counterpart of productSection: hidden at zero, otherwise a counted title and a
     * see-all button that opens the recipe catalog for the typed term.
     */
    private fun UniversalSearchSuggestionsViewData.recipeSection(
        term: String
    ): SearchSuggestionSection? {
        val recipeCount = recipeCount
        return if (recipeCount == 0) {
            null
        } else {
            SearchSuggestionSection(
                title = "${i18n.translate(Catalog.RECIPE.label)} ($recipeCount)",
                seeAllButton = ButtonModel(
                    content = stateFlowOf(i18n.translate(TranslationKey.SEARCH_SEE_ALL_RECIPES)),
                    action = {
                        navigationDelegate?.showCatalogSearch(
                            term,
                            availableCatalogs(Catalog.RECIPE),
                            Catalog.RECIPE
                        )
                    }
                ),
                suggestions = emptyList()
            )
        }
    }

    /**
     * Cocktail counterpart with the same rules, using the cocktail label, count and catalog.
     */
    private fun UniversalSearchSuggestionsViewData.cocktailSection(
        term: String
    ): SearchSuggestionSection? {
        val cocktailCount = cocktailCount
        return if (cocktailCount == 0) {
            null
        } else {
            SearchSuggestionSection(
                title = "${i18n.translate(Catalog.COCKTAIL.label)} ($cocktailCount)",
                seeAllButton = ButtonModel(
                    content = stateFlowOf(
                        i18n.translate(TranslationKey.SEARCH_SEE_ALL_COCKTAILS)
                    ),
                    action = {
                        navigationDelegate?.showCatalogSearch(
                            term,
                            availableCatalogs(Catalog.COCKTAIL),
                            Catalog.COCKTAIL
                        )
                    }
                ),
                suggestions = emptyList()
            )
        }
    }

    /**
     * Emits null for an empty history, so historyFlow shows no section. Each keyword becomes an
     * item with the history icon and no search term.
     */
    private fun searchHistoryFlow(): Flow<SearchSuggestionSection?> =
        searchHistoryUseCase.history.map { history ->
            if (history.isEmpty()) {
                null
            } else {
                SearchSuggestionSection(
                    title = i18n.translate(TranslationKey.SEARCH_HISTORY_TITLE),
                    seeAllButton = null,
                    suggestions = history.map { keyword ->
                        suggestionItem(
                            suggestionText = keyword,
                            image = ImageResource.KeywordHistory
                        ) {
                            // Tapping a past keyword repeats the search for that keyword, not the
                            // current term, then navigates as a suggestion tap does.
                            viewModelScope.launch {
                                val searchViewData =
                                    searchSuggestionsUseCase
                                        .searchResults(
                                            term = keyword,
                                            searchCriteria = navigationData.initialSearchCriteria
                                        )
                                        .first()
                                val availableCatalogs =
                                    searchViewData.availableCatalogs(Catalog.PRODUCT)
                                val defaultCatalog = availableCatalogs.firstOrNull()
                                    ?: Catalog.PRODUCT
                                navigationDelegate
                                    ?.showCatalogSearch(keyword, availableCatalogs, defaultCatalog)
                            }
                        }
                    }
                )
            }
        }

    /**
     * Builds one tappable item whose content is a fixed StateFlow holding an icon and styled text.
     * searchTerm defaults to empty for history items.
     */
    private fun suggestionItem(
        suggestionText: String,
        searchTerm: String = "",
        image: ImageResource,
        action: () -> Unit
    ): ButtonModel<SearchSuggestionItem> = ButtonModel(
        content = stateFlowOf(
            SearchSuggestionItem(
                image = IconModel(image),
                text = AnnotatedText.Builder()
                    .apply {
                        appendText {
                            +suggestionText

                            // The whole text first gets the regular heading style, so parts that
                            // don't match still have a style.
                            style(
                                TextStyle.HEADING_MEDIUM_REGULAR,
                                startIndex = 0,
                                endIndex = suggestionText.length
                            )

                            // Finds the first case-insensitive match. Both strings are lowercased
                            // with Locale.ROOT, so the result does not depend on the device
                            // locale. Example: "Apple Pie" with the term "pie" gives 6, so
                            // characters 6 to 9 get the highlight style.
                            val highlightStart =
                                suggestionText
                                    .lowercase(Locale.ROOT)
                                    .indexOf(searchTerm.lowercase(Locale.ROOT))

                            // No match gives -1 and leaves only the regular style. An empty search
                            // term matches at 0 with an end of 0, so history items get an empty
                            // highlight range.
                            if (highlightStart >= 0) {
                                val highlightEnd = highlightStart + searchTerm.length
                                this.style(
                                    TextStyle.HEADING_MEDIUM_MEDIUM,
                                    startIndex = highlightStart,
                                    endIndex = highlightEnd
                                )
                            }
                        }
                    }
                    .build()
            )
        ),
        action = action
    )

    companion object
}
