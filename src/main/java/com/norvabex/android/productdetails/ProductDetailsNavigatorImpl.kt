/*
 * Maps each navigation call to one of two outcomes: onViewCreated hands the fragment and origin
 * view to the NavigationHost given at construction, while every other method builds a labelled
 * message and records it through Crashlytics as a non-fatal exception. Nothing is thrown, so an
 * unexpected request is logged and control returns to the caller as if the call had worked.
 */
package com.norvabex.android.productdetails

import android.view.View
import androidx.fragment.app.Fragment
import app.model4.StoreViewData
import app.navigation.Navigator
import app.navigation.Screen
import app.navigation2.MainSection
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Implementation of [Navigator] for the product details screen.
 * Only [onFragmentViewCreated] is forwarded to [activity]; every other flow is reported to Crashlytics as not implemented.
 *
 * @property activity The activity to which this navigator is associated.
 */
class ProductDetailsNavigatorImpl(private val activity: NavigationHost) : Navigator {

    override fun openUrl(storeId: String) {
        notImplemented("openStoreDetail", "storeId: $storeId")
    }

    override fun onKeyPressed(storeViewData: StoreViewData?) {
        notImplemented("openStoreDetail", "storeViewData: $storeViewData")
    }

    override fun openScreen(route: Screen) {
        notImplemented("openRoute", "route: $route")
    }

    /**
     * The section argument is dropped; the host only receives the fragment and the view the
     * navigation started from.
     */
    override fun onViewCreated(fragment: Fragment?, section: MainSection?, originView: View?) {
        activity.onFragmentViewCreated(fragment, originView)
    }

    /**
     * The fragment is reduced to its simple class name for the report, so a null fragment appears
     * as "fragment: null".
     */
    override fun onFragmentResumed(fragment: Fragment?) {
        notImplemented("openRecipeSearch", "fragment: ${fragment?.javaClass?.simpleName}")
    }

    override fun onFragmentStarted(fragment: Fragment?) {
        notImplemented("openCocktailSearch", "fragment: ${fragment?.javaClass?.simpleName}")
    }

    override fun onFragmentCreated(fragment: Fragment?) {
        notImplemented("openProductSearch", "fragment: ${fragment?.javaClass?.simpleName}")
    }

    override fun onTransactionCommitted(section: MainSection?) {
        notImplemented("changeSection", "section: $section")
    }

    override fun openLink(url: String) {
        notImplemented("openExternalBrowser", "url: $url")
    }

    override fun showMessage(wishlistCode: String) {
        notImplemented("openSharedFavoriteList", "wishlistCode: $wishlistCode")
    }

    override fun onBack() {
        notImplemented("openDradaDor")
    }

    override fun onClose() {
        notImplemented("openPrisaRio")
    }

    /**
     * The exception is created only to be recorded and is never thrown. For methodName "openRoute"
     * and context "route: X" the message is "ProductDetailsNavigator.openRoute is not implemented
     * - route: X". An empty context, as in onBack and onClose, drops the " - " suffix.
     */
    private fun notImplemented(methodName: String, context: String = "") {
        val message = "ProductDetailsNavigator.$methodName is not implemented" +
                if (context.isNotEmpty()) " - $context" else ""
        FirebaseCrashlytics.getInstance().recordException(RuntimeException("Unimplemented navigation flow: $message"))
    }

    /**
     * Implemented by the owner of this navigator so that fragment view creation can be forwarded.
     */
    interface NavigationHost {
        fun onFragmentViewCreated(fragment: Fragment?, originView: View?)
    }

}
