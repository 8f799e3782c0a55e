/*
 * Ties subscriptions to fragment lifecycle scopes through five containers. Final lifecycle
 * overrides hand the matching container to an open hook: create, options menu, view (shared by
 * onCreateView and onViewCreated), start and resume. Each closing callback cancels its container
 * and swaps in a new empty one before calling super. Work bound in one cycle ends with it, and the
 * next cycle starts clean. Subclasses add subscriptions by overriding the hooks, not the lifecycle
 * methods.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import reactive3.CompositeCancellable
import reactive3.cancelQuietly

abstract class LegacySubscriptionFragment : Fragment() {
    private var createSubscriptions = CompositeCancellable()
    private var optionsMenuSubscriptions = CompositeCancellable()
    /**
     * Shared by both view hooks and emptied in onDestroyView.
     */
    private var viewSubscriptions = CompositeCancellable()
    private var startSubscriptions = CompositeCancellable()
    /**
     * Read at call time, so a reference kept past onStop still points to the replaced, cancelled
     * container.
     */
    protected val startSubscriptions2 get() = startSubscriptions
    /**
     * The create-scope manager, as SubscriptionActivity gives its own; it is replaced after
     * onDestroy.
     */
    protected val subscriptionManager: CompositeCancellable
        get() = createSubscriptions
    /**
     * Passed to onResumeSubscriptions and cleared in onPause, so it covers only the resumed span.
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
        onCreateSubscriptions(savedInstanceState, createSubscriptions)
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // super is not called, so the hook alone builds the menu.
        onCreateOptionsMenuSubscriptions(menu, inflater, optionsMenuSubscriptions)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The default hook returns null, so a subclass that adds no view gets none.
        return onCreateViewSubscriptions(inflater, container, savedInstanceState, viewSubscriptions)
    }

    override fun onDestroy() {
        // Replacing after the cancel means subscriptionManager then hands out an empty, live
        // container rather than the cancelled one.
        createSubscriptions.cancelQuietly()
        createSubscriptions = CompositeCancellable()
        super.onDestroy()
    }

    override fun onDestroyOptionsMenu() {
        optionsMenuSubscriptions.cancelQuietly()
        optionsMenuSubscriptions = CompositeCancellable()
        super.onDestroyOptionsMenu()
    }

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
        startSubscriptions = CompositeCancellable()
        super.onStop()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreatedSubscriptions(view, savedInstanceState, viewSubscriptions)
    }
}
