/*
 * Shows the address verification step of checkout and reports an edited checkout context back to
 * whoever started it. On create it builds the view model from a factory that receives the injected
 * checkoutFlowContext and binds it to the layout. It then feeds the view model's title stream into
 * the toolbar and attaches two list adapters. As the section listener, selecting an address moves
 * on to the next checkout step, and editing opens the shipping-address editor for a result. A
 * returned context goes through the view model's onUpdate and is kept, so that back finishes with
 * it as RESULT_OK.
 */
package com.norvabex.android.checkout

import app.addressbook.AddressFormOptions
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ToolbarLayoutBinding
import com.dralanor.coffeeshop.view.recyclerview.LineDividerItemDecoration
import viewmodel.LifecycleViewModelHolder
import viewmodel.ComponentViewModelFactory
import viewmodel.ViewModelHolder
import checkout.NavigationRequest as CheckoutFlowContext
import app.imagemapping.ActivityIntents
import app.ui.list.ItemDiffCallback
import app.ui.list.LayoutMappedAdapter
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import app.resources4.DrawableIds
import app.ids2.LayoutIds
import app.task.MainThreadScheduler
import app.address2.AddressSection
import app.address2.AddressSectionListener
import app.address2.AddressBlockBase as AddressVerificationViewModel
import app.address2.AddressVerificationViewProperties

class AddressVerificationActivity : CheckoutBaseActivity(), AddressSectionListener {

    companion object {
        /**
         * Ties the editor launched in onEditClicked to its result in onActivityResult.
         */
        private const val ADDRESS_VERIFICATION_REQUEST_CODE = 11
    }

    private lateinit var binding: ToolbarLayoutBinding

    /**
     * Set from the intent extra "checkoutFlowContext" by the extra injector, which has to run
     * before onCreateWithSubscriptions reads it for the factory.
     */
    @JvmField
    var checkoutFlowContext: CheckoutFlowContext? = null

    /**
     * Fills the tab recycler view, while footerAdapter fills the placeholder recycler view.
     */
    private val addressListAdapter = LayoutMappedAdapter<AddressSection>(
            LayoutIds.include_pickup_cart_rv,
            ItemDiffCallback<AddressSection>())

    private val footerAdapter = LayoutMappedAdapter<AddressSection>(
            LayoutIds.include_pickup_cart_rv,
            ItemDiffCallback<AddressSection>())

    /**
     * Stays null until an edit returns a context. While null, back behaves normally; once set,
     * back ends this screen with it as the result.
     */
    private var updatedCheckoutFlowContext: CheckoutFlowContext? = null

    /**
     * Does nothing beyond the action bar setup when binding.state is still null, so it has to run
     * after the view model is bound.
     */
    private fun setupToolbar(subscriptionManager: CompositeCancellable) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.state?.let {
            it.observeValue(AddressVerificationViewProperties.title)
                    .observeOn(MainThreadScheduler.newInstance())
                    .subscribe(subscriptionManager, object : SimpleObserver<String?>() {
                        override fun onNext(value: String?) {
                            value?.let { title ->
                                initToolbar(binding.toolbar, title)
                            }
                        }
                    })
        }

    }

    /**
     * The divider decoration is added only to the placeholder list.
     */
    private fun setupRecyclerViews(subscriptionManager: CompositeCancellable) {
        setupToolbar(subscriptionManager)
        binding.content.tabBinding.recyclerView.setAdapter(addressListAdapter)
        binding.content.placeholderBinding.recyclerView.setAdapter(footerAdapter)
        val layoutDecoration = LineDividerItemDecoration(this@AddressVerificationActivity,
                                                         RecyclerView.VERTICAL,
                                                         DrawableIds.separator)
        binding.content.placeholderBinding.recyclerView.addItemDecoration(layoutDecoration)
    }

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        binding = DataBindingUtil.setContentView<ToolbarLayoutBinding>(this,
                                                                    LayoutIds.toolbar_layout)
        val viewModelProvider = ViewModelProviders.of(
                this,
                ComponentViewModelFactory(viewModelComponentFactory, AddressVerificationViewModel::class.java, lifecycle,
                                 checkoutFlowContext))
        // view models are stored under the canonical name of their class
        val viewModelKey = AddressVerificationViewModel::class.java.canonicalName ?: ""
        // Both branches look up the same key. Without a lifecycle a plain holder is used;
        // otherwise the holder is bound to the lifecycle before its view model is taken.
        binding.state = if (lifecycle == null) {
            viewModelProvider.get(viewModelKey, ViewModelHolder::class.java).viewModel as AddressVerificationViewModel
        } else {
            val holder = viewModelProvider.get(viewModelKey, LifecycleViewModelHolder::class.java)
            holder.bindLifecycle(lifecycle)
            holder.viewModel as AddressVerificationViewModel
        }
        // Hands this activity to the view model through its value property.
        binding.state?.value = this
        // Must come after binding.state is assigned, because setupToolbar reads it.
        setupRecyclerViews(subscriptionManager)
        // Registered with this activity as owner, so the callback is dropped when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(enabled = true) {
            override fun handleOnBackPressed() {
                updatedCheckoutFlowContext?.let {
                    val moveIntent = Intent()
                    moveIntent.putExtra("checkout_flow_context_value", it)
                    setResult(Activity.RESULT_OK, moveIntent)
                    finish()
                } ?: run {
                    // pop this callback off the stack
                    // and send the event up the chain
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
         })
    }

    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
        return true
    }

    override fun shouldAnimateFinish(): Boolean = false

    /**
     * Continues checkout with the context chosen for the selected address.
     */
    override fun onAddressSelected(context: CheckoutFlowContext) {
        CheckoutNavigator.startCheckoutStep(
            this@AddressVerificationActivity,
            context
        )
    }

    /**
     * Opens the edit-shipping-address screen with the form options; its result comes back under
     * ADDRESS_VERIFICATION_REQUEST_CODE.
     */
    override fun onEditClicked(context: AddressFormOptions) {
        ActivityIntents.startForResult(
                this@AddressVerificationActivity,
                com.norvabex.android.Henson.with(this@AddressVerificationActivity)
                        .editShippingAddress()
                        .addressesFormContext(context)
                        .build(),
                ADDRESS_VERIFICATION_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled edits and other request codes leave updatedCheckoutFlowContext unchanged.
        if (requestCode == ADDRESS_VERIFICATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.extras?.let {
                val newCheckoutFlowContext = it["checkout_flow_context_value"]
                if (newCheckoutFlowContext != null) {
                    // Keeps what the view model returns for this context rather than the raw
                    // extra; it stays null if no view model is bound.
                    updatedCheckoutFlowContext = binding.state?.onUpdate(newCheckoutFlowContext as CheckoutFlowContext)
                }
            }
        }
    }
}
