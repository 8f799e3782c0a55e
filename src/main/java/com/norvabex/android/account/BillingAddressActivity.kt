/*
 * Shows the profile screen as a modal billing-address flow. It inflates the profile layout through
 * the modal delegate, reports the flow as billing address, and sends back presses first to the
 * account controller and then to the delegate.
 */
package com.norvabex.android.account

import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.norvabex.android.R

import com.norvabex.android.common.activity.ModalActivityDelegate

class BillingAddressActivity : ProfileActivity(), ModalActivityDelegate.ModalListener {
    private val modalDelegate = ModalActivityDelegate(this, this)

    override fun isBillingAddressFlow() = true

    override fun closeModal() {
        // The controller handles back first; the dispatcher is called only when the controller
        // does not consume it.
        if (!accountViewController.handleBack()) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun initViews() {
        binding = modalDelegate.bindContent(DataBindingUtil.inflate(layoutInflater, R.layout.activity_profile, null, false))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        modalDelegate.setupModal(savedInstanceState)
        // The callback dismisses the modal and then disables itself, so the back press it
        // dispatches again reaches the next handler instead of returning here.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                modalDelegate.dismiss()
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }
}
