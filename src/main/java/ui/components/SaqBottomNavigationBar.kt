/*
 * Draws the app's bottom bar: a pill-shaped Material 3 navigation bar with four section tabs, then
 * a square scan button to its right, all inside AppTheme. SaqBottomNavigationBar marks the tab
 * whose section equals selectedSection as selected and reports every tab tap through
 * onTabSelected. When scanTooltip is non-null, the scan button is the anchor of a Balloon tooltip
 * that opens by itself after a short delay and reports closing through onScanTooltipDismissed.
 * When scanTooltip is null, the plain button is drawn. navBarItem gives the four tabs the same
 * look, swapping icon and colors on selection.
 */
package ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import kotlinx.coroutines.delay
import app.navigation2.MainSection
import app.res.DimenIds
import app.resources4.DrawableIds
import app.theme.AppTheme
import app.theme.ThemeTokens
import app.theme.TextSize
import app.theme.balloonOverlay
import app.theme.BlueGrey
import app.theme.Merlot
import app.theme.Neutrals600
import app.theme.Quebec300
import app.theme.regularFontWeight
import app.compose.utils.AutoResizeText
import app.compose.utils.FontSizeRange
import app.compose.utils.SpacerHorizontal
import compose.DeviceType
import compose.layoutType
import i18n.Translator
import app.di4.ResourceKey

/**
 * Shared by the tab icons and the scan icon, so both stay the same size.
 */
private val iconSize = 24.dp
/**
 * Used as the bar's shadow shape. Modifier.shadow clips by default when the elevation is above
 * zero, so the 6 dp shadow also rounds the bar into a pill.
 */
private val pillShape = RoundedCornerShape(48.dp)
/**
 * Height of the row's content, not counting its padding. The scan button fills this height at a
 * 1:1 ratio, so it becomes a 64 × 64 dp square.
 */
private val navBarHeight = 64.dp

/**
 * Stateless: the caller owns the selected section and the tooltip data, and updates them from the
 * callbacks.
 */
@Composable
fun SaqBottomNavigationBar(
    selectedSection: MainSection,
    stringSource: Translator,
    scanTooltip: ScanTooltipData?,
    onScanTooltipDismissed: () -> Unit,
    onTabSelected: (MainSection) -> Unit,
    onScannerClicked: () -> Unit
) {
    AppTheme {
        // Read for every device type but used only when the layout is not a phone.
        val navBarWidth = dimensionResource(DimenIds.navigationBarWidth)
        // Phones use the full width, other devices a fixed-width bar
        val barModifier = when (layoutType()) {
            DeviceType.PHONE -> Modifier.fillMaxWidth()
            else -> Modifier.width(navBarWidth)
        }
        // The full-width box centres the row, so on non-phone layouts the fixed-width bar sits in
        // the middle of the screen.
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Padding comes before height in the chain, so 64 dp is the inner height. The row's
            // total height is 12 + 64 + 8 = 84 dp. The navigation bar takes the width left over
            // (weight 1f) after the 8 dp gap and the square button.
            Row(
                modifier = barModifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp, bottom = 8.dp)
                    .height(navBarHeight),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Bottom navigation bar
                NavigationBar(
                    modifier = Modifier
                        .weight(1f)
                        .shadow(6.dp, pillShape),
                    containerColor = Color.BlueGrey,
                    windowInsets = WindowInsets(0),
                ) {
                    // The 2 dp spacers inset the tabs from the pill's ends. WindowInsets(0) keeps
                    // the bar from adding system-bar inset padding inside the 64 dp height.
                    SpacerHorizontal(2.dp)

                    // onClick always passes the tab's own section, so tapping the tab that is
                    // already selected still calls onTabSelected.
                    navBarItem(
                        selected = selectedSection == MainSection.SECTION_HOME,
                        onClick = {
                            onTabSelected(MainSection.SECTION_HOME)
                        },
                        iconRes = DrawableIds.homeSelected,
                        unselectedIconRes = DrawableIds.homeUnselected,
                        label = stringSource.translate(ResourceKey.TAB_HOME)
                    )

                    // Selected only when selectedSection is SECTION_SEARCH.
                    navBarItem(
                        selected = selectedSection == MainSection.SECTION_SEARCH,
                        onClick = {
                            onTabSelected(MainSection.SECTION_SEARCH)
                        },
                        iconRes = DrawableIds.searchSelected,
                        unselectedIconRes = DrawableIds.searchUnselected,
                        label = stringSource.translate(ResourceKey.TAB_SEARCH)
                    )

                    // Selected only when selectedSection is SECTION_MY_OFFERS.
                    navBarItem(
                        selected = selectedSection == MainSection.SECTION_MY_OFFERS,
                        onClick = {
                            onTabSelected(MainSection.SECTION_MY_OFFERS)
                        },
                        iconRes = DrawableIds.myOffersSelected,
                        unselectedIconRes = DrawableIds.myOffersUnselected,
                        label = stringSource.translate(ResourceKey.TAB_MY_OFFERS)
                    )

                    // The label key here is TAB_SUCCURSALES, while the section is
                    // SECTION_STORE_LOCATOR.
                    navBarItem(
                        selected = selectedSection == MainSection.SECTION_STORE_LOCATOR,
                        onClick = {
                            onTabSelected(MainSection.SECTION_STORE_LOCATOR)
                        },
                        iconRes = DrawableIds.storeLocatorSelected,
                        unselectedIconRes = DrawableIds.storeLocatorUnselected,
                        label = stringSource.translate(ResourceKey.TAB_SUCCURSALES)
                    )

                    SpacerHorizontal(2.dp)
                }
                // Fixed gap between the pill and the scan button on every device type.
                SpacerHorizontal(8.dp)
                // Floating scan button
                if (scanTooltip != null) {
                    // If there's a tooltip to show, use the version with tooltip support
                    scanFabWithTooltip(
                        translator = stringSource,
                        tooltipData = scanTooltip,
                        onTooltipDismissed = onScanTooltipDismissed,
                        onClick = onScannerClicked
                    )
                } else {
                    // Otherwise, use the simpler version without tooltip
                    scanFab(
                        translator = stringSource,
                        onClick = onScannerClicked
                    )
                }
            }
        }
    }
}

