/*
 * Hosts the address form: on creation it gets an AddressFormScreen view model through a
 * ViewModelProvider, built from the form options in addressesFormContext, and binds it to the
 * layout. The view model's title stream sets the toolbar title, and its field list rebuilds the
 * fields container. Both subscriptions join the activity's subscription group. The activity hands
 * itself to the view model, and onAddressSelected starts the checkout step for the request it
 * receives.
 */
package com.norvabex.android.shippingaddress

import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.addressbook.AddressFormOptions
import app.addressbook.AddressFormScreen
import app.addressbook.AddressSelectionListener2
import app.addressbook.FormProperties
import app.fields.FormField
import app.imagemapping.FormFieldViews
import app.task.MainThreadScheduler
import app.ui.binding2.ScreenLayoutBinding
import checkout.NavigationRequest
import com.norvabex.android.R
import com.norvabex.android.checkout.CheckoutNavigator
import com.norvabex.android.common.activity.BaseActivity
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import viewmodel.ComponentViewModelFactory
import viewmodel.LifecycleViewModelHolder

/**
 * Form for adding or editing one shipping or billing address. A saved address goes on as the next
 * checkout step of the request the form was opened with.
 */
class EditShippingAddressActivity : BaseActivity(), AddressSelectionListener2 {

    /**
     * The extra injector sets this from the required intent extra before onCreateWithSubscriptions
     * passes it to the view model factory.
     */
    lateinit var addressesFormContext: AddressFormOptions

    /**
     * Set in onCreateWithSubscriptions, so getContentContainer must not run before it; a lateinit
     * read before then throws.
     */
    private lateinit var binding: ScreenLayoutBinding

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_shipping_address)
        // The factory receives the lifecycle and the form options, so the view model is built for
        // the address this form was opened with.
        val factory = ComponentViewModelFactory(viewModelComponentFactory, AddressFormScreen::class.java, lifecycle, addressesFormContext)
        // The provider keeps the holder under the screen's class name across configuration
        // changes, so a recreated activity gets back the same view model, not a fresh form.
        val holder = ViewModelProvider(this, factory)
            .get(AddressFormScreen::class.java.canonicalName ?: "", LifecycleViewModelHolder::class.java)
        val viewModel = holder.viewModel as AddressFormScreen
        binding.setViewModel(viewModel)
        // Passes this activity to the view model, which is how the AddressSelectionListener2
        // callback below can be reached.
        viewModel.setValue(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel.observeValue(FormProperties.title)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, object : SimpleObserver<String>() {
                override fun onNext(item: String?) {
                    // A null title leaves the toolbar's current title in place.
                    item?.let { binding.toolbar.title = it }
                }
            })
        viewModel.observeValue(FormProperties.formFields)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, object : SimpleObserver<List<FormField>>() {
                override fun onNext(item: List<FormField>?) {
                    // A new field list replaces the views of the previous one.
                    val container = binding.shippingPeriodInfo.fieldsContainer
                    container.removeAllViews()
                    // A null list leaves the container empty; each field's view comes from
                    // FormFieldViews with this activity as its context.
                    item?.forEach { container.addView(FormFieldViews.createView(it, this@EditShippingAddressActivity)) }
                }
            })
    }

    // No toolbar menu: the form is reached logged in, so the base menu's login item has no place here.
    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean = true

    override fun onAddressSelected(addressForm: NavigationRequest) {
        // The saved address's navigation request decides which checkout step opens next.
        CheckoutNavigator.startCheckoutStep(this, addressForm)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is handled as back, so registered back callbacks run first; returning true marks the
        // event as handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * The base activity uses this container as the screen's content area.
     */
    override fun getContentContainer(): ViewGroup = binding.container
}
