/*
 * Renders a full-height screen that lets the user pick favorite lists for an item, driven entirely
 * by flows and button models read from one view model. Top to bottom, the screen has an optional
 * toolbar, a connectivity banner, a weighted content area, an error bar and a bottom bar with two
 * buttons. The content area switches between a loaded list, an error view and a loading
 * placeholder, depending on the latest emitted state. Loaded content shows a header, then one
 * switch row per list entry. Each row expands an animated rating and comment section whenever its
 * own flow emits a non-null value.
 */
package unnamed

import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.compose.bridge.PilotButton

import app.compose.utils.AnimatedVisibilityWithNullableFade
import app.compose.utils.AnimatedVisibilityWithNullable
import app.compose.utils.ErrorMessageView
import app.compose.utils.SpacerVertical

import ui.components.NoInternetView
import ui.components.PilotLoadingButton
import ui.components.RatingSlider
import ui.components.StandardCheckboxSwitch
import ui.components.ToolbarWithButtons

import app.search5.ErrorView

import favorite.AddToFavoriteContentState
import favorite.AddToFavoriteHeaderContent
import favorite.AddToFavoriteViewModel
import favorite.FavoriteListSwitchContent

import ui.pilot.PilotRemoteImage

import app.favorite.injection.AddToFavoriteLoadingView

import com.norvabex.android.R

import characterCount.ui.CharacterCountTextFieldView as CharacterCountTextField

import app.theme.AppTheme
import app.theme.ThemeTokens as PilotTheme
import app.theme.TextSize
import app.theme.borderColor
import app.theme.dividerColor
import app.theme.Neutrals100
import app.theme.regularFontWeight
import app.theme.secondaryTextColor

import compose.DeviceType
import compose.layoutType
import compose.imePaddingExcludingNavBars

@Composable
fun AddToFavoriteView(viewModel: AddToFavoriteViewModel) {
    // The content state comes from the navigationEvents flow with lifecycle-aware collection, so
    // recomposition follows each new emission while the screen is at least started.
    val contentUiState by viewModel.navigationEvents.collectAsStateWithLifecycle()
    val errorUiState by viewModel.errorMessages.collectAsState()
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Neutrals100)
                .imePaddingExcludingNavBars(),
        ) {

            // The toolbar is composed only when loadingState is non-null; otherwise the banner
            // moves up to the top.
            viewModel.loadingState?.let { ToolbarWithButtons(viewModel = it) }

            NoInternetView(viewModel.noInternet)

            // weight(1f) gives this box all the height left after the toolbar, banner, error bar
            // and bottom bar are measured, so the button row stays at the bottom even when the
            // content is short.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(Color.Neutrals100),
                contentAlignment = Alignment.TopStart
            ) {
                // The state is bound to a local val because a property delegated with by cannot be
                // smart cast, and the when needs that cast to reach the Content and Error
                // payloads.
                when (val state = contentUiState) {
                    is AddToFavoriteContentState.Content -> {
                        ContentView(viewModel, state)
                    }
                    is AddToFavoriteContentState.Error -> {
                        ErrorView(viewModel = state.errorViewModel)
                    }
                    // Loading is matched by equality, not with is, because it is a single object
                    // rather than a class with data.
                    AddToFavoriteContentState.Loading -> {
                        AddToFavoriteLoadingView()
                    }
                }
            }

            //error bar
            ErrorMessageView(
                modifier = Modifier
                    .fillMaxWidth()
                    .sizeIn(maxWidth = 600.dp)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                viewModel = errorUiState
            )

            // The divider and button row sit outside the weighted box, so the content scrolls
            // under a bottom bar that stays in place.
            Column {
                HorizontalDivider(color = Color.dividerColor)

                Row(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Both buttons take weight(1f), so they split the row width equally, with the
                    // 8dp gap from spacedBy between them.
                    PilotButton(
                        pilotButton = viewModel.listTitle,
                        modifier = Modifier
                            .weight(1f)
                            .height(42.dp)
                            .border(1.dp, Color.borderColor, RoundedCornerShape(4.dp))
                            .clip(RoundedCornerShape(4.dp))
                    ) { label -> Text(text = label, modifier = Modifier.align(Alignment.Center)) }

                    // This button is filled through the loading-button component with white bold
                    // small title text; its model is the view model's errorText property.
                    PilotLoadingButton(
                        pilotButton = viewModel.errorText,
                        modifier = Modifier
                            .weight(1f)
                            .height(42.dp)
                            .clip(RoundedCornerShape(4.dp)),
                        textStyle = PilotTheme.typography.title(
                            size = TextSize.Small,
                            weight = FontWeight.Bold
                        ),
                        textColor = Color.White
                    )
                }
            }

        }
    }
}

