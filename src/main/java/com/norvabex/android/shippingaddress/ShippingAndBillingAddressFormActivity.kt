/*
 * Hosts the shipping and billing address form screen. On creation it binds the layout and gets a
 * ShippingBillingPresenter from a ViewModelProvider built with the checkoutFlowContext extra. It
 * then subscribes to the presenter's title, form and same-address values, each delivered on the
 * main thread. Every emitted field list rebuilds a container of FormFieldViews, and when the
 * billing form stops being hidden the scroll view moves to it after a delay. The nested builder
 * and injector carry checkoutFlowContext through the Intent under one shared key, and the injector
 * must fill it before onCreateWithSubscriptions reads it.
 */
package com.norvabex.android.shippingaddress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.addressbook.AddressFormViewModel
import app.addressbook.AddressSelectionListener
import app.addressbook.FormProperties
import app.addressbook.ShippingBillingPresenter
import app.addressbook.ShippingBillingBindings
import app.ui.binding2.MainScreenBinding
import checkout.NavigationRequest
import com.norvabex.android.checkout.CheckoutNavigator
import com.norvabex.android.common.activity.BaseActivity
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import app.fields.FormField
import app.fields.FieldState
import app.imagemapping.FormFieldViews
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import app.resources4.ResourceIds
import app.task.MainThreadScheduler
import viewmodel.LifecycleViewModelHolder
import viewmodel.ComponentViewModelFactory
import viewmodel.ViewModelHolder

class ShippingAndBillingAddressFormActivity : BaseActivity(), AddressSelectionListener {
  private lateinit var binding: MainScreenBinding

  /**
   * Set by inject in $ExtraInjector and read when the view model factory is built, so reading it
   * before injection throws UninitializedPropertyAccessException.
   */
  lateinit var checkoutFlowContext: NavigationRequest

  /**
   * Forwards the chosen request to CheckoutNavigator, which starts the matching checkout step from
   * this activity.
   */
  override fun onAddressSelected(context: NavigationRequest) {
    CheckoutNavigator.startCheckoutStep(this, context)
  }

  /**
   * Reads the lateinit binding, so calling it before onCreateWithSubscriptions has set the content
   * view throws.
   */
  override fun getContentContainer(): ViewGroup = binding.container

  override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
    super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
    binding = DataBindingUtil.setContentView(this, ResourceIds.shippingAndBillingAddressFormActivity)

    val lifecycle = lifecycle
    val viewModelFactory =
      ComponentViewModelFactory(viewModelComponentFactory, ShippingBillingPresenter::class.java, lifecycle, checkoutFlowContext)
    val viewModelProvider = ViewModelProviders.of(this, viewModelFactory)
    // With no lifecycle, a plain ViewModelHolder stored under the presenter's canonical class name
    // supplies the presenter. Otherwise a LifecycleViewModelHolder under the same key supplies it.
    // In both cases the provider returns the holder already stored under that key, if there is
    // one.
    val shippingAndBillingFormViewModel = if (lifecycle == null) {
      viewModelProvider.get(
        ShippingBillingPresenter::class.java.canonicalName ?: "", ViewModelHolder::class.java
      ).getViewModel() as ShippingBillingPresenter
    } else {
      val request = viewModelProvider.get(
        ShippingBillingPresenter::class.java.canonicalName ?: "", LifecycleViewModelHolder::class.java
      )
      // The lifecycle is attached before getViewModel so that the new view model is created
      // with it.
      request.bindLifecycle(lifecycle)
      request.getViewModel() as ShippingBillingPresenter
    }

