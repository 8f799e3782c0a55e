package com.norvabex.android.checkout

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.address2.AddressSectionData
import app.di4.ResourceKey
import app.ui.binding2.ToolbarLayoutBinding
import backend.Accounts
import backend.Backend
import backend.Carts
import backend.account
import backend.cart
import backend.config
import com.norvabex.android.SAQApplication
import com.norvabex.android.common.view.LoadingRoundedButton
import com.norvabex.android.shippingaddress.EditShippingAddressActivity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * Home delivery chosen on the cart, going on from delivery choice the customer's address is
 * checked by the address verification service, whose suggestion the verification step shows; the
 * suggestion picked and confirmed becomes the delivery's address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class AddressVerificationActivityTest {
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
            places += Carts.Place("CA|1", "1 Rue Principale", "Montréal", "QC", "H2X1Y4", "Québec", 76)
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
    fun homeDeliveryChosenOnTheCartGoesOnWithTheSuggestedAddress() {
        CheckoutSteps.logIn()
        ShadowChoreographer.setPaused(true)
        // Home delivery is chosen on the cart, by its row; store pickup and home delivery again by their radios.
        val delivery = CheckoutSteps.orderFromCart { cart ->
            val (store, home) = cart.summaryContent.run { pickupOption to standardOption }
            idleUntil { carts.chosen?.code == "pickupinstore" }
            CheckoutSteps.settle(backend)
            CheckoutSteps.choosable(home, store)
            home.performClick()
            idleUntil { carts.chosen?.code == "matrixrate" }
            CheckoutSteps.settle(backend)
            CheckoutSteps.choosable(store, home)
            store.binding.radioButton.performClick()
            idleUntil { carts.chosen?.code == "pickupinstore" }
            CheckoutSteps.settle(backend)
            CheckoutSteps.choosable(home, store)
            home.binding.radioButton.performClick()
            idleUntil { carts.chosen?.code == "matrixrate" }
            CheckoutSteps.settle(backend)
            idleUntil { home.binding.radioButton.isChecked && !store.binding.radioButton.isChecked }
            assertTrue(home.binding.radioButton.isChecked && !store.binding.radioButton.isChecked)
        }
        assertEquals(ChooseDeliveryActivity::class.java.name, delivery.component!!.className)

        val screen = Robolectric.buildActivity(ChooseDeliveryActivity::class.java, delivery).setup()
        idleUntil { carts.shippingAddress?.get("postcode") != null }
        // The next button sends the delivery on; the router has the address checked first.
        val check = CheckoutSteps.goOn(screen.get())
        assertEquals(AddressVerificationActivity::class.java.name, check.component!!.className)
        assertTrue(backend.served.any { it.endsWith("/acme/address-verification/verify") })
        screen.pause().stop().destroy()

        val verification = Robolectric.buildActivity(AddressVerificationActivity::class.java, check).setup()
        val shown = verification.get().findViewById<ViewGroup>(android.R.id.content)
        // The suggestion card holds the server's one suggestion, with its street.
        val state = DataBindingUtil.findBinding<ToolbarLayoutBinding>(shown.getChildAt(0))!!.state!!
        idleUntil { !state.cardSection.addresses.isNullOrEmpty() }
        val suggestion = state.cardSection.addresses.single() as AddressSectionData
        assertEquals("CA|1", suggestion.id)
        assertTrue(suggestion.addressLines.any { "1 Rue Principale" in it.text.orEmpty() })
        // Its row shows the suggestion's lines; its radio picks it, and the confirm button takes the
        // suggested address, which the verification service gives whole, back to delivery choice.
        // No frames run while the Choreographer is paused: the screen lays its rows out as a frame would.
        fun street() = shown.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            CheckoutSteps.views(this, TextView::class.java).firstOrNull { it.text == "1 Rue Principale" }
        }
        idleUntil { street() != null }
        // The customer's address's Edit opens the address form on it, which shows one save, on.
        fun said(key: ResourceKey) = StringResolver.resolve(key)
        CheckoutSteps.views(shown, TextView::class.java).first { it.isShown && it.text.toString() == said(ResourceKey.ADDRESS_VERIFICATION_MODIFY_ADDRESS_BUTTON_TITLE) }.performClick()
        val edit = Robolectric.buildActivity(EditShippingAddressActivity::class.java, shadowOf(verification.get()).nextStartedActivity).setup()
        val form = edit.get().window.decorView
        idleUntil { CheckoutSteps.texts(form).contains("1 rue Principale") }
        assertTrue(CheckoutSteps.views(form, Button::class.java).single { it.isShown && it.text.toString() == said(ResourceKey.SHIPPING_ADDRESS_SAVE) }.isEnabled)
        // Its Province, read-only here, shows the address's region in the row's own ink, dimmed by the spinner alone.
        val province = CheckoutSteps.views(form, TextView::class.java).single { it.isShown && it.id == android.R.id.text1 }
        assertEquals("Québec", province.text.toString())
        assertEquals(255, android.graphics.Color.alpha(province.currentTextColor))
        edit.pause().stop().destroy()
        val row = street()!!.parent.parent as ViewGroup
        assertTrue(CheckoutSteps.texts(row).contains("Montréal, QC, H2X1Y4"))
        CheckoutSteps.views(row, RadioButton::class.java).single().performClick()
        CheckoutSteps.views(shown, LoadingRoundedButton::class.java).single().performClick()
        idleUntil { shadowOf(verification.get()).peekNextStartedActivity() != null }
        assertEquals(ChooseDeliveryActivity::class.java.name, shadowOf(verification.get()).nextStartedActivity.component!!.className)
        assertTrue(backend.served.any { it.contains("/acme/address-verification/retrieve") })
        assertEquals("1 Rue Principale", carts.shippingAddress?.get("street")?.jsonArray?.single()?.jsonPrimitive?.content)
        // The suggestion keeps its region.
        assertEquals("Québec", carts.shippingAddress?.get("region")?.jsonPrimitive?.content)
        assertEquals("76", carts.shippingAddress?.get("region_id")?.jsonPrimitive?.content)
        verification.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
