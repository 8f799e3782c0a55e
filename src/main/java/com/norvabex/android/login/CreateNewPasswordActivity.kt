/*
 * Hosts the change-password screen and leaves the form work to CreateNewPasswordViewController,
 * for which it acts as listener. The view controller collects the passwords and calls
 * changePassword(). That call goes through the injected Account, and the result is delivered on
 * the uiQueue scheduler. handleChangePasswordResult then calls back into the view controller to
 * show either the success state or an error message.
 */
package com.norvabex.android.login

import app.ui2.Account
import android.os.Bundle
import android.view.Menu
import androidx.databinding.DataBindingUtil
import app.resources4.AttrIds
import app.resources4.ResourceIds
import app.ui.binding2.ActivityBindingBase
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.norvabex.android.common.activity.BaseActivity
import app.magento.rest.ErrorMessageResolver
import javax.inject.Inject
import app.model4.EmailCheckResponse
import user.profile.ProfileSource
import reactive3.CompositeCancellable
import reactive3.Observable

class CreateNewPasswordActivity : BaseActivity(), CreateNewPasswordViewController.CreateNewPasswordViewControllerListener {

    @Inject
    lateinit var viewModelProvider: ErrorMessageResolver

    /**
     * Used as the scheduler for observeOn, so change-password results are handled on it.
     */
    @Inject
    lateinit var uiQueue: ProfileSource

    @Inject
    lateinit var userAccountController: Account

    /**
     * Assigned in onCreateWithSubscriptions. It stays null before then, so the result handler uses
     * safe calls.
     */
    private var viewController: CreateNewPasswordViewController? = null

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)

        overridePendingTransition(
            AttrIds.enterAnimation,
            AttrIds.exitAnimation
        )

        // The view controller gets this activity both as the host for its toolbar and as its
        // listener for submit and close events.
        val binding: ActivityBindingBase = DataBindingUtil.setContentView<ActivityBindingBase>(this, ResourceIds.createNewPasswordLayout)
        viewController = CreateNewPasswordViewController(binding, this, this)
    }

    /**
     * Returns true without inflating any items, so the menu is shown but empty.
     */
    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
        return true
    }

    override fun closeScreen() {
        finishAfterTransition()
    }

    override fun changePassword(password: String, passwordNew: String) {

        // The keyboard is closed before the request starts, so it does not cover the result the
        // view controller shows.
        ViewHelper.closeSoftInput(this)

        userAccountController
            .changePassword(password, passwordNew)
            .serialize2()
            .observeOn(uiQueue)
            .subscribeOn {
                    subscription, response ->
                handleChangePasswordResult(this, subscription, response)
            }
    }

    companion object {
        /**
         * Receives the activity as an explicit parameter and does not capture it, so all UI
         * changes go through that activity's view controller.
         */
        private fun handleChangePasswordResult(
            activity: CreateNewPasswordActivity,
            subscription: Observable.Subscription,
            response: EmailCheckResponse<Boolean>
        ) {

            if (response.isSuccessful) {
                // Success
                activity.viewController?.showSuccess()
            } else {
                // Error
                val errorMsg = response.error?.localizedMessage.orEmpty()
                activity.viewController?.showError(errorMsg)
            }
        }
    }
}