    binding.viewModel = shippingAndBillingFormViewModel
    // Passes this activity, which is also the AddressSelectionListener, to the presenter.
    binding.viewModel?.setValue(this)
    // Both setup calls reach the presenter through binding.viewModel with safe calls, so they must
    // follow the assignment above. Called earlier, they would subscribe to nothing.
    setupToolbar()
    observeForms()
  }

  /**
   * Returns true so the menu is shown, without adding any items here.
   */
  override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean = true

  private fun setupToolbar() {
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // Null titles are skipped, so the toolbar keeps its previous title.
    binding.viewModel?.observeValue(ShippingBillingBindings.titleProperty)
      ?.observeOn(MainThreadScheduler.newInstance())
      ?.subscribe(subscriptionManager, object : SimpleObserver<String>() {
        override fun onNext(item: String?) {
          if (item != null) {
            binding.toolbar.title = item
          }
        }
      })
  }

  private fun observeForms() {
    observeShippingForm()
    observeBillingForm()
    observeSameAddressOption()
  }

  private fun observeSameAddressOption() {
    // The checkbox is made visible before any value arrives. The cast below throws
    // ClassCastException if the emitted field is not a FieldState.
    binding.includedFooter.checkbox.visibility = View.VISIBLE
    binding.viewModel?.observeValue(ShippingBillingBindings.sameAddressProperty)
      ?.observeOn(MainThreadScheduler.newInstance())
      ?.subscribe(subscriptionManager, object : SimpleObserver<FormField>() {
        override fun onNext(item: FormField?) {
          if (item != null) {
            binding.includedFooter.checkbox.bind(item as FieldState)
          }
        }
      })
  }

  /**
   * Each non-null shipping form that is emitted gets a subscription to its field list.
   * ShippingFieldsObserver draws those fields into includedFooter's container.
   */
  private fun observeShippingForm() {
    binding.viewModel?.observeValue(
      ShippingBillingBindings.shippingFormProperty
    )
      ?.observeOn(MainThreadScheduler.newInstance())
      ?.subscribe(subscriptionManager, object : SimpleObserver<AddressFormViewModel?>() {
        override fun onNext(formViewModel: AddressFormViewModel?) {
          if (formViewModel != null) {
            formViewModel.observeValue(FormProperties.formFields)
              .observeOn(MainThreadScheduler.newInstance())
              .subscribe(subscriptionManager, ShippingFieldsObserver(this@ShippingAndBillingAddressFormActivity))
          }
        }
      })
  }

  /**
   * Works like observeShippingForm, but the fields go to includedHeader's container, and the
   * form's isHidden value also drives the scroll to this form.
   */
  private fun observeBillingForm() {
    binding.viewModel?.observeValue(
      ShippingBillingBindings.billingFormProperty
    )
      ?.observeOn(MainThreadScheduler.newInstance())
      ?.subscribe(subscriptionManager, object : SimpleObserver<AddressFormViewModel?>() {
        override fun onNext(formViewModel: AddressFormViewModel?) {
          if (formViewModel != null) {
            formViewModel.observeValue(FormProperties.formFields)
              .observeOn(MainThreadScheduler.newInstance())
              .subscribe(subscriptionManager, BillingFieldsObserver(this@ShippingAndBillingAddressFormActivity))
            formViewModel.observeValue(FormProperties.isHidden)
              .observeOn(MainThreadScheduler.newInstance())
              .subscribe(subscriptionManager, FormVisibilityObserver(this@ShippingAndBillingAddressFormActivity))
          }
        }
      })
  }

  // Scrolls to the billing form once it becomes visible.
  private class FormVisibilityObserver(private val activity: ShippingAndBillingAddressFormActivity) : SimpleObserver<Boolean>() {
    override fun onNext(item: Boolean?) {
      if (item != null) {
        // isHidden is inverted here. false means the form is shown, so only false posts the
        // scroll; true does nothing, and a null value never reaches this line.
        val isVisible = !item

        if (isVisible) {
          // The scroll is posted 200 ms later rather than run now, and contentLayout.top is read only
          // when the runnable runs.
          activity.binding.scrollView.postDelayed(ScrollToFormRunnable(activity), 200)
        }
      }
    }
  }

  private class BillingFieldsObserver(private val activity: ShippingAndBillingAddressFormActivity) : SimpleObserver<List<FormField>>() {
    override fun onNext(fields: List<FormField>?) {
      if (fields != null) {
        // Every emission replaces the whole set of views. An empty list leaves the container
        // empty, and emitting the same list again does not duplicate rows.
        activity.binding.includedHeader.fieldsContainer.removeAllViews()

        for (formField in fields) {
          // FormFieldViews picks the view subclass for the field, and the star projection lets any
          // FormFieldView be added to the container.
          val formFieldView: FormFieldView<*> = FormFieldViews.createView(formField, activity)
          activity.binding.includedHeader.fieldsContainer.addView(formFieldView)
        }
      }
    }
  }

  private class ShippingFieldsObserver(private val activity: ShippingAndBillingAddressFormActivity) : SimpleObserver<List<FormField>>() {
    override fun onNext(fields: List<FormField>?) {
      if (fields != null) {
        // Same rebuild as BillingFieldsObserver, but into includedFooter's container.
        activity.binding.includedFooter.fieldsContainer.removeAllViews()

        for (formField in fields) {
          val formFieldView: FormFieldView<*> = FormFieldViews.createView(formField, activity)
          activity.binding.includedFooter.fieldsContainer.addView(formFieldView)
        }
      }
    }
  }

  private class ScrollToFormRunnable(private val activity: ShippingAndBillingAddressFormActivity) : Runnable {
    override fun run() {
      // Scrolls vertically to the top edge of the header's content layout as measured when this
      // runs, keeping x at 0.
      activity.binding.scrollView.smoothScrollTo(0, activity.binding.includedHeader.contentLayout.top)
    }
  }

  // Compiles to ShippingAndBillingAddressFormActivity$$IntentBuilder.
  class `$IntentBuilder`(context: Context) {
    /**
     * There is one Intent per builder. build adds the bundled extras to it and returns that same
     * instance.
     */
    private val intent = Intent(context, ShippingAndBillingAddressFormActivity::class.java)
    private val bundler = com.f2prateek.dart.henson.Bundler.create()

    fun checkoutFlowContext(checkoutFlowContext: NavigationRequest): CheckoutFlowIntentLauncher {
      // This key must match the one inject reads, or inject throws IllegalStateException.
      bundler.put("checkoutFlowContext", checkoutFlowContext)
      return CheckoutFlowIntentLauncher()
    }

    /**
     * An instance is returned only from checkoutFlowContext, so build cannot be reached before the
     * required extra has been put.
     */
    inner class CheckoutFlowIntentLauncher {
      fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
      }
    }
  }

  // Compiles to ShippingAndBillingAddressFormActivity$$ExtraInjector, which is looked up by name.
  object `$ExtraInjector` {
    @JvmStatic
    fun inject(binder: com.f2prateek.dart.Dart.Finder, activity: ShippingAndBillingAddressFormActivity, target: Any) {
      // Base-class extras are injected first, then this screen's required checkoutFlowContext.
      `BaseActivity$$ExtraInjector`.inject(binder, activity, target)
      val checkoutFlowContextExtra = binder.getExtra(target, "checkoutFlowContext")
        ?: throw IllegalStateException("Required extra with key 'checkoutFlowContext' for field 'checkoutFlowContext' was not found. " +
          "If this extra is optional add '@Nullable' annotation.")
      // The cast throws ClassCastException if the extra under that key is not a NavigationRequest.
      activity.checkoutFlowContext = checkoutFlowContextExtra as NavigationRequest
    }
  }
}
