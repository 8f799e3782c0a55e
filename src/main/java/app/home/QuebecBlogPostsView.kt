/*
 * Renders a blog-posts section: a header, then premium posts laid out by display style and device
 * type, then regular posts and an optional banner button. QuebecBlogPostsView is the entry point.
 * It picks PhonePostsView or TabletPostsView from layoutType(), and every path then calls
 * RegularPostsSectionView, which draws the regular posts followed by EspaceQuebecButtonView. All
 * data comes from StateFlows on PostsViewModel, collected with collectAsState, so each composable
 * recomposes when its flow emits. The unwrap helpers at the end only return the State's current
 * value.
 */
package app.home

import buttons.ButtonModel as ActionItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import app.compose.utils.SpacerVertical
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Neutrals100
import app.theme.Neutrals900
import app.theme.Quebec300
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import compose.DeviceType
import compose.layoutType
import home.PostsViewModel
import kotlinx.coroutines.flow.StateFlow
import tags.AvailabilityTag
import app.recipe.categories.withVisibleBorder
import app.resources5.ImageResource

/**
 * Draws nothing while the banner flow holds null, and appears as soon as it emits a non-null
 * ActionButtonState.
 */
@Composable
private fun EspaceQuebecButtonView(buttonState: StateFlow<ActionButtonState<AvailabilityTag>?>) {
    val quebecButtonContent = unwrapQuebecButtonContent(buttonState.collectAsState())
    if (quebecButtonContent != null) {
        // isLoading is a flow of its own. Its collected value goes to withVisibleBorder on the
        // text, so changing it recomposes only this button and not the whole section.
        val enabledState = quebecButtonContent.isLoading.collectAsState()
        // The modifier clips before it paints the background, so the fill follows the 8dp rounded
        // shape. Reversing the two calls would paint square corners.
        PilotButton(
            pilotButton = quebecButtonContent,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Color.Quebec300),
        ) { content ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The leading icon is optional. When it is null, the row holds only the text and
                // the chevron.
                content.icon?.let { icon ->
                    Image(
                        painter = rememberIconPainter(icon.image),
                        contentDescription = icon.contentDescription,
                        modifier = Modifier.size(24.dp)
                    )
                }

                // weight(1f) gives the text all the width left after the 24dp images and 8dp gaps,
                // which keeps the chevron pinned to the end edge.
                Text(
                    text = content.text,
                    modifier = Modifier
                        .weight(1f)
                        .withVisibleBorder(unwrapEnabled(enabledState)),
                    color = Color.Neutrals900,
                    style = ThemeTokens.typography.style(TextSize.Large, FontWeight.Medium)
                )

                // The trailing chevron has a null contentDescription, so accessibility services
                // skip it.
                Image(
                    painter = rememberIconPainter(ImageResource.DropDownRight),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(Color.Neutrals900)
                )
            }
        }
    }
}

/**
 * When premiumPosts is null, the whole premium area and its divider are skipped, but the regular
 * posts are still shown.
 */
@Composable
private fun ColumnScope.PhonePostsView(viewModel: PostsViewModel) {
    val premiumPosts = unwrapPostsState(viewModel.premiumPosts.collectAsState())

    if (premiumPosts != null) {
        // FixedSingle shows only the first post. first() requires the list to hold at least one
        // post.
        if (premiumPosts.displayStyle == PostsViewModel.PremiumPosts.DisplayStyle.FixedSingle) {
            Column {
                PremiumPostView(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    button = premiumPosts.posts.first()
                )
                SpacerVertical(12.dp)
            }
        } else {
            // Any other style uses a carousel with a transparent background, so the column's
            // Neutrals100 fill shows through.
            BlogPostsCarouselView(
                posts = premiumPosts.posts,
                backgroundColor = Color.Transparent
            )
        }

        // The divider appears only when there are posts, so an empty carousel does not leave a
        // stray line above the regular posts.
        if (premiumPosts.posts.isNotEmpty()) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color.Quebec300,
            )
        }
    }

    RegularPostsSectionView(viewModel)
}

/**
 * Lays out the header, a 16dp gap, then a body chosen by device type. The top 24dp and bottom 35dp
 * padding frame the whole section.
 */
@Composable
fun QuebecBlogPostsView(viewModel: PostsViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Neutrals100)
            .padding(top = 24.dp, bottom = 35.dp)
    ) {
        BlogPostHeaderView(
            modifier = Modifier.padding(horizontal = 16.dp),
            content = viewModel.footer,
            discoverButton = viewModel.title,
            color = Color.Quebec300
        )
        SpacerVertical(16.dp)

        val type = layoutType()
        // Only DeviceType.PHONE gets the phone layout. Every other value falls through to the
        // tablet layout.
        if (type == DeviceType.PHONE) {
            PhonePostsView(viewModel)
        } else {
            TabletPostsView(viewModel)
        }
    }
}

