/*
 * Drives the search-results view model with fakes for every collaborator and checks three things:
 * the first page of results, the second page after reset(), and what gets recorded. fake() builds
 * a dynamic proxy that sends each interface call to a lambda by method name, and unused() fails
 * any call the test does not expect. The search fake returns one product a page out of two in all.
 * The history and analytics fakes append to calls, which the test compares at the end.
 */
package itemlist

import app.analytics2.AnalyticsTracker as ItemAnalyticsTracker
import app.cards.CardItem
import app.cards.ListState
import app.cards.LocationServiceClient
import app.cards.createProductLoadingItem
import app.catalog.ContentViewModelFactory
import app.catalog.CriteriaFactory
import app.catalog.ViewModelFactory
import app.favorite2.AddToFavoriteNavigationUseCase
import app.member.ChannelType
import app.search4.ProductSearchUseCase
import app.search4.SearchCriteriaStore
import app.searchhistory.SearchHistoryUseCase
import app.settings4.ConstantSettings
import app.store2.AnalyticsTracker
import app.store2.CartStateProvider
import app.store2.EnvironmentBridge
import app.store2.ItemsInCartViewData
import app.store2.SearchFeature
import app.store2.toFlowWrapper
import app.stub.StubLanguageProvider
import i18n.I18n
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import localization.Translatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Test
import product.search.SearchToken
import result.Result
import search.viewdata.ItemListViewData
import search.viewdata.ProductType
import search.viewdata.ProductViewData
import search.viewdata.SearchCriteria
import search.viewdata.defaultSearchCriteria

/** Search results: a tab shows the first page, reset() (the list's end reached) adds the next one, and the search is recorded once. */
// In Robolectric: coroutines probe android.os.Build, which only the sandbox can load.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class GenericItemListViewModelImplTest {
    /**
     * Holds, in order, the calls the history and analytics fakes receive, one string each.
     */
    private val calls = mutableListOf<String>()

    /**
     * Only interfaces can be proxied. A method with no arguments passes null, which is turned into
     * an empty array so the answers can index args without a null check.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args ?: emptyArray()) } as T

    /**
     * Makes any collaborator the view model is not expected to touch fail with the method's name.
     */
    private fun unused(name: String, args: Array<Any?>): Any? = error("unused: $name")

    /**
     * A page size of 1 makes each page hold exactly one product.
     */
    private val criteria = SearchCriteria(filters = emptyList(), phrase = "merlot", pageSize = 1, sortOrder = emptyList())

    // Two products in all, one a page.
    private val search = fake<ProductSearchUseCase> { name, args ->
        if (name != "getProducts") error("unused: $name")
        // The page number comes from the criteria the view model sends, so page 1 gives sku "p1"
        // and page 2 gives "p2".
        val page = (args[0] as SearchCriteria).currentPage
        // Each page reports a total of 2. After two pages the list holds every product, and that
        // total is what analytics records.
        flowOf(Result.success(ItemListViewData("merlot", 2, listOf(ProductViewData.defaultSearchCriteria.copy(sku = "p$page")), criteria)))
    }

    /**
     * Returns each key unchanged, so translated text is never needed.
     */
    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }

    /**
     * The Main dispatcher is swapped for an unconfined test dispatcher, so Main-bound coroutines
     * run in place; it is restored after each test.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun tearDown() = Dispatchers.resetMain()

    @Test
    fun nextPageIsAddedAndTheSearchIsRecordedOnce() = runBlocking<Unit> { withTimeout(10_000) {
        val viewModel = GenericItemListViewModelImpl(
            searchCriteria = criteria,
            searchToken = SearchToken.newToken(),
            catalogType = ProductType.REGULAR_PRODUCT,
            searchFeature = SearchFeature.REFINE_BY_CATEGORY,
            bannerData = flowOf(null),
            searchService = search,
            languageProvider = StubLanguageProvider(),
            flagProvider = fake<ConstantSettings>(::unused),
            i18n = i18n,
            viewModelFactory = fake<ViewModelFactory>(::unused),
            navigationFactory = fake<CriteriaFactory>(::unused),
            productTagFactory = fake<ContentViewModelFactory> { name, args ->
                if (name == "productSummaryViewModel") createProductLoadingItem((args[0] as ProductViewData).sku!!) else error("unused: $name")
            },
            translucentElementProvider = fake<SearchHistoryUseCase> { name, args -> calls += "$name ${args[0]}"; Unit },
            // Kiosk: no add-to-cart steppers.
            config = fake<EnvironmentBridge> { name, _ -> if (name == "getPlatform") ChannelType.KIOSK else error("unused: $name") },
            cartStateProvider = fake<CartStateProvider> { _, _ -> flowOf(ItemsInCartViewData(emptyMap())).toFlowWrapper() },
            cardsConfig = LocationServiceClient(),
            searchCriteriaStore = fake<SearchCriteriaStore> { _, args -> flowOf(args[1]) },
            analytics = fake<AnalyticsTracker> { name, args -> calls += "$name ${args[1]} ${args[2]}"; Unit },
            analyticsTracker = fake<ItemAnalyticsTracker>(::unused),
            clickHandler = fake<AddToFavoriteNavigationUseCase>(::unused),
        )
        // Waits for a content state whose count is set, which skips earlier states that have no
        // count.
        suspend fun skus() = (viewModel.observeContent().first { it is ListState.Content && it.count != null } as ListState.Content)
            .itemContent.map { (it as CardItem.ProductCard).sku }

        assertEquals(listOf("p1"), skus())
        // Asks for the next page, as when the end of the list is reached.
        viewModel.reset()
        // Waits until both pages' products are in the list, in page order.
        assertEquals(listOf("p1", "p2"), viewModel.observeContent().first { (it as? ListState.Content)?.itemContent?.size == 2 }
            .let { (it as ListState.Content).itemContent.map { card -> (card as CardItem.ProductCard).sku } })
        // Each call appears exactly once and tracking comes before history, so loading page 2
        // records nothing more.
        assertEquals(listOf("trackSearch merlot 2", "addToUserSearch merlot"), calls)
    } }
}
