/*
 * Shows a login-options dialog before account-only actions and carries action data through the
 * login or sign-up screen. Each launch method packs its data into a Bundle with a request code,
 * and launchLogin opens the dialog; either choice starts the create-account or login activity for
 * a result with that Bundle attached. The hosting activity must forward its results to
 * onActivityResult, which resumes a favorite or cart action from the returned extras. The account
 * controller is injected when the object is built.
 */
package app.ui3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.model.MagentoProductBase
import app.model4.ProductScreen
import app.model4.ProductViewData
import app.review2.ProductReviewView
import app.di4.ResourceKey
import app.injection7.FavoritesHelper
import app.resources4.AppScope
import app.ui2.Account
import com.norvabex.android.Henson
import forgotpassword.LoginOptionsDialog
import javax.inject.Inject

/**
 * Invites the user to log in before actions that need an account
 */
class LoginInvitation(
        private val activity: Activity
) {

    companion object {
        /**
         * Only these two codes are acted on in onActivityResult; a launch method called with any
         * other request code gets no follow-up here.
         */
        private const val REQUEST_CODE_ADD_FAVORITES = 234
        private const val REQUEST_CODE_ADD_TO_CART = 456
    }

    @Inject
    lateinit var userAccountController: Account

    private var productAddListener: FavoritesHelper? = null

    private fun launchLogin(activity: Activity, postLoginData: Bundle, requestCode: Int, localizedString: ResourceKey) {
        LoginOptionsDialog(
                activity,
                localizedString,
                object : LoginOptionsDialog.OptionsListener {
                    override fun onCreateAccount() {
                        val intent = Henson.with(activity)
                                .createAccount()
                                .postLoginData(postLoginData)
                                .build()
                        activity.startActivityForResult(intent, requestCode)
                    }

                    override fun onLogin() {
                        val intent = Henson.with(activity)
                                .login()
                                .postLoginData(postLoginData)
                                .build()
                        activity.startActivityForResult(intent, requestCode)
                    }

                }
        ).show()
    }

    fun isLoggedIn(): Boolean =
            userAccountController.isGuest()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Each missing piece ends the call silently: a non-OK result, no extras, or no "product"
        // value. The as? cast then yields null for anything that is not a ProductViewData, so
        // neither branch below acts on it.
        if (resultCode != Activity.RESULT_OK) return
        val extras = data?.extras ?: return
        val resultValue = extras.getSerializable("product") ?: return
        val product = resultValue as? ProductViewData

        when (requestCode) {
            REQUEST_CODE_ADD_FAVORITES -> product?.also {
                productAddListener?.onFavoriteClicked(it)
            }
            REQUEST_CODE_ADD_TO_CART -> {
                // getInt returns 0 when "quantity" is absent, so only a positive amount is
                // re-added; for example, a quantity of 3 calls observeEntries(3, PRODUCT_DETAILS).
                val quantity = extras.getInt("quantity")
                if (quantity > 0) {
                    product?.observeEntries(quantity, ProductScreen.PRODUCT_DETAILS)
                    return
                }
            }
        }
    }

    /**
     * Passing null drops favorite results that arrive after login.
     */
    fun setProductAddListener(listener: FavoritesHelper?) {
        this.productAddListener = listener
    }

    fun launchLoginFor(requestCode: Int, localizedString: ResourceKey) {
        // An empty Bundle carries nothing through login.
        launchLogin(activity, Bundle(), requestCode, localizedString)
    }

    fun launchAddFavorite(requestCode: Int, productViewData: ProductViewData) {
        val postLoginData = bundleOf("product" to productViewData)
        launchLogin(activity, postLoginData, requestCode, ResourceKey.LOGIN_INVITATION_ADD_FAVORITE)
    }

    fun launchAddToCart(requestCode: Int, productViewData: ProductViewData, quantity: Int) {
        val postLoginData = bundleOf("product" to productViewData, "quantity" to quantity)
        launchLogin(activity, postLoginData, requestCode, ResourceKey.LOGIN_INVITATION_ADD_TO_CART)
    }

    fun launchAddToCartAfterLogin() {
        // This uses the cart request code with an empty Bundle, so onActivityResult acts only if
        // the result itself supplies "product" and a positive "quantity".
        launchLogin(activity, Bundle(), REQUEST_CODE_ADD_TO_CART, ResourceKey.LOGIN_INVITATION_ADD_TO_CART)
    }

    fun launchOpenCart(requestCode: Int) {
        launchLogin(activity, Bundle(), requestCode, ResourceKey.LOGIN_INVITATION_OPEN_CART)
    }

    fun launchWriteReview(requestCode: Int, magentoProduct: MagentoProductBase) {
        // The product is stored under "magento_product", a key onActivityResult does not read.
        val postLoginData = bundleOf("magento_product" to magentoProduct)
        launchLogin(activity, postLoginData, requestCode, ResourceKey.LOGIN_INVITATION_WRITE_A_REVIEW)
    }

    fun launchReportReview(requestCode: Int, productReview: ProductReviewView) {
        val postLoginData = bundleOf("product" to productReview)
        launchLogin(activity, postLoginData, requestCode, ResourceKey.LOGIN_INVITATION_REPORT_REVIEW)
    }

    fun launchCopySharedFavorite(requestCode: Int) {
        launchLogin(activity, Bundle(), requestCode, ResourceKey.LOGIN_INVITATION_COPY_SHARED_FAVORITE)
    }

    fun launchShowDalleLia(requestCode: Int) {
        launchLogin(activity, Bundle(), requestCode, ResourceKey.LOGIN_INVITATION_SHOW_INSPIRE_CARD)
    }

    /**
     * Fills userAccountController through AppScope during construction, so it is set before any
     * method runs.
     */
    init {
        AppScope.get().injectMembers(this)
    }
}
