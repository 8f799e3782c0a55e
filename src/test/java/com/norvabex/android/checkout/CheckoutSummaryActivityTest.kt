package com.norvabex.android.checkout

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.binding2.CheckoutBinding5
import app.ui2.Account
import backend.Accounts
import backend.Backend
import backend.Carts
import backend.account
import backend.cart
import backend.config
import com.dralanor.coffeeshop.view.LoadingButton
import com.norvabex.android.Henson
import com.norvabex.android.SAQApplication
import com.norvabex.android.shoppingcart.ShoppingCartActivity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import reactive3.CompositeCancellable
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/**
 * Job 12: with an address the verification service has already checked, home delivery goes on to
 * the order summary, which shows the cart's total and leads on to the payment form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class CheckoutSummaryActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts().apply { add("client@example.com", "Secret123!") }
        private val carts = Carts(accounts).apply {
            product("10327701", "Vin rouge", 19.95); add("10327701", 2)
            addresses += Json.parseToJsonElement("""{"id":1,"firstname":"Marie","lastname":"Tremblay","street":["1 rue Principale"],
                "city":"Montréal","postcode":"H2X1Y4","country_id":"CA","region":"Québec","region_id":76,"telephone":"5145550000",
                "default_billing":true,"default_shipping":true,
                "custom_attributes":[{"attribute_code":"address_verification_id","value":"CA|1"}]}""").jsonObject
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
    fun theSummaryLeadsToPayment() {
        var loggedIn = false
        app.di4.AppScope.get2().get(Account::class.java).login("client@example.com", "Secret123!", CompositeCancellable())
            .subscribeOn { _, _ -> loggedIn = true }
        idleUntil { loggedIn }
        ShadowChoreographer.setPaused(true)
        val cartScreen = Robolectric.buildActivity(ShoppingCartActivity::class.java,
            Henson.with(RuntimeEnvironment.getApplication()).shoppingCart().build()).setup()
        val cart = cartScreen.get()
        val binding = DataBindingUtil.findBinding<CheckoutBinding5>(cart.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        idleUntil { binding.priceSummary.actionButton.isEnabled }
        binding.priceSummary.actionButton.performClick()
        idleUntil { shadowOf(cart).peekNextStartedActivity() != null }
        val delivery = shadowOf(cart).nextStartedActivity
        assertEquals(ChooseDeliveryActivity::class.java.name, delivery.component!!.className)
        cartScreen.pause().stop().destroy()

        val screen = Robolectric.buildActivity(ChooseDeliveryActivity::class.java, delivery).setup()
        idleUntil { carts.shippingAddress?.get("postcode") != null }
        // The next button sends the delivery on; a checked address needs no new check.
        val content = screen.get().findViewById<ViewGroup>(android.R.id.content)
        val next = views(content, LoadingButton::class.java).single()
        idleUntil { next.isEnabled }
        next.performClick()
        // The step is started from the presenter's callback, through the application's instrumentation.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        val summaryIntent = app.nextStartedActivity
        assertEquals(CheckoutSummaryActivity::class.java.name, summaryIntent.component!!.className)
        assertFalse(backend.served.any { it.endsWith("/acme/address-verification/verify") })
        screen.pause().stop().destroy()

        val summary = Robolectric.buildActivity(CheckoutSummaryActivity::class.java, summaryIntent).setup()
        val shown = summary.get().findViewById<ViewGroup>(android.R.id.content)
        val pay = views(shown, LoadingButton::class.java)
        idleUntil { pay.any { it.isEnabled } }
        // 2 x 19.95 and home delivery's 9.95.
        assertTrue(texts(shown).contains("$49.85"))
        pay.first { it.isEnabled }.performClick()
        idleUntil { app.peekNextStartedActivity() != null }
        assertEquals(PaymentActivity::class.java.name, app.nextStartedActivity.component!!.className)
        summary.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun texts(view: View): List<String> = views(view, TextView::class.java).filter { it.isShown }.map { it.text.toString() }

    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }
}
