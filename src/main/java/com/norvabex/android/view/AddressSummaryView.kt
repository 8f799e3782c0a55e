/*
 * Shows the address lines from the bound view model as one inflated row per line.
 * loadAddressSummary subscribes to the addressDetails property and rebuilds the rows on the main
 * thread each time a list arrives. The subscription lives in subscriptionManager, which is
 * replaced on every load and cancelled on detach, so the view must be loaded again after
 * reattaching.
 */
package com.norvabex.android.view

import app.addressbook.AddressItemProperties
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding2.FooterBinding
import app.ui.binding2.ViewShippingAddressAddresslineBinding
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import app.resources4.ResourceIds
import app.task.MainThreadScheduler
import textview.TextModel
import com.norvabex.android.R

class AddressSummaryView : ConstraintLayout {
    /**
     * Replaced, not reused, after each cancel.
     */
    var subscriptionManager = CompositeCancellable()
    val binding: FooterBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.item_shipping_address,
        this,
        true)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    fun loadAddressSummary() {
        // Cancelling the previous subscription keeps repeated calls from stacking observers that
        // would each rebuild the rows.
        subscriptionManager.cancel()
        subscriptionManager = CompositeCancellable()
        // Without a view model nothing is subscribed and the rows stay as they are.
        binding.viewModel?.observeValue(AddressItemProperties.addressDetails)
            ?.observeOn(MainThreadScheduler.newInstance())
            ?.subscribe(subscriptionManager, object : SimpleObserver<List<TextModel>>() {
                override fun onNext(value: List<TextModel>?) {
                    // A null list is ignored and the existing rows remain.
                    value?.let { addressDetails ->
                        binding.actionRow.removeAllViews()
                        addressDetails.forEach { address ->
                            val addressBinding = DataBindingUtil.inflate<ViewShippingAddressAddresslineBinding>(
                                LayoutInflater.from(context),
                                R.layout.view_shipping_address_addressline,
                                binding.actionRow,
                                false)
                            addressBinding.item = address
                            binding.actionRow.addView(addressBinding.root)
                        }
                    }
                }
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscriptionManager.cancel()
    }
}
