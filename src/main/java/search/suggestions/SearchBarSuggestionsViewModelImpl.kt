/*
 * Drives a search field whose focus controls a suggestions panel and whose submitted terms open a
 * catalog search. Focus and cancel events update searchFocused, which both shows the cancel button
 * and creates or drops the suggestions view model. Pressing return asks the search service for the
 * available catalogs, then showCatalogSearch records the term in history, forwards to the
 * navigation delegate and clears the field. The suggestions view model sends its own catalog
 * searches through this same handler.
 */
package search.suggestions

import app.catalog.ViewModelFactory
import app.search6.SearchService
import app.searchhistory.SearchHistoryUseCase
import com.norvabex.mobile.common.viewmodels.shared.CatalogSearchNavigation
import com.norvabex.mobile.common.viewmodels.shared.TextFieldContent
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import search.viewdata.Catalog
import viewmodel.viewModelScope

internal class SearchBarSuggestionsViewModelImpl(
    private val navigationData: SearchBarNavigationData,
    private val searchHistoryUseCase: SearchHistoryUseCase,
    private val searchSuggestionsUseCase: SearchService,
    viewModelFactory: ViewModelFactory,
) : SearchBarViewModel(), KoinComponent, CatalogSearchNavigation, SearchBarSuggestionsView {


    /**
     * Only onFocusChanged sets this to true and only onCancelRequested sets it back to false.
     */
    private val searchFocused = MutableStateFlow(false)
    override val searchBar: TextFieldContent = viewModelFactory.searchFieldViewModel(
        placeholderText = navigationData.placeholderText,
        onReturnKeyPressed = ::onReturnKeyPressed,
        onFocusChanged = ::onFocusChanged,
        onCancelRequested = ::onCancelRequested,
        cancelButtonVisible = searchFocused
    ).apply { navigationDelegate = this@SearchBarSuggestionsViewModelImpl }

    // Suggestions are only provided while the search field has focus
    private val suggestionsSections: StateFlow<SearchSuggestionsViewModel?> =
        searchFocused.map {
            // A fresh suggestions view model is built on each change to focused, so its state does
            // not outlast a cancel.
            if (it) {
                viewModelFactory.pointsDetailViewModel(
                    navigationData = SearchSuggestionsNavigationData(
                        initialSearchCriteria = navigationData.suggestionsSearchCriteria,
                        isUniversalSearchEnabled = navigationData.isUniversalSearchEnabled
                    )
                ).apply { navigationDelegate = this@SearchBarSuggestionsViewModelImpl }
            } else {
                null
            }
        }.stateInWhileSubscribed(viewModelScope, null)

    override val suggestions: StateFlow<SearchSuggestionsViewModel?>
        get() = suggestionsSections

    private fun onCancelRequested() {
        searchFocused.value = false
    }

    private fun onFocusChanged(isFocused: Boolean) {
        // Losing focus is ignored, so suggestions stay visible until cancel is requested.
        if (isFocused) {
            searchFocused.value = true
        }
    }

    private fun onReturnKeyPressed(searchTerm: String) {
        viewModelScope.launch {
            // first() waits for a single emission of the results flow before the term is routed to
            // catalog search.
            val universal = searchSuggestionsUseCase.searchResults(
                term = searchTerm,
                searchCriteria = navigationData.suggestionsSearchCriteria,
            ).first()

            val supportedCatalogs = universal.availableCatalogs(Catalog.PRODUCT)
            // With no supported catalogs, the search still opens on PRODUCT, paired with the empty
            // list.
            val initialCatalog = supportedCatalogs.firstOrNull() ?: Catalog.PRODUCT
            // Routed through this object's own handler, like the other navigation requests.
            showCatalogSearch(
                term = searchTerm,
                supportedCatalogs = supportedCatalogs,
                initialCatalog = initialCatalog,
            )
        }
    }

    override fun showCatalogSearch(
        term: String,
        supportedCatalogs: List<Catalog>,
        initialCatalog: Catalog
    ) {
        // History is saved first, then navigation happens, then the text is cleared; all of this
        // runs in one coroutine, so the steps stay in that order.
        viewModelScope.launch {
            searchHistoryUseCase.addToUserSearch(term)
            navigationDelegate?.showCatalogSearch(
                term = term,
                supportedCatalogs = supportedCatalogs,
                initialCatalog = initialCatalog,
            )
            searchBar.clearText()
        }
    }
}
