package com.norvabex.android.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.address.ShippingAddress
import app.addressbook.AddressBookActions
import app.addressbook.AddressFormOptions
import app.addressbook.AddressItemBase
import app.shippingaddress.di.AddressAdapter
import app.storesearch.StoreSearchViewModel
import app.storesearch.StoreSearchViewModelMeta
import app.task.MainThreadScheduler
import app.ui.extensions.requestCode
import app.ui.binding2.StoreSearchBinding
import checkout.NavigationRequest
import com.norvabex.android.R
import reactive3.CompositeCancellable
import reactive3.SimpleObserver

/**
 * Store pickup: finds the stores near a postal code. The chosen store goes back to the delivery
 * choice as the "serialized_context" result (request code 1000 there).
 */
class SearchStoreByPostalCodeActivity : CheckoutBaseActivity(), AddressBookActions {

    lateinit var checkoutFlowContext: NavigationRequest

    private lateinit var binding: StoreSearchBinding

    override fun onInitialize(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_store_postal_code)
        val viewModel = viewModel<StoreSearchViewModel>(data = checkoutFlowContext)
        binding.viewModel = viewModel
        initToolbar(binding.toolbarView, viewModel.title)
        // The toolbar view shows the title its binding gives it; the action bar's own would repeat it.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        observeResults(viewModel, subscriptionManager)
    }

    private fun observeResults(viewModel: StoreSearchViewModel, subscriptionManager: CompositeCancellable) {
        val adapter = AddressAdapter(subscriptionManager, this)
        viewModel.observeValue(StoreSearchViewModelMeta.STORE_RESULT_LIST)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, object : SimpleObserver<List<AddressItemBase>>() {
                override fun onNext(item: List<AddressItemBase>?) {
                    // Each search replaces the rows shown for the previous one.
                    adapter.setItems(item.orEmpty())
                    binding.fields.removeAllViews()
                    for (position in 0 until adapter.itemCount) {
                        val holder = adapter.onCreateViewHolder(binding.fields, 0)
                        adapter.onBindViewHolder(holder, position)
                        binding.fields.addView(holder.itemView)
                    }
                }
            })
    }

    /**
     * A store row hands back the checkout request that carries the chosen store. Opened as a
     * checkout step (CheckoutNavigator, request code 13), the store goes on to the step it names;
     * a screen that asked for a store gets it back.
     */
    override fun onSessionUpdated(request: NavigationRequest) {
        if (requestCode == 13) return CheckoutNavigator.startCheckoutStep(this, request)
        setResult(Activity.RESULT_OK, Intent().putExtra("serialized_context", request))
        finish()
    }

    // Store rows offer neither deleting nor editing an address, so these never come.
    override fun onAddressChanged(address: ShippingAddress) = Unit

    override fun navigate(options: AddressFormOptions) = Unit
}
