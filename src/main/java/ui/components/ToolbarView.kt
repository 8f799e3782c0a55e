/*
 * Builds toolbar UI pieces in Compose: a toolbar that follows a VMDToolbarViewModel, and a
 * slot-based toolbar over ToolbarViewModelBase that places ToolbarButton and ToolbarTitle in one
 * row. BlankToolbar reserves the height of the theme's action bar, which getToolbarHeight resolves
 * at runtime. ToolbarButtonWithTooltip wraps ToolbarButton in a balloon that shows as soon as the
 * button is composed, and falls back to the plain button when there is no dialog model.
 * ToolbarTitle reads the view model's title and suffix as lifecycle-aware state.
 */
package ui.components

import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.GrayOverlay
import app.theme.regularFontWeight
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.VMDToolbarViewModel
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.setBackgroundColor
import com.skydoves.balloon.compose.rememberBalloonBuilder
import buttons.ButtonModel
import icons.IconModel

/**
 * Draws a fixed 56dp elevated bar whose left button and title appear only when the observed state
 * holds them.
 */
@Composable
fun ToolbarView(toolbarViewModel: VMDToolbarViewModel) {
    // The observed state is read again on every recomposition, so a left button or title that
    // becomes null later disappears from the bar.
    val toolbarViewModelState = toolbarViewModel.observeAsState()
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .zIndex(1f),
        color = ThemeTokens.colors.getSurface(),
        shadowElevation = 2.dp
    ) {
        // The row aligns children to the top, so each child sets its own CenterVertically
        // alignment to sit mid-bar.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            toolbarViewModelState.value.leftButton?.let { leftButton ->
                VMDButton(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(48.dp)
                        .align(Alignment.CenterVertically),
                    viewModel = leftButton
                ) {
                    // The icon is always the back arrow, whatever the button view model holds, and
                    // it has no content description.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            }
            toolbarViewModelState.value.title?.let { title ->
                VMDText(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    viewModel = title,
                    color = ThemeTokens.colors.getOnSurface(),
                    style = ThemeTokens.typography.headingStyle(TextSize.Medium, FontWeight.Medium)
                )
            }
        }
    }
}

/**
 * Displays a toolbar with a left button, a title and two right buttons, each of the
 * right buttons being replaceable by custom content.
 */
@Composable
fun ToolbarView(
    viewModel: ToolbarViewModelBase,
    leftSpacing: Dp = 24.dp,
    secondRightSpacing: Dp = 24.dp,
    rightSpacing: Dp = 24.dp,
    rightContent: (@Composable RowScope.() -> Unit)? = null,
    secondRightContent: (@Composable RowScope.() -> Unit)? = null
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .zIndex(1f),
        color = ThemeTokens.colors.getSurface(),
        shadowElevation = 2.dp
    ) {
        // SpaceBetween together with ToolbarTitle's weight(1f) lets the title take all free width,
        // which pushes the right-hand buttons to the end of the row.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // leftSpacing is passed as the icon size, so it sets the drawn image size inside the
            // 48dp touch target.
            viewModel.leftButton?.let { button ->
                ToolbarButton(button, iconSize = leftSpacing)
            }
            ToolbarTitle(viewModel)
            // A given slot fully replaces secondRightButton. The slot call yields Unit, which is
            // never null, so the elvis branch runs only when no slot is passed, and then shows the
            // button only if the view model has one.
            secondRightContent
                ?.let { slot ->
                    slot()
                }
                ?: run {
                    viewModel.secondRightButton?.let { rightButton ->
                        ToolbarButton(rightButton, iconSize = secondRightSpacing)
                    }
                }
            // Works like the second-right slot above, and is placed last in the row, after the
            // second-right content.
            rightContent
                ?.let { slot ->
                    slot()
                }
                ?: run {
                    viewModel.rightButton?.let { rightButton ->
                        ToolbarButton(rightButton, iconSize = rightSpacing)
                    }
                }
        }
    }
}

/**
 * Reads the theme's actionBarSize attribute and converts it to dp. For example, a resolved 168px
 * on a density of 3 gives 56dp.
 */
@Composable
fun getToolbarHeight(): Dp {
    val context = LocalContext.current
    val heightPx = TypedValue().let {
        // Passing true resolves references, so the TypedValue holds the final dimension and not a
        // resource reference.
        context.theme.resolveAttribute(android.R.attr.actionBarSize, it, true)
        TypedValue.complexToDimensionPixelSize(it.data, context.resources.displayMetrics)
    }
    // Density(context) takes the display density, so pixels are divided by the same factor used to
    // compute them.
    with(Density(context)) { return heightPx.toDp() }
}

@Composable
fun BlankToolbar() {
    // In previews the bar draws a visible 56dp surface. At runtime it is an empty box that only
    // reserves space under an overlaid toolbar.
    val isInspectionMode = LocalInspectionMode.current
    // This is called before the branch, so the composable calls stay in the same order in both
    // modes.
    val height = getToolbarHeight()
    if (isInspectionMode) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            color = ThemeTokens.colors.getSurface(),
            shadowElevation = 2.dp,
            content = {}
        )
    } else {
        Box(
            Modifier
                .fillMaxWidth()
                .height(height)
        )
    }

}

