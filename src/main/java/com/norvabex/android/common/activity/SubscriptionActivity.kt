package com.norvabex.android.common.activity

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import reactive3.Cancellables
import reactive3.CompositeCancellable

abstract class SubscriptionActivity : AppCompatActivity() {
    /**
     * Each container covers one lifecycle span: create to destroy, start to stop, and resume to
     * pause.
     */
    private var createSubscriptions = CompositeCancellable()
    private var stopSubscriptions = CompositeCancellable()
    private var pauseSubscriptions = CompositeCancellable()

    /**
     * This returns the current create-scope container, which is replaced after onDestroy.
     */
    protected val subscriptionManager: CompositeCancellable
        get() = createSubscriptions

    /**
     * Called from [onCreate] with the subscriptions cancelled on destroy.
     *
     * @param savedInstanceState    Bundle         saved state bundle for the activity
     *
     * @param subscriptionManager   CompositeCancellable
     */
    protected open fun onCreateWithSubscriptions(
            savedInstanceState: Bundle?,
            subscriptionManager: CompositeCancellable
    ) {
    }

    /**
     * Setup the options menu for the activity.
     *
     * @param menu                  Menu the activity menu
     *
     * @param subscriptionManager   CompositeCancellable
     *
     * @return Boolean true if the menu was filled
     */
    open fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
        // Return true so that the menu is displayed in the Toolbar
        return true
    }

    /**
     * Called from [onRestoreInstanceState] with the subscriptions cancelled on destroy.
     *
     * @param savedInstanceState    Bundle         saved state bundle for the app
     *
     * @param subscriptionManager   CompositeCancellable
     */
    @Suppress("UNUSED_PARAMETER")
    protected open fun onRestoreStateWithSubscriptions(
            savedInstanceState: Bundle,
            subscriptionManager: CompositeCancellable
    ) {
    }

    /**
     * Called after the activity is resumed, with the subscriptions cancelled on pause.
     *
     * @param subscriptionManager   CompositeCancellable
     */
    @Suppress("UNUSED_PARAMETER")
    protected open fun onResumeWithSubscriptions(subscriptionManager: CompositeCancellable) {

    }

    /**
     * Called after the activity is started, with the subscriptions cancelled on stop.
     *
     * @param subscriptionManager   CompositeCancellable
     */
    @Suppress("UNUSED_PARAMETER")
    protected open fun onStartWithSubscriptions(subscriptionManager: CompositeCancellable) {
    }

    /**
     * Final so subclasses hook in through the WithSubscriptions callbacks and receive the
     * container matching that span.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onCreateWithSubscriptions(savedInstanceState, createSubscriptions)
    }

    public final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Menu subscriptions last until destroy, not until pause or stop.
        return onCreateOptionsMenuWithSubscriptions(menu, createSubscriptions)
    }

    override fun onDestroy() {
        // This is cancelled before super.onDestroy, while the activity is still valid. A fresh
        // container replaces it so later additions never go to a cancelled one.
        Cancellables.cancelQuietly(createSubscriptions)
        createSubscriptions = CompositeCancellable()
        super.onDestroy()
    }

    override fun onPause() {
        // Same pattern as destroy: cancel before super, then swap in a fresh container for the
        // next resume.
        Cancellables.cancelQuietly(pauseSubscriptions)
        pauseSubscriptions = CompositeCancellable()
        super.onPause()
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Work started on restore uses the create scope, so it lasts until destroy.
        onRestoreStateWithSubscriptions(savedInstanceState, createSubscriptions)
    }

    final override fun onResume() {
        super.onResume()
        onResumeWithSubscriptions(pauseSubscriptions)
    }

    final override fun onStart() {
        super.onStart()
        onStartWithSubscriptions(stopSubscriptions)
    }

    override fun onStop() {
        // Same pattern as destroy: cancel before super, then swap in a fresh container for the
        // next start.
        Cancellables.cancelQuietly(stopSubscriptions)
        stopSubscriptions = CompositeCancellable()
        super.onStop()
    }

}
