package com.norvabex.android.shippingaddress

import android.os.Looper
import backend.Accounts
import backend.Backend
import backend.Carts
import backend.account
import backend.cart
import backend.config
import com.norvabex.android.Henson
import com.norvabex.android.SAQApplication
import com.norvabex.android.checkout.CheckoutSteps
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil

/** Job 28: the address book lists the addresses the customer's account holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ShippingAddressesActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val address = Json.parseToJsonElement("""{"id":1,"firstname":"Marie","lastname":"Tremblay","street":["1 rue Principale"],
            "city":"Montréal","postcode":"H2X1Y4","country_id":"CA","region":"Québec","region_id":76,"telephone":"5145550000",
            "default_billing":true,"default_shipping":true}""")
        private val accounts = Accounts().apply {
            // customers/me carries the address book.
            add("client@example.com", "Secret123!").apply { profile = JsonObject(profile + ("addresses" to JsonArray(listOf(address)))) }
        }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); account(accounts); cart(Carts(accounts)) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun addressBookListsTheAccountsAddresses() {
        CheckoutSteps.logIn()
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(ShippingAddressesActivity::class.java,
            Henson.with(RuntimeEnvironment.getApplication()).shippingAddresses().build()).setup()
        val content = screen.get().window.decorView
        idleUntil { CheckoutSteps.texts(content).contains("1 rue Principale") }
        val texts = CheckoutSteps.texts(content)
        assertTrue(texts.toString(), texts.any { "Marie" in it } && texts.any { "H2X1Y4" in it })
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
