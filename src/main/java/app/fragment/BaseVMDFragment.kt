/*
 * Hosts a controller-driven view model in a fragment whose whole view is Compose content. In
 * onCreate the fragment registers itself as the controller's navigation delegate, and it clears
 * that delegate again in onDestroy. The controller's onCreate runs only on a fresh start, and
 * onResume and onPause are forwarded as onAppear and onDisappear. Subclasses supply the controller
 * and the composable that draws its view model.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModel
import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModelController
import com.norvabex.mobile.common.viewmodels.shared.DialogNavigationDelegate

@Suppress("LeakingThis")
abstract class BaseVMDFragment<VMC : BaseVMDViewModelController<VM, N>, VM : BaseVMDViewModel, N : DialogNavigationDelegate, ND> :
    Fragment(),
    DialogNavigationDelegate {

    /**
     * Read from the controller on first access, which is normally the first composition; later
     * changes to what getController returns are not seen.
     */
    val viewModel: VM by lazy { getController().viewModel }

    @Composable
    protected abstract fun renderViewModel(viewModel: VM)
    protected abstract fun getController(): VMC

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked, so a subclass has to implement N for the controller's delegate
        // calls to work.
        @Suppress("UNCHECKED_CAST") getController().setNavigationDelegate(this as N)
        // A non-null bundle means the fragment is being recreated, so the controller's own
        // onCreate is not run a second time.
        if (savedInstanceState == null) {
            getController().onCreate()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState).let {
            val composeView = ComposeView(requireContext())
            // The composition is disposed with the fragment's view lifecycle, not the fragment's,
            // so it is rebuilt whenever the view is recreated.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                renderViewModel(viewModel)
            }
            composeView
        }

    override fun onDestroy() {
        // Cleared before super.onDestroy so the controller stops holding this fragment once it is
        // destroyed.
        getController().setNavigationDelegate(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        getController().onAppear()
    }

    override fun onPause() {
        super.onPause()
        getController().onDisappear()
    }

    companion object
}
