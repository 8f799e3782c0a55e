/*
 * Gives a DialogFragment five subscription containers, scoped to create, options menu, view, start
 * and resume. Final lifecycle methods pass each container to its open hook, and onCreateView and
 * onViewCreated share the view container. The matching end callback (onDestroy,
 * onDestroyOptionsMenu, onDestroyView, onStop or onPause) cancels the container and installs a
 * fresh one before super runs. A hook therefore never receives a container already cancelled by an
 * earlier cycle.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import reactive3.CompositeCancellable
import reactive3.cancelQuietly

abstract class SubscriptionFragment : DialogFragment() {

    private var createSubscriptions = CompositeCancellable()
    private var optionsMenuSubscriptions = CompositeCancellable()
    private var viewSubscriptions = CompositeCancellable()
    private var startSubscriptions = CompositeCancellable()
    /**
     * Named for when it is cleared: onResume fills it and onPause empties it.
     */
    private var pauseSubscriptions = CompositeCancellable()

    open fun onCreateSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {}
    open fun onCreateOptionsMenuSubscriptions(menu: Menu, inflater: MenuInflater, subscriptionManager: CompositeCancellable) {}
    open fun onCreateViewSubscriptions(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable): View? = null
    open fun onResumeSubscriptions(subscriptionManager: CompositeCancellable) {}
    open fun onStartSubscriptions(subscriptionManager: CompositeCancellable) {}
    open fun onViewCreatedSubscriptions(view: View, savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {}

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hooks run after super, so the framework's work for this step is done before
        // subscriptions are bound.
        onCreateSubscriptions(savedInstanceState, createSubscriptions)
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Options-menu subscriptions last until onDestroyOptionsMenu, and super is not invoked
        // here.
        onCreateOptionsMenuSubscriptions(menu, inflater, optionsMenuSubscriptions)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the hook's view unchanged; null from the default hook means no content view.
        return onCreateViewSubscriptions(inflater, container, savedInstanceState, viewSubscriptions)
    }

    override fun onDestroy() {
        createSubscriptions.cancelQuietly()
        createSubscriptions = CompositeCancellable()
        super.onDestroy()
    }

    override fun onDestroyOptionsMenu() {
        optionsMenuSubscriptions.cancelQuietly()
        optionsMenuSubscriptions = CompositeCancellable()
        super.onDestroyOptionsMenu()
    }

    /**
     * Clears subscriptions from both view hooks before super tears down the view.
     */
    override fun onDestroyView() {
        viewSubscriptions.cancelQuietly()
        viewSubscriptions = CompositeCancellable()
        super.onDestroyView()
    }

    override fun onPause() {
        pauseSubscriptions.cancelQuietly()
        pauseSubscriptions = CompositeCancellable()
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        onResumeSubscriptions(pauseSubscriptions)
    }

    final override fun onStart() {
        super.onStart()
        onStartSubscriptions(startSubscriptions)
    }

    override fun onStop() {
        startSubscriptions.cancelQuietly()
        // The new container lets the next onStart bind again without inheriting the cancelled
        // state.
        startSubscriptions = CompositeCancellable()
        super.onStop()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        onViewCreatedSubscriptions(view, savedInstanceState, viewSubscriptions)
    }

}
