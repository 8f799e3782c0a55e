/*
 * Drives the kiosk search-result view model with fakes. Translations return their keys, saved
 * criteria come back as given, the store repository always reports one configured store, and a
 * proxied view-model factory builds each tab with a result list reporting zero or five products.
 * The main dispatcher is swapped for an unconfined test dispatcher, so the view model's coroutines
 * run eagerly inside the test. The test checks which tab is picked automatically and that a tap
 * overrides that choice.
 */
package app.kiosk.search

import app.catalog.FacetFilterFactory
import app.catalog.ViewModelFactory
import app.cards.ListState
import app.cards.SearchViewModel
import app.search4.SearchCriteriaStore
import app.store2.CurrentStore
import app.store2.FlowWrapper
import app.store2.SearchFeature
import app.store2.StoreRepository
import app.store2.StoreSelection
import app.translation.TranslationKey
import buttons.ButtonModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import i18n.I18n
import itemlist.SearchFilterState
import itemlist.SearchResultsNavigationData
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import localization.Translatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.search.SearchToken
import search.filter.FilterOptionsViewModel
import search.viewdata.Catalog
import search.viewdata.SearchCriteria

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class KioskSearchResultViewModelImplTest {
    private val i18n = object : I18n {
        // All three overloads ignore arguments and counts and return the key itself.
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }
    private val store = object : SearchCriteriaStore {
        override fun saveSearchCriteria(searchToken: SearchToken, searchCriteria: SearchCriteria) {}
        override fun saveSortOrder(searchToken: SearchToken, sortOrder: List<search.viewdata.SortOrder>) {}
        // The initial criteria come back unchanged, so nothing saved overrides what navigation
        // passed in.
        override fun loadSearchCriteria(searchToken: SearchToken, initialSearchCriteria: SearchCriteria): Flow<SearchCriteria> =
            flowOf(initialSearchCriteria)
    }
    private val stores = object : StoreRepository {
        // One store, configured with id "23" and no other details; every lookup returns it.
        private val current = CurrentStore(StoreSelection.CONFIG, "23", null, null, null, null, null, null, null, null, false)
        override fun getStoreName(id: String) = FlowWrapper(flowOf(""))
        override fun getStores() = FlowWrapper(flowOf(current))
        override fun getStore(storeId: String) = FlowWrapper(flowOf(current))
    }

    // One result list per tab: none in this store, five in the others and online.
    private fun tab(factory: ViewModelFactory, data: ProductSearchResultsTabNavigationData): ProductSearchResultsTabViewModel {
        // Tabs are told apart by their success title key: the in-store tab gets 0 results, every
        // other tab gets 5.
        val count = if (data.successTitle == TranslationKey.KIOSK_SEARCH_RESULTS_IN_STORE) 0 else 5
        val list = object : SearchViewModel() {
            override fun observeContent() = MutableStateFlow<ListState>(ListState.Content("k", count, emptyList()))
            override fun observeLoading() = MutableStateFlow(false)
            override suspend fun fetch() {}
        }
        return object : ProductSearchResultsTabViewModel(factory) {
            override val title = MutableStateFlow("")
            override val resultsCount = MutableStateFlow<String?>(null)
            /**
             * Tapping the button reports the tab itself back through the navigation data's
             * onTabSelected.
             */
            override val actionButton = ButtonModel(MutableStateFlow(""), action = { data.onTabSelected(this) })
            override val resultsSource: FilterOptionsViewModel? = null
            override val resultItems: List<SearchViewModel> = listOf(list)
            override val resultCount = MutableStateFlow(0)
            override val selectedIndexFlow = MutableStateFlow<SearchFilterState?>(null)
            override val bannerState = ToolbarViewModelImpl(MutableStateFlow(""))
            override fun selectResult(index: Int) {}
        }
    }

    /**
     * The factory answers by method name. A text field request gets a proxy top bar whose methods
     * all return null, a banner request builds a tab from its navigation data, and any other call
     * throws so an unexpected use fails the test. The proxy passes itself to tab as that tab's
     * factory.
     */
    private val factory: ViewModelFactory = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(ViewModelFactory::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "textFieldViewModel" -> Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TopBarModel::class.java)) { _, _, _ -> null }
            "bannerViewModel" -> tab(proxy as ViewModelFactory, args[0] as ProductSearchResultsTabNavigationData)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ViewModelFactory

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theFirstTabWithProductsIsShownUntilTheUserPicksOne() = runTest(UnconfinedTestDispatcher()) {
        val criteria = SearchCriteria(filters = emptyList(), sortOrder = emptyList())
        val navigationData = SearchResultsNavigationData(
            listOf(SearchResultsNavigationData.SearchResults(searchCriteria = criteria, catalog = Catalog.PRODUCT)),
            SearchFeature.PRESS_ENTER,
        )
        // The navigation data holds one product search with empty filters and sort order.
        val viewModel = KioskSearchResultViewModelImpl(navigationData, stores, FacetFilterFactory(i18n), factory, store)

        // The in-store tab has nothing, so the other stores' tab is chosen.
        assertEquals(1, viewModel.count.first { it != null })
        // The single search entry yields two tabs.
        assertEquals(2, viewModel.items.value.size)

        // A tap on the in-store tab wins over the automatic choice.
        viewModel.items.value[0].actionButton.action()
        // With unconfined dispatchers the tap is applied synchronously, so the new index can be
        // read at once.
        assertEquals(0, viewModel.count.value)
    }
}