/**
 * Declared on BoxScope so the non-phone branch can use align(Alignment.Center) inside the parent
 * Box.
 */
@Composable
private fun BoxScope.ContentView(
    viewModel: AddToFavoriteViewModel,
    contentState: AddToFavoriteContentState.Content
) {
    // The maximum card width is read from a dimension resource in dp, so each resource qualifier
    // can set its own value.
    val responsiveContentMaxWidth: Dp = dimensionResource(R.dimen.responsive_content_max_width)
    val deviceType = layoutType()
    // verticalScroll is appended after the when, so both the phone layout and the card layout
    // scroll when there are more switches than fit.
    Column(
        modifier = when (deviceType) {
            DeviceType.PHONE -> {
                // On phones the column fills the whole box edge to edge, with no card styling.
                Modifier.fillMaxSize()
            }

            else -> {
                // Centered card with a limited width on larger screens
                Modifier
                    .padding(vertical = 16.dp)
                    .widthIn(max = responsiveContentMaxWidth)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .shadow(4.dp, RoundedCornerShape(8.dp))
                    .align(Alignment.Center)
            }
        }.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header is drawn once, above the list, from the view model rather than from the
        // content state; switches are drawn in the order the list holds them.
        HeaderView(viewModel.headerContent)
        contentState.switches.forEach {
            SwitchContentView(it)
        }
    }
}

/**
 * Modifier order matters here: the shadow is drawn before clipping so it stays outside the rounded
 * shape, and the background comes after the clip so it gets the 8dp corners.
 */
@Composable
fun ElevatedFavoriteCard(
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .shadow(4.dp, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .fillMaxWidth(),
    ) {
        content()
    }
}

@Composable
private fun HeaderView(header: AddToFavoriteHeaderContent) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
    ) {
        // 24dp of space above and below the 130dp-tall image separates it from the edge and from
        // the list title.
        SpacerVertical(24.dp)

        PilotRemoteImage(
            pilotRemoteImage = header.image,
            modifier = Modifier
                .height(130.dp)
                .fillMaxWidth()
        )
        SpacerVertical(24.dp)

        Text(
            text = header.favoriteListTitle,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            color = Color.Black,
            style = PilotTheme.typography.title(
                size = TextSize.Large,
                weight = FontWeight.Normal
            ),
        )

        HorizontalDivider(color = Color.dividerColor)

        // The title is drawn as a full-width band on the neutral background, boxed in by the
        // dividers before and after it.
        Text(
            text = header.title,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Neutrals100)
                .padding(16.dp),
            color = Color.secondaryTextColor,
            style = PilotTheme.typography.title(
                size = TextSize.Medium,
                weight = FontWeight.Normal
            ),
        )

        HorizontalDivider(color = Color.dividerColor)
    }
}

@Composable
private fun SwitchContentView(
    switchContent: FavoriteListSwitchContent
) {
    Column(
        modifier = Modifier
            .background(Color.White),
    ) {
        // Collected inside the row, so each switch recomposes on its own when its comment section
        // appears or disappears.
        val switchDetailsState by switchContent.commentSection.collectAsStateWithLifecycle()
        StandardCheckboxSwitch(
            switch = switchContent.switch,
            modifier = Modifier.padding(16.dp)
        )
        // Both enter effects run together, and both exit effects run together, because plus
        // combines transitions rather than chaining them.
        AnimatedVisibilityWithNullable(
            value = switchDetailsState,
            enter = fadeIn().plus(expandVertically()),
            exit = shrinkVertically().plus(fadeOut()),
        ) { commentSection ->
            CommentSectionView(commentSection)
        }
        HorizontalDivider(color = Color.dividerColor)
    }
}

@Composable
private fun CommentSectionView(
    commentSection: FavoriteListSwitchContent.CommentSection
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weight(1f), the rating title takes whatever width the slider leaves, and the
            // 4dp end padding keeps the text off the slider.
            Text(
                text = commentSection.ratingTitle,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .weight(1f),
                color = Color.Black,
                style = PilotTheme.typography.body(
                    size = TextSize.Large,
                    weight = FontWeight.regularFontWeight
                )
            )

            RatingSlider(ratingSliderContent = commentSection.ratingSliderContent)
        }

        SpacerVertical(16.dp)

        // The comment field has a fixed 90dp height, so it does not grow as the user types.
        CharacterCountTextField(
            characterCountTextField = commentSection.commentField,
            shape = RoundedCornerShape(8.dp),
            height = 90.dp
        )

        SpacerVertical(16.dp)
    }
}