/**
 * Clips a 48dp circle as the touch target and centres an icon of iconSize inside it. With the
 * default 24dp, the icon fills half the width. The icon is tinted with onSurface whatever its own
 * colors.
 */
@Composable
fun RowScope.ToolbarButton(button: ButtonModel<IconModel>, iconSize: Dp) {
    PilotButton(
        button,
        modifier = Modifier
            .clip(CircleShape)
            .size(48.dp)
            .align(Alignment.CenterVertically)
    ) { content ->
        Image(
            painter = rememberIconPainter(content.image),
            contentDescription = content.contentDescription,
            modifier = Modifier
                .size(iconSize)
                .align(Alignment.Center),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(ThemeTokens.colors.getOnSurface())
        )
    }
}

/**
 * Renders a toolbar button with an optional tooltip balloon anchored to the button.
 */
@Composable
fun RowScope.ToolbarButtonWithTooltip(
    button: ButtonModel<IconModel>,
    iconSize: Dp,
    dialogViewModel: DialogViewModelBase?,
    onTooltipShown: () -> Unit
) {
    // Without a dialog model there is no balloon or focus setup, only the plain button.
    if (dialogViewModel == null) {
        ToolbarButton(button, iconSize)
        return
    }

    // The requester is attached to the Balloon modifier so that focus can move to the anchor just
    // before the tooltip shows.
    val tooltipState = remember { FocusRequester() }
    // The overlay setter takes an ARGB int, so the theme color is converted here.
    val backgroundColor = Color.GrayOverlay.toArgb()

    // The arrow sits centred (0.5) on the anchor, and a dimmed overlay covers the screen while the
    // tooltip is up.
    val balloonBuilder = rememberBalloonBuilder {
        setWidth(Int.MIN_VALUE)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setArrowSize(10)
        setArrowPosition(0.5f)
        setCornerRadius(8f)
        setMarginHorizontal(16)
        setMarginVertical(16)
        setBackgroundColor(Color.White)
        setBalloonAnimation(BalloonAnimation.ELASTIC)
        setIsVisibleOverlay(true)
        setOverlayColor(backgroundColor)
        // onTooltipShown fires when the balloon is dismissed, not when it appears.
        setOnBalloonDismissListener(onTooltipShown)
    }

    Balloon(
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .focusRequester(tooltipState),
        builder = balloonBuilder,
        balloonContent = {
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is limited to two lines. The description has no line limit.
                Text(
                    text = dialogViewModel.title,
                    color = ThemeTokens.colors.getOnSurface(),
                    maxLines = 2,
                    style = ThemeTokens.typography.headingStyle(TextSize.Medium, FontWeight.Medium)
                )
                Text(
                    text = dialogViewModel.description,
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.Black,
                    style = ThemeTokens.typography.bodyStyle(TextSize.XLarge, FontWeight.regularFontWeight)
                )
            }
        },
        content = { balloonWindowInstance ->
            ToolbarButton(button, iconSize = iconSize)
            // Runs once, when the anchor button is first composed
            LaunchedEffect(Unit) {
                // Focus is requested first, then the balloon shows below the anchor. The effect is
                // keyed on Unit, so it runs again each time this button re-enters composition.
                tooltipState.requestFocus()
                balloonWindowInstance.showAlignBottom()
            }
        }
    )
}

/**
 * Uses weight(1f) in the parent row, so the title area absorbs all width left over by the buttons.
 */
@Composable
internal fun RowScope.ToolbarTitle(toolbarViewModel: ToolbarViewModelBase) {
    // Both values are collected only while the lifecycle is at least started, which stops updates
    // in the background.
    val title = toolbarViewModel.title.collectAsStateWithLifecycle()
    val titleSuffix = toolbarViewModel.titleSuffix.collectAsStateWithLifecycle()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // IntrinsicSize.Max gives title and suffix one shared height, so they stay vertically
        // centred against each other.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is weighted, so the suffix is measured first at full width and the title
            // ellipsizes in what remains. For example, a long title with suffix "(3)" shows as
            // "Long tit… (3)".
            Text(
                text = title.value,
                modifier = Modifier.weight(1f),
                color = ThemeTokens.colors.getOnSurface(),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = ThemeTokens.typography.headingStyle(
                    TextSize.Medium,
                    FontWeight.Medium
                )
            )

            // A null suffix removes the second text, and the title then takes the whole row width.
            titleSuffix.value?.let { suffix ->
                Text(
                    text = suffix,
                    color = ThemeTokens.colors.getOnSurface(),
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1,
                    style = ThemeTokens.typography.headingStyle(
                        TextSize.Medium,
                        FontWeight.Medium
                    )
                )
            }
        }
    }
}
