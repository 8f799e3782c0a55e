package com.norvabex.android.common.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import reactive3.CompositeCancellable

/**
 * A screen built around one view model: [initialize] creates and binds it once, and
 * [subscribeToViewModel] observes it while the screen is started.
 */
abstract class ViewModelActivity : BaseActivity() {

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        initialize(savedInstanceState, subscriptionManager)
    }

    override fun onStartWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onStartWithSubscriptions(subscriptionManager)
        subscribeToViewModel(subscriptionManager)
    }

    protected open fun initialize(savedInstanceState: Bundle?, subscriptions: CompositeCancellable) {
    }

    /**
     * The subscriptions end when the screen stops, and are made again when it starts.
     */
    protected open fun subscribeToViewModel(subscriptions: CompositeCancellable) {
    }

    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean =
        onCreateMenu(menu, subscriptionManager)

    protected open fun onCreateMenu(menu: Menu, subscriptions: CompositeCancellable): Boolean = true

    /**
     * A fresh result for the caller, carrying no extras yet.
     */
    protected fun createResultIntent(): Intent = Intent()
}
