/*
 * Shows a screen with a two-tab header above a scrolling list, and keeps the list's scroll
 * position in sync with the view model's selected item in both directions. Scrolling reports the
 * id of the top visible item through selectItem. When selectedItemId emits, the list jumps to that
 * item. A shared isInTransition flag stops programmatic jumps from being reported back as user
 * scrolls. The header slides a half-width highlight under the current tab and animates each tab's
 * text color.
 */
package prisaRio

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.catalog.tabs.HeaderViewModel
import app.compose.bridge.PilotButton
import app.ui.giftcard.ThemedDivider as AppDivider
import com.norvabex.android.R
import app.theme.ThemeTokens
import app.theme.TextSize
import app.theme.accentColor
import app.theme.indicatorColor
import app.theme.mutedColor
import app.theme.Neutrals000
import app.theme.Neutrals100
import app.theme.Neutrals900
import ui.components.ToolbarPageView
import kotlinx.coroutines.flow.collectLatest

/**
 * Places the header above the synced list in a column, inside a toolbar page with a Neutrals100
 * background.
 */
@Composable
fun PrisaRioDetailsView(viewModel: HeaderViewModel) {
    ToolbarPageView(
        color = Color.Neutrals100,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Header(header = viewModel.header)
            PrisaRioView(viewModel = viewModel)
        }
    }
}


/**
 * Collects the item list and owns the list state that both sync directions read and write.
 */
@Composable
private fun PrisaRioView(
    viewModel: HeaderViewModel
) {
    val listItems = viewModel.items.collectAsState()
    val listState: LazyListState = rememberLazyListState()
    // True only while the selectedItemId collector is scrolling, so the scroll-driven effect below
    // does not call selectItem for positions the code itself caused.
    val isInTransition = remember {
        mutableStateOf(false)
    }
    // The View is ListItem Title of Taste Category as scroll through the list
    val tagTitle: State<String?> = remember {
        // Yields the id of whichever item is first visible, whatever its subtype. derivedStateOf
        // reruns on each layout pass, but it only notifies readers when that id changes. It is
        // null while nothing is laid out or when the index is past the current list.
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.firstOrNull()?.let {
                listItems.value.getOrNull(it.index)?.id
            }
        }
    }
    // Callback to parent if the tagTitle has changed
    LaunchedEffect(key1 = tagTitle.value) {
        // The effect restarts on each new id and reads the flag at that moment. An id change
        // caused by scrollToItem below therefore sees true and is skipped.
        val value = tagTitle.value
        if (value != null && !isInTransition.value) {
            viewModel.selectItem(value)
        }
    }
    // In case Parent changes the selected item
    LaunchedEffect(key1 = Unit, block = {
        viewModel.selectedItemId.collectLatest {
            // collectLatest cancels an unfinished scroll when a newer id arrives. The next
            // emission sets the flag again before scrolling.
            isInTransition.value = true
            val allIds: List<String> = listItems.value.map { it.id }
            val index: Int = allIds.indexOf(it)
            // An id not in the current list clears the flag and leaves the scroll position
            // unchanged.
            if (index == -1) {
                isInTransition.value = false
                return@collectLatest
            }
            // From first visible index 10 towards the first item, animate to index 12 before jumping
            if (listState.firstVisibleItemIndex == 10 && index == 0) {
                listState.animateScrollToItem(12)
            }
            // Instant jump; the flag is cleared after it so user scrolls report again.
            listState.scrollToItem(index)
            isInTransition.value = false
        }
    })

    // Each item is capped at the content max width and centered, with 8dp between items.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
            bottom = 88.dp
        ),
        verticalArrangement = Arrangement.spacedBy(space = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Keys are item ids, so ids must be unique, because LazyColumn rejects duplicate keys.
        // contentType groups items by runtime class, so composition is reused between items of the
        // same subtype.
        items(
            items = listItems.value,
            key = { it.id },
            contentType = { it::class }
        ) { listItem ->
            Box(modifier = Modifier.widthIn(max = dimensionResource(id = R.dimen.content_max_width))) {
                // Picks the row view from the item's subtype.
                when (listItem) {
                    is HeaderViewModel.ListItem.Title -> EvriRelTitleView(title = listItem)
                    is HeaderViewModel.ListItem.EvriRel -> EvriRelView(tag = listItem)
                    is HeaderViewModel.ListItem.SubTitle -> EvriRelSubTitleView(subTitle = listItem)
                }
            }
        }
    }
}

