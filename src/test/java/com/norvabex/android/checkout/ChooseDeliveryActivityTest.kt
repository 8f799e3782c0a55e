package com.norvabex.android.checkout

import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.Accounts
import backend.Backend
import backend.Carts
import backend.Stores
import backend.account
import backend.cart
import backend.config
import backend.stores
import com.norvabex.android.R
import com.norvabex.android.SAQApplication
import com.norvabex.android.common.view.RoundedButtonView
import com.norvabex.android.shoppingcart.components.CheckoutShippingMethodTileView
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonArray
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.ShadowGeocoder
import testing.idleUntil
import java.time.Duration

/**
 * The cart's order button leads a customer whose address book holds a Québec address to the
 * delivery choice, where home delivery is sent to the server as the cart's shipping information;
 * delivery to a store then picks the store nearest her postal code, and the store search another.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class, ShadowGeocoder::class], instrumentedPackages = ["com.google.firebase"])
class ChooseDeliveryActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts().apply {
            // customers/me carries the address book; its address was checked before, so going on needs no new check.
            add("client@example.com", "Secret123!").apply { profile = JsonObject(profile + ("addresses" to JsonArray(listOf(
                Json.parseToJsonElement("""{"id":1,"firstname":"Marie","lastname":"Tremblay","street":["1 rue Principale"],
                "city":"Montréal","postcode":"H2X1Y4","country_id":"CA","region":"Québec","region_id":76,"telephone":"5145550000",
                "default_billing":true,"default_shipping":true,
                "custom_attributes":[{"attribute_code":"address_verification_id","value":"CA|1"}]}"""))))) }
        }
        private val carts = Carts(accounts).apply {
            product("10327701", "Vin rouge", 19.95); add("10327701", 2)
            // Home delivery was chosen on the cart; its address is to be given on delivery choice.
            chosen = methods.first { it.code == "matrixrate" }
        }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            // The device's geocoder places her postal code near the first store.
            ShadowGeocoder.places["H2X 1Y4"] = 45.51 to -73.57
            backend = Backend().apply {
                // Home delivery is open while the mobile configuration's switch for it is on.
                config().parameter("HOME_DELIVERY_LIMITATION"); account(accounts); cart(carts)
                stores().apply { add(Stores.Store("23009", "Atwater", 45.48, -73.57)); add(Stores.Store("23010", "Laval", 45.60, -73.75)) }
            }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false); ShadowGeocoder.places.clear() }
    }

    @Test
    fun homeDeliveryAndStorePickupReachTheServer() {
        CheckoutSteps.logIn()
        ShadowChoreographer.setPaused(true)
        val next = CheckoutSteps.orderFromCart()
        assertEquals(ChooseDeliveryActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(ChooseDeliveryActivity::class.java, next).setup()
        // The cart sent its method with its own fixed address, which has no street, before its order
        // button came back on: the page's home address, with her street, comes after it.
        idleUntil { (carts.shippingAddress?.get("street") as? JsonArray)?.isNotEmpty() == true }
        assertEquals("matrixrate", carts.chosen?.code)
        assertEquals("H2X1Y4", carts.shippingAddress?.get("postcode")?.toString()?.trim('"'))

        // Once the page has loaded, delivery to a store sends the pickup at the store nearest her postal code.
        CheckoutSteps.settle(backend)
        val root = screen.get().findViewById<ViewGroup>(android.R.id.content)
        // The home delivery card changes its address through its link; it offers no dead "Edit".
        assertTrue("Change address" in CheckoutSteps.texts(root))
        assertFalse("Edit" in CheckoutSteps.texts(root))
        CheckoutSteps.views(root, CheckoutShippingMethodTileView::class.java).first { "Delivery to a store" in CheckoutSteps.texts(it) }.performClick()
        idleUntil { carts.shippingAddress?.get("street").toString() == "[\"23009 rue Principale\"]" }
        assertEquals("pickupinstore", carts.chosen?.code)

        // Find a store opens the store search, where she chooses the other store by her postal code;
        // the card of the store already chosen offers no choice of its own.
        idleUntil { "Find a store" in CheckoutSteps.texts(root) }
        assertFalse("Choose" in CheckoutSteps.texts(root))
        CheckoutSteps.views(root, TextView::class.java).first { it.text.toString() == "Find a store" }.performClick()
        val search = Robolectric.buildActivity(SearchStoreByPostalCodeActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup()
        val searchRoot = search.get().findViewById<ViewGroup>(android.R.id.content)
        // The search button's click listener sits on its own background view, set once the page is bound.
        val button = CheckoutSteps.views(searchRoot, RoundedButtonView::class.java).single()
        val searchTap = { (0 until button.childCount).map { button.getChildAt(it) }.firstOrNull { it.hasOnClickListeners() } }
        idleUntil { searchTap() != null }
        CheckoutSteps.views(searchRoot, EditText::class.java).single().setText("H2X 1Y4")
        searchTap()!!.performClick()
        val rows = search.get().findViewById<ViewGroup>(R.id.fields)
        idleUntil { "Laval" in CheckoutSteps.texts(rows) }
        val laval = (0 until rows.childCount).map { rows.getChildAt(it) }.single { "Laval" in CheckoutSteps.texts(it) }
        CheckoutSteps.views(laval, TextView::class.java).first { it.text.toString() == "Choose" }.performClick()
        idleUntil { shadowOf(search.get()).peekNextStartedActivity() != null }
        val chosen = shadowOf(search.get()).nextStartedActivity
        search.pause().stop().destroy(); screen.pause().stop().destroy()

        // The delivery choice comes back with that store and sends its pickup; the summary shows it.
        val again = Robolectric.buildActivity(ChooseDeliveryActivity::class.java, chosen).setup()
        idleUntil { carts.shippingAddress?.get("street").toString() == "[\"23010 rue Principale\"]" }
        assertEquals("pickupinstore", carts.chosen?.code)
        val summaryIntent = CheckoutSteps.goOn(again.get())
        assertEquals(CheckoutSummaryActivity::class.java.name, summaryIntent.component!!.className)
        again.pause().stop().destroy()
        val summary = Robolectric.buildActivity(CheckoutSummaryActivity::class.java, summaryIntent).setup()
        val shown = summary.get().findViewById<ViewGroup>(android.R.id.content)
        // 2 x 19.95, picked up for free; the store shows as a store, with no customer's name. The
        // summary shows the addresses before the cart's totals come: the total is waited for too.
        idleUntil("the summary's store and total") { CheckoutSteps.texts(shown).containsAll(listOf("Laval", "23010 rue Principale", "$39.90")) }
        assertTrue(CheckoutSteps.texts(shown).none { "null" in it })
        summary.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
