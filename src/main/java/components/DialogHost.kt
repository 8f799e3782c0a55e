package components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norvabex.mobile.common.viewmodels.shared.PilotErrorViewModel
import kotlinx.coroutines.flow.StateFlow
import ui.components.PilotErrorBox

/**
 * Shows the screen's current error message, if any, as an error box; its close button dismisses it
 * through the view model.
 */
@Composable
fun DialogHost(state: StateFlow<PilotErrorViewModel?>) {
    val error by state.collectAsStateWithLifecycle()
    AnimatedVisibility(visible = error != null) {
        error?.let { PilotErrorBox(Modifier.fillMaxWidth().padding(16.dp), it) }
    }
}
