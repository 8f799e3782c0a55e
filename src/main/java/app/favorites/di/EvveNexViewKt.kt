/*
 * Renders the favorite-lists screen from three view model flows: the list state, a boolean passed
 * on as `enabled`, and a toolbar tooltip. EvveNexView puts a toolbar, a dialog host and a
 * pull-to-refresh area inside the theme and base screen, then fades between the content, empty,
 * error and loading views as the state changes. EvveNexContentView keeps its own copy of the lists
 * so drag gestures can reorder them right away. When a drag ends it reports only the net move to
 * viewModel.moveItem. While a drag is running, new content from the view model does not replace
 * the local order. Each tile shows the list's name, item count, optional options button and
 * optional sharing badge, plus a drag handle that appears only while `enabled` is true and that
 * can carry a balloon tooltip on the first list.
 */
package app.favorites.di

import android.view.HapticFeedbackConstants
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModelBase
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import app.compose.bridge.ObserveAppearance as BaseScreen
import app.compose.bridge.rememberIconPainter
import components.DialogHost
import ui.components.EmptyView
import ui.components.ToolbarButton
import ui.components.ToolbarView
import ui.components.ToolbarButtonWithTooltip
import app.compose.bridge.PilotButton
import app.search5.ErrorView
import evvenex.FavoriteListContent
import evvenex.FavoriteListState
import evvenex.EvveNexViewModel
import kotlinx.coroutines.delay
import loading.LoadingView
import itemlist2.PullToRefreshContainer
import com.norvabex.android.R
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState
import app.theme.AppTheme
import app.theme.ThemeTokens as AppTheme
import app.theme.TextSize
import app.theme.contentBackground
import app.theme.emphasized
import app.theme.floatingButtonBackground
import app.theme.privateBadgeBackground
import app.theme.privateIconTint
import app.theme.privateText
import app.theme.publicBadgeBackground
import app.theme.publicIconTint
import app.theme.publicText
import app.theme.screenBackground
import app.theme.secondaryText
import app.theme.tileBorder
import app.theme.tooltipOverlay
import compose.DeviceType
import compose.layoutType
import compose.clickableWithRipple as rippleClickable

