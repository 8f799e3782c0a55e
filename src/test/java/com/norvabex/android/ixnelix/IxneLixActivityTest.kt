/*
 * Drives the app from a logged-in session through the More menu to the purchase profile screen,
 * then into its wine profile, and checks what each page shows. The companion starts one backend
 * for the whole class with a single enrolled account whose loyalty statistics feed both pages. The
 * test runs in a fixed order. It logs in through `SessionService` before `MainActivity` exists,
 * and opens `MoreInfoActivity` from the intent that main started. It then hands that screen's
 * result back to main by hand, which is what makes main start `IxneLixActivity`. The `texts`
 * helper finds every label that the checks read.
 */
package com.norvabex.android.ixnelix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.SessionService
import app.di4.ResourceKey
import app.ixnelix.injection.IxneLixListItem
import app.translation.TranslationKey
import backend.Accounts
import backend.Backend
import backend.Catalogue
import backend.Loyalty
import backend.account
import backend.catalogue
import backend.config
import backend.loyalty
import com.norvabex.android.R
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import com.norvabex.android.main.StackFragment
import com.norvabex.android.moreinfo.MoreInfoActivity
import i18n.I18n
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import reactive3.CompositeCancellable
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/**
 * The More menu's purchase profile shows the member's badges, purchase categories and favourite products as
 * the server computed them; a wine category's row opens the member's wine profile, with its sub-categories and
 * favourite wines.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class IxneLixActivityTest {
    companion object {
        private lateinit var backend: Backend
        /**
         * Shared instance: it is registered with the backend in `serve`, but the test adds its
         * product to it only after the backend has started.
         */
        private val catalogue = Catalogue()

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            val accounts = Accounts()
            val loyalty = Loyalty(accounts)
            // The two ACHAT_CTG rows are the two categories that the profile's list must hold. The
            // ACHAT_SS_CTG row is the wine page's sub-category. Both PREF_5 rows name code 12345,
            // the product that the test adds to the catalogue.
            loyalty.enrol(accounts.add("client@example.com", "Secret123!")).statistics += listOf(
                Loyalty.Statistic("ACHAT_CTG", "06", "Vin rouge", "60"),
                Loyalty.Statistic("ACHAT_CTG", "05", "Spiritueux", "40"),
                Loyalty.Statistic("PRIX_MOYEN", "06", "Vin rouge", "18.50", "$"),
                Loyalty.Statistic("ACHAT_SS_CTG", "0601", "Rouge du Québec", "30"),
                Loyalty.Statistic("PREF_5", "12345", "Chateau", "1"), Loyalty.Statistic("PREF_5_VIN", "12345", "Chateau", "1"),
                Loyalty.Statistic("BADGE", "B1", "Explorer", "1"))
            // Kept in the companion so that `release` can stop the same server after the last
            // test.
            backend = Backend().apply { config(); account(accounts); loyalty(loyalty); catalogue(catalogue) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    /**
     * Walks the tree depth-first in child order and returns every `TextView`, hidden ones
     * included, so callers that care about visibility also check `isShown`.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun listsThePurchaseCategoriesAndOpensOne() {
        // The favourite product, in the catalogue's products.
        val path = GlobalContext.get().get<I18n>().translate(TranslationKey.CATEGORY_PATH_PRODUCTS)
        catalogue.products += Catalogue.Product("12345", "Chateau", 24.95, listOf(path), attributes = mapOf("visibility" to "Catalog, Search"))
        val session = app.di4.AppScope.get2().get(SessionService::class.java)
        session.searchItems("client@example.com", "Secret123!", CompositeCancellable()).subscribeOn { _, _ -> }
        // Waits until the login has gone through, so that `MainActivity` starts as a logged-in
        // member.
        idleUntil { session.isLoggedIn }
        // From here on, frames run only as the looper's clock is advanced.
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The More menu's "My purchase profile" closes the menu with its answer, which opens the profile.
        shadowOf(main.get()).clickMenuItem(R.id.moreInfo)
        val menuIntent = shadowOf(main.get()).nextStartedActivity
        val more = Robolectric.buildActivity(MoreInfoActivity::class.java, menuIntent).setup()
        val label = StringResolver.resolve(ResourceKey.MORE_INFO_PURCHASE_PROFILE)
        idleUntil { texts(more.get().window.decorView).any { it.text.toString() == label } }
        texts(more.get().window.decorView).first { it.text.toString() == label }.performClick()
        // Delivers the More screen's result code and intent to main against the intent that opened
        // it. Main then starts the profile screen, which the next `nextStartedActivity` returns.
        shadowOf(main.get()).receiveResult(menuIntent, shadowOf(more.get()).resultCode, shadowOf(more.get()).resultIntent)
        more.pause().stop().destroy()
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(IxneLixActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(IxneLixActivity::class.java, intent).setup()
        val root = screen.get().window.decorView
        val profile = screen.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BaseIxneLixFragment>().first()
        val categories = profile.binding.includedItem.headerInclude.productNameSection.recyclerView
        idleUntil { (categories.adapter?.itemCount ?: 0) > 0 }
        // Two rows, one for each ACHAT_CTG statistic: "Vin rouge" and "Spiritueux".
        assertEquals(2, categories.adapter!!.itemCount)
        // The badge and the favourite product's tile, with its name.
        val badges = profile.binding.includedItem.headerInclude.productImageSection.recyclerView
        // One badge, from the single BADGE statistic.
        idleUntil("the badge") { badges.childCount == 1 }
        idleUntil("the favourite product's name") { texts(root).any { it.text.toString() == "Chateau" && it.isShown } }
        // The red wine's row opens the wine profile in the screen's stack.
        idleUntil { texts(root).any { it.text.toString() == "Vin rouge" && it.isShown } }
        val name: View = texts(root).first { it.text.toString() == "Vin rouge" }
        // Climbs from the label to the ancestor whose parent is the `RecyclerView`, that is, the
        // row itself, and clicks the row rather than the text.
        generateSequence(name) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        // `single()` fails the test unless exactly one stack fragment is present.
        val stack = screen.get().supportFragmentManager.fragments.filterIsInstance<StackFragment>().single()
        idleUntil("the wine profile") { stack.childFragmentManager.fragments.singleOrNull() is IxneLixListItem }
        val wine = StringResolver.resolve(ResourceKey.PURCHASE_PROFILE_WINE)
        idleUntil("the wine profile's title") { texts(root).any { it.text.toString() == wine && it.isShown } }
        // Its sub-category and favourite wine (the wine loads after the page opens).
        for (shown in listOf("Rouge du Québec", "Chateau"))
            idleUntil("the wine page's $shown") { texts(root).any { it.text.toString() == shown && it.isShown } }
        // Closed, so that their running animations leave the next test's frames alone.
        listOf(screen, main).forEach { it.pause().stop().destroy() }
        // Advances the looper a second after destruction so that the closing screens' pending work
        // runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
