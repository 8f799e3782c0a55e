/*
 * Shows the checkout step where the user picks a delivery option, using a DeliveryPresenterBase as
 * the app bar state and registering this activity as its DeliveryListener. Creation obtains that
 * presenter through a holder from ViewModelProviders, binds it to the layout and subscribes the
 * toolbar to its title. The presenter's callbacks open further screens with request codes 1000 and
 * 12, and onActivityResult routes their results back into the presenter. The cart is reloaded on
 * each resume and on any result with request code 13.
 */
package com.norvabex.android.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.ui.binding2.AppBarBinding
import checkout.NavigationRequest
import com.norvabex.android.Henson
import delivery.DeliveryListener
import delivery.DeliveryPresenterBase
import app.checkout.delivery.StoreDeliveryProperties
import app.imagemapping.ActivityIntents
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import com.norvabex.android.R
import app.task.MainThreadScheduler
import app.model4.ProductScreen
import viewmodel.LifecycleViewModelHolder
import viewmodel.ComponentViewModelFactory
import viewmodel.ViewModelHolder

class ChooseDeliveryActivity : CheckoutBaseActivity(), DeliveryListener {
    private lateinit var viewModel: DeliveryPresenterBase
    private lateinit var binding: AppBarBinding

    /**
     * Must be assigned before onCreateWithSubscriptions runs, because reading an unset lateinit
     * property throws.
     */
    lateinit var checkoutFlowContext: NavigationRequest

    override fun shouldAnimateFinish(): Boolean {
        return true
    }

    override fun onCreateWithSubscriptions(
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable
    ) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_delivery)

        val componentFactory = viewModelComponentFactory
        val flowContext = checkoutFlowContext
        val lifecycle: Lifecycle? = this.lifecycle
        val provider = ViewModelProviders.of(
            this,
            ComponentViewModelFactory(
                componentFactory,
                DeliveryPresenterBase::class.java,
                lifecycle,
                flowContext
            )
        )
        // The view model lives inside a holder stored under the view model's class name
        val key = DeliveryPresenterBase::class.java.canonicalName ?: ""
        // Without a lifecycle a plain holder is used; otherwise the lifecycle-aware holder is
        // bound to this activity's lifecycle. Either cast throws ClassCastException if the stored
        // view model is not a DeliveryPresenterBase.
        viewModel = if (lifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as DeliveryPresenterBase
        } else {
            val holder = provider.get(key, LifecycleViewModelHolder::class.java)
            holder.bindLifecycle(lifecycle)
            holder.viewModel as DeliveryPresenterBase
        }

        binding.appBarState = viewModel
        // Routes the presenter's delivery, shipping and cart callbacks to the overrides below.
        binding.appBarState?.addListener(this)
        setupToolbarTitle()
    }

    private fun setupToolbarTitle() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Titles are delivered on the main thread because Android views may only be changed there.
        // A null title is ignored, so the previous title stays. The subscription is added to
        // subscriptionManager.
        binding.appBarState?.let { viewModel ->
            viewModel.observeValue(StoreDeliveryProperties.title)
                .observeOn(MainThreadScheduler.newInstance())
                .subscribe(subscriptionManager, object : SimpleObserver<String>() {
                    override fun onNext(t: String?) {
                        t?.let { title ->
                            binding.toolbar.title = title
                        }
                    }
                })
        }
    }

    override fun onCreateOptionsMenuWithSubscriptions(
        menu: Menu,
        subscriptionManager: CompositeCancellable
    ): Boolean {
        // Returns true so the menu is shown, although no items are added here.
        return true
    }

    override fun onResumeWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onResumeWithSubscriptions(subscriptionManager)
        // Runs on every resume, so the cart is refreshed again after returning from any screen
        // opened here.
        binding.appBarState?.loadCart()
    }

    override fun onStartWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onStartWithSubscriptions(subscriptionManager)
        // Called on every start, not only on first creation.
        navigate(ProductScreen.DELIVERY)
    }

    override fun onShippingSelected(context: NavigationRequest) {
        // Request code 1000 is the one checked first in onActivityResult.
        startActivityForResult(
            Henson.with(this)
                .chooseHomeDelivery()
                .checkoutFlowContext(context).build(), 1000
        )
    }

    override fun onDeliveryChanged(context: NavigationRequest) {
        CheckoutNavigator.startCheckoutStep(this, context)
    }

    override fun onCartUpdated(context: NavigationRequest) {
        val intent = Henson.with(this).shippingAddresses()
            .checkoutFlowContext(context)
            .isSelectAddressFlow(true)
            .build()

        // With CLEAR_TOP, if the addresses screen is already in the task, the activities above it
        // are removed and that instance is reused. Its result comes back under code 12.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        ActivityIntents.startActivityForResult(this, intent, 12)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This check runs apart from the when below. A result without the serialized_context extra
        // makes the cast throw.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            val serializableExtra =
                data.getSerializableExtra("serialized_context") as NavigationRequest
            binding.appBarState?.pickupPresenter?.onFlowContextChanged(serializableExtra)
        }

        when (requestCode) {
            12 -> {
                data?.let {
                    if (resultCode == Activity.RESULT_OK) {
                        // The extra is read as an untyped value. A missing extra is skipped, while
                        // a value of another type makes the cast throw.
                        val cartContext = data.extras?.get("checkout_flow_context_value")
                        cartContext?.let { binding.appBarState?.onCartReceived(cartContext as NavigationRequest) }
                    }
                }
            }

            // Reloads the cart whatever the result code or data.
            13 -> {
                binding.appBarState?.loadCart()
            }
        }
    }

    companion object
}
