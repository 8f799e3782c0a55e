/*
 * Hosts a Compose screen whose state comes from a controller's view model, and acts as that
 * controller's dialog navigation delegate. onCreate first registers the activity as the delegate,
 * then sets orientation from resource flags, starts the controller only on a fresh launch, and
 * finally sets the content and window insets. onDestroy clears the delegate again, while onResume
 * and onPause forward appear and disappear events to the controller. Subclasses build view models
 * through createViewModel, which can decode navigation data from the launching intent. A section
 * picked by the user is handed back to the caller as the activity result when the activity
 * finishes.
 */
package app.injection8

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import app.navigation2.MainSection
import app.resources4.AnimIds
import app.resources4.ResourceIdBlockA
import app.ui3.applyAppBarPadding
import app.ui3.enableEdgeToEdgeFragment
import com.dralanor.coffeeshop.util.ActivityUtil
import com.dralanor.trikot.viewmodels.declarative.controller.factory.AndroidViewModelProviderFactory
import com.norvabex.android.ComponentFactory
import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModel
import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModelController
import com.norvabex.mobile.common.viewmodels.shared.DialogNavigationDelegate
import kotlin.reflect.KClass

abstract class BaseVMDActivity<
    VMC : BaseVMDViewModelController<VM, N>,
    VM : BaseVMDViewModel,
    N : DialogNavigationDelegate,
    ND
> : FragmentActivity(), DialogNavigationDelegate {

    companion object

    protected abstract val controller: VMC

    // Read from the controller on first access, so the controller must be usable before Content or
    // any subclass reads this.
    val viewModel: VM by lazy { controller.viewModel }

    @Composable
    protected abstract fun Content(viewModel: VM)

    override fun close() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window lays out behind the system bars from the
        // start; applyWindowInsets later pads the content to match.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        // The cast to N is unchecked, so a subclass must itself implement N for the controller's
        // calls to work.
        @Suppress("UNCHECKED_CAST")
        controller.setNavigationDelegate(this as N)
        if (ActivityUtil.canSafelySetRequestedOrientation(this)) {
            // When flag animIdG is set or the activity is in multi-window mode, orientation
            // becomes landscape if animIdC is set, becomes sensor-driven if the device is
            // currently portrait, and otherwise stays unchanged; in every other case it is forced
            // to portrait.
            if (resources.getBoolean(AnimIds.animIdG) || isInMultiWindowMode) {
                if (resources.getBoolean(AnimIds.animIdC)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                }
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }

        // A non-null bundle means the activity is being recreated, so the controller's start logic
        // is not run a second time.
        if (savedInstanceState == null) {
            controller.onCreate()
        }
        setContent {
            Content(viewModel)
        }

        applyWindowInsets()
    }

    override fun onDestroy() {
        // Clears the delegate before teardown so the controller holds no reference to this
        // destroyed activity.
        controller.setNavigationDelegate(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        controller.onDisappear()
    }

    override fun onResume() {
        super.onResume()
        controller.onAppear()
    }

    // With a serializer, the intent's "serializedData" JSON is decoded into ND and passed to the
    // factory, and a missing extra throws; without one, null is passed instead.
    protected fun <T : ViewModel> createViewModel(
        requestedClass: KClass<T>,
        serializer: DeserializationStrategy<ND>? = null
    ): T = AndroidViewModelProviderFactory
        .with(
            this,
            serializer?.let { nonNullSerializer -> Json.decodeFromString(nonNullSerializer, getSerializedData()) }
        ).get(requestedClass.java)

    private var selectedSection: MainSection? = null

    // The section is stored before finishAfterTransition so that finish can place it in the result
    // intent.
    open fun onSectionSelected(section: MainSection) {
        selectedSection = section
        finishAfterTransition()
    }

    override fun openUrl(url: String) {
        ComponentFactory.createTrackingHelper().openUrl(this, url)
    }

    override fun finish() {
        // Report the selected section back to the caller
        val intent = Intent()
        selectedSection?.let { intent.putExtra("extraNavigate", it) }
        val extras = intent.extras

        // RESULT_OK is set only when a section was put into the intent; with no selection, no
        // result is set at all.
        if (!(extras == null || extras.isEmpty)) {
            setResult(RESULT_OK, intent)
        }

        super.finish()
    }

    protected fun applyWindowInsets() {
        enableEdgeToEdgeFragment()
        // If the content root is not found, the safe call skips the app bar padding.
        findViewById<ViewGroup>(android.R.id.content)?.applyAppBarPadding(findViewById(ResourceIdBlockA.p))
    }
}
