package com.norvabex.android.productdetails

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import app.json.Parser
import app.model.MagentoProduct
import app.model.ProductMapper
import app.product2.TopPicksKey
import app.store.ProductViewDataImpl
import backend.Backend
import backend.catalogue
import backend.config
import backend.Products
import backend.products
import backend.Stores
import backend.stores
import com.norvabex.android.Henson
import com.norvabex.android.R
import com.norvabex.android.SAQApplication
import com.norvabex.android.storelocator.StoreLocatorStandaloneActivity
import org.junit.AfterClass
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil
import java.time.Duration

/**
 * A product tile's key (as ViewDataMapper.toProductItem builds it) opens the details screen on that product's page,
 * with its availability in the stores and online.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ProductDetailsActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val products = Products().apply {
            products += Products.Product("12345", 77, "Chateau Server", 24.95, fields = mapOf("nom_producteur" to "Domaine Serveur", "pourcentage_alcool_par_volume" to "13,5 %",
                "argumentaire_vente_externe" to "A lively red with cherry notes"))
        }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply {
                config(); catalogue(); products(products)
                stores().add(Stores.Store("23001", "Atwater", 45.48, -73.58, stock = mutableMapOf("12345" to 7)))
            }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    @After
    fun stop() = stopKoin()

    // The texts on screen: views left out of the layout (gone) don't show theirs.
    private fun texts(view: View): List<String> = if (view.visibility == View.GONE) emptyList() else when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun showsTheProductFromTheServer() {
        val key = TopPicksKey(ProductViewDataImpl(MagentoProduct.builder().withSku("12345").withName("Chateau").build()), false)
        val intent = Henson.with(RuntimeEnvironment.getApplication()).productDetails().productDetailNavigationViewData(key).build()
        val activity = Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup().get()
        for (i in 0 until 60) {
            if (texts(activity.window.decorView).contains("Chateau Server")) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
        // The tile knows the product as "Chateau"; the page shows the name the server holds, and its
        // sales argument.
        assertTrue(texts(activity.window.decorView).contains("Chateau Server"))
        assertTrue(texts(activity.window.decorView).contains("A lively red with cherry notes"))
        // The stores' inventory holds it: the page offers the other stores that have it.
        idleUntil { texts(activity.window.decorView).contains("See other stores") }
        assertFalse(texts(activity.window.decorView).contains("The store inventory could not be loaded."))
        // "See other stores" lists the stores, each whose inventory came in with its quantity on its row.
        generateSequence(views(activity.window.decorView).first { (it as? TextView)?.text?.toString() == "See other stores" }) { it.parent as? View }
            .first { it.isClickable }.performClick()
        val stores = Robolectric.buildActivity(StoreLocatorStandaloneActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        idleUntil { texts(stores.get().window.decorView).contains("7 available") }
        // Closed, as a process's end would: left open, its inventory refresh empties a later test's store list.
        stores.pause().stop().destroy()
        // It is in stock online: the page offers to add it, without the unavailable product's label.
        assertTrue(texts(activity.window.decorView).contains("Add to cart"))
        assertFalse(texts(activity.window.decorView).contains("Not available online"))
        // It reads as a button: the rounded background, with the cart icon beside its label.
        assertNotNull(activity.findViewById<View>(R.id.cartItemAddButton).background)
        assertNotNull(activity.findViewById<ImageView>(R.id.cartItemImage).drawable)
        // The top bar is the page's action bar, with up shown; a tap on up goes back, closing the page.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar_t8)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPackSizeOfZeroLeavesTheStoresQuantitiesAsTheServerGivesThem() {
        val product = ProductViewDataImpl(MagentoProduct.builder().withSku("12345").withName("Chateau").withQuantiteParEmballage("0").build())
        val intent = Henson.with(RuntimeEnvironment.getApplication()).storeLocatorStandalone().productViewData(product).build()
        val stores = Robolectric.buildActivity(StoreLocatorStandaloneActivity::class.java, intent).setup()
        idleUntil { texts(stores.get().window.decorView).contains("7 available") }
        stores.pause().stop().destroy()
    }

    @Test
    fun aProductWrittenOutReadsBackItsQuebecOriginValueAndLabel() {
        val mapper = ProductMapper()
        val product = mapper.parse(Parser("""{"sku":"12345","origine_qc":{"value":"1","label":"Produit du Québec"}}"""))
        val back = mapper.parse(Parser(mapper.serialize(product)))
        assertEquals("1", back.urlKey)
        assertEquals("Produit du Québec", back.ageGroup)
    }
}
