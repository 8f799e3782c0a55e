package com.norvabex.android.search.recentlyviewed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di4.ResourceKey
import app.model.MagentoProduct
import app.product2.TopPicksKey
import app.store.ProductViewDataImpl
import backend.Backend
import backend.Catalogue
import backend.Products
import backend.catalogue
import backend.config
import backend.products
import com.dralanor.coffeeshop.view.UnderlinedTextView
import com.norvabex.android.Henson
import com.norvabex.android.SAQApplication
import com.norvabex.android.productdetails.ProductDetailsActivity
import app.translation.TranslationKey
import i18n.I18n
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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

/** Job 19: a product whose details were viewed is listed on the recently viewed screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class RecentlyViewedProductsActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val products = Products().apply { products += Products.Product("12345", 77, "Chateau Server", 24.95) }
        private val catalogue = Catalogue()

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); catalogue(catalogue); products(products) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun listsTheProductViewedEarlier() {
        // What the catalogue's search asks of a product: its visibility and category.
        val i18n = GlobalContext.get().get<I18n>()
        catalogue.products += Catalogue.Product("12345", "Chateau Server", 24.95, listOf(i18n.translate(TranslationKey.CATEGORY_PATH_PRODUCTS)),
            mapOf("visibility" to "Catalog, Search"))
        ShadowChoreographer.setPaused(true)
        val key = TopPicksKey(ProductViewDataImpl(MagentoProduct.builder().withSku("12345").withName("Chateau").build()), false)
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java,
            Henson.with(RuntimeEnvironment.getApplication()).productDetails().productDetailNavigationViewData(key).build()).setup()
        idleUntil { texts(details.get().window.decorView).contains("Chateau Server") }
        // The page's legal notes link: following a link from a product's page marks it as viewed.
        views(details.get().window.decorView).filterIsInstance<UnderlinedTextView>().first { it.text.toString() == StringResolver.resolve(ResourceKey.PRODUCT_DETAIL_LEGAL_NOTES) }.performClick()
        idleUntil { shadowOf(details.get()).nextStartedActivity != null }
        details.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val screen = Robolectric.buildActivity(RecentlyViewedProductsActivity::class.java,
            RecentlyViewedProductsActivity.createIntent(RuntimeEnvironment.getApplication())).setup()
        val root = screen.get().window.decorView
        idleUntil { "Chateau Server" in texts(root) }
        assertTrue("Chateau Server" in texts(root))
        screen.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
