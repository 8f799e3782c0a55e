/*
 * Adds injected dependencies and snackbar reporting to SubscriptionFragment. On create it injects
 * its members from AppScope and dispatches itself to EventDispatcher. While resumed it listens to
 * the reporter's events and shows each non-null one as a snackbar in snackBarContainer. When shown
 * as a dialog, it switches the window to light status and navigation bar appearance.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import app.model4.ErrorType
import app.resources4.AppScope
import app.session2.ScreenCallbacks
import app.ui2.Reporter
import com.norvabex.android.common.activity.BaseActivity
import com.norvabex.android.common.view.SnackBarView
import dispatch.EventDispatcher
import viewmodel.ViewModelComponentFactory
import reactive3.CompositeCancellable

abstract class MessageFragment : SubscriptionFragment() {

    /**
     * These are lateinit, so reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: ScreenCallbacks
    lateinit var messageController: Reporter
    lateinit var viewModelComponentFactory: ViewModelComponentFactory
    /**
     * Null by default, in which case messages are dropped without being shown.
     */
    open val snackBarContainer: ViewGroup? = null

    override fun onCreateSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateSubscriptions(savedInstanceState, subscriptionManager)

        AppScope.get().injectMembers(this)
        EventDispatcher.dispatch(this)
    }

    override fun onResumeSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onResumeSubscriptions(subscriptionManager)
        // Bound to the pause-scoped container, so reports stop at onPause and start again on the
        // next resume.
        messageController.events().doOnNext(subscriptionManager, this) { messageViewData, f -> f.showMessage(messageViewData) }
    }

    override fun onViewCreatedSubscriptions(
        view: View,
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable
    ) {
        super.onViewCreatedSubscriptions(view, savedInstanceState, subscriptionManager)

        // dialog is null unless the fragment is shown as a dialog, so embedded use skips this
        // block.
        dialog?.window?.let { window ->
            val controller = WindowInsetsControllerCompat(window, view)

            controller.isAppearanceLightStatusBars = true
            controller.isAppearanceLightNavigationBars = true
        }
    }

    private fun showMessage(messageViewData: ErrorType?) {
        messageViewData?.let { firstMessage ->
            showSnackBar(firstMessage)
        }
    }

    private fun showSnackBar(messageViewData: ErrorType) {
        snackBarContainer?.let { container ->
            SnackBarView.make(container, messageViewData, null).show()
        }
    }

    protected open fun getBaseActivity(): BaseActivity? {
        var activity: FragmentActivity? = activity
        if (activity is BaseActivity) {
            return activity
        }
        return null
    }

}
