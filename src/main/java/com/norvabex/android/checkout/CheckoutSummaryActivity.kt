/*
 * Shows a checkout order summary: a rounded card with a collapsible product list, a list of price
 * adjustments and a toolbar title, all driven by an OrderSummaryPresenter obtained from a
 * ViewModel provider. onCreateWithSubscriptions inflates the binding, attaches the presenter and
 * only then wires the views, because every later step reads the presenter through
 * binding.viewModel. Cart, title and discount streams are observed on the main thread and
 * registered with one CompositeCancellable, with adjustments reached by nesting subscriptions. The
 * overridden callbacks open payment, shipping address, payment confirmation, points detail and
 * registration screens, and onActivityResult passes results back to the presenter.
 */
package com.norvabex.android.checkout

import app.payment.PaymentConfirmationContext
import app.ui.list.ItemDiffCallback
import app.ui.list.LayoutMappedAdapter
import app.cart2.AdjustmentItemView
import app.cart2.AdjustmentSectionProperties
import app.cart2.AdjustmentSectionView
import app.member.InspireSignupFlow
import app.member.NavigationSource
import app.member.signupFlowTag
import app.member.sourceTag
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import annotations.InternalAnnotation
import app.ui.binding2.ToolbarBinding
import app.cart.CartSummaryContract
import app.cart.CheckoutProperties
import app.cart.OrderSummaryListener
import app.cart.OrderSummaryPresenter
import app.cart.OrderSummaryProperties
import checkout.NavigationRequest
import com.f2prateek.dart.InjectExtra
import com.dralanor.coffeeshop.extensions.setCornerRadius
import com.norvabex.android.Henson
import com.norvabex.android.inspire.registration.RegistrationInspireActivity
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import app.ui.list.DividerItemDecoration
import app.incentive.IncentiveData
import app.imagemapping.ActivityIntents
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import app.resources4.ResourceIds
import app.task.MainThreadScheduler
import app.ui.extensions.startActivityWithTransition
import viewmodel.LifecycleViewModelHolder
import viewmodel.ComponentViewModelFactory
import viewmodel.ViewModelHolder

class CheckoutSummaryActivity : CheckoutBaseActivity(), OrderSummaryListener {

    @InjectExtra
    lateinit var checkoutFlowContext: NavigationRequest

    private lateinit var binding: ToolbarBinding
    /**
     * Assigned in setupProductList because it needs the activity and the subscription manager; the
     * cart observer uses it, so it must be set before that stream emits.
     */
    private lateinit var productAdapter: CartItemAdapter
    /**
     * Built at construction so AdjustmentsObserver can fill it whenever adjustments arrive,
     * independent of setup order.
     */
    private val adjustmentsAdapter = LayoutMappedAdapter<AdjustmentItemView>(
            ResourceIds.itemAdjustment,
            ItemDiffCallback())

    override fun shouldAnimateFinish(): Boolean {
        return false
    }

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        // Must come first: every setup method and observer below reads binding.
        binding = DataBindingUtil.setContentView(this, ResourceIds.activityCheckoutSummary)

        val lifecycle: Lifecycle? = this.lifecycle
        // The factory receives checkoutFlowContext, so that lateinit extra must already be set
        // here or Kotlin throws. With a lifecycle present, the holder is fetched as
        // LifecycleViewModelHolder and bound to it; otherwise a plain ViewModelHolder is used.
        // Both use the presenter's canonical class name as key, with "" as fallback.
        val viewModel = ViewModelProviders.of(this, ComponentViewModelFactory(viewModelComponentFactory, OrderSummaryPresenter::class.java, lifecycle, checkoutFlowContext)).let {
            lifecycle?.let { lifecycle ->
                it.get(OrderSummaryPresenter::class.java.canonicalName ?: "", LifecycleViewModelHolder::class.java).apply { bindLifecycle(lifecycle) }
            } ?: it.get(OrderSummaryPresenter::class.java.canonicalName ?: "", ViewModelHolder::class.java)
        }.getViewModel() as OrderSummaryPresenter
        binding.viewModel = viewModel
        // Hands this activity to the presenter through setValue.
        binding.viewModel?.setValue(this)

