/*
 * Base activity that injects its dependencies and makes itself the screen view model's navigation
 * delegate. It also sets screen orientation from boolean resources and renders Compose content
 * inside AppTheme. It listens for login events on the main-thread scheduler and, for the first
 * unconsumed event, starts the activity from ActivityIntents.createLaunchIntent. The subscription
 * lives in a composite that is cancelled in onDestroy. onCreate's order matters: injection has to
 * come before the subscription that reads the injected fields.
 */
package app.fragment

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import app.cart.quantity.CartAccessibilityHelper
import app.imagemapping.ActivityIntents
import app.model4.NavigationEvent
import app.resources4.AnimIds
import app.resources4.AppScope
import app.resources4.AttrIds
import app.resources4.ResourceIdBlockA
import app.task.MainThreadScheduler
import app.theme.AppTheme
import app.ui2.Navigation
import app.ui2.Preferences
import app.ui3.applyAppBarPadding
import app.ui3.enableEdgeToEdgeFragment
import com.dralanor.coffeeshop.util.ActivityUtil
import com.norvabex.android.moreinfo.LanguageManager
import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import javax.inject.Inject
import reactive3.CompositeCancellable

abstract class PilotActivity<VM : NavigableViewModel<N>, N : ErrorViewState> : FragmentActivity() {

    val contentViewId: Int = android.R.id.content

    @Composable
    abstract fun Content(viewModel: VM)
    abstract fun getScreenViewModel(): VM

    @Inject lateinit var appMonitorController: Navigation
    @Inject lateinit var settingsController: Preferences
    @Inject lateinit var router: CartAccessibilityHelper
    @Inject lateinit var languageProvider: LanguageManager
    @Inject lateinit var uiThreadDispatchQueue: MainThreadScheduler

    /**
     * Keeps the login-event subscription so onDestroy can cancel it.
     */
    private val disposables = CompositeCancellable()

    private fun subscribeNavigationEvents() {
        // observeOn moves delivery to uiThreadDispatchQueue, so startActivity runs on the main
        // thread; a null event throws at the !! before it is handled.
        disposables.add(appMonitorController.loginEvents()
            .observeOn(uiThreadDispatchQueue)
            .subscribeOn { _, eventData -> handleNavigationEvent(eventData!!) })
    }

    private fun handleNavigationEvent(eventData: NavigationEvent) {
        // The consumed flag lets an event be handled only once, even if several subscribers
        // receive it.
        if (!eventData.isConsumed()) {
            eventData.consume()
            // When the boolean resource animIdC is true, the language default is applied through
            // languageProvider before the launch activity starts.
            if (resources.getBoolean(AnimIds.animIdC)) {
                languageProvider.ensureFrenchDefault(settingsController)
            }
            startActivity(ActivityIntents.createLaunchIntent(this))
            // The same animation resource is used for both enter and exit.
            overridePendingTransition(AttrIds.attrIdA, AttrIds.attrIdA)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window lays out behind the system bars from the
        // start; applySystemInsets later adds the padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        // Must precede subscribeNavigationEvents, which reads the lateinit appMonitorController
        // and uiThreadDispatchQueue.
        AppScope.get().injectMembers(this)
        (this as? N)?.let {
            // Only when the activity is itself an N does it become the delegate; otherwise the
            // error is logged and the delegate stays unset.
            this@PilotActivity.getScreenViewModel().navigationDelegate = it
        } ?: Log.e("PilotActivity", "PilotActivity ${this::class.simpleName} must conform to its navigation delegate")

        // Orientation is touched only when ActivityUtil allows it for this activity.
        if (ActivityUtil.canSafelySetRequestedOrientation(this)) {
            when {
                // Example: animIdG false and not multi-window locks portrait. Otherwise animIdC
                // true gives landscape, a portrait configuration gives sensor, and a landscape
                // configuration with animIdC false leaves the orientation unchanged.
                resources.getBoolean(AnimIds.animIdG) || isInMultiWindowMode -> {
                    if (resources.getBoolean(AnimIds.animIdC)) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    }
                }
                else -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }

        subscribeNavigationEvents()

        setContent {
            AppTheme {
                Content(getScreenViewModel())
            }
        }
        // Runs after setContent so that the content view exists when the padding is applied.
        applySystemInsets()
    }

    protected fun applySystemInsets() {
        enableEdgeToEdgeFragment()
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        contentView?.applyAppBarPadding(findViewById(ResourceIdBlockA.appBar))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further login-event callbacks from reaching this destroyed activity.
        disposables.cancel()
    }

}
