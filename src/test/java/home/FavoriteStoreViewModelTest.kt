/*
 * Checks what FavoriteStoreViewModel's store card offers for a favourite store and for the closest
 * one. card wires the view model to fakes: a favourite-store source that emits one store of the
 * chosen selection type and logs setFavoriteStore, a store repository with no top picks, a
 * translator that returns keys, and dynamic proxies. Proxies made by unused throw on any call,
 * while those made by recording append each call to the same calls log as the favourite fake, so
 * one assertion sees the order across collaborators. Dispatchers.Main is replaced by an unconfined
 * test dispatcher for each test and restored after it.
 */
package home

import app.resources5.ImageResource
import app.store2.MessageViewData
import app.store2.StoreSelection
import app.store4.FavoriteStore
import app.store4.StoreListItem
import app.store4.StoreListItem.StoreViewData
import app.store4.StoreRepository
import i18n.I18n
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import localization.Translatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search.viewdata.ProductViewData

/** The home screen's store card: a favourite store against the closest one. */
// Robolectric keeps Dispatchers.Main's Android lookup inside its sandbox.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class FavoriteStoreViewModelTest {
    /**
     * Shared log of calls in the order they happen; each test instance starts with it empty.
     */
    private val calls = mutableListOf<String>()

    private val i18n = object : I18n {
        // Every overload returns the bare translation key, ignoring arguments and counts.
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }

    /**
     * Fixed store data: id "23", status OPEN with its status text; only the selection type varies
     * between tests.
     */
    private fun store(type: StoreSelection) = StoreViewData(
        "23", ImageResource.FavoriteStore, "Ma succursale", type, "Montréal - Centre", "Sélection",
        "Ouvert jusqu'à 21 h", StoreViewData.StoreStatus.OPEN, "1,2 km", true,
    )

    private fun card(type: StoreSelection): FavoriteStoreViewModel {
        val favoriteStore = object : FavoriteStore {
            // Logged as "favorite <id>", for example "favorite 23".
            override fun setFavoriteStore(storeId: String) { calls += "favorite $storeId" }
            override fun getFavoriteOrClosestStore(): Flow<StoreListItem> = flowOf(store(type))
        }
        val noTopPicks = object : StoreRepository {
            // Emits null, so there is no top-picks pair and topPicksSection's value stays null.
            override fun observeStore(storeId: String): Flow<Pair<ProductViewData, ProductViewData>?> = flowOf(null)
        }
        // Arguments are positional: unused marks collaborators these tests must not reach, and
        // recording marks those whose calls are asserted.
        return FavoriteStoreViewModel(
            favoriteStore, noTopPicks, i18n, unused(), recording(), unused(), unused(), recording(),
        ).also { it.navigationDelegate = navigator }
    }

    /**
     * Set when the test instance is built, before any test calls card, even though it is declared
     * below it.
     */
    private val navigator: HomeNavigator = recording()

    /**
     * An unconfined dispatcher runs Main work eagerly, so flows settle without advancing a
     * scheduler.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * Restores the real Main dispatcher so the replacement does not leak into later tests.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aFavoriteStoreShowsItsStatusAndCanOnlyBeEdited() = runTest {
        // Skips loading states and takes the first loaded content.
        val content = card(StoreSelection.FAVORITE).observeStoreContent().first { !it.isLoading }
        // A favourite store offers only the edit button; the three other buttons are absent.
        assertNotNull(content.editButton)
        assertNull(content.setAsFavoriteStoreButton)
        assertNull(content.findAnotherStoreButton)
        assertNull(content.seeTopPicksButton)
        assertEquals("Ouvert jusqu'à 21 h", content.storeDetails?.statusText?.text)
        assertEquals(StoreContentViewModel.StoreContent.StoreStatus.OPEN, content.storeDetails?.status)
    }

    @Test
    fun theClosestStoreOpensItsTopPicksAndCanBecomeTheFavorite() = runTest {
        val content = card(StoreSelection.CLOSEST).observeStoreContent().first { !it.isLoading }
        assertNull(content.topPicksSection.value)

        // Top picks go first, so the log starts with the store opening before the favourite steps.
        content.seeTopPicksButton!!.action()
        content.setAsFavoriteStoreButton!!.action()
        // Setting the favourite tracks the selection with true, calls the favourite store with id
        // 23, then shows a SUCCESS message, in that order.
        assertEquals(
            listOf("openStore [23]", "trackStoreSelected [23, true]", "favorite 23", "showMessage [SUCCESS]"),
            calls,
        )
    }

    /**
     * Proxy routes every call, including toString, equals and hashCode, through the handler, so
     * any of them fails with the method's name.
     */
    private companion object {
        /** A collaborator whose members these rules never reach. */
        inline fun <reified T> unused(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                error("unused: ${method.name}")
            } as T
    }

    /** Notes each call by name and arguments (a message by its type). */
    private inline fun <reified T> recording(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            val shown = args.orEmpty().map { if (it is MessageViewData) it.messageType else it }
            // Arguments are logged as a list, for example "trackStoreSelected [23, true]"; a call
            // without arguments gets null args, which orEmpty turns into "[]".
            calls += "${method.name} $shown"
            // Null answers void methods; a method returning a primitive would make the proxy throw
            // NullPointerException.
            null
        } as T
}