/**
 * Padding comes before clip, so the 12dp vertical spacing sits outside the rounded clipped area
 * and stays untouched by the clip.
 */
@Composable
private fun RegularPostView(post: ActionItem<PostsViewModel.RegularPost>) {
    PilotButton(
        pilotButton = post,
        modifier = Modifier
            .padding(vertical = 12.dp)
            .clip(RoundedCornerShape(8.dp)),
        content = { regularPost ->
            Text(text = regularPost.title)
        },
    )
}

/**
 * The caller's modifier comes first, and 16dp horizontal padding is added to it.
 */
@Composable
private fun RegularPostsSectionView(
    viewModel: PostsViewModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp)
    ) {
        val posts = unwrapRegularPosts(viewModel.posts.collectAsState())
        // Each post is followed by a divider, the last one included. An empty list draws no
        // dividers, only the spacer and the banner.
        for (post in posts) {
            RegularPostView(post)
            HorizontalDivider(
                color = Color.Quebec300
            )
        }
        SpacerVertical(16.dp)
        EspaceQuebecButtonView(viewModel.banner)
    }
}

/**
 * The state is collected once and read again inside each branch. Within one composition these
 * reads return the same value.
 */
@Composable
private fun ColumnScope.TabletPostsView(viewModel: PostsViewModel) {
    val premiumPostsState = viewModel.premiumPosts.collectAsState()
    val premiumImageHeight = 250.dp

    // A null state has a null displayStyle and lands in the else branch. There premiumPosts is
    // null, so only the regular posts are drawn.
    when (unwrapTabletPostsState(premiumPostsState)?.displayStyle) {
        PostsViewModel.PremiumPosts.DisplayStyle.FixedSingle -> {
            val premiumPosts = unwrapTabletPostsState(premiumPostsState)
            if (premiumPosts != null) {
                // Two equal-weight halves hold the premium post on the left and the regular
                // section on the right. Only start padding is set because RegularPostsSectionView
                // adds its own 16dp horizontal padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    PremiumPostView(
                        modifier = Modifier.weight(1f),
                        height = premiumImageHeight,
                        button = premiumPosts.posts.first()
                    )
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = Color.Quebec300
                        )
                        RegularPostsSectionView(viewModel)
                    }
                }
            }
        }

        PostsViewModel.PremiumPosts.DisplayStyle.FixedDouble -> {
            val premiumPosts = unwrapTabletPostsState(premiumPostsState)
            if (premiumPosts != null) {
                // IntrinsicSize.Max combined with fillMaxHeight on each card makes every card as
                // tall as the tallest one. With two posts, each card gets half of the width left
                // after 32dp of padding and one 16dp gap.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Every post in the list is laid out side by side, not only two. Each extra
                    // post narrows all the cards equally.
                    for (post in premiumPosts.posts) {
                        PremiumPostView(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            height = premiumImageHeight,
                            button = post
                        )
                    }
                }
                SpacerVertical(16.dp)

                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.Quebec300
                )
            }
            // Sits outside the null check, so the regular posts render even when the premium state
            // is null.
            RegularPostsSectionView(viewModel)
        }

        else -> {
            val premiumPosts = unwrapTabletPostsState(premiumPostsState)
            if (premiumPosts != null) {
                BlogPostsCarouselView(premiumPosts.posts, Color.Transparent, false)
                if (premiumPosts.posts.isNotEmpty()) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = Color.Quebec300
                    )
                }
            }
            RegularPostsSectionView(viewModel)
        }
    }
}

/**
 * Reading State.value during composition subscribes the caller, so a new emission triggers
 * recomposition wherever these helpers are used.
 */
private fun unwrapQuebecButtonContent(state: State<ActionButtonState<AvailabilityTag>?>): ActionButtonState<AvailabilityTag>? = state.value
private fun unwrapEnabled(state: State<Boolean>): Boolean = state.value
private fun unwrapPostsState(state: State<PostsViewModel.PremiumPosts?>): PostsViewModel.PremiumPosts? =
    state.value

private fun unwrapRegularPosts(state: State<List<ActionItem<PostsViewModel.RegularPost>>>): List<ActionItem<PostsViewModel.RegularPost>> =
    state.value

private fun unwrapTabletPostsState(state: State<PostsViewModel.PremiumPosts?>) = state.value
