/*
 * Builds SharedFavoriteSearchResultsViewModel for the share code ABC123 with fakes and checks
 * which screen route its save message leads to. The factory proxy hands out a fixed tab, filter
 * bar and offline banner according to the method name. The wishlist API answers only
 * observeWishlistItems, with an empty flow, and the analytics tracker throws on any call.
 * Session's loadingState carries the signedIn flag, and the two tests expect that flag to choose
 * between showCopyFavorites and showLoginInvitation.
 */
package favorite.detail

import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.analytics2.AnalyticsTracker
import app.catalog.ViewModelFactory
import app.favorite.detail.WishlistApi
import app.favorite.editcomment.EditFavoriteCommentNavigationData
import app.favorite.share.ShareFavoriteListSheetNavigationData
import app.navigation3.ItemDetailNavigationData
import app.store2.FlowWrapper
import app.store2.StoreScreenState
import buttons.ButtonModel
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import favorite.AddToFavoriteNavigationData
import i18n.I18n
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import localization.Translatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import search.filter.FilterOptionsViewModel
import search.filter.ItemFiltersNavigationData
import tags.AvailabilityTag
import widgets.Option

/** Saving a list someone shared: signed in it goes on to the copy screen, else to the login invitation. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SharedFavoriteSearchResultsViewModelTest {
    /**
     * Names of the screen routes taken, in order.
     */
    private val shown = mutableListOf<String>()

    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }

    /**
     * Tab content: a list named "list" with count 2 and no items, never loading; fetch does
     * nothing.
     */
    private val tab = object : FavoriteDetailViewModel() {
        override val contentFlow = MutableStateFlow<FavoriteContent>(FavoriteContent.Content("list", 2, emptyList()))
        override val loadingFlow = MutableStateFlow(false)
        override suspend fun fetch() = Unit
    }

    /**
     * A filter button labelled "Filtres" whose action does nothing, and no keyboard dismiss label.
     */
    private val filterBar = object : FilterOptionsViewModel() {
        override val options = ButtonModel(MutableStateFlow(AvailabilityTag("Filtres")), action = {})
        override val keyboardDismissLabel = MutableStateFlow<Option<String>?>(null)
    }

    /** The factory gives the shared list its tab, its filter bar and its offline banner. */
    private val factory = Proxy.newProxyInstance(ViewModelFactory::class.java.classLoader, arrayOf(ViewModelFactory::class.java)) { _, method, _ ->
        when (method.name) {
            "cardViewModel" -> tab
            "searchSuggestionViewModel" -> filterBar
            "textFieldViewModel" -> NoInternetViewModel(i18n, emptyFlow())
            else -> error("unused: ${method.name}")
        }
    } as ViewModelFactory

    /**
     * Only observeWishlistItems may be called, and it emits nothing; any other method throws.
     */
    private val wishlists = Proxy.newProxyInstance(WishlistApi::class.java.classLoader, arrayOf(WishlistApi::class.java)) { _, method, _ ->
        if (method.name == "observeWishlistItems") emptyFlow<Any>() else error("unused: ${method.name}")
    } as WishlistApi

    /**
     * Throws on every method, so any analytics call made by these paths fails the test.
     */
    private val analytics = Proxy.newProxyInstance(AnalyticsTracker::class.java.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, _ ->
        error("unused: ${method.name}")
    } as AnalyticsTracker

    /**
     * Only loadingState varies, emitting the signedIn flag once; errorState emits false, and the
     * other members give null, Unit or fixed store values.
     */
    private class Session(private val signedIn: Boolean) : StoreScreenState {
        override fun loadingState() = FlowWrapper(flowOf(signedIn))
        override fun getPrimaryFlow() = null
        override fun errorState() = FlowWrapper(flowOf(false))
        override suspend fun refreshSuspend() = null
        override fun getSelectedStoreFlow() = null
        override suspend fun fetchLatest() = null
        override fun getStoreId() = "123"
        override fun getStoreName() = "Client"
        override suspend fun getConfig() = Unit
    }

    /**
     * Only the two routes under test record anything; every other screen method does nothing.
     */
    private val screen = object : FavoriteDetailScreen {
        override fun showCopyFavorites() { shown += "copy" }
        override fun showLoginInvitation() { shown += "login" }
        override fun openEvveNex() = Unit
        override fun startFiltersActivity(navigationData: ItemFiltersNavigationData) = Unit
        override fun navigateToRoute(navigationData: EditFavoriteCommentNavigationData) = Unit
        override fun navigateToDetail(navigationData: ShareFavoriteListSheetNavigationData) = Unit
        override fun showLoadingState() = Unit
        override fun showMessage(message: String) = Unit
        override fun showContentState() = Unit
        override fun refreshContent() = Unit
        override fun close() = Unit
        override fun startAddToFavorite(navigationData: AddToFavoriteNavigationData) = Unit
        override fun showRequestDialog(navigationData: AddToFavoriteNavigationData) = Unit
        override fun showCreateFavoriteList() = Unit
        override fun onRefresh() = Unit
        override fun openNavigation(navigationData: ItemDetailNavigationData) = Unit
    }

    /**
     * The view model is built, the screen attached, and then the action of the message messageFlow
     * already holds is run; the !! fails the test if no message is present.
     */
    private fun save(signedIn: Boolean) {
        val viewModel = SharedFavoriteSearchResultsViewModel(
            SharedFavoriteListNavigationData("ABC123"), wishlists, Session(signedIn), analytics, factory, i18n,
        )
        viewModel.navigationDelegate = screen
        viewModel.messageFlow.value!!.action()
    }

    /**
     * Main is replaced by an unconfined dispatcher before each test and restored after it.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun signedInTheSavedListGoesOnToTheCopyScreen() {
        save(signedIn = true)
        // Exactly one route is taken: the copy screen.
        assertEquals(listOf("copy"), shown)
    }

    @Test
    fun signedOutTheLoginInvitationIsShown() {
        save(signedIn = false)
        // Exactly one route is taken: the login invitation.
        assertEquals(listOf("login"), shown)
    }
}