@Composable
fun EvveNexView(viewModel: EvveNexViewModel) {
    // Each of the three flows is collected in a lifecycle-aware way, so collection pauses while
    // the lifecycle is below its started state and the last value stays on screen.
    val listsState by viewModel.state.collectAsStateWithLifecycle()
    // The value of loadingState reaches EvveNexContentView as `enabled`, where it only shows or
    // hides the drag handles through AnimatedVisibility.
    val enabled by viewModel.loadingState.collectAsStateWithLifecycle()
    val toolbarTooltip by viewModel.events.collectAsStateWithLifecycle()
    AppTheme {
        BaseScreen(viewModel) {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(Color.screenBackground)
            ) {
                ToolbarView(viewModel.bottomBar, rightContent = {
                    viewModel.bottomBar.rightButton?.let { button ->
                        ToolbarButtonWithTooltip(button, 24.dp, toolbarTooltip) {
                            // Dismissing the toolbar tooltip calls the current event's onDismissed
                            // callback, and does nothing when there is no event or no callback.
                            toolbarTooltip?.onDismissed?.invoke()
                        }
                    }
                })
                DialogHost(viewModel.errorState)
                PullToRefreshContainer(viewModel) {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(Color.contentBackground)
                    ) {
                        // Because contentKey is the state's class, a fade runs only when the state
                        // changes kind, such as Loading to Content. A new Content value with
                        // different lists reuses the same slot and just recomposes, so the list
                        // and its scroll position stay in place.
                        AnimatedContent(
                            targetState = listsState,
                            transitionSpec = { fadeIn() togetherWith fadeOut() },
                            label = "evveNexStateTransition",
                            contentKey = { content -> content::class }
                        ) { listsContent ->
                            when (listsContent) {
                                is FavoriteListState.Content -> EvveNexContentView(listsContent, enabled, viewModel)
                                is FavoriteListState.Empty -> EmptyView(listsContent.emptyViewModel)
                                is FavoriteListState.Error -> ErrorView(listsContent.error)
                                is FavoriteListState.Loading -> LoadingView()
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun EvveNexContentView(
    content: FavoriteListState.Content,
    enabled: Boolean = false,
    viewModel: EvveNexViewModel
) {
    val reorderTooltip by viewModel.dialog.collectAsStateWithLifecycle()
    val lazyListState = rememberLazyListState()
    // This local state is seeded from content.lists only once, because remember has no key. Later
    // lists reach it only through the LaunchedEffect below, and drag moves write to it directly.
    var lists by remember { mutableStateOf(content.lists) }
    // Order of the lists when a drag started; while set, content updates don't overwrite the local order
    var draggedList by remember { mutableStateOf<List<FavoriteListContent>?>(null) }
    // Track the IDs of lists we have data for to detect newly added lists
    var knownIds by remember { mutableStateOf(content.lists.map { it.id }.toSet()) }
    val view = LocalView.current

    // Process content updates
    LaunchedEffect(content.lists) {
        val currentIds = content.lists.map { it.id }.toSet()
        if (draggedList == null) {
            lists = content.lists
            val newIds = currentIds - knownIds
            // Scroll to the top when a newly added list is shown first
            if (newIds.isNotEmpty() && content.lists.isNotEmpty() && content.lists.first().id in newIds) {
                lazyListState.scrollToItem(0)
            }
        }
        // This runs even during a drag, so a list that arrives mid-drag counts as known and will
        // not trigger the scroll-to-top later.
        knownIds = currentIds
    }

    // The library calls this once for each step while an item is dragged past its neighbours, with
    // positions taken from the lazy list. Example: [A,B,C] moving from 0 to 2: removeAt(0) returns
    // A and leaves [B,C], then add(2, A) gives [B,C,A].
    val reorderableLazyListState = rememberReorderableLazyListState(lazyListState) { from, to ->
        lists = lists.toMutableList().apply {
            add(to.index, removeAt(from.index))
        }
    }

    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Keys must be the list ids so that ReorderableItem can match items while they move.
            // Compose lazy lists throw on duplicate keys, so ids have to be unique.
            items(lists, key = { list -> list.id }) { list ->
                ReorderableItem(reorderableLazyListState, key = list.id) { _ ->
                    val tileWidth = dimensionResource(R.dimen.favorite_list_tile_width)
                    // On phones the tile fills the width. On every other device type it uses a
                    // fixed width taken from a dimension resource.
                    val tileModifier = when (layoutType()) {
                        DeviceType.PHONE -> Modifier.fillMaxWidth()
                        else -> Modifier.width(tileWidth)
                    }
                    Row(
                        modifier = tileModifier
                            .animateItem()
                            .animateContentSize()
                            .longPressDraggableHandle(
                                onDragStarted = {
                                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                                    draggedList = lists
                                },
                                onDragStopped = {
                                    view.performHapticFeedback(HapticFeedbackConstants.GESTURE_END)
                                    draggedList?.let { listsBeforeDrag ->
                                        val fromIndex = listsBeforeDrag.indexOfFirst { it.id == list.id }
                                        val toIndex = lists.indexOfFirst { it.id == list.id }
                                        if (fromIndex != -1 && toIndex != -1 && fromIndex != toIndex) {
                                            viewModel.moveItem(fromIndex, toIndex)
                                        }
                                        // Clearing the snapshot lets the next content update
                                        // replace the local order again.
                                        draggedList = null
                                    }
                                }
                            ),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        FavoriteTileContentView(list)
                        AnimatedVisibility(
                            visible = enabled,
                            enter = fadeIn() + scaleIn(),
                            exit = fadeOut() + scaleOut()
                        ) {
                            // The reorder tooltip is only attached to the first list
                            val firstList = content.lists.firstOrNull()
                            // The first list is taken from content.lists, the view model's order,
                            // not from the local lists. During a drag the tile that holds the
                            // tooltip can therefore differ from the tile shown first.
                            val tooltip = if (firstList != null && list.id == firstList.id) reorderTooltip else null
                            // This handle starts a drag on touch with no long press. Its stop
                            // logic matches the row's, so a drag ends with the same moveItem call
                            // whichever handle began it.
                            DragHandleWithTooltip(
                                tooltip = tooltip,
                                onDismiss = { reorderTooltip?.onDismissed?.invoke() },
                                modifier = Modifier.draggableHandle(
                                    onDragStarted = {
                                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                                        draggedList = lists
                                    },
                                    onDragStopped = {
                                        view.performHapticFeedback(HapticFeedbackConstants.GESTURE_END)
                                        draggedList?.let { listsBeforeDrag ->
                                            val fromIndex = listsBeforeDrag.indexOfFirst { it.id == list.id }
                                            val toIndex = lists.indexOfFirst { it.id == list.id }
                                            if (fromIndex != -1 && toIndex != -1 && fromIndex != toIndex) {
                                                viewModel.moveItem(fromIndex, toIndex)
                                            }
                                            draggedList = null
                                        }
                                    }
                                )
                            )
                        }
                    }
                }
            }
        }
        // The create-list button sits at the bottom centre of the Box, drawn over the list, 48dp
        // above the bottom edge.
        PilotButton(
            content.createListButton,
            Modifier
                .padding(bottom = 48.dp)
                .align(Alignment.BottomCenter)
                .clip(CircleShape)
                .background(Color.floatingButtonBackground)
        ) { label -> Text(text = label, modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp), color = Color.White) }
    }
}

/**
 * The RowScope receiver is needed so the card can take weight(1f) and fill the row beside the drag
 * handle.
 */
@Composable
private fun RowScope.FavoriteTileContentView(list: FavoriteListContent) {
    // Clipping comes before the background, border and ripple, so all three keep the 8dp rounded
    // corners. A tap runs the list's tapAction.
    Row(
        Modifier
            .weight(1f)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .border(1.dp, Color.tileBorder, RoundedCornerShape(8.dp))
            .rippleClickable(8.dp) { list.tapAction() }
    ) {
        // weight(1f) lets the name and count column take the leftover width, which keeps the
        // options button and badge against the end edge.
        Column(
            Modifier
                .weight(1f)
                .padding(top = 16.dp, bottom = 16.dp, start = 16.dp, end = 6.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = list.name,
                color = Color.Black,
                style = AppTheme.typography.body(TextSize.Medium, FontWeight.Bold)
            )
            Text(
                text = list.itemsCountLabel,
                modifier = Modifier.padding(top = 1.dp),
                color = Color.secondaryText,
                style = AppTheme.typography.body(TextSize.Small, FontWeight.Medium)
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.End
        ) {
            // The options button fades and scales in or out whenever list.optionsButton changes. A
            // null button draws nothing.
            AnimatedContent(
                targetState = list.optionsButton,
                transitionSpec = { fadeIn() + scaleIn() togetherWith fadeOut() + scaleOut() },
                label = "optionsButtonAnimation"
            ) { optionsButton ->
                optionsButton?.let { button ->
                    PilotButton(button, Modifier.clip(CircleShape).size(48.dp)) { icon ->
                        Image(painter = rememberIconPainter(icon.image), contentDescription = icon.contentDescription, modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
            // The sharing badge is drawn only when sharedContent is not null.
            list.sharedContent?.let { sharedContent ->
                SharedStateView(sharedContent)
            }
        }
    }
}

@Composable
private fun SharedStateView(content: FavoriteListContent.SharedContent) {
    // Each of these three when expressions covers both Visibility values. Because a when used as
    // an expression must be exhaustive, a new value would need a branch in all three.
    val iconTint = when (content.style) {
        FavoriteListContent.SharedContent.Visibility.PRIVATE -> Color.privateIconTint
        FavoriteListContent.SharedContent.Visibility.PUBLIC -> Color.publicIconTint
    }
    val textColor = when (content.style) {
        FavoriteListContent.SharedContent.Visibility.PRIVATE -> Color.privateText
        FavoriteListContent.SharedContent.Visibility.PUBLIC -> Color.publicText
    }
    val backgroundColor = when (content.style) {
        FavoriteListContent.SharedContent.Visibility.PRIVATE -> Color.privateBadgeBackground
        FavoriteListContent.SharedContent.Visibility.PUBLIC -> Color.publicBadgeBackground
    }
    // The first padding is a margin outside the coloured badge. The padding after clip and
    // background is the inner space around the icon and label.
    Row(
        Modifier
            .padding(end = 16.dp, bottom = 16.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = rememberIconPainter(content.icon),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            colorFilter = ColorFilter.tint(iconTint)
        )
        Text(
            text = content.label,
            color = textColor,
            style = AppTheme.typography.heading(TextSize.Medium, FontWeight.emphasized)
        )
    }
}

/**
 * With a null tooltip this draws only the plain handle. Otherwise it wraps the same handle as the
 * anchor of a Balloon popup, so dragging still works through `modifier`.
 */
@Composable
private fun DragHandleWithTooltip(
    tooltip: DialogViewModelBase?,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    tooltip?.let {
        val focusRequester = remember { FocusRequester() }
        val overlayColor = Color.tooltipOverlay.toArgb()
        // The arrow sits on the balloon's end side, centred along it and aligned with the anchor,
        // which matches showAlignStart placing the balloon before the handle. Dismissing the
        // balloon calls onDismiss, and the caller passes that on to the tooltip's onDismissed.
        val builder = rememberBalloonBuilder {
            setWidth(BalloonSizeSpec.WRAP)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setArrowSize(10)
            setArrowPosition(0.5f)
            setArrowOrientation(ArrowOrientation.END)
            setCornerRadius(8f)
            setMarginRight(64)
            setMarginLeft(16)
            setBackgroundColor(Color.White)
            setBalloonAnimation(BalloonAnimation.ELASTIC)
            setIsVisibleOverlay(true)
            setOverlayColor(overlayColor)
            setOnBalloonDismissListener(onDismiss)
        }
        // The focus requester is attached to the balloon's modifier and asked for focus just
        // before the balloon is shown.
        Balloon(
            modifier = Modifier.focusRequester(focusRequester),
            builder = builder,
            balloonContent = {
                Column(
                    Modifier
                        .wrapContentWidth()
                        .padding(16.dp)
                ) {
                    // The title is capped at two lines. The description under it has no line
                    // limit.
                    Text(
                        text = tooltip.title,
                        color = AppTheme.colors.textPrimary,
                        maxLines = 2,
                        style = AppTheme.typography.body(TextSize.Medium, FontWeight.Medium)
                    )
                    Text(
                        text = tooltip.description,
                        modifier = Modifier.padding(top = 8.dp),
                        color = Color.Black,
                        style = AppTheme.typography.heading(TextSize.XLarge, FontWeight.emphasized)
                    )
                }
            }
        ) { balloonWindowInstance ->
            DragHandleBox(modifier)
            // Show the tooltip once the anchor has been laid out
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) runs each time this anchor enters composition, for example
                // each time the handle is shown again. It waits 500 ms so the anchor has been laid
                // out, then shows the balloon before the handle.
                delay(500)
                focusRequester.requestFocus()
                balloonWindowInstance.showAlignStart()
            }
        }
    } ?: DragHandleBox(modifier)
}

@Composable
private fun DragHandleBox(modifier: Modifier = Modifier) {
    // The handle modifier is applied to the 48dp box, so the whole box picks up drags, not just
    // the 24dp icon inside it.
    Box(
        modifier.size(48.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_drag_handle),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }
}