/**
 * Section heading, one text size step larger than the subtitle view below.
 */
@Composable
private fun EvriRelTitleView(title: HeaderViewModel.ListItem.Title) {
    Text(
        text = title.text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        color = Color.Neutrals900,
        style = ThemeTokens.typography.headingStyle(
            TextSize.XLarge,
            FontWeight.Bold
        )
    )
}

/**
 * Same layout as the title view, but with Large text instead of XLarge.
 */
@Composable
private fun EvriRelSubTitleView(subTitle: HeaderViewModel.ListItem.SubTitle) {
    Text(
        text = subTitle.text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        color = Color.Neutrals900,
        style = ThemeTokens.typography.headingStyle(
            TextSize.Large,
            FontWeight.Bold
        )
    )
}

/**
 * Full-width button with 8dp rounded corners, an accent fill and a 1dp border in the same shape.
 * It shows the content's description as its text.
 */
@Composable
private fun EvriRelView(tag: HeaderViewModel.ListItem.EvriRel) {
    PilotButton(
        pilotButton = tag.button,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(color = Color.accentColor)
            .border(
                width = 1.dp,
                color = Color.Neutrals000,
                shape = RoundedCornerShape(8.dp)
            )
    ) { content ->
        Text(text = content.description)
    }
}

/**
 * A 74dp white bar with the tab track centered inside it, up to the content max width.
 */
@Composable
private fun Header(header: HeaderViewModel.Header) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = 74.dp)
            .background(color = Color.White)
    ) {
        Box(
            modifier = Modifier
                .widthIn(max = dimensionResource(id = R.dimen.content_max_width))
                .align(Alignment.Center)
        ) {
            // Width of the tab track in dp. It starts at 0dp, so the highlight sits at offset 0
            // until the first measurement.
            val gap = remember { mutableStateOf(0.dp) }
            val density = LocalDensity.current
            // onSizeChanged comes after padding in the chain, so it records the width inside the
            // 16dp side padding, converted from pixels with the current density.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp)
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = Color.Neutrals000)
                    .align(Alignment.Center)
                    .onSizeChanged { size ->
                        gap.value = with(density) { size.width.toDp() }
                    }
            ) {
                // Only index is read from the selected tab, and it drives both the highlight
                // position and the text colors.
                val selection = header.currentSelectedTab.collectAsState()
                // Moves the highlight to the half of the selected tab
                val indicatorOffset = animateDpAsState(
                    targetValue = if (selection.value.index == 0) 0.dp else gap.value * 0.5f
                )
                // The highlight covers half the track. Index 0 puts it at offset 0, and every
                // other index puts it at half the track width. With a 300dp track, the highlight
                // is 150dp wide and moves to 150dp for any selected index except 0.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .fillMaxHeight()
                        .offset { IntOffset(x = indicatorOffset.value.roundToPx(), y = 0) }
                        .clip(RoundedCornerShape(4.dp))
                        .background(color = Color.indicatorColor)
                )
                Row(modifier = Modifier.fillMaxWidth()) {
                    // Each tab gets an equal share of the track's width.
                    header.tabs.forEachIndexed { index, it ->
                        PilotButton(
                            pilotButton = it,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                        ) { content ->
                            val isSelected = index == selection.value.index
                            // Compares this tab's position to the selected index, so the
                            // highlighted color follows the selection.
                            val color = when {
                                isSelected -> Color.accentColor
                                else -> Color.mutedColor
                            }
                            // Each tab animates its own color, so the old and new tabs fade at the
                            // same time.
                            val animatedColor = animateColorAsState(targetValue = color)
                            Text(
                                text = content,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.Center),
                                color = animatedColor.value,
                                textAlign = TextAlign.Center,
                                style = ThemeTokens.typography.textStyle(
                                    TextSize.Large,
                                    FontWeight.SemiBold
                                )
                            )
                        }
                    }
                }
            }
        }
        // Declared last, so it draws on top along the bottom edge of the 74dp bar.
        AppDivider(modifier = Modifier.align(Alignment.BottomCenter))
    }
}
