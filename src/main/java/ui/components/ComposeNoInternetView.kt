/*
 * Shows a 36dp connectivity banner, with an icon and white text on a Bordeaux200 background, that
 * fades in and out. Each of the two overloads collects three flows from its view model: hidden,
 * icon and text. The banner is shown only while hidden is false. The overloads differ only in the
 * view-model type they accept and build the same layout, so a change to the padding, size or
 * colour must be made in both.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.utils.AnimatedVisibilityFade
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import app.compose.bridge.rememberIconPainter
import app.theme.ThemeTokens as AppTheme
import app.theme.Bordeaux200
import app.theme.TextSize
import app.theme.regularFontWeight

@Composable
fun NoInternetView(viewModel: TopBarModel) {
    // Called without an initial value, so hidden() must return a StateFlow whose current value is
    // used on first composition; collection pauses while the lifecycle is below started.
    val hidden by viewModel.hidden().collectAsStateWithLifecycle()
    val icon by viewModel.icon().collectAsStateWithLifecycle()
    val text by viewModel.text().collectAsStateWithLifecycle()

    // The flag is inverted here: hidden == false makes the fade show the row.
    AnimatedVisibilityFade(visible = !hidden) {
        // Modifiers apply outside-in: the outer bottom padding leaves 4dp below the row for the
        // shadow. The background covers only the 36dp height, and the last horizontal padding
        // insets the icon and text inside the coloured area.
        Row(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .shadow(4.dp)
                .fillMaxWidth()
                .height(36.dp)
                .background(Color.Bordeaux200)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative, so contentDescription is null and the text carries the
            // message.
            Image(
                painter = rememberIconPainter(icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            // The Row has no spacing arrangement, so this 36dp start padding alone sets the gap
            // after the 16dp icon.
            Text(
                text = text,
                modifier = Modifier.padding(start = 36.dp),
                color = Color.White,
                style = AppTheme.typography.style(TextSize.Large, FontWeight.regularFontWeight),
            )
        }
    }
}

/**
 * Same banner as the TopBarModel overload, driven by a NoInternetViewModel; the two layouts are
 * duplicated and must stay in step.
 */
@Composable
fun NoInternetView(viewModel: NoInternetViewModel) {
    val isHidden by viewModel.hidden().collectAsStateWithLifecycle()
    val icon by viewModel.icon().collectAsStateWithLifecycle()
    val text by viewModel.text().collectAsStateWithLifecycle()

    // Visibility and content come from the view model's own three flows, as in the TopBarModel form.
    AnimatedVisibilityFade(visible = !isHidden) {
        Row(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .shadow(4.dp)
                .fillMaxWidth()
                .height(36.dp)
                .background(Color.Bordeaux200)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                modifier = Modifier.size(16.dp),
                painter = rememberIconPainter(icon), contentDescription = null,
            )
            Text(
                modifier = Modifier.padding(start = 36.dp),
                text = text,
                color = Color.White,
                style = AppTheme.typography.style(TextSize.Large, FontWeight.regularFontWeight),
            )
        }
    }
}
