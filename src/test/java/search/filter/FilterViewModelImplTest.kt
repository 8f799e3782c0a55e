/*
 * Builds FilterViewModelImpl over a stub CatalogSearchUseCase that answers filter requests with
 * one FilterViewData holding a count of 42 and the given filters. The test checks how the view
 * model turns those filters into items: their order, how many choices a front filter shows at
 * first, which filter becomes a navigation summary, and how a typed range bound is cleaned before
 * it reaches FilterActions. The stub actions record range changes and ignore toggles, and the
 * ViewModelFactory proxy throws on any call.
 */
package search.filter

import app.catalog.FacetFilterFactory
import app.catalog.ViewModelFactory
import app.search.filters.CatalogSearchUseCase
import app.search.filters.FilterActions
import app.search.filters.FilterViewData
import app.search.filters.StoreFilterViewData
import i18n.I18n
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import localization.Translatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.search.SearchToken
import result.Result
import search.filter.FilterState.Content.FilterItem
import search.viewdata.Filter
import search.viewdata.FilterChoice
import search.viewdata.FilterType
import search.viewdata.ItemCategory
import search.viewdata.ProductAttribute
import search.viewdata.SearchCriteria

// Under Robolectric, so that setting the Main dispatcher loads no Android class outside its sandbox.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class FilterViewModelImplTest {
    /**
     * The view model's token; the stub actions never read it.
     */
    private val token = SearchToken("t")
    /**
     * Every onRangeChanged call as key, min and max, in call order.
     */
    private val ranges = mutableListOf<Triple<String, Int?, Int?>>()

    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }
    private val actions = object : FilterActions {
        override fun onChoiceToggled(searchToken: SearchToken, filter: Filter.ChoiceFilter, choice: FilterChoice, isSelected: Boolean) {}
        override fun onRangeChanged(searchToken: SearchToken, filter: Filter.RangeFilter, min: Int?, max: Int?) {
            ranges += Triple(filter.key, min, max)
        }
    }
    private val noFactory = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ViewModelFactory::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as ViewModelFactory

    /**
     * For count 3: (c1, v1), (c2, v2), (c3, v3).
     */
    private fun choices(count: Int) = (1..count).map { FilterChoice("c$it", "v$it") }

    private fun useCase(filters: List<Filter>) = object : CatalogSearchUseCase {
        override fun observeResultCount(searchCriteria: SearchCriteria): Flow<Result<Int, Throwable>> = emptyFlow()
        override fun getSearchFacets(filters: List<Filter>, phrase: String, catalogSorting: ItemCategory) = emptyList<search.viewdata.SortOrder>()
        override fun getSearchProducts(filters: List<Filter>, phrase: String, catalogSorting: ItemCategory) = emptyList<app.search.filters.SortOption>()
        override fun observeFilterViewData(searchCriteria: SearchCriteria): Flow<Result<FilterViewData, Throwable>> =
            flowOf(Result.Success(FilterViewData(42, filters)))
        override fun getTotalCount(searchCriteria: SearchCriteria) = 0
        override fun observeSuggestions(searchCriteria: SearchCriteria): Flow<Result<StoreFilterViewData, Throwable>> = emptyFlow()
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun filtersAreOrderedShortenedAndTheirRangesSubmitted() = runTest(UnconfinedTestDispatcher()) {
        // Twelve choices, more than the nine a front filter shows at first.
        val country = Filter.MultipleChoiceFilter(ProductAttribute.PAYS_ORIGINE.key, "Country", true, FilterType.ATTRIBUTE, emptyList(), choices(12))
        // Its fifth argument holds the first of three choices, c1, which the summary later shows.
        val grape = Filter.MultipleChoiceFilter(ProductAttribute.CEPAGE.key, "Grape", true, FilterType.ATTRIBUTE, choices(3).take(1), choices(3))
        // An unset pair, null to null, beside the pair 5 to 900.
        val price = Filter.RangeFilter(ProductAttribute.PRICE.key, "Price", true, FilterType.ATTRIBUTE, null to null, 5 to 900)
        // The use case hands the filters over as grape, price, country; the view model is expected
        // to reorder them.
        val viewModel = FilterViewModelImpl(
            token, flowOf(SearchCriteria(filters = emptyList(), sortOrder = emptyList())), actions, noFactory,
            useCase(listOf(grape, price, country)), i18n, FilterItemsMapper(), FacetFilterFactory(i18n),
        )
        // A collector in backgroundScope keeps filterChanges running while the test reads it with
        // first.
        viewModel.filterChanges.launchIn(backgroundScope)

        // first skips any earlier state and returns the first Content.
        val content = viewModel.filterChanges.first { it is FilterState.Content } as FilterState.Content
        // The attribute lists' order: country, then price, then grape.
        assertEquals(listOf("Country", "Price", "Grape"), content.filters.map { it.header.content.value })
        // observeResultCount emits nothing and getTotalCount gives 0, so the 42 read here is
        // FilterViewData's count.
        assertEquals(42, viewModel.resultsCount.first())

        // A front filter opens by default and shows 9 of its 12 choices behind a see-more button.
        val countryItem = content.filters[0] as FilterItem.Choice
        assertTrue(countryItem.isExpanded)
        assertEquals(9, countryItem.options.size)
        assertNotNull(countryItem.seeMoreButton)

        // The grape filter becomes a summary of its selection.
        val grapeItem = content.filters[2] as FilterItem.NavigationItem
        // The summary's one option is the label c1.
        assertEquals(listOf("c1"), grapeItem.options.map { it.label.text })

        // Typed bounds keep their digits only; an empty bound stays open.
        val priceItem = content.filters[1] as FilterItem.Range
        // 1a0 keeps its digits, giving 10; the untouched max is sent as null, and the one call
        // records key, 10 and null.
        priceItem.min.textField.setText("1a0")
        priceItem.onReturnKeyTap()
        assertEquals(listOf(Triple(ProductAttribute.PRICE.key, 10, null)), ranges)
    }
}
