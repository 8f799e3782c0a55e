package com.norvabex.android.checkout

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import app.analytics3.CheckoutTracker.CheckoutStep
import app.di4.ResourceKey
import app.navigation2.MainSection
import app.payment.PaymentConfirmationContext
import app.ui.binding2.PaymentConfirmationBinding
import button.ButtonModel
import com.norvabex.android.R
import reactive3.CompositeCancellable

/**
 * Last checkout step: the order is placed. Leaving it, by back or up, goes to the home section,
 * since the steps before it no longer apply to an empty cart.
 */
class PaymentConfirmationActivity : CheckoutBaseActivity() {

    lateinit var context: PaymentConfirmationContext

    private lateinit var binding: PaymentConfirmationBinding

    override fun shouldAnimateFinish(): Boolean = false

    override fun onInitialize(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_confirmation_step)
        // The placed order's card (the scope's ButtonModel) shows its number.
        binding.viewModel = viewModelComponentFactory.create(ButtonModel::class.java, context)
        initToolbar(binding.toolbar, sessionManager.translate(ResourceKey.PAYMENT_CONFIRMATION_TITLE))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithSection(MainSection.SECTION_HOME)
            }
        })
    }

    override fun onSetupFlowSteps(subscriptionManager: CompositeCancellable) {
        setCheckoutStep(CheckoutStep.CONFIRMATION)
        navigationRouter.trackCheckoutStep(context)
    }
}
