package com.norvabex.android.checkout

import android.os.Looper
import backend.Accounts
import backend.Backend
import backend.Carts
import backend.account
import backend.cart
import backend.config
import com.norvabex.android.SAQApplication
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonArray
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import testing.idleUntil
import java.time.Duration

/**
 * Job 9: the cart's order button leads a customer whose address book holds a Québec address to the
 * delivery choice, where home delivery is sent to the server as the cart's shipping information.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ChooseDeliveryActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts().apply {
            // customers/me carries the address book.
            add("client@example.com", "Secret123!").apply { profile = JsonObject(profile + ("addresses" to JsonArray(listOf(
                Json.parseToJsonElement("""{"id":1,"firstname":"Marie","lastname":"Tremblay","street":["1 rue Principale"],
                "city":"Montréal","postcode":"H2X1Y4","country_id":"CA","region":"Québec","region_id":76,"telephone":"5145550000",
                "default_billing":true,"default_shipping":true}"""))))) }
        }
        private val carts = Carts(accounts).apply {
            product("10327701", "Vin rouge", 19.95); add("10327701", 2)
            // Home delivery was chosen on the cart; its address is to be given on delivery choice.
            chosen = methods.first { it.code == "matrixrate" }
        }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply {
                // Home delivery is open while the mobile configuration's switch for it is on.
                config().parameter("HOME_DELIVERY_LIMITATION"); account(accounts); cart(carts)
            }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun homeDeliveryReachesTheServer() {
        CheckoutSteps.logIn()
        ShadowChoreographer.setPaused(true)
        val next = CheckoutSteps.orderFromCart()
        assertEquals(ChooseDeliveryActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(ChooseDeliveryActivity::class.java, next).setup()
        idleUntil { carts.shippingAddress?.get("postcode") != null }
        assertEquals("matrixrate", carts.chosen?.code)
        assertEquals("H2X1Y4", carts.shippingAddress?.get("postcode")?.toString()?.trim('"'))
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
