/*
 * Shows the user's shipping addresses in a list under a toolbar, backed by an address-book
 * presenter reached through a lifecycle view-model holder. Creation binds the layout, builds the
 * presenter with a checkout navigation request (the injected one, or a default from the More menu
 * to the address book), passes the activity to it, then wires the toolbar title and the list to
 * presenter streams observed on the main thread. The presenter calls back through
 * FormActionListener and AddressBookActions: form requests open the edit-address screen for a
 * result, session updates go to CheckoutNavigator, and address changes ask the user to confirm
 * first.
 */
package com.norvabex.android.shippingaddress

import app.address.ShippingAddress
import app.shippingaddress.di.AddressSummaryAdapter
import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.RecyclerToolbarBinding
import checkout.NavigationRequest
import checkout.PageType
import com.norvabex.android.Henson
import com.norvabex.android.R
import com.norvabex.android.checkout.CheckoutNavigator
import com.norvabex.android.common.activity.BaseActivity
import app.addressbook.AddressBookActions
import app.addressbook.AddressBookSection
import app.addressbook.AddressBookViewProperties
import app.addressbook.AddressFormOptions
import app.addressbook.AddressBookPresenter as AddressesViewModel
import app.addressbook.FormActionListener
import app.injection8.YesNoDialog
import app.di4.ResourceKey
import app.imagemapping.ActivityIntents
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import app.task.MainThreadScheduler
import app.model4.ProductScreen
import viewmodel.LifecycleViewModelHolder
import viewmodel.ComponentViewModelFactory

/**
 * Activity used to display and manage the user's shipping addresses
 */
class ShippingAddressesActivity : BaseActivity(), FormActionListener, AddressBookActions {

    @JvmField
    var isSelectAddressFlow: Boolean? = false

    @JvmField
    var checkoutFlowContext: NavigationRequest? = null

    private lateinit var binding: RecyclerToolbarBinding
    private lateinit var adapter: AddressSummaryAdapter

    companion object {}

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shipping_addresses)

        // The factory gets the navigation request at creation, so the presenter is built knowing
        // where the user came from.
        val viewModelProvider = ViewModelProviders.of(this, ComponentViewModelFactory(viewModelComponentFactory, AddressesViewModel::class.java, lifecycle, getOrCreateCheckoutFlowContext()))
        // The holder is keyed by the presenter's class name, so a recreated activity such as after
        // rotation gets the same holder back; canonicalName can be null, hence the empty-string
        // fallback.
        val viewModelHolder = viewModelProvider.get(AddressesViewModel::class.java.canonicalName ?: "", LifecycleViewModelHolder::class.java)
        viewModelHolder.bindLifecycle(lifecycle)
        // The cast throws if the holder wraps a presenter of another type.
        binding.viewModel = viewModelHolder.getViewModel() as AddressesViewModel

        // Runs before the subscriptions below are made, so the presenter already has the activity
        // when they start.
        binding.viewModel?.setValue(this)

        // Both init calls read binding.viewModel and silently skip their subscription if it is
        // null, so they must come after it is assigned.
        initToolbar()
        initAddressList()
    }

    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
        return true
    }

    override fun onStartWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onStartWithSubscriptions(subscriptionManager)
        // Runs on every start, including when the user returns from the address form, not only on
        // first launch.
        navigate(ProductScreen.SHIPPING_ADDRESSES)
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        (binding.viewModel as? AddressesViewModel)?.observeValue(AddressBookViewProperties.titleKey)?.observeOn(MainThreadScheduler.newInstance())?.subscribe(subscriptionManager, object : SimpleObserver<String?>() {
            // A null title is ignored, so the toolbar keeps whatever title it had.
            override fun onNext(value: String?) {
                value?.let {
                    binding.toolbar.title = it
                }
            }
        })
    }

    /**
     * The default is rebuilt on each call and never stored, so checkoutFlowContext stays null when
     * no extra was passed.
     */
    private fun getOrCreateCheckoutFlowContext(): NavigationRequest {
        return checkoutFlowContext ?: NavigationRequest.NavigationRequestBuilder()
                .setSource(PageType.MENU_MORE)
                .setDestination(PageType.ADDRESS_BOOK)
                .build()
    }

    override fun onSessionUpdated(context: NavigationRequest) {
        // Passes both the new request and the injected one, which may be null when the screen was
        // opened from the menu.
        CheckoutNavigator.handleNavigation(this, context, checkoutFlowContext)
    }

    /**
     * Both callbacks open the same form with the options unchanged.
     */
    override fun navigate(context: AddressFormOptions) {
        openAddressForm(context)
    }

    override fun onAction(context: AddressFormOptions) {
        openAddressForm(context)
    }

    /**
     * The address is handed to the presenter only if the user taps Yes in the dialog built from
     * the delete title and message; No just closes it.
     */
    override fun onAddressChanged(address: ShippingAddress) {
        YesNoDialog(this,
                sessionManager.translate(ResourceKey.SHIPPING_ADDRESS_ALERT_DELETE_TITLE),
                sessionManager.translate(ResourceKey.SHIPPING_ADDRESS_ALERT_DELETE_MESSAGE),
                R.drawable.ic_delete,
                object : YesNoDialog.YesNoListener {
                    override fun onYes() {
                        binding.viewModel?.onBind(address)
                    }

                    override fun onNo() {
                        //do nothing
                    }
                }).show()
    }

    /**
     * Henson builds the intent for the edit-shipping-address screen carrying the form options.
     */
    private fun openAddressForm(context: AddressFormOptions) {
        val intent = Henson.with(this)
                .editShippingAddress()
                .addressesFormContext(context)
                .build()

        // 11 is the request code of the address form
        ActivityIntents.startForResult(this, intent, 11)
    }

    private fun initAddressList() {
        val layoutManager = LinearLayoutManager(this)
        // The adapter shares the activity's subscription manager and receives the activity itself.
        adapter = AddressSummaryAdapter(subscriptionManager, this)

        binding.secondaryList.layoutManager = layoutManager
        binding.secondaryList.adapter = adapter

        // Each emission replaces the adapter's whole list. Null emissions are ignored.
        (binding.viewModel as? AddressesViewModel)?.observeValue(AddressBookViewProperties.addressCardsKey)?.observeOn(MainThreadScheduler.newInstance())?.subscribe(subscriptionManager, object : SimpleObserver<List<AddressBookSection>?>() {
            override fun onNext(value: List<AddressBookSection>?) {
                value?.let { adapter.setItems(it) }
            }
        })
    }

    /**
     * The overlay frame is the container the base activity uses for content.
     */
    override fun getContentContainer(): ViewGroup {
        return binding.overlayFrame
    }

}
