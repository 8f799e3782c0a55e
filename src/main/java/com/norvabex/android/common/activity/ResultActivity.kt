package com.norvabex.android.common.activity

import android.content.Intent
import android.view.Menu
import reactive3.CompositeCancellable

/**
 * A screen that answers its caller: what it puts in [resultIntent] comes back as an OK result
 * when it finishes.
 */
abstract class ResultActivity : BaseActivity() {

    /**
     * The intent that finish() returns; the same instance on every call.
     */
    protected fun resultIntent(): Intent = getResultIntent()

    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean =
        onCreateOptionsMenu(menu, subscriptionManager)

    protected open fun onCreateOptionsMenu(menu: Menu, subscriptionManager: CompositeCancellable): Boolean = true
}
