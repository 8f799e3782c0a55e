/*
 * Shows the home-delivery checkout step. onInitialize binds the layout, creates a
 * HomeDeliveryViewModel from the injected checkoutFlowContext and hands it this activity, which
 * implements HomeDeliveryNavigation. Two subscriptions, owned by subscriptionManager and delivered
 * on the main thread, copy the view model's title into the toolbar and its shipping address
 * summary into addressContainer. openAddressSelection and openCheckoutFlow start the next screens,
 * and an address result comes back through onActivityResult into onStateChanged.
 */
package com.norvabex.android.checkout

import reactive3.CompositeCancellable as SubscriptionManager
import app.analytics3.CheckoutTracker.CheckoutStep
import threading.Schedulers
import app.ids2.LayoutIds
import checkout.NavigationRequest as CheckoutFlowContext
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import androidx.databinding.DataBindingUtil
import com.norvabex.android.Henson
import app.checkout.delivery2.HomeDeliveryProperties as HomeDeliveryKeys
import homedelivery.HomeDeliveryNavigation
import app.checkout.delivery2.HomeDeliveryPresenter as HomeDeliveryViewModel
import app.ui.binding2.FooterBinding as AddressItemBinding
import app.ui.binding2.ChooseHomeDeliveryActivityBinding as ChooseHomeDeliveryBinding

class ChooseHomeDeliveryActivity : CheckoutBaseActivity(), HomeDeliveryNavigation {
    /**
     * Set from the required checkoutFlowContext extra by the extra injector; onInitialize reads
     * it, so reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var checkoutFlowContext: CheckoutFlowContext
    private lateinit var binding: ChooseHomeDeliveryBinding
    override fun onInitialize(
        savedInstanceState: Bundle?,
        subscriptionManager: SubscriptionManager
    ) {
        super.onInitialize(savedInstanceState, subscriptionManager)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityChooseHomeDelivery)
        // binding.viewModel is nullable, which is why the calls below use safe calls.
        binding.viewModel = viewModel<HomeDeliveryViewModel>(data = checkoutFlowContext)
        binding.viewModel?.setValue(this@ChooseHomeDeliveryActivity)
        // The binding and view model must be set before these two calls, because both subscribe
        // through binding.viewModel.
        setupToolbar()
        observeShippingAddresses()
    }

    private fun observeShippingAddresses() {
        binding.viewModel
            ?.observeValue(HomeDeliveryKeys.shippingAddressSummary)
            ?.observeOn(Schedulers.mainThread())
            ?.subscribe(subscriptionManager) {
                // A null summary is ignored and the views already in the container stay.
                it?.apply {
                    // The one summary is wrapped in a one-element list, so each non-null emission
                    // leaves exactly one footer view.
                    listOf(this@apply).also { addresses ->
                        binding.addressContainer.apply {
                            // Clearing first keeps repeated emissions from piling up views.
                            removeAllViews()
                            addresses.forEach {
                                // attachToRoot is false, so the root is attached only once, by the
                                // addView call below.
                                DataBindingUtil.inflate<AddressItemBinding>(
                                    LayoutInflater.from(context),
                                    LayoutIds.footer_layout,
                                    this,
                                    false
                                ).apply {
                                    viewModel = it
                                }.apply {
                                    addView(root)
                                }
                            }
                        }
                    }
                }
            }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.viewModel
            ?.observeValue(HomeDeliveryKeys.title)
            ?.observeOn(Schedulers.mainThread())
            ?.subscribe(subscriptionManager) {
                // A null title leaves the current toolbar title in place.
                it?.apply {
                    binding.toolbar.title = this@apply
                }
            }
    }

    override fun onSetupFlowSteps(subscriptionManager: SubscriptionManager) {
        super.onSetupFlowSteps(subscriptionManager)
        setCheckoutStep(CheckoutStep.HOME_DELIVERY)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        subscriptionManager: SubscriptionManager
    ): Boolean {
        // Returning true lets the menu show, but this screen adds no items to it.
        return true
    }

    override fun shouldShowNavigationBar(): Boolean {
        return true
    }

    override fun openAddressSelection(context: CheckoutFlowContext) {
        Henson.with(this).shippingAddresses().checkoutFlowContext(context).isSelectAddressFlow(
            true
        ).build().apply {
            // If the address screen is already in the task, the activities above it are closed
            // instead of a new copy being stacked.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code 12 is one of the codes that onActivityResult accepts.
            startActivityForResult(this, 12)
        }
    }

    override fun openCheckoutFlow(checkoutFlowContext: CheckoutFlowContext) {
        CheckoutNavigator.startCheckoutStep(this, checkoutFlowContext)
    }

    @Deprecated("Use Activity Results API instead")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for codes 12 and 13 are handled alike; a result that is not OK, a null Intent or
        // a missing value is dropped.
        if (requestCode == 12 || requestCode == 13) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    data.extras?.apply {
                        get("checkout_flow_context_value")?.also { value ->
                            binding.viewModel?.apply {
                                // The value is cast without a check, so a value of another type
                                // throws ClassCastException.
                                onStateChanged(value as CheckoutFlowContext)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object
}
