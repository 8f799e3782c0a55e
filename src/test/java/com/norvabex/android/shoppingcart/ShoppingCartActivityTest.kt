package com.norvabex.android.shoppingcart

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.model.MagentoProduct
import app.product2.TopPicksKey
import app.store.ProductViewDataImpl
import app.ui.binding2.ActivityShoppingCartBinding
import app.recycler.ViewModelAdapter
import app.ui2.Account
import backend.Accounts
import backend.Backend
import backend.Carts
import backend.Products
import backend.account
import backend.cart
import backend.catalogue
import backend.config
import backend.products
import com.norvabex.android.SAQApplication
import com.norvabex.android.Henson
import com.norvabex.android.checkout.CheckoutSteps
import com.norvabex.android.productdetails.AddToCartButtonView
import com.norvabex.android.productdetails.ProductDetailsActivity
import app.di4.ResourceKey
import com.norvabex.android.R
import com.norvabex.android.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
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
import org.robolectric.shadows.ShadowDialog
import forgotpassword.LoginOptionsDialog
import reactive3.CompositeCancellable
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import viewholder.productBinding
import viewholder.swipeBinding
import java.time.Duration

/**
 * A product added from its page's button reaches the logged-in customer's cart, which the main
 * screen's toolbar opens and which shows the server's line and total; lowering the line's quantity
 * and removing it reach the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ShoppingCartActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts().apply { add("client@example.com", "Secret123!") }
        private val carts = Carts(accounts).apply { product("10327701", "Vin rouge", 19.95) }
        private val products = Products().apply { products += Products.Product("10327701", 77, "Vin rouge", 19.95) }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); account(accounts); cart(carts); catalogue(); products(products) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The list's first row as it stands: no frames run while the Choreographer is paused, so the list lays its rows out as a frame would. */
    private fun row(binding: ActivityShoppingCartBinding): ViewModelAdapter<*>.ViewModelHolder<*> {
        binding.footerList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        binding.footerList.layout(0, 0, 1080, 1920)
        return binding.footerList.findViewHolderForAdapterPosition(0) as ViewModelAdapter<*>.ViewModelHolder<*>
    }

    @Test
    fun addsFromTheProductPageThenLowersAndRemovesInTheCart() {
        // A guest's tap on the toolbar cart invites her to log in, and opens no cart.
        ShadowChoreographer.setPaused(true)
        val guest = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { guest.get().findViewById<View>(R.id.CART_MENU_ITEM) != null }
        guest.get().findViewById<View>(R.id.CART_MENU_ITEM).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is LoginOptionsDialog)
        assertNull(shadowOf(guest.get()).nextStartedActivity)
        ShadowDialog.getLatestDialog().dismiss(); guest.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)

        var loggedIn = false
        app.di4.AppScope.get2().get(Account::class.java).login("client@example.com", "Secret123!", CompositeCancellable())
            .subscribeOn { _, _ -> loggedIn = true }
        idleUntil { loggedIn }

        // The product page's button opens its stepper; each step up sends the quantity.
        val key = TopPicksKey(ProductViewDataImpl(MagentoProduct.builder().withSku("10327701").withName("Vin rouge").build()), false)
        val page = Robolectric.buildActivity(ProductDetailsActivity::class.java,
            Henson.with(RuntimeEnvironment.getApplication()).productDetails().productDetailNavigationViewData(key).build()).setup()
        val button = views(page.get().window.decorView, AddToCartButtonView::class.java).single()
        idleUntil { backend.served.any { it.contains("/products/10327701") } }
        CheckoutSteps.settle(backend)
        button.binding.promoContainer.performClick()
        button.binding.includedBadge.secondImage.performClick()
        idleUntil { carts.lines.singleOrNull()?.qty == 1 }
        CheckoutSteps.settle(backend)
        button.binding.includedBadge.secondImage.performClick()
        idleUntil { carts.lines.single().qty == 2 }
        CheckoutSteps.settle(backend)
        page.pause().stop().destroy()

        ShadowChoreographer.setPaused(true)
        // The main screen's toolbar cart opens the cart.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { main.get().findViewById<View>(R.id.CART_MENU_ITEM) != null }
        main.get().findViewById<View>(R.id.CART_MENU_ITEM).performClick()
        val screen = Robolectric.buildActivity(ShoppingCartActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        val activity = screen.get()
        val binding = DataBindingUtil.findBinding<ActivityShoppingCartBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        val root = binding.root
        idleUntil { binding.footerList.adapter!!.itemCount > 0 }
        // A new customer's first cart shows its tip for a while: in its own place, above the first row's name.
        idleUntil { binding.contentFrame.isShown }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val name = views(binding.footerList, TextView::class.java).first { it.text == "Vin rouge" }
        val (tip, top) = listOf(binding.contentFrame, name).map { IntArray(2).apply { it.getLocationInWindow(this) }[1] }
        assertTrue("tip bottom ${tip + binding.contentFrame.height}, name top $top", tip + binding.contentFrame.height <= top)
        CheckoutSteps.settle(backend)
        row(binding)
        assertTrue(texts(binding.footerList).contains("Vin rouge"))
        // The line is in no lottery: its row shows no lottery block.
        assertFalse(texts(binding.footerList).contains(StringResolver.resolve(ResourceKey.PRODUCT_LOTTERY_INFO_TITLE)))
        assertEquals(1, binding.footerList.adapter!!.itemCount)
        // The line's total, 2 x 19.95, stands in the summary.
        assertTrue(texts(root).contains("$39.90"))

        // The row's stepper shows its "-" and "+" beside the quantity; its quantity section shows the quantity.
        val stepper = row(binding).productBinding().includedBinding!!
        assertTrue(listOf(stepper.firstImage, stepper.secondImage).all { it.isShown && it.height > 0 })
        val band = row(binding).productBinding().quantitySection.binding.priceTitle
        assertTrue(band.isShown)
        assertEquals("2", band.text.toString())

        // The row's quantity section opens its stepper; a step down sends the lower quantity.
        row(binding).productBinding().quantitySection.performClick()
        row(binding).productBinding().includedBinding!!.firstImage.performClick()
        idleUntil { carts.lines.single().qty == 1 }
        assertEquals(1, carts.lines.single().qty)
        idleUntil { texts(root).contains("$19.95") && !texts(root).contains("$39.90") }
        assertTrue(texts(root).contains("$19.95"))
        CheckoutSteps.settle(backend)

        // The row's removal button sends the removal to the server, which then holds no line.
        row(binding).swipeBinding()!!.container.performClick()
        idleUntil { carts.lines.isEmpty() }
        assertTrue(backend.served.toString(), backend.served.any { it.startsWith("DELETE ") && it.endsWith("/store/carts/mine/items/1") })
        assertTrue(carts.lines.isEmpty())
        // The cart reloads once the server took the removal: the line leaves the screen.
        idleUntil { binding.footerList.adapter!!.itemCount == 0 }
        assertEquals(0, binding.footerList.adapter!!.itemCount)
        screen.pause().stop().destroy(); main.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
