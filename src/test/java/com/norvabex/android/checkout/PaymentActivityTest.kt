package com.norvabex.android.checkout

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.binding2.ProductFormBinding
import app.di4.ResourceKey
import backend.Accounts
import backend.Backend
import backend.Carts
import backend.Tokens
import backend.account
import backend.cart
import backend.config
import backend.payment
import com.dralanor.coffeeshop.view.LoadingButton
import com.norvabex.android.SAQApplication
import com.norvabex.android.common.view.PaymentGiftCardView
import com.wajahatkarim3.easyflipview.EasyFlipView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/**
 * From the order summary, the payment form takes a gift card, whose balance is
 * checked and which ticking its box puts on the cart, and ticking the points box asks for new
 * totals. Then a card: one that fails the card check is flagged and not sent; one the tokenization
 * service refuses shows the refusal's message; a valid one the service turns into a token, the
 * shop's payment information gets that token and places the order, and the confirmation shows the
 * order number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class PaymentActivityTest {
    companion object {
        private lateinit var backend: Backend
        private lateinit var tokens: Tokens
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
            chosen = methods.first { it.code == "matrixrate" }
            giftCards["6006491234567890"] = Carts.GiftCard("6006491234567890", "1234", 10.0)
        }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply {
                config().apply {
                    parameter("HOME_DELIVERY_LIMITATION"); parameter("GIFT_CARD")
                    callelia = mapOf("paiementProfileId" to "HPT-TEST", "paiementCalleliaActif" to true,
                        "paiementApplePayActif" to false, "paiementGooglePayActif" to false)
                }
                account(accounts); cart(carts); tokens = payment()
            }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun aCardPaysTheOrderAndTheConfirmationShowsIt() {
        CheckoutSteps.logIn()
        ShadowChoreographer.setPaused(true)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Cart, delivery and summary lead to the payment form (CheckoutSummaryActivityTest).
        val delivery = Robolectric.buildActivity(ChooseDeliveryActivity::class.java, CheckoutSteps.orderFromCart()).setup()
        idleUntil { carts.shippingAddress?.get("postcode") != null }
        val summary = Robolectric.buildActivity(CheckoutSummaryActivity::class.java, CheckoutSteps.goOn(delivery.get())).setup()
        delivery.pause().stop().destroy()
        val paymentIntent = CheckoutSteps.goOn(summary.get())
        assertEquals(PaymentActivity::class.java.name, paymentIntent.component!!.className)
        summary.pause().stop().destroy()

        val screen = Robolectric.buildActivity(PaymentActivity::class.java, paymentIntent).setup()
        val form = screen.get().findViewById<ViewGroup>(android.R.id.content)
        idleUntil { CheckoutSteps.views(form, EditText::class.java).size >= 4 }
        // Name, number, expiry and security code, in the form's order.
        val (name, number, expiry, cvd) = CheckoutSteps.views(form, EditText::class.java)
        // The card's picture shows its front, and its back while the security code is typed.
        val card = CheckoutSteps.views(form, EasyFlipView::class.java).single()
        assertTrue(card.isShowingFront)
        cvd.requestFocus(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(card.isShowingBack)
        // The gift card section opens; the card's balance is checked, and ticking its box puts it on the cart.
        val gift = DataBindingUtil.findBinding<ProductFormBinding>(CheckoutSteps.views(form, PaymentGiftCardView::class.java).single().getChildAt(0))!!
        gift.cancelButton.performClick()
        // Once open, the card's code and PIN fields take typing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(gift.inputField.isEnabled && gift.secondInputField.isEnabled)
        gift.inputField.setText("6006491234567890"); gift.secondInputField.setText("1234")
        gift.submitButton.performClick()
        idleUntil { backend.served.any { it.endsWith("/checkGiftCard") } && gift.submitButton.isShown.not() }
        gift.termsCheckBox.performClick()
        idleUntil { carts.applied.isNotEmpty() }
        assertEquals("6006491234567890", carts.applied.single().code)
        CheckoutSteps.settle(backend)
        // The totals it reloads show the card taken off the total, and no error.
        assertTrue(CheckoutSteps.texts(form).toString(), CheckoutSteps.texts(form).contains("$39.85"))
        assertFalse(CheckoutSteps.texts(form).contains(StringResolver.resolve(ResourceKey.ERROR_UNKNOWN_ERROR)))
        // Ticking the points box asks for the totals with points.
        val points = CheckoutSteps.views(form, CheckBox::class.java).single { it !== gift.termsCheckBox && it.isShown }
        points.performClick()
        idleUntil { carts.usePoints }
        assertTrue(carts.usePoints)
        points.performClick()
        CheckoutSteps.settle(backend)
        fun pay() {
            shadowOf(Looper.getMainLooper()).idle()
            val button = CheckoutSteps.views(form, LoadingButton::class.java).first { it.isShown }
            idleUntil { button.isEnabled }
            button.performClick()
        }
        // A number that fails the card check is flagged on the form (its error icon) and not sent.
        name.setText("Marie Tremblay"); number.setText("4111 1111 1111 1112"); expiry.setText("12/20"); cvd.setText("123")
        pay()
        idleUntil { number.compoundDrawables[2] != null }
        assertTrue(number.compoundDrawables[2] != null)
        assertFalse(backend.served.any { it.endsWith("/callelia/token") })
        // A card the tokenization service refuses (it has expired) shows the refusal's message.
        number.setText("4111 1111 1111 1111")
        pay()
        idleUntil { CheckoutSteps.texts(form).contains(StringResolver.resolve(ResourceKey.ERROR_CARD_EXPIRY_INVALID)) }
        assertTrue(CheckoutSteps.texts(form).contains(StringResolver.resolve(ResourceKey.ERROR_CARD_EXPIRY_INVALID)))
        assertTrue(tokens.issued.isEmpty() && carts.orders.isEmpty())
        expiry.setText("12/30")
        pay()
        idleUntil { app.peekNextStartedActivity() != null }
        val confirmation = app.nextStartedActivity
        assertEquals(PaymentConfirmationActivity::class.java.name, confirmation.component!!.className)
        // The card went to the tokenization service only; the shop got its token.
        val order = carts.orders.single().toString()
        val token = tokens.issued.keys.single()
        assertTrue(order, order.contains(token) && !order.contains("4111111111111111"))
        screen.pause().stop().destroy()

        val done = Robolectric.buildActivity(PaymentConfirmationActivity::class.java, confirmation).setup()
        val shown = done.get().findViewById<ViewGroup>(android.R.id.content)
        idleUntil { CheckoutSteps.texts(shown).contains("10001") }
        assertTrue(CheckoutSteps.texts(shown).toString(), CheckoutSteps.texts(shown).contains("10001"))
        // The number stands under its label.
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        shown.layout(0, 0, 1080, 1920)
        val texts = CheckoutSteps.views(shown, TextView::class.java)
        val label = texts.single { it.text.toString() == StringResolver.resolve(ResourceKey.PAYMENT_CONFIRMATION_ORDER_NUMBER) }
        assertTrue(label.bottom <= texts.single { it.text.toString() == "10001" }.top)
        done.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
