package com.norvabex.android.productdetails

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import backend.Products
import backend.catalogue
import backend.config
import backend.products
import com.willy.ratingbar.BaseRatingBar
import com.norvabex.android.R
import com.norvabex.android.SAQApplication
import com.norvabex.android.main.MainActivity
import forgotpassword.LoginOptionsDialog
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil

/** A web link to a product's reviews opens its page at the reviews, with their stars, and the review form's login invitation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ReviewsDeepLinkTest {
    companion object {
        private lateinit var backend: Backend
        private val products = Products().apply {
            // The average comes as a percentage: 80 is four stars.
            products += Products.Product("12345", 77, "Chateau Server", 24.95, fields = mapOf("reviews_count" to "2", "reviews_average_rating" to "80"))
            reviews += Products.Review("1", 77, "Julie", "Lovely with cheese", "Round and fruity.", "5", "2026-06-01 10:00:00")
            reviews += Products.Review("2", 77, "Marc", "A bit thin", "Fine for the price.", "3", "2026-05-01 10:00:00")
        }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); catalogue(); products(products) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // The ratings that the star rows with this id show, top to bottom.
    private fun stars(view: View, id: Int): List<Float> = when {
        view is BaseRatingBar -> if (view.id == id) listOf(view.rating) else emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { stars(view.getChildAt(it), id) }
        else -> emptyList()
    }

    @Test
    fun reviewsLinkOpensTheReviewsAndTheForm() {
        ShadowChoreographer.setPaused(true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.shopapp.example/en/12345#customer-reviews"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        idleUntil { shadowOf(main.get()).peekNextStartedActivity() != null }
        val opened = shadowOf(main.get()).nextStartedActivity
        // Closed as StartTest closes it: its running animations leave the later tests' frames alone.
        main.pause().stop().destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(ProductDetailsActivity::class.java.name, opened.component?.className)

        val controller = Robolectric.buildActivity(ProductDetailsActivity::class.java, opened).setup()
        val root = controller.get().window.decorView
        idleUntil { ShadowDialog.getLatestDialog() is LoginOptionsDialog && texts(root).contains("Lovely with cheese") }
        // Once the product loads, the page turns to its reviews, and the review form asks a visitor to log in first.
        assertTrue(ShadowDialog.getLatestDialog() is LoginOptionsDialog)
        assertTrue(texts(root).contains("Lovely with cheese"))
        // Each review's stars show its own rating, and the product's its average.
        idleUntil("the reviews' stars") { stars(root, R.id.ratingBar) == listOf(5f, 3f) }
        assertEquals(listOf(4f), stars(root, R.id.product_rating_bar))
        ShadowDialog.getLatestDialog().dismiss()
        controller.pause().stop().destroy()
    }
}
