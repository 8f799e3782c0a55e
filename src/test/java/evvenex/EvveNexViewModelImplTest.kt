/*
 * Builds EvveNexViewModelImpl from hand-written fakes that append a line to the shared calls list
 * for each sync, delete, move and navigation, then checks the screen's state and the exact order
 * of those lines. The use case serves two fixed lists, the wishlist API and the router record what
 * the view model asks of them, and the settings answer every constant with false. Collaborators
 * the tests never reach are proxies that throw when called, so any unexpected call fails the test.
 * Main is swapped for an UnconfinedTestDispatcher before each test, so the state can be read
 * straight after each call.
 */
package evvenex

import app.catalog.ViewModelFactory
import app.favorite.detail.FavoriteListDetailViewData
import app.favorite.detail.WishlistApi
import app.settings3.SettingsDefaults
import app.settings4.ConstantSettings
import brarivex.EvveNexUseCase
import brarivex.LocalSortingUseCase
import favorite.detail.FavoriteListDetailResultsNavigationData
import favorite.options.sheet.FavoriteListOptionsSheetNavigationData
import i18n.I18n
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import localization.Translatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result

/** The favourite lists screen: its rows, their taps, deleting and reordering a list. */
// Robolectric keeps Dispatchers.Main's Android lookup inside its sandbox.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class EvveNexViewModelImplTest {
    /**
     * Ordered log of collaborator calls; each test compares it with the whole expected sequence.
     */
    private val calls = mutableListOf<String>()

    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        // The count form prefixes the count, so a list holding 2 products is labelled "2
        // product_count".
        override fun translate(key: Translatable, count: Int) = "$count ${key.translationKey}"
    }

    /**
     * Lists with ids 3 and 5; only the second has a share link, and the test expects it to show
     * PUBLIC shared content.
     */
    private val lists = listOf(
        FavoriteListDetailViewData(3, "Apéro", 2, null, emptyList()),
        FavoriteListDetailViewData(5, "Noël", 7, "https://share/5", emptyList()),
    )

    /**
     * Emits the same two lists whether refreshing or not; sync only logs.
     */
    private val evveNex = object : EvveNexUseCase {
        override fun getEvveNex(isRefresh: Boolean): Flow<Result<List<FavoriteListDetailViewData>, Throwable>> =
            flowOf(Result.Success(lists))
        override suspend fun createFavoriteList(name: String): String? = error("unused")
        override suspend fun sync() { calls += "sync" }
    }

    /**
     * Every WishlistApi member goes to a throwing proxy except deleteList, whose result is set by
     * the constructor: true for an accepted delete, false for a refused one.
     */
    private inner class Wishlists(private val deleted: Boolean) : WishlistApi by unused() {
        override suspend fun deleteList(listId: String): Boolean = deleted.also { calls += "delete $listId" }
    }

    private val sorting = object : LocalSortingUseCase {
        override suspend fun getComparator(): Comparator<FavoriteListDetailViewData> = error("unused")
        // Logs the ids in the order received, followed by the indices, e.g. "move [3, 5] 1->0".
        override fun moveList(lists: List<FavoriteListContent>, fromIndex: Int, toIndex: Int) {
            calls += "move ${lists.map { it.id }} $fromIndex->$toIndex"
        }
    }

    private val settings = object : ConstantSettings {
        @Suppress("UNCHECKED_CAST")
        override fun <T> getConstant(constant: SettingsDefaults<T>): Flow<T> = flowOf(false as T)
        override fun <T> setConstant(constant: SettingsDefaults<T>, value: T) = Unit
    }

    /**
     * Each route logs its own prefix; goBack is what the create-list button reaches, so it logs
     * "create".
     */
    private val router = object : FavoriteListRouter {
        override fun openNavigation(navigationData: FavoriteListDetailResultsNavigationData) {
            calls += "detail ${navigationData.listId} ${navigationData.listName}"
        }
        override fun navigateTo(navigationData: FavoriteListOptionsSheetNavigationData) {
            calls += "options ${navigationData.listId} ${navigationData.shareableLink}"
        }
        override fun goBack() { calls += "create" }
        override fun close() { calls += "close" }
    }

    /**
     * The fifth argument is a throwing proxy, and the header factory returns null from every
     * method; the router is attached before any action runs.
     */
    private fun screen(deleted: Boolean = true) = EvveNexViewModelImpl(
        evveNex, Wishlists(deleted), sorting, i18n, unused(), nulls<ViewModelFactory>(), settings,
    ).also { it.navigationDelegate = router }

    /**
     * The unconfined main dispatcher runs the view model's coroutines at once, so state is ready
     * when each call returns.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun eachListIsARowWhoseTapsOpenItsDetailItsOptionsOrANewList() {
        // The state is already Content right after construction; the cast fails the test if it is
        // not.
        val content = screen().state.value as FavoriteListState.Content
        assertEquals(listOf("2 product_count", "7 product_count"), content.lists.map { it.itemsCountLabel })
        assertNull(content.lists[0].sharedContent)
        assertEquals(FavoriteListContent.SharedContent.Visibility.PUBLIC, content.lists[1].sharedContent?.style)

        content.lists[0].tapAction()
        content.lists[1].optionsButton!!.action()
        content.createListButton.action()
        // The taps run in order, and each route receives its own row's id, name or link.
        assertEquals(listOf("detail 3 Apéro", "options 5 https://share/5", "create"), calls)
    }

    @Test
    fun inEditModeRowsLoseTheirOptionsAndAMoveReordersTheShownListsAndReloadsThem() {
        val viewModel = screen()
        // Turning edit mode on sets loadingState to true and removes the first row's options
        // button.
        viewModel.toggleEditMode()
        assertTrue(viewModel.loadingState.value)
        assertNull((viewModel.state.value as FavoriteListState.Content).lists[0].optionsButton)

        // Moving index 1 to index 0 passes the shown lists in their current order, ids 3 then 5,
        // and a sync follows.
        viewModel.moveItem(1, 0)
        assertEquals(listOf("move [3, 5] 1->0", "sync"), calls)
    }

    @Test
    fun aConfirmedDeleteSyncsTheListsAndARefusedOneShowsAnError() {
        val accepted = screen(deleted = true)
        // For list 3, a delete that returns true is followed by sync and leaves no error.
        accepted.getListTapAction("3")()
        assertEquals(listOf("delete 3", "sync"), calls)
        assertNull(accepted.errorState.value)

        // Cleared so the refused case's log starts empty.
        calls.clear()
        val refused = screen(deleted = false)
        // A delete that returns false adds no sync and sets an error.
        refused.getListTapAction("5")()
        assertEquals(listOf("delete 5"), calls)
        assertNotNull(refused.errorState.value)
    }

    /**
     * Both helpers build java.lang.reflect.Proxy instances for an interface T: unused() throws
     * with the name of the called method, and nulls() returns null from every method.
     */
    private companion object {
        /** A collaborator whose members these rules never reach. */
        inline fun <reified T> unused(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                error("unused: ${method.name}")
            } as T

        /** A factory whose header model the screen keeps but these rules never read. */
        inline fun <reified T> nulls(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    }
}
