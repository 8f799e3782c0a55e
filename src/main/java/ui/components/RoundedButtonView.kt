/*
 * Renders a full-width, 48dp tall pill-shaped button driven by a VMDButtonViewModel with text
 * content, drawing its label through the shared content lambda in RoundedButtonViewSingletons.
 */
package ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

import app.theme.Primary

@Composable
fun RoundedButtonView(modifier: Modifier = Modifier, viewModel: VMDButtonViewModel<VMDTextContent>) {
    // The caller's modifier comes first, so the fixed height, full width, clip and primary
    // background follow it; clipping before the background keeps the fill inside the shape, and a
    // 24dp corner radius on a 48dp height gives fully round ends.
    VMDButton(
        modifier = modifier
            .height(48.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(Color.Primary),
        viewModel = viewModel,
        content = RoundedButtonViewSingletons.buttonContent
    )
}
