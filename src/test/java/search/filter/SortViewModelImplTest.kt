/*
 * Tests the sort view model against hand-made fakes: the use case hands back two sort options, the
 * criteria store records every sort order it is asked to save, and the translator returns each key
 * unchanged. A MutableStateFlow of search criteria drives the view model. The test reads its first
 * Content state, selects an option, checks what reached the store, and then changes the criteria
 * to see the selection move. Unconfined dispatchers, both for Main and for runTest, let each
 * emission settle before the next assertion runs.
 */
package search.filter

import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.search.filters.CatalogSearchUseCase
import app.search.filters.FilterViewData
import app.search.filters.SortOption
import app.search.filters.StoreFilterViewData
import app.search4.SearchCriteriaStore
import i18n.I18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import localization.Translatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import product.search.SearchToken
import result.Result
import search.viewdata.Filter
import search.viewdata.ItemCategory
import search.viewdata.SearchCriteria
import search.viewdata.SortOrder
import search.viewdata.SortOrder.SortDirection

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SortViewModelImplTest {
    /**
     * Both orders are ascending; priceUp leads only the "Price" option.
     */
    private val priceUp = SortOrder("price", SortDirection.ASC)
    private val nameUp = SortOrder("name", SortDirection.ASC)
    /**
     * "Price" sorts by price and then by name, while "Name" sorts by name alone, so nameUp appears
     * in both options but leads only the second.
     */
    private val options = listOf(SortOption("Price", listOf(priceUp, nameUp)), SortOption("Name", listOf(nameUp)))
    /**
     * Every saveSortOrder call on the fake store appends its token and list here, in call order.
     */
    private val saved = mutableListOf<Pair<SearchToken, List<SortOrder>>>()

    /**
     * Hands back each translation key as it is, whatever the arguments or count.
     */
    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }
    /**
     * Only sort-order saves are kept, and loading emits nothing, so the store never pushes
     * criteria back into the view model.
     */
    private val store = object : SearchCriteriaStore {
        override fun saveSearchCriteria(searchToken: SearchToken, searchCriteria: SearchCriteria) {}
        override fun saveSortOrder(searchToken: SearchToken, sortOrder: List<SortOrder>) { saved += searchToken to sortOrder }
        override fun loadSearchCriteria(searchToken: SearchToken, initialSearchCriteria: SearchCriteria): Flow<SearchCriteria> = emptyFlow()
    }
    /**
     * getSearchProducts returns the two options, getSearchFacets returns the first option's
     * orders, and the observers emit nothing, so no result counts or filters arrive.
     */
    private val useCase = object : CatalogSearchUseCase {
        override fun observeResultCount(searchCriteria: SearchCriteria): Flow<Result<Int, Throwable>> = emptyFlow()
        override fun getSearchFacets(filters: List<Filter>, phrase: String, catalogSorting: ItemCategory) = options.first().sortOrders
        override fun getSearchProducts(filters: List<Filter>, phrase: String, catalogSorting: ItemCategory) = options
        override fun observeFilterViewData(searchCriteria: SearchCriteria): Flow<Result<FilterViewData, Throwable>> = emptyFlow()
        override fun getTotalCount(searchCriteria: SearchCriteria) = 0
        override fun observeSuggestions(searchCriteria: SearchCriteria): Flow<Result<StoreFilterViewData, Throwable>> = emptyFlow()
    }

    /**
     * Work posted to Main runs at once on the test thread, so the view model's state updates
     * synchronously.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * Restores Main so later tests do not inherit this dispatcher.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theOptionLeadingWithThePrimarySortIsSelectedAndChoosingOneSavesAllItsOrders() = runTest(UnconfinedTestDispatcher()) {
        val token = SearchToken("t")
        val criteria = MutableStateFlow(SearchCriteria(filters = emptyList(), sortOrder = listOf(nameUp)))
        val viewModel = SortViewModelImpl(token, ItemCategory.PRODUCT, criteria, store, useCase, i18n)
        // Keeps uiState collected for the whole test, so the plain read of its value after the
        // criteria change sees the updated state; backgroundScope is cancelled when runTest ends.
        viewModel.uiState.launchIn(backgroundScope)

        // Skips any state before Content and waits for the first one.
        val content = viewModel.uiState.first { it is SortViewState.Content } as SortViewState.Content
        assertEquals(listOf("Price", "Name"), content.options.map { it.label.text })
        // The primary sort is nameUp: "Name" leads with it and is selected, while "Price" holds
        // nameUp only in second place and is not.
        assertEquals(listOf(false, true), content.options.map { it.isSelected.value })

        // Selecting "Price" should save all of its orders.
        content.options[0].action(true)
        // The whole list, priceUp then nameUp, is saved under the view model's token, not just the
        // leading order.
        assertEquals(listOf(token to listOf(priceUp, nameUp)), saved)

        // The fake store never echoes the save back, so only this criteria change moves the
        // selection to "Price".
        criteria.value = SearchCriteria(filters = emptyList(), sortOrder = listOf(priceUp))
        val updated = viewModel.uiState.value as SortViewState.Content
        assertEquals(listOf(true, false), updated.options.map { it.isSelected.value })
    }
}
