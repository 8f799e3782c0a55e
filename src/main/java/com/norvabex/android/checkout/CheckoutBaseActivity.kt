package com.norvabex.android.checkout

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.analytics3.CheckoutTracker.CheckoutStep
import com.norvabex.android.common.activity.BaseActivity
import reactive3.CompositeCancellable
import viewmodel.ComponentViewModelFactory
import viewmodel.LifecycleViewModelHolder

/**
 * Base of the checkout steps (delivery, addresses, summary, payment, confirmation). It gives each
 * step its toolbar, reports the step to analytics and slides the screen out when it finishes.
 */
abstract class CheckoutBaseActivity : BaseActivity() {

    /**
     * Steps that hand over to the next step without a visible return turn the finish animation
     * off.
     */
    open fun shouldAnimateFinish(): Boolean = true

    /**
     * Steps whose content runs to the bottom of the screen keep the system navigation bar shown.
     */
    open fun shouldShowNavigationBar(): Boolean = false

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        onInitialize(savedInstanceState, subscriptionManager)
        onSetupFlowSteps(subscriptionManager)
    }

    /**
     * The step builds its content here, once the extras are injected.
     */
    protected open fun onInitialize(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
    }

    /**
     * Called after [onInitialize]; a step reports itself here through [setCheckoutStep].
     */
    protected open fun onSetupFlowSteps(subscriptionManager: CompositeCancellable) {
    }

    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean =
        onCreateOptionsMenu(menu, subscriptionManager)

    protected open fun onCreateOptionsMenu(menu: Menu, subscriptionManager: CompositeCancellable): Boolean = true

    protected fun initToolbar(toolbar: Toolbar, title: String?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.title = title
    }

    protected fun setCheckoutStep(step: CheckoutStep) {
        navigationRouter.trackCheckoutStep(step)
    }

    /**
     * The step's view model, kept across configuration changes and bound to [data].
     */
    protected inline fun <reified T : Any> viewModel(data: Any? = null): T {
        val factory = ComponentViewModelFactory(viewModelComponentFactory, T::class.java, lifecycle, data)
        val holder = ViewModelProvider(this, factory)
            .get(T::class.java.canonicalName ?: T::class.java.name, LifecycleViewModelHolder::class.java)
        return holder.viewModel as T
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun finish() {
        super.finish()
        if (shouldAnimateFinish()) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        }
    }
}