/**
 * The only labelled control in the bar. Its contentDescription is the translated SCAN_TITLE, and
 * the icon is tinted white on Quebec300.
 */
@Composable
private fun scanFab(
    translator: Translator,
    onClick: () -> Unit
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxHeight()
            .aspectRatio(1f),
        containerColor = Color.Quebec300,
        content = {
            Icon(
                painter = painterResource(DrawableIds.scan),
                contentDescription = translator.translate(ResourceKey.SCAN_TITLE),
                modifier = Modifier.size(iconSize),
                tint = Color.White
            )
        }
    )
}

/**
 * Wraps scanFab as the Balloon anchor, so the button looks the same with or without the tooltip.
 */
@Composable
private fun scanFabWithTooltip(
    translator: Translator,
    tooltipData: ScanTooltipData,
    onTooltipDismissed: () -> Unit,
    onClick: () -> Unit
) {
    // Remembered so that one requester stays attached to the anchor across recompositions. The
    // LaunchedEffect requests focus on it just before showing the balloon.
    val focusRequester = remember { FocusRequester() }
    // The balloon builder takes colors as ARGB ints, so the theme Color is converted here.
    val overlayColor = Color.balloonOverlay.toArgb()
    // The cut-out radius is given in pixels. It is converted with the current density, so 16 dp at
    // density 2.0 gives 32 px.
    val overlayRadius = with(LocalDensity.current) { 16.dp.toPx() }

    // The builder is remembered, so these settings are applied when it is first created in
    // composition.
    val tooltipBuilder = rememberBalloonBuilder {
        setWidth(BalloonSizeSpec.WRAP)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setArrowSize(10)
        // With ALIGN_ANCHOR, 0.5 places the arrow at the horizontal centre of the anchor, which
        // here is the scan button.
        setArrowPosition(0.5f)
        setCornerRadius(8f)
        setMarginHorizontal(16)
        setMarginVertical(16)
        setBackgroundColor(Color.White)
        setBalloonAnimation(BalloonAnimation.ELASTIC)
        setIsVisibleOverlay(true)
        setOverlayColor(overlayColor)
        // Highlight the scan button with a rounded cut-out in the overlay
        setOverlayShape(BalloonOverlayRoundRect(overlayRadius, overlayRadius))
        // Fires when the balloon closes. A caller that clears scanTooltip here causes a
        // recomposition that switches to plain scanFab, removing the balloon.
        setOnBalloonDismissListener(onTooltipDismissed)
    }
    // balloonContent is the tooltip body. The trailing lambda draws the anchor and receives
    // balloonWindow, which is used to show the tooltip.
    Balloon(
        modifier = Modifier.focusRequester(focusRequester),
        builder = tooltipBuilder,
        balloonContent = {
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(16.dp)
            ) {
                // The title is capped at two lines. The message below has no line limit.
                Text(
                    text = tooltipData.title,
                    color = ThemeTokens.colors.textPrimary,
                    maxLines = 2,
                    style = ThemeTokens.typography
                        .headingStyle(TextSize.Medium, FontWeight.Medium),
                )
                Text(
                    text = tooltipData.message,
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.Black,
                    style = ThemeTokens.typography
                        .bodyStyle(TextSize.XLarge, FontWeight.regularFontWeight),
                )

            }
        }
    ) { balloonWindow ->
        scanFab(translator, onClick)

        // Keyed on Unit, so it runs once per entry into composition, not on every recomposition.
        // If scanTooltip becomes null within the 300 ms delay, this composable leaves composition
        // and the coroutine is cancelled before showing anything.
        LaunchedEffect(Unit) {
            delay(300L) // short delay before showing the tooltip
            focusRequester.requestFocus()
            // Opens the balloon above the scan button, with the overlay darkening everything
            // except the rounded cut-out.
            balloonWindow.showAlignTop()
        }
    }
}

/**
 * Declared on RowScope because NavigationBarItem is a RowScope extension and must be called inside
 * NavigationBar's row.
 */
@Composable
private fun RowScope.navBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    iconRes: Int,
    unselectedIconRes: Int,
    label: String
) {
    // The icon has no contentDescription because the label text names the tab. The label shrinks
    // from 11 sp down to 8 sp to stay on one line. Its color comes from LocalContentColor, so it
    // follows the selected (Merlot) or unselected (Neutrals600) text color below. The indicator
    // pill is Merlot at 12% alpha.
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = {
            Icon(
                painter = painterResource(
                    if (selected)
                        iconRes
                    else
                        unselectedIconRes
                ),
                contentDescription = null,
                modifier = Modifier.size(iconSize)
            )
        },
        label = {
            AutoResizeText(
                text = label,
                fontSizeRange = FontSizeRange(8.sp, 11.sp),
                maxLines = 1,
                style = ThemeTokens.typography
                    .bodyStyle(TextSize.Medium, FontWeight.Medium)
                    .copy(color = LocalContentColor.current),
            )
        },
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = Color.Merlot,
            selectedTextColor = Color.Merlot,
            indicatorColor = Color.Merlot
                .copy(alpha = 0.12f),
            unselectedIconColor = Color.Neutrals600,
            unselectedTextColor = Color.Neutrals600
        )
    )
}
