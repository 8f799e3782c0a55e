/*
 * Builds ItemTileFactoryImpl from several test collaborators: a NumberFormatter whose language
 * proxy always emits French, an environment proxy that answers only getPlatform with the channel
 * under test, a key-echoing translator, and a favourites stub that never marks a product. tile
 * turns a purchase of one product, with or without an unavailable notice, into a view model whose
 * tap adds the SKU to opened. The main dispatcher is swapped for an unconfined test dispatcher
 * around each test, so work the tile starts on MainScope runs at once on the test thread.
 */
package app.catalog

import app.member.ChannelType
import app.store2.EnvironmentBridge
import app.store2.FlowWrapper
import app.store2.Language
import app.store2.ShoppingStateProvider
import common.formatter.NumberFormatter
import favorites.FavoriteAction
import favorites.FavoriteUseCase
import i18n.I18n
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import search.viewdata.Availability
import search.viewdata.BonusPoints
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductViewData
import search.viewdata.PurchasedProductViewData

/** A purchased product's tile in the points statement and purchase lists. */
// Robolectric: NumberFormatter follows the language on Dispatchers.Main.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class ItemTileFactoryImplTest {
    /**
     * Fresh per test instance, so it lists only the taps of the running test.
     */
    private val opened = mutableListOf<String>()

    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }

    private val favorites = object : FavoriteUseCase {
        override fun isProductInFavorites(productId: String?): Flow<Boolean> = flowOf(false)
        // Errors if reached; no test here taps a favourite button.
        override suspend fun addToFavoriteActionState(): FavoriteAction = error("unused")
    }

    private fun factory(channel: ChannelType): ItemTileFactoryImpl {
        // Every member answers a FlowWrapper of French, whatever is asked.
        val language = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShoppingStateProvider::class.java)) { _, _, _ ->
            FlowWrapper(flowOf(Language.FRENCH))
        } as ShoppingStateProvider
        // The channel decides whether the tile is built for the mobile app or the kiosk.
        val environment = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentBridge::class.java)) { _, method, _ ->
            if (method.name == "getPlatform") channel else error("unused: ${method.name}")
        } as EnvironmentBridge
        return ItemTileFactoryImpl(NumberFormatter(language), environment, i18n, favorites)
    }

    /**
     * Only the notice varies between calls. The product has SKU 123 and lists ONLINE as its sole
     * availability.
     */
    private fun purchase(unavailable: String?) = PurchasedProductViewData(
        ProductViewData(
            "p1", "123", "Merlot", null, null, null, 4.0, 3, "2020", 18.0, 22.0, null, null, "Vin rouge", null, null,
            listOf(Availability.ONLINE), "France", "750 ml", null, ProductAnalyticsViewData(null, null, emptyList()),
            BonusPoints(5, 0, 0), null, true,
        ),
        2,
        unavailable,
    )

    private fun tile(channel: ChannelType, unavailable: String?) = factory(channel).purchasedProductViewModel(
        purchase(unavailable), MainScope(), { opened += it.productViewData.sku.orEmpty() }, null, {}, Language.FRENCH,
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * Restores the real main dispatcher, so the swap does not leak into later tests.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun anAvailableProductOpensAndCanBeAddedToFavoritesExceptOnTheKiosk() {
        val card = tile(ChannelType.MOBILE, unavailable = null)
        card.tapAction()
        // One tap opens the product once.
        assertEquals(listOf("123"), opened)
        assertNotNull(card.favoriteButton)
        // The tile yields two availability entries, although the data lists only ONLINE.
        assertEquals(2, card.availabilities?.size)
        // The kiosk channel removes the favourite button even for an available product.
        assertNull(tile(ChannelType.KIOSK, unavailable = null).favoriteButton)
    }

    @Test
    fun anUnavailableProductShowsItsNoticeAndNeitherOpensNorOffersFavoritesOrAvailability() {
        val card = tile(ChannelType.MOBILE, unavailable = "Plus offert")
        // A tap on an unavailable product does nothing.
        card.tapAction()
        assertEquals(emptyList<String>(), opened)
        assertEquals("Plus offert", card.unavailableNotice?.message)
        assertNull(card.favoriteButton)
        assertNull(card.availabilities)
    }
}
