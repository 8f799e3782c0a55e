/*
 * Shows the store-delivery checkout step. onInitialize binds the layout, creates a
 * CheckoutStoreDeliveryViewModel from the injected checkoutFlowContext, stores it both in a field
 * and on the binding, and gives it this activity as StoreDeliveryNavigation. The toolbar title
 * follows the view model's title on the main thread. openStoreSelection starts a postal-code store
 * search with request code 1000, and its OK result carries a new flow context that goes to
 * onFlowContextChanged.
 */
package com.norvabex.android.checkout

import reactive3.CompositeCancellable as SubscriptionManager
import app.analytics3.CheckoutTracker.CheckoutStep
import threading.Schedulers
import app.ids2.LayoutIds
import checkout.NavigationRequest as CheckoutFlowContext
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.databinding.DataBindingUtil
import com.norvabex.android.Henson
import app.checkout.delivery.CheckoutPageBase as CheckoutStoreDeliveryViewModel
import app.checkout.delivery.StoreDeliveryProperties as StoreDeliveryKeys
import storedelivery.StoreDeliveryNavigation
import app.ui.binding2.ChooseStoreDeliveryActivityBinding as ChooseStoreDeliveryBinding

class ChooseStoreDeliveryActivity : CheckoutBaseActivity(), StoreDeliveryNavigation {
    lateinit var checkoutFlowContext: CheckoutFlowContext
    private lateinit var binding: ChooseStoreDeliveryBinding
    /**
     * A non-null reference to the same object that is assigned to binding.viewModel.
     */
    private lateinit var viewModel: CheckoutStoreDeliveryViewModel
    override fun onInitialize(
        savedInstanceState: Bundle?,
        subscriptionManager: SubscriptionManager
    ) {
        super.onInitialize(savedInstanceState, subscriptionManager)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityChooseStoreDelivery)
        viewModel = viewModel<CheckoutStoreDeliveryViewModel>(data = checkoutFlowContext)
        binding.viewModel = viewModel
        viewModel.setValue(this@ChooseStoreDeliveryActivity)
        // Must run after the binding is set, because it dereferences binding.toolbar and
        // binding.viewModel.
        setupToolbar()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.viewModel
            ?.observeValue(StoreDeliveryKeys.title)
            ?.observeOn(Schedulers.mainThread())
            ?.subscribe(subscriptionManager) {
                // A null title is skipped and the previous title stays.
                it?.apply {
                    binding.toolbar.title = this@apply
                }
            }
    }

    override fun onSetupFlowSteps(subscriptionManager: SubscriptionManager) {
        super.onSetupFlowSteps(subscriptionManager)
        // Marks this screen as the STORE_DELIVERY step once the base setup has run.
        setCheckoutStep(CheckoutStep.STORE_DELIVERY)
    }

    override fun openStoreSelection(context: CheckoutFlowContext) {
        Henson.with(this).searchStoreByPostalCode().checkoutFlowContext(context).build().apply {
            // 1000 must match the request code checked in onActivityResult.
            startActivityForResult(this, 1000)
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        subscriptionManager: SubscriptionManager
    ): Boolean {
        // Keeps the menu visible without adding items.
        return true
    }

    override fun shouldShowNavigationBar(): Boolean {
        return true
    }

    override fun openCheckoutFlow(context: CheckoutFlowContext) {
        CheckoutNavigator.startCheckoutStep(this, context)
    }

    @Deprecated("Use Activity Results API instead")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // If the extra is absent, getSerializableExtra returns null and the cast to
                    // the non-null type throws.
                    val context = data.getSerializableExtra("serialized_context") as CheckoutFlowContext
                    binding.viewModel?.apply {
                        onFlowContextChanged(context)
                    }
                }
            }
        }
    }

    companion object
}
