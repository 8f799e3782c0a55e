package base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.norvabex.mobile.common.viewmodels.shared.TransitionHost
import app.theme.AppTheme
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel

/**
 * A Compose screen that shows one view model and is that view model's navigator: the subclass
 * implements [N], and the view model's navigation calls reach it.
 */
abstract class BaseComposeActivity<VM : NavigableViewModel<N>, N : TransitionHost> : ComponentActivity() {

    abstract val viewModel: VM

    @Composable
    abstract fun Content(viewModel: VM)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate is held weakly by the view model, so a recreated screen registers itself
        // again here.
        @Suppress("UNCHECKED_CAST")
        viewModel.navigationDelegate = this as N
        setContent {
            AppTheme {
                Content(viewModel)
            }
        }
    }
}