        // Runs after the presenter is attached; the observers use binding.viewModel?., so with no
        // presenter they would silently subscribe to nothing.
        setupViews(subscriptionManager)
    }

    override fun onCreateOptionsMenuWithSubscriptions(
        menu: Menu,
        subscriptionManager: CompositeCancellable,
    ): Boolean {
        // Returns true without adding items to the menu.
        return true
    }

    private fun setupViews(subscriptionManager: CompositeCancellable) {
        // The same 8f radius is applied to all three containers so the card edges match.
        binding.toolbarContent.rootLayout.setCornerRadius(8f)
        binding.toolbarContent.footerContainer.setCornerRadius(8f)
        binding.toolbarContent.buttonsContainer.setCornerRadius(8f)

        setupProductList(subscriptionManager)
        observeTitle(subscriptionManager)
        setupExpandToggle()
    }

    private fun setupProductList(subscriptionManager: CompositeCancellable) {
        val linearLayoutManager = LinearLayoutManager(this)
        productAdapter = CartItemAdapter(this, subscriptionManager)

        binding.toolbarContent.listView.layoutManager = linearLayoutManager
        binding.toolbarContent.listView.adapter = productAdapter

        binding.toolbarContent.recyclerView.adapter = adjustmentsAdapter

        // Each non-null cart summary replaces the product list and then subscribes to that
        // summary's own discounts stream; null emissions change nothing.
        binding.viewModel?.observeValue(CheckoutProperties.SUMMARY_CART_DETAIL)
                ?.observeOn(MainThreadScheduler.newInstance())
                ?.subscribe(subscriptionManager, object : SimpleObserver<CartSummaryContract?>() {
                    override fun onNext(item: CartSummaryContract?) {
                        if (item == null) {
                            return
                        }
                        val cartSummary = item
                        productAdapter.submitList(cartSummary.items)
                // Chain: discounts feed DiscountsObserver, which subscribes to the section's
                // adjustmentsList, which AdjustmentsObserver submits to adjustmentsAdapter. Every
                // cart emission adds a further subscription to the same manager.
                cartSummary.observeValue(OrderSummaryProperties.discounts)
                        ?.observeOn(MainThreadScheduler.newInstance())
                        ?.subscribe(subscriptionManager, DiscountsObserver(subscriptionManager, this@CheckoutSummaryActivity))
            }
        })
        binding.toolbarContent.listView.addItemDecoration(DividerItemDecoration(this, androidx.recyclerview.widget.RecyclerView.VERTICAL))
    }

    private fun observeTitle(subscriptionManager: CompositeCancellable) {
        binding.viewModel?.observeValue(CheckoutProperties.TITLE)
                ?.observeOn(MainThreadScheduler.newInstance())
                ?.subscribe(subscriptionManager, object : SimpleObserver<String?>() {
                    override fun onNext(item: String?) {
                        if (item == null) {
                            return
                        }
                        // A null title leaves the toolbar as it was.
                        initToolbar(binding.toolbar, item)
                    }
                })
    }

    private fun setupExpandToggle() {
        binding.toolbarContent.logoImage.setOnClickListener {
            onExpandToggleClicked(this, it)
        }
    }

    private fun onExpandToggleClicked(activity: CheckoutSummaryActivity, expandIndicator: View) {
        // True only when the list is GONE. Example: GONE, so the list and footer divider become
        // VISIBLE and the logo turns to 180f; tapped again, both go GONE and it returns to 0f. An
        // INVISIBLE list counts as shown.
        val productListVisibility =
            (activity.binding.toolbarContent.listView.visibility == GONE)
        activity.binding.toolbarContent.listView.visibility = if (productListVisibility) VISIBLE else GONE
        activity.binding.toolbarContent.footerDivider.visibility =
            if (productListVisibility) VISIBLE else GONE
        activity.binding.toolbarContent.logoImage.animate()
            ?.rotation(if (productListVisibility) 180f else 0f)
            ?.start()
    }

    /**
     * Being inner, it receives the activity explicitly anyway and passes it on to
     * AdjustmentsObserver.
     */
    inner class DiscountsObserver(
        private val subscriptionManager: CompositeCancellable,
        private val activity: CheckoutSummaryActivity,
    ) : SimpleObserver<AdjustmentSectionView?>() {
        override fun onNext(item: AdjustmentSectionView?) {
            if (item == null) {
                return
            }
            item.observeValue(AdjustmentSectionProperties.adjustmentsList)
                ?.observeOn(MainThreadScheduler.newInstance())
                ?.subscribe(subscriptionManager, AdjustmentsObserver(activity))
        }
    }

    /**
     * A nested, non-inner class, so it needs the activity passed in; Kotlin lets it read the outer
     * class's private adjustmentsAdapter.
     */
    class AdjustmentsObserver(private val activity: CheckoutSummaryActivity) : SimpleObserver<List<AdjustmentItemView>?>() {
        override fun onNext(item: List<AdjustmentItemView>?) {
            if (item == null) {
                return
            }
            activity.adjustmentsAdapter.submitList(item)
        }
    }

    /**
     * A null incentive is ignored, so no screen opens.
     */
    override fun onSelected(possibleInspirePointsCheckout: IncentiveData?) {
        if (possibleInspirePointsCheckout == null) {
            return
        }
        val intent =
            Henson.with(this).inspirePointDetails()
                .inspirePointsDetailContext(possibleInspirePointsCheckout).build()
        ActivityIntents.startActivity(this, intent)
    }

    override fun onCartUpdated(context: NavigationRequest) {
        // The summary's next step (destination FORM_PAYMENT) is the payment form.
        startActivityWithTransition(
                Henson.with(this).payment()
                        .checkoutFlowContext(context)
                        .build(),
                requestCode = 13
        )
    }

    override fun onCartRefreshed(context: NavigationRequest) {
        // Request code 12 is the one onActivityResult checks; FLAG_ACTIVITY_CLEAR_TOP is set on
        // the address intent.
        ActivityIntents.startActivityForResult(
                this,
                Henson.with(this).shippingAddresses()
                        .checkoutFlowContext(context)
                        .isSelectAddressFlow(true)
                        .build().apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) },
                12
        )
    }

    override fun showMessage(senderTitle: String?) {
        // senderTitle is not used. The tracked label is the cart totals' detail button title, or
        // an empty string if any link in that chain is null.
        navigationRouter.trackSearchSubmitted(
            InspireSignupFlow.SIGNUP_INSPIRE.signupFlowTag(),
            NavigationSource.FROM_CART.sourceTag(),
            0, binding.viewModel?.cartTotals?.detailButton?.title ?: "", null
        )

        startActivity(
            RegistrationInspireActivity.Companion.createIntent(
                this,
                RegistrationInspireNavigationData(
                    destinationOnSuccess = RegistrationInspireNavigationData.Destination.CLOSE
                )
            )
        )
    }

    override fun onDiscountsChanged(context: PaymentConfirmationContext) {
        // Started with request code 0, which onActivityResult only reacts to when the result code
        // is 15.
        startActivityWithTransition(
                Henson.with(this).paymentConfirmation()
                        .context(context)
                        .build(),
                requestCode = 0
        )
    }

    @InternalAnnotation
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: the address screen returns RESULT_OK for request 12, so its
        // "checkout_flow_context_value" extra is cast to NavigationRequest and given to the
        // presenter. Any other result code for request 12 skips this branch.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            binding.viewModel?.onCartItemChanged(
                    data?.extras?.get("checkout_flow_context_value") as NavigationRequest
            )
        }

        // Result code 15 asks the summary to reload
        if (resultCode == 15) {
            // Checked regardless of requestCode, and independent of the branch above, so any
            // screen started from here can trigger a reload by returning 15.
            binding.viewModel?.reload()
        }
    }

    /**
     * Declared empty; it adds no members.
     */
    companion object
}
