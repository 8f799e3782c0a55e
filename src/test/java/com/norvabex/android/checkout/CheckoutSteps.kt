package com.norvabex.android.checkout

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.binding2.ActivityShoppingCartBinding
import app.ui2.Account
import backend.Backend
import com.dralanor.coffeeshop.view.LoadingButton
import com.norvabex.android.Henson
import com.norvabex.android.shoppingcart.ShoppingCartActivity
import com.norvabex.android.shoppingcart.components.CheckoutShippingMethodView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reactive3.CompositeCancellable
import testing.AppProcess
import testing.idleUntil

/** The checkout tests' shared steps, taken as the customer takes them, from the cart on. */
internal object CheckoutSteps {
    fun logIn() {
        AppProcess.loginReady()
        var accepted: Boolean? = null
        app.di4.AppScope.get2().get(Account::class.java).login("client@example.com", "Secret123!", CompositeCancellable())
            .subscribeOn { _, answer -> accepted = answer.isSuccessful }
        idleUntil { accepted != null }
        assertTrue("the customer's login was refused", accepted!!)
    }

    /** Takes the [choice] on the loaded cart, taps its order button and closes the cart; answers the step it started. */
    fun orderFromCart(choice: (ActivityShoppingCartBinding) -> Unit = {}): Intent {
        val cartScreen = Robolectric.buildActivity(ShoppingCartActivity::class.java,
            Henson.with(RuntimeEnvironment.getApplication()).shoppingCart().build()).setup()
        val cart = cartScreen.get()
        val binding = DataBindingUtil.findBinding<ActivityShoppingCartBinding>(cart.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        idleUntil { binding.priceSummary.actionButton.isEnabled }
        choice(binding)
        idleUntil { binding.priceSummary.actionButton.isEnabled }
        binding.priceSummary.actionButton.performClick()
        idleUntil { shadowOf(cart).peekNextStartedActivity() != null }
        return shadowOf(cart).nextStartedActivity.also { cartScreen.pause().stop().destroy() }
    }

    /** Taps a step's enabled button; answers the step that its presenter's callback starts, through the application. */
    fun goOn(screen: Activity): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val buttons = views(screen.findViewById(android.R.id.content), LoadingButton::class.java)
        idleUntil { buttons.any { it.isEnabled } }
        buttons.first { it.isEnabled }.performClick()
        idleUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /**
     * Runs the looper until no request has reached the [backend] for a while. The cart reloads after
     * each change it sends: a change made before the last reload answers can be undone by that
     * reload (a reload asked for before a removal once answered after it, and the line came back).
     */
    fun settle(backend: Backend) {
        var seen = -1
        var quiet = 0
        idleUntil { backend.served.size.let { now -> quiet = if (now == seen) quiet + 1 else 0; seen = now }; quiet >= 5 }
    }

    /**
     * Runs the looper until the customer could take [row]'s option: both rows bound, [row] shown enabled and
     * not chosen, [other] chosen. [settle] alone is no proof: a reload asked for before the last change can
     * still be answered after it and show the earlier choice, and a tap on a radio shown checked sends nothing.
     */
    fun choosable(row: CheckoutShippingMethodView, other: CheckoutShippingMethodView) = idleUntil {
        !row.binding.hasPendingBindings() && !other.binding.hasPendingBindings() && row.hasOnClickListeners() &&
            row.binding.radioButton.isEnabled && !row.binding.radioButton.isChecked && other.binding.radioButton.isChecked
    }

    fun texts(view: View): List<String> = views(view, TextView::class.java).filter { it.isShown }.map { it.text.toString() }

    fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }
}
