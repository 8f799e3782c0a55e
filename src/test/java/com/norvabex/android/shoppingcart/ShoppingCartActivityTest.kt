package com.norvabex.android.shoppingcart

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.binding2.CheckoutBinding5
import app.recycler.ViewModelAdapter
import app.ui2.Account
import backend.Accounts
import backend.Backend
import backend.Carts
import backend.account
import backend.cart
import backend.config
import com.norvabex.android.SAQApplication
import com.norvabex.android.Henson
import org.junit.Assert.assertEquals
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
import reactive3.CompositeCancellable
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import viewholder.swipeBinding
import java.time.Duration

/** Job 8: the logged-in customer's cart shows the server's lines and total; removing a line reaches the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ShoppingCartActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val accounts = Accounts().apply { add("client@example.com", "Secret123!") }
        private val carts = Carts(accounts).apply { product("10327701", "Vin rouge", 19.95); add("10327701", 2) }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); account(accounts); cart(carts) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheServersCartAndRemovesALine() {
        var loggedIn = false
        app.di4.AppScope.get2().get(Account::class.java).login("client@example.com", "Secret123!", CompositeCancellable())
            .subscribeOn { _, _ -> loggedIn = true }
        idleUntil { loggedIn }
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(ShoppingCartActivity::class.java,
            Henson.with(RuntimeEnvironment.getApplication()).shoppingCart().build()).setup()
        val activity = screen.get()
        val binding = DataBindingUtil.findBinding<CheckoutBinding5>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        val root = binding.root
        idleUntil { binding.footerList.adapter!!.itemCount > 0 }
        // No frames run while the Choreographer is paused: the list lays its rows out as a frame would.
        binding.footerList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        binding.footerList.layout(0, 0, 1080, 1920)
        assertTrue(texts(binding.footerList).contains("Vin rouge"))
        assertEquals(1, binding.footerList.adapter!!.itemCount)
        // The line's total, 2 x 19.95, stands in the summary.
        assertTrue(texts(root).contains("$39.90"))
        // The row's removal button sends the removal to the server, which then holds no line.
        val row = binding.footerList.findViewHolderForAdapterPosition(0) as ViewModelAdapter<*>.ViewModelHolder<*>
        row.swipeBinding()!!.container.performClick()
        idleUntil { carts.lines.isEmpty() }
        assertTrue(backend.served.any { it.startsWith("DELETE ") && it.endsWith("/store/carts/mine/items/1") })
        assertTrue(carts.lines.isEmpty())
        // The cart reloads once the server took the removal: the line leaves the screen.
        idleUntil { binding.footerList.adapter!!.itemCount == 0 }
        assertEquals(0, binding.footerList.adapter!!.itemCount)
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
