/*
 * Drives the barcode scanner screen under Robolectric with a local backend. The catalogue starts
 * empty, and the test adds its product once Koin can translate the category name. Decoded results
 * are handed straight to the capture manager, with no camera involved. The unknown code comes
 * first, while the scanner must stay open and start nothing. The known code then makes it start
 * the product details and finish. The captured intent is finally built into the details screen,
 * which shows the name served by the products endpoint.
 */
package com.norvabex.android.scan

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.di4.ResourceKey
import app.resources4.DrawableIds
import app.resources4.ViewIds
import app.translation.TranslationKey
import backend.Backend
import backend.Catalogue
import backend.Products
import backend.catalogue
import backend.config
import backend.products
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.norvabex.android.SAQApplication
import com.norvabex.android.productdetails.ProductDetailsActivity
import i18n.I18n
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import testing.composeTexts
import testing.idleUntil

/** A code the camera decodes is looked up in the catalogue, and the scanner opens that product's page; an unknown code keeps it scanning. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ScanProductActivityTest {
    companion object {
        private lateinit var backend: Backend
        /**
         * The backend is given this same instance, and the test adds the product to it after the
         * backend has started.
         */
        private val catalogue = Catalogue()

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply {
                config()
                catalogue(catalogue)
                // The products endpoint holds sku 12345 under the full name, while the catalogue
                // entry uses a shorter one. The details check looks for the full name, which shows
                // that the page reads this endpoint.
                products(Products().apply { products += Products.Product("12345", 77, "Chateau Server", 24.95) })
            }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    /**
     * Depth-first texts of all TextViews, with blank ones dropped.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun scannedCodeOpensItsProductUnknownCodeKeepsScanning() {
        // The catalogue knows the product by its 14-digit code, under the products' category, visible to searches.
        val products = GlobalContext.get().get<I18n>().translate(TranslationKey.CATEGORY_PATH_PRODUCTS)
        // The stored UPC has 14 digits, while the scanned EAN-13 below is "0123456789012" with 13
        // digits. The test expects the lookup to match that code against this padded form.
        catalogue.products += Catalogue.Product("12345", "Chateau", 24.95, listOf(products),
            attributes = mapOf("upc" to "00123456789012", "visibility" to "Catalog, Search"))
        // The camera is at hand: no permission request comes between the scans.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(ScanProductActivity::class.java).setup()
        val scanner = controller.get()
        // The torch button lights the torch, and its icon then shows it on.
        shadowOf(scanner).clickMenuItem(ViewIds.action_torch)
        // Reads the resource id that the torch item's icon was created from, through its drawable
        // shadow; the result is null while the item or its icon is missing.
        val torchIcon = { scanner.findViewById<Toolbar>(ViewIds.toolbar).menu.findItem(ViewIds.action_torch)?.icon?.let { shadowOf(it).createdFromResId } }
        // The icon only changes after the click has been handled, so the test waits for the
        // on-state id.
        idleUntil { torchIcon() == DrawableIds.ic_torch_on }
        assertEquals(DrawableIds.ic_torch_on, torchIcon())
        // The camera's decoder hands its result to the capture manager. A code the catalogue doesn't
        // know: the scanner says so and waits for the next code.
        scanner.captureManager.returnResult(BarcodeResult(Result("7777", null, null, BarcodeFormat.EAN_8), null))
        idleUntil { scanner.window.decorView.composeTexts().any { it.contains(StringResolver.resolve(ResourceKey.SCAN_ERROR_NOT_FOUND)) } }
        assertTrue(scanner.window.decorView.composeTexts().any { it.contains(StringResolver.resolve(ResourceKey.SCAN_ERROR_NOT_FOUND)) })
        // Nothing started and the scanner not finishing: after an unknown code it stays in place
        // for the next scan.
        assertNull(shadowOf(scanner).nextStartedActivity)
        assertFalse(scanner.isFinishing)
        scanner.captureManager.returnResult(BarcodeResult(Result("0123456789012", null, null, BarcodeFormat.EAN_13), null))
        var next: Intent? = null
        // nextStartedActivity removes the intent as it returns it, so the intent is stored in next
        // on the try that finds it.
        idleUntil { next = shadowOf(scanner).nextStartedActivity; next != null }
        assertEquals(ProductDetailsActivity::class.java.name, next?.component?.className)
        assertTrue(scanner.isFinishing)
        controller.pause().stop().destroy()

        // The details screen is built from the scanner's captured intent, as the system would
        // start it.
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java, next).setup()
        idleUntil { texts(details.get().window.decorView).contains("Chateau Server") }
        assertTrue(texts(details.get().window.decorView).contains("Chateau Server"))
        details.pause().stop().destroy()
    }
}
