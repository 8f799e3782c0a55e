/*
 * Holds composable content blocks as typed lambda properties, so callers can pass fixed content to
 * slot-based composables. The label lambda draws centered text inside a box. The animated content
 * lambda shows a PilotButton with a centered icon when a button model is present. When the model
 * is null it shows an empty box of the same size instead, so the layout stays the same while the
 * content animates. A private lambda gets a sort panel view model from the supplied factory and
 * shows EvveNexView with it.
 */
package app.favorites.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import buttons.ButtonModel
import app.compose.bridge.PilotButton
import app.compose.bridge.loadImageResource
import icons.IconModel
import app.catalog.ViewModelFactory
import app.theme.TextSize
import app.theme.ThemeTokens
import app.graphics.compat.r1_2
import o0.g_2
import androidx.compose.ui.text.font.FontWeight

/**
 * Compose lambda singletons used by the favorite lists view.
 */
object EvveNexViewSingletons {
    /**
     * Typed as a BoxScope extension that takes a label, so it fits a box content slot directly;
     * each call delegates to pilotButton.
     */
    val pilotButtonLambda: @Composable BoxScope.(String) -> Unit
        get() = { label -> pilotButton(label) }

    @Composable
    private fun BoxScope.pilotButton(label: String) {
        // The text is centered in the enclosing box with 16 dp of padding on every side, using
        // small, medium-weight typography from ThemeTokens.
        Text(
            text = label,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(16.dp),
            style = ThemeTokens.typography.textStyle(
                size = TextSize.Small,
                weight = FontWeight.Medium,
                ),
            color = r1_2.b.h(),
        )
    }

    /**
     * This lambda is passed to PilotButton in animatedContent as its content slot, so the icon is
     * drawn inside the clipped button box.
     */
    private val pilotButtonWithIconLambda: @Composable BoxScope.(IconModel) -> Unit
        get() = { model -> pilotButtonWithIcon(model) }

    @Composable
    private fun BoxScope.pilotButtonWithIcon(model: IconModel) {
        // The icon is fixed at 24 dp and centered, which leaves 12 dp on each side inside the 48
        // dp box built by animatedContent.
        Image(
            painter = loadImageResource(model.resource),
            contentDescription = model.contentDescription,
            modifier = Modifier
                .align(Alignment.Center)
                .size(24.dp),
        )
    }

    val animatedContentLambda: @Composable AnimatedContentScope.(ButtonModel<IconModel>?) -> Unit
        get() = { state -> animatedContent(state) }

    @Composable
    private fun AnimatedContentScope.animatedContent(state: ButtonModel<IconModel>?) {
        // Both branches share this modifier, so each takes a 52 by 48 dp footprint: 48 dp of
        // content plus the 4 dp end padding, applied outside the size. The row therefore does not
        // shift when the state changes between null and non-null.
        val boxModifier = Modifier
            .padding(end = 4.dp)
            .size(48.dp)
        if (state != null) {
            // The clip shape from g_2.f() is added only to the button's copy of the modifier.
            PilotButton(state, boxModifier.clip(g_2.f()), pilotButtonWithIconLambda)
        } else {
            // Empty placeholder of the same size without clipping
            Box(modifier = boxModifier)
        }
    }

    private val itemContentLambda: @Composable (ViewModelFactory) -> Unit
        get() = { viewModelFactory -> itemContent(viewModelFactory) }

    @Composable
    private fun itemContent(viewModelFactory: ViewModelFactory) {
        // The factory's sort panel view model is passed straight to EvveNexView.
        EvveNexView(viewModelFactory.createSortPanelViewModel())
    }

}
