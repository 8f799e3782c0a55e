/*
 * Stores composable lambdas as properties of one object so every caller passes the same lambda
 * instances. The placeholder text and the image tint both use the theme's onToolbar colour, so
 * they follow the theme. The title lambda builds its view models from a factory passed in, so the
 * caller decides which factory backs the preview.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import app.theme.TextSize
import app.theme.ThemeTokens
import preview.PreviewViewModelFactory as ViewModelFactory

object ToolbarViewSingletons {
    // Centered placeholder text shown in the toolbar preview
    val previewLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Same onToolbar colour as the image tint below.
            Text(
                text = "Toolbar Preview",
                color = ThemeTokens.colors.onToolbar,
                style = ThemeTokens.typography.title(TextSize.Medium, FontWeight.Bold),
            )
        }
    }
    // The @Composable for a toolbar button's image.
    val imageLambda: @Composable BoxScope.(content: VMDImageContent) -> Unit =
        { content ->
            Image(
                painter = painterResource(content.image),
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .size(24.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(ThemeTokens.colors.onToolbar),
            )
        }
    /**
     * Builds two titles with the same second argument, one long enough to overflow and one short,
     * so the preview shows how ToolbarTitle handles both lengths. The view models are created
     * inside the lambda without remember, so each recomposition asks the factory again.
     */
    val titleLambda: @Composable (viewFactory: ViewModelFactory) -> Unit =
        { viewFactory ->
            val viewModel1 = viewFactory.createEditableTitleViewModel(
                "Very long title that overflows because it is so long",
                "(123456)"
            )
            val viewModel2 = viewFactory.createEditableTitleViewModel("Short title", "(123456)")
            Column {
                // Each title sits in its own Row inside the Column, stacking them vertically.
                Row { ToolbarTitle(toolbarViewModel = viewModel1) }
                Row { ToolbarTitle(toolbarViewModel = viewModel2) }
            }
        }
}
