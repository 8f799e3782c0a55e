package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme.ThemeTokens
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase

/**
 * The screens' toolbar: the view model's left button, its title and its two right buttons, each
 * drawn only when set. The start and end paddings inset the row inside the full-width bar.
 */
@Composable
fun ToolbarWithButtons(
    viewModel: ToolbarViewModelBase,
    paddingStart: Dp = 8.dp,
    paddingEnd: Dp = 8.dp,
) {
    // Same bar as ToolbarView: 56dp high, drawn above the content that follows it.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .zIndex(1f),
        color = ThemeTokens.colors.getSurface(),
        shadowElevation = 2.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = paddingStart, end = paddingEnd),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            viewModel.leftButton?.let { ToolbarButton(it, iconSize = 24.dp) }
            ToolbarTitle(viewModel)
            viewModel.secondRightButton?.let { ToolbarButton(it, iconSize = 24.dp) }
            viewModel.rightButton?.let { ToolbarButton(it, iconSize = 24.dp) }
        }
    }
}
