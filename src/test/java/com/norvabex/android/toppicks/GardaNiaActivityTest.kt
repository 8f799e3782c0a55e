package com.norvabex.android.toppicks

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.translation.TranslationKey
import backend.Backend
import backend.Catalogue
import backend.Products
import backend.catalogue
import backend.config
import backend.products
import com.norvabex.android.Henson
import com.norvabex.android.SAQApplication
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import product.topPick.GardaNiaContext
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil

/** Job 15: a store's top picks page (as the store locator opens it) shows what the store's employees picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class GardaNiaActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val catalogue = Catalogue()
        private val products = Products().apply {
            topPicks += Products.TopPick(1, "12345", "23009", "501", "Julie", "A fresh red for the summer", "2026-06-01 10:00:00")
            topPicks += Products.TopPick(2, "12345", "23010", "502", "Marc", "Picked in another store", "2026-06-02 10:00:00")
        }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); catalogue(catalogue); products(products) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheStoresTopPicks() {
        // The picked product, in the catalogue's products, visible to searches.
        val path = GlobalContext.get().get<I18n>().translate(TranslationKey.CATEGORY_PATH_PRODUCTS)
        catalogue.products += Catalogue.Product("12345", "Chateau", 24.95, listOf(path), attributes = mapOf("visibility" to "Catalog, Search"))
        val intent = Henson.with(RuntimeEnvironment.getApplication()).gardaNia().gardaNiaContext(GardaNiaContext("23009", null, null)).build()
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(GardaNiaActivity::class.java, intent).setup()
        val root = controller.get().window.decorView
        idleUntil { texts(root).any { it.contains("A fresh red for the summer") } }
        assertTrue(texts(root).toString(), texts(root).any { it.contains("A fresh red for the summer") })
        assertTrue(texts(root).none { it.contains("Picked in another store") })
        controller.pause().stop().destroy()
    }
}
