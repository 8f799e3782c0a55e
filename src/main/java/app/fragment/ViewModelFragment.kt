/*
 * Renders a view model's screen as Compose content inside AppTheme, using a ComposeView as the
 * fragment's view. In onCreate the fragment registers itself as the view model's navigation
 * delegate, so subclasses must also implement N. Subclasses supply the view model and Content.
 * Helpers expose the host BaseActivity, a Navigator built from it, and toolbar title binding.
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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.navigation.Navigator
import app.theme.AppTheme
import com.norvabex.android.common.activity.BaseActivity
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

abstract class ViewModelFragment<VM : NavigableViewModel<N>, N: ErrorViewState>: Fragment(), ErrorViewState {
    abstract val viewModel: VM


    @Composable
    abstract fun Content(viewModel: VM)

    @Composable
    private fun composeInnerContent() {
        Content(viewModel)
    }


    @Composable
    private fun composeContent() {
        AppTheme {
            composeInnerContent()
        }
    }


    /**
     * Null when the fragment is detached or its host is not a BaseActivity.
     */
    protected val baseActivity: BaseActivity? get() {
        var activity: FragmentActivity? = activity
        if (activity is BaseActivity) {
            return activity
        }
        return null
    }

    // Keeps the toolbar title and its suffix in sync with the view model.
    fun bindToolbarTitle(toolbarView: ToolbarView, viewModel: ToolbarViewModelBase) {
        // Launched in the fragment's lifecycleScope rather than the view's, so collection runs
        // until the fragment is destroyed. combine emits only after both flows have a value.
        lifecycleScope.launch {
            combine(
                    viewModel.title,
                    viewModel.titleSuffix
            ) { title, suffix -> Pair(title, suffix) }
                    .collectLatest { (title, suffix) -> toolbarView.setTitle(title, suffix) }
        }
    }

    /**
     * Computed anew on every read through the host's createTracker, and null without a
     * BaseActivity.
     */
    protected val componentFactory: Navigator? get() = baseActivity?.createTracker()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is an unchecked cast: N is erased, so a subclass that does not implement N fails
        // only where the delegate is used.
        @Suppress("UNCHECKED_CAST")
        viewModel.navigationDelegate = this as N
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).also {
            // Disposes the composition when the view tree's lifecycle is destroyed, matching the
            // fragment view's lifetime.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent { composeContent() }
        }

    }
}
