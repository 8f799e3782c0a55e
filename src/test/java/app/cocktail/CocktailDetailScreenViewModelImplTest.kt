/*
 * Checks the cocktail detail screen's paging and sharing in one test. The screen opens on a first
 * page of two cocktails out of three, and selecting the second one brings in the next page. The
 * right button then shares the selected cocktail's name with a link built from the base URL and
 * its sku. Dependencies are reflective proxies that throw on any method the scenario should not
 * reach, and the navigator records share calls in shared. Main is replaced by an unconfined
 * dispatcher around each test, so the view model's work finishes before state is read.
 */
package app.cocktail

import app.cards.LocationServiceClient
import app.catalog.ViewModelFactory
import app.member.ChannelType
import app.navigation3.ItemDetailNavigationData
import app.preview.PreviewImageProvider
import app.search4.ProductSearchUseCase
import app.store2.EnvironmentBridge
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import i18n.I18n
import itemlist.SearchResultsNavigationData
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import localization.Translatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result
import search.viewdata.CocktailViewData
import search.viewdata.ItemListViewData
import search.viewdata.SearchCriteria

/** Cocktail details: swiping near the end loads the next page, and share sends the cocktail's page. */
// In Robolectric: coroutines probe android.os.Build, which only the sandbox can load.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class CocktailDetailScreenViewModelImplTest {
    /**
     * Returns each key unchanged, so no asserted text depends on a language.
     */
    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }

    /**
     * Cocktails differ only by sku; the name is "Cocktail " plus the sku, which the share
     * assertion relies on.
     */
    private fun cocktail(sku: String) = CocktailViewData(sku, "Cocktail $sku", null, emptyList())
    /**
     * With pageSize 2 and a total of 3, the second page holds exactly one cocktail.
     */
    private val criteria = SearchCriteria(filters = emptyList(), pageSize = 2, sortOrder = emptyList())

    /**
     * Supplies the two child view models the screen asks for. The card view model throws if its
     * state is read, and the text-field view model is fed an empty flow. Any other factory call
     * throws with the method name.
     */
    private val factory = Proxy.newProxyInstance(ViewModelFactory::class.java.classLoader, arrayOf(ViewModelFactory::class.java)) { _, method, _ ->
        when (method.name) {
            "cocktailCardViewModel" -> object : CocktailDetailsViewModel() { override val stateFlow get() = error("unused") }
            "textFieldViewModel" -> NoInternetViewModel(i18n, emptyFlow())
            else -> error("unused: ${method.name}")
        }
    } as ViewModelFactory

    // Three cocktails in all, two a page.
    private val search = Proxy.newProxyInstance(ProductSearchUseCase::class.java.classLoader, arrayOf(ProductSearchUseCase::class.java)) { _, method, args ->
        if (method.name != "getSearchResults") error("unused: ${method.name}")
        // currentPage 1 returns skus 1 and 2, and any other page returns sku 3. Every answer
        // reports 3 in total and reuses criteria, whatever was asked.
        val items = if ((args[0] as SearchCriteria).currentPage == 1) listOf(cocktail("1"), cocktail("2")) else listOf(cocktail("3"))
        flowOf(Result.success(ItemListViewData("cocktails", 3, items, criteria)))
    } as ProductSearchUseCase

    private val environment = Proxy.newProxyInstance(EnvironmentBridge::class.java.classLoader, arrayOf(EnvironmentBridge::class.java)) { _, method, _ ->
        when (method.name) {
            "getPlatform" -> ChannelType.MOBILE
            "getShareableProductBaseUrl" -> "http://localhost/product/"
            else -> error("unused: ${method.name}")
        }
    } as EnvironmentBridge

    /**
     * Records each share as name, a space and the URL, so one string checks both values.
     */
    private val shared = mutableListOf<String>()
    private val navigator = object : CocktailDetailNavigator {
        override fun shareCocktail(name: String, sharingUrl: String) { shared += "$name $sharingUrl" }
        // Navigation and closing do nothing; only sharing is observed.
        override fun navigate(navigationData: SearchResultsNavigationData) = Unit
        override fun close() = Unit
    }

    /**
     * Main-dispatched work runs immediately on the test thread; resetMain afterwards keeps the
     * replacement out of other tests.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun tearDown() = Dispatchers.resetMain()

    @Test
    fun nearTheEndTheNextPageLoadsAndShareSendsTheShownCocktail() = runBlocking<Unit> { withTimeout(10_000) {
        // The first page travels in with the navigation data, with cocktail 1 as the opened item.
        val firstPage = ItemListViewData("cocktails", 3, listOf(cocktail("1"), cocktail("2")), criteria)
        val viewModel = CocktailDetailScreenViewModelImpl(
            ItemDetailNavigationData(cocktail("1"), firstPage), i18n, factory, search, LocationServiceClient(), environment, PreviewImageProvider(),
        )
        viewModel.navigationDelegate = navigator
        // Suspends until the state is content holding exactly count cocktails, skipping other
        // states and sizes; the outer timeout ends the wait after ten seconds.
        suspend fun shown(count: Int) = viewModel.state.first { (it as? CocktailDetailState.Content)?.cocktails?.size == count }

        shown(2)
        // Index 1 is the last of the two loaded cocktails, the position the test expects to
        // trigger the next-page load.
        viewModel.selectCocktail(1)
        // Three cocktails mean page 2's single cocktail was added to the first two.
        shown(3)
        // !! throws if there is no right button. The expected share names cocktail 2, the selected
        // one, not cocktail 1 that the screen opened on.
        viewModel.effects.rightButton!!.action()
        assertEquals(listOf("Cocktail 2 http://localhost/product/2"), shared)
    } }
}
