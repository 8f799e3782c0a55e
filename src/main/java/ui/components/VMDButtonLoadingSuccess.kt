/*
 * Wraps VMDButton in a fixed 48dp-high, full-width shape with 4dp rounded corners. The button
 * fades to 40% opacity whenever its view model reports it disabled, and the shared content lambda
 * is passed through unchanged.
 */
package ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.norvabex.mobile.common.viewmodels.shared.ViewModelContent

@Composable
fun VMDButtonLoadingSuccess(buttonViewModel: VMDButtonViewModel<ViewModelContent>) {
    // Only the isEnabled property is observed. False is passed as the starting value, so the
    // button starts faded until an enabled value arrives.
    val isEnabled by buttonViewModel.observeAsState(buttonViewModel::isEnabled, false)

    // The alpha only changes how the button looks; the view model itself is handed to VMDButton
    // unchanged.
    val alpha = if (isEnabled) 1.0f else 0.4f

    VMDButton(
        modifier =
            Modifier
                .height(48.dp)
                .fillMaxWidth()
                .alpha(alpha)
                .clip(RoundedCornerShape(4.dp)),
        viewModel = buttonViewModel,
        content = VMDButtonLoadingSuccessSingletons.buttonLambda,
    )
}
