/*
 * Small Compose helpers: a ripple click modifier clipped to rounded corners, a text size that
 * ignores the system font scale, bottom keyboard padding that leaves out the navigation bar, and a
 * mapping from window width class to DeviceType. Each one reads composition locals or window info,
 * so it works only inside composition; clickableWithRipple gets there through composed.
 */
package compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.window.core.layout.WindowWidthSizeClass
import app.imagemapping.FeatureFlags

/**
 * The clip comes before clickable so the ripple is drawn inside the rounded shape; the default
 * radius of 0.dp gives square corners.
 */
fun Modifier.clickableWithRipple(
    cornerRadius: Dp = 0.dp,
    action: () -> Unit,
): Modifier = composed {

    // remember keeps one interaction source across recompositions, so a press that is under way
    // keeps its ripple state.
    val interactionSource = remember { MutableInteractionSource() }
    val roundedCorner = RoundedCornerShape(cornerRadius)
    clip(roundedCorner).clickable(
        interactionSource = interactionSource,
        indication = ripple(),
        onClick = action
    )
}

/**
 * Dividing by fontScale cancels the user's font scaling: 16 with fontScale 1.5 gives about
 * 10.67.sp, which the system scales back to 16 on screen.
 */
val Int.nonScaledSp: TextUnit
    @Composable
    get() = (this / LocalDensity.current.fontScale).sp

@Composable
fun Modifier.imePaddingExcludingNavBars(): Modifier {
    // Subtracts the navigation bar from the keyboard insets and keeps only the bottom side, so a
    // 300dp keyboard over a 48dp bar gives 252dp of padding, and 0 when the keyboard is hidden.
    val imePaddingValues: WindowInsets = WindowInsets.ime.exclude(WindowInsets.navigationBars).only(WindowInsetsSides.Bottom)
    return windowInsetsPadding(imePaddingValues)
}

@Composable
fun layoutType(): DeviceType {
    val windowAdaptiveInfo = currentWindowAdaptiveInfo()
    val windowSizeClass = windowAdaptiveInfo.windowSizeClass

    // COMPACT and any other width class give PHONE; MEDIUM and EXPANDED give KIOSK when
    // FeatureFlags.isDisabledFlag() returns true, and TABLET otherwise.
    return when (windowSizeClass.windowWidthSizeClass) {
        WindowWidthSizeClass.COMPACT -> DeviceType.PHONE
        WindowWidthSizeClass.MEDIUM -> if (FeatureFlags.isDisabledFlag()) DeviceType.KIOSK else DeviceType.TABLET
        WindowWidthSizeClass.EXPANDED -> if (FeatureFlags.isDisabledFlag()) DeviceType.KIOSK else DeviceType.TABLET
        else -> DeviceType.PHONE // Default to PHONE for unknown
    }
}
