package fragment

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model.MagentoProduct
import app.product2.TopPicksKey
import app.store.ProductViewDataImpl
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.di4.ResourceKey
import app.injection5.LoginDialog
import app.ui.binding2.CheckBoxRowBinding
import app.ui.binding2.ListScreenBinding
import app.ui.binding2.LoginFormBinding
import app.ui.binding2.ProductBinding
import backend.Accounts
import backend.Backend
import backend.account
import backend.Products
import backend.catalogue
import backend.config
import backend.products
import com.norvabex.android.Henson
import com.norvabex.android.R
import com.norvabex.android.SAQApplication
import com.norvabex.android.login.LoginActivity
import com.norvabex.android.productdetails.ProductDetailsActivity
import consent.dialog.ConsentDialog
import forgotpassword.LoginOptionsDialog
import io.didomi.sdk.Didomi
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil

/** The product page shows the product's approved reviews; a review written there, and a report of one, reach the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class WriteReviewDialogTest {
    companion object {
        private lateinit var backend: Backend
        private lateinit var member: Accounts.Customer
        private val products = Products().apply {
            products += Products.Product("12345", 77, "Chateau Server", 24.95, fields = mapOf("reviews_count" to "1", "reviews_average_rating" to "5"))
            reviews += Products.Review("1", 77, "Julie", "Lovely with cheese", "Round and fruity.", "5", "2026-06-01 10:00:00")
            reviews += Products.Review("2", 77, "Marc", "Not yet approved", "Pending.", "1", "2026-06-02 10:00:00", approved = false)
        }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            val accounts = Accounts()
            member = accounts.add("client@example.com", "Secret123!")
            backend = Backend().apply { config(); account(accounts); catalogue(); products(products) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop() }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun viewWithText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    /** A finger's tap on [view]: down and up at its centre, dispatched from the root of its window, as the screen does. */
    private fun tap(view: View) {
        val root = view.rootView
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun reviewsShownWrittenAndReported() {
        val key = TopPicksKey(ProductViewDataImpl(MagentoProduct.builder().withSku("12345").withName("Chateau").build()), false)
        val intent = Henson.with(RuntimeEnvironment.getApplication()).productDetails().productDetailNavigationViewData(key).build()
        val controller = Robolectric.buildActivity(ProductDetailsActivity::class.java, intent).setup()
        val root = controller.get().window.decorView
        idleUntil { texts(root).contains("Lovely with cheese") }
        assertTrue(texts(root).contains("Lovely with cheese"))
        assertTrue(texts(root).none { it.contains("Not yet approved") })
        assertFalse(viewWithText(root, StringResolver.resolve(ResourceKey.REVIEW_LOADING_ERROR))!!.isShown)

        // The guest answers the consent notice the page opened with, then the language warning after it: they hold the popups back till then.
        Didomi.getInstance().setUserAgreeToAll()
        idleUntil { ShadowDialog.getLatestDialog() is ConsentDialog }
        tap(viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, StringResolver.resolve(ResourceKey.ACCEPT))!!)
        // A guest then passes the page's invitation to log in.
        idleUntil { ShadowDialog.getLatestDialog() is LoginDialog }
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, StringResolver.resolve(ResourceKey.NO_THANKS))!!.performClick()
        // A guest's "Write a review" asks her to log in first; the login screen's answer opens the form.
        viewWithText(root, StringResolver.resolve(ResourceKey.REVIEW_WRITE_A_REVIEW))!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is LoginOptionsDialog }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.login_invitation_second_button))
        val asked = shadowOf(controller.get()).nextStartedActivity
        controller.pause().stop()
        val login = Robolectric.buildActivity(LoginActivity::class.java, asked).setup()
        val credentials = DataBindingUtil.findBinding<LoginFormBinding>(login.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        credentials.emailField.setText("client@example.com")
        credentials.passwordField.setText("Secret123!")
        AppProcess.loginReady()
        credentials.submitButton.performClick()
        idleUntil { login.get().isFinishing }
        // The page comes back to the front with the login's answer.
        login.pause()
        controller.restart()
        shadowOf(controller.get()).receiveResult(asked, shadowOf(login.get()).resultCode, shadowOf(login.get()).resultIntent)
        controller.resume()
        login.stop().destroy()
        // The form is the product's: a rating, a title and a text of 20 characters or more send it.
        idleUntil { controller.get().supportFragmentManager.findFragmentByTag("write_review") != null }
        val form = DataBindingUtil.findBinding<ProductBinding>((controller.get().supportFragmentManager.findFragmentByTag("write_review") as DialogFragment).requireView())!!
        form.ratingBar.rating = 4f
        form.returnPolicyText.setText("Perfect for a barbecue")
        form.reviewInput.setText("Smoky, with a long and spicy finish.")
        idleUntil { form.addToCartButton.isEnabled }
        // The counters give the limits that the form keeps: a title of 50 characters, a text of 2000.
        assertTrue(texts(form.root).containsAll(listOf("22/50", "36/2000")))
        form.addToCartButton.performClick()
        idleUntil { products.reviews.size == 3 }
        val written = products.reviews.last()
        assertEquals(listOf("77", "Perfect for a barbecue", "Smoky, with a long and spicy finish.", "4", "customer ${member.id}", "false"),
            listOf(written.productId.toString(), written.title, written.detail, written.rating, written.username, written.approved.toString()))
        // The page confirms that the review waits for approval.
        idleUntil { ShadowDialog.getLatestDialog() is ReviewConfirmationDialog }
        assertTrue(ShadowDialog.getLatestDialog() is ReviewConfirmationDialog)
        ShadowDialog.getLatestDialog().dismiss()

        // A review's report link opens the report sheet; a reason chosen, the report reaches the server.
        viewWithText(root, StringResolver.resolve(ResourceKey.REPORT_TEXT_TITLE))!!.performClick()
        idleUntil { controller.get().supportFragmentManager.findFragmentByTag("report_review") != null }
        val sheet = (controller.get().supportFragmentManager.findFragmentByTag("report_review") as DialogFragment).requireView()
        idleUntil { viewWithText(sheet, StringResolver.resolve(ResourceKey.REPORT_REASON_OFFENSIVE)) != null }
        fun row(reason: ResourceKey) = DataBindingUtil.findBinding<CheckBoxRowBinding>(viewWithText(sheet, StringResolver.resolve(reason))!!)!!
        val report = DataBindingUtil.findBinding<ListScreenBinding>(sheet)!!.loadButton
        // A reason is picked by a tap on its row or on its check box; picking another clears it.
        tap(row(ResourceKey.REPORT_REASON_UNRELATED).labelText)
        idleUntil { report.isEnabled }
        tap(row(ResourceKey.REPORT_REASON_OFFENSIVE).checkBox)
        idleUntil { row(ResourceKey.REPORT_REASON_OFFENSIVE).checkBox.isChecked }
        assertFalse(row(ResourceKey.REPORT_REASON_UNRELATED).checkBox.isChecked)
        assertTrue(report.isEnabled)
        report.performClick()
        idleUntil { products.reports.isNotEmpty() }
        assertEquals(listOf("1"), products.reports.map { it.reviewId })
        // The reason goes out with its French label.
        assertEquals("Offensant", products.reports.single().message)
        controller.pause().stop().destroy()
    }
}
