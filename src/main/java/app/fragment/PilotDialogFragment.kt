/*
 * Base dialog fragment whose view is Compose content drawn from its view model. In onCreate it
 * sets itself as the view model's navigation delegate when it implements N. Its dialog window gets
 * a transparent background, and in onStart that window is stretched to full width, with the height
 * wrapping its content. close() dismisses the dialog by default, and subclasses may override it.
 */
package app.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel

abstract class PilotDialogFragment<VM : NavigableViewModel<N>, N : ErrorViewState> : DialogFragment() {

    @Composable
    abstract fun renderDialog(viewModel: VM)

    abstract fun getDialogViewModel(): VM

    open fun close() {
        dismiss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (this as? N)?.let {
            // When the fragment is not an N, the error is logged and the view model keeps whatever
            // delegate it had.
            this@PilotDialogFragment.getDialogViewModel().navigationDelegate = it
        } ?: Log.e("PilotDialogFragment", "PilotDialogFragment ${this::class.simpleName} must conform to its navigation delegate")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // The transparent background means only the Compose content is visible, not the platform's
        // default dialog frame colour.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState).let {
            val composeView = ComposeView(requireContext())
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent {
                // getDialogViewModel is called each time this content recomposes, unlike the
                // lazily cached view model in BaseVMDFragment.
                renderDialog(getDialogViewModel())
            }
            composeView
        }

    override fun onStart() {
        super.onStart()
        // This is set in onStart, once the dialog and its window exist; if either is null the call
        // is skipped.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

}
