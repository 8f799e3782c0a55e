/*
 * Builds screen and helper objects for callers as a singleton that keeps no state. Each method
 * either constructs one type from its parameters or returns a new object that ignores them. The
 * JvmStatic members can be called as plain static methods from Java. createLegacyHome and
 * createToolbarController declare their return types explicitly, while the others let Kotlin infer
 * the concrete class.
 */
package com.norvabex.android

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import app.analytics3.CheckoutTracker

import com.norvabex.android.common.activity.BaseActivity
import com.norvabex.android.common.activity.ScanHelper
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.home.legacy.HomeKioskController
import com.norvabex.android.home.legacy.LegacyHomeOffersController

import app.imagemapping.CustomTabsOpener

import app.ui.binding2.LoadingIndicatorBinding

import app.ui3.LoginInvitation

import app.callbacks.Callback as ToolbarController

import app.navigation2.BaseMessageView
import app.navigation2.NoOpListener

object ComponentFactory {
    fun createLegacyHome(
        binding: LoadingIndicatorBinding,
        listener: HomeKioskController.HomeKioskListener,
        loginFlowController: LoginInvitation,
        analyticsService: CheckoutTracker
    ): HomeKioskController = LegacyHomeOffersController(binding, listener, loginFlowController, analyticsService)

    /**
     * Neither argument is read; each call returns a fresh NoOpListener whose type is inferred
     * rather than declared.
     */
    fun createToolbar(toolbarView: ToolbarView, baseActivity: BaseActivity) = NoOpListener()

    @JvmStatic fun createSnackbar(snackbarContainer: ViewGroup?, baseActivity: BaseActivity) = ScanHelper(snackbarContainer, baseActivity)

    fun createScreenPresenter(root: ViewGroup?) = BaseMessageView(root)

    /**
     * toolbarView and baseActivity are not read; a NoOpListener is returned under the Callback
     * type imported as ToolbarController.
     */
    @JvmStatic fun createToolbarController(toolbarView: View?, baseActivity: BaseActivity): ToolbarController = NoOpListener()

    @JvmStatic fun createTrackingHelper() = CustomTabsOpener()

    /**
     * Creates the intent for the entry destination through the Henson navigator, so any extras
     * come from that builder chain.
     */
    fun createIntent(context: Context): Intent = Henson.with(context).entry().build()
}
