package com.norvabex.android.purchasehistory

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.account.SessionService
import backend.Accounts
import backend.Backend
import backend.Loyalty
import backend.account
import backend.config
import backend.loyalty
import com.norvabex.android.SAQApplication
import app.cards.CardItem
import app.transactions.TransactionHistory
import com.norvabex.mobile.common.viewmodels.purchasehistory.PurchaseHistoryState
import com.norvabex.mobile.common.viewmodels.purchasehistory.PurchaseHistoryViewState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import java.time.OffsetDateTime

/** A logged-in member's purchase history lists the purchases the server holds for them, over the chosen months. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class PurchaseHistoryActivityTest {
    companion object {
        private lateinit var backend: Backend

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            val accounts = Accounts()
            val member = accounts.add("client@example.com", "Secret123!")
            backend = Backend().apply { config(); account(accounts) }
            backend.loyalty(Loyalty(accounts)).member(member).purchases += listOf(
                Loyalty.Purchase("1", OffsetDateTime.now().minusDays(3), listOf(Loyalty.Product("10327701", "Rouge"))),
                Loyalty.Purchase("2", OffsetDateTime.now().minusDays(20), listOf(Loyalty.Product("11097451", "Blanc"))),
                Loyalty.Purchase("3", OffsetDateTime.now().minusMonths(8), listOf(Loyalty.Product("12345", "Rosé"))))
            backend.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun listsThePurchasesOfTheChosenMonths() {
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        session.searchItems("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, _ -> }
        idleUntil { session.isLoggedIn }
        ShadowChoreographer.setPaused(true)
        val intent = PurchaseHistoryActivity.createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(PurchaseHistoryActivity::class.java, intent).setup()
        val activity = screen.get()
        idleUntil { activity.getScreenViewModel().contentState.value is PurchaseHistoryState.Content }
        val shown = activity.getScreenViewModel().contentState.value as PurchaseHistoryState.Content
        assertEquals(2, shown.items.size)
        // The second purchase's row shows its own products, not the loading tiles. Robolectric draws no frame, and the
        // list composes (and so loads) the rows that the new list brings only as the window draws: each wait draws it.
        val products = { (shown.items[1].events.value as? PurchaseHistoryViewState.Content)?.items?.filterIsInstance<CardItem.PurchasedProductCard>()?.map { it.name } }
        val window = activity.window.decorView
        idleUntil { window.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); products() == listOf("Blanc") }
        // Choosing the last 12 months asks the server again and brings in the older purchase.
        activity.getScreenViewModel().header.dateRangePicker.onOptionSelected(TransactionHistory.MonthSpan.LAST_12_MONTHS.index)
        idleUntil { (activity.getScreenViewModel().contentState.value as? PurchaseHistoryState.Content)?.items?.size == 3 }
        assertEquals(3, (activity.getScreenViewModel().contentState.value as PurchaseHistoryState.Content).items.size)
        // Closed, so that its running animations leave the next test's frames alone.
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}

