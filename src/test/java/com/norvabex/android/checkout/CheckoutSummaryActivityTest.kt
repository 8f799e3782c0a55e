package com.norvabex.android.checkout

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.di4.ResourceKey
import app.ui.binding2.ProductCartItemBinding
import backend.Accounts
import backend.Backend
import backend.Carts
import backend.account
import backend.cart
import backend.config
import com.dralanor.coffeeshop.view.LoadingButton
import com.norvabex.android.SAQApplication
import com.norvabex.android.shippingaddress.ShippingAddressesActivity
import com.norvabex.android.shoppingcart.components.ProductQuantitySection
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
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/**
 * With an address the verification service has already checked, home delivery goes on to
 * the order summary, which shows the cart's total and the addresses, offers to change the billing
 * address, and leads on to the payment form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class CheckoutSummaryActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts().apply {
            // customers/me carries the address book.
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
        CheckoutSteps.logIn()
        ShadowChoreographer.setPaused(true)
        val delivery = CheckoutSteps.orderFromCart()
        assertEquals(ChooseDeliveryActivity::class.java.name, delivery.component!!.className)

        val screen = Robolectric.buildActivity(ChooseDeliveryActivity::class.java, delivery).setup()
        idleUntil { carts.shippingAddress?.get("postcode") != null }
        // The next button sends the delivery on; a checked address needs no new check.
        val summaryIntent = CheckoutSteps.goOn(screen.get())
        assertEquals(CheckoutSummaryActivity::class.java.name, summaryIntent.component!!.className)
        assertFalse(backend.served.any { it.endsWith("/acme/address-verification/verify") })
        screen.pause().stop().destroy()

        val summary = Robolectric.buildActivity(CheckoutSummaryActivity::class.java, summaryIntent).setup()
        val shown = summary.get().findViewById<ViewGroup>(android.R.id.content)
        // 2 x 19.95 and home delivery's 9.95. The presenter enables its button before it hands the
        // totals on, so a frame can draw the one without the other: the total itself is waited for,
        // and the line, which its list can get a round after the totals (each comes on its own).
        idleUntil("the summary's total and line") { CheckoutSteps.texts(shown).containsAll(listOf("$49.85", "Vin rouge")) }
        // Its lines are read-only: no quantity stepper on them.
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        shown.layout(0, 0, 1080, 1920)
        val lines = CheckoutSteps.views(shown, ProductQuantitySection::class.java).map { DataBindingUtil.getBinding<ProductCartItemBinding>(it.parent as View)!! }
        assertEquals(1, lines.size)
        assertTrue(lines.none { it.infoLayout.isShown })
        // Its address cards show the addresses alone: no edit, delete or choice of store on them.
        idleUntil { CheckoutSteps.texts(shown).contains("1 rue Principale") }
        val actions = listOf(ResourceKey.BUTTON_EDIT, ResourceKey.DELETE_BUTTON, ResourceKey.CHECKOUT_STORE_DELIVERY_SELECT_STORE).map(StringResolver::resolve)
        assertTrue(CheckoutSteps.views(shown, Button::class.java).none { it.isShown && it.text.toString() in actions })
        // The billing card's link changes the billing address in the address book.
        CheckoutSteps.views(shown, TextView::class.java).single { it.isShown && it.text.toString() == "Change address" }.performClick()
        assertEquals(ShippingAddressesActivity::class.java.name, shadowOf(summary.get()).nextStartedActivity.component!!.className)
        // Its next button reads as a button: a rounded background under a white label.
        val next = CheckoutSteps.views(shown, LoadingButton::class.java).single()
        assertTrue(next.background != null)
        assertEquals(Color.WHITE, CheckoutSteps.views(next, TextView::class.java).single().currentTextColor)
        assertEquals(PaymentActivity::class.java.name, CheckoutSteps.goOn(summary.get()).component!!.className)
        summary.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
