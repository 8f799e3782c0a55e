/*
 * Compose building blocks for product tiles: title, image, price, rating, icons, availability
 * chips, favorite rating and comment panels, and an add-to-cart quantity stepper. Most take plain
 * models and only lay them out. The stepper and buttons read Compose State collected from
 * view-model flows through the small State readers at the bottom, so each new value recomposes its
 * reader. AddToCartView ties the stepper together: it renders AddToCartStepperView only for
 * StepperVisible states and, while composed, turns each quantity change into a loading signal on
 * the hosting activity.
 */
package app.search5

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import com.dralanor.coffeeshop.extensions.setTextStyle
import com.norvabex.android.common.view.ProductNameTextView
import app.recipe.categories.withVisibleBorder as withAvailability
import ui.pilot.PilotRemoteImage
import ui.components.ProductThumbnailResizableImage
import ui.components.QuantityText
import ui.components.RatingBarView
import ui.components.ProductTab as RatingType
import app.theme.ThemeTokens as AppTheme
import app.theme.TextSize
import app.theme.divider
import app.theme.emphasized
import app.theme.primaryText
import app.theme.ratingEmpty
import app.theme.ratingFilled
import app.theme.secondaryText
import app.theme.tagText
import app.cards.PriceContent
import app.cocktail.Rating
import app.catalog.tabs.EvriRel
import com.norvabex.android.R
import favorite.detail.FavoriteInfoContent
import favorite.detail.ReadOnlyFavoriteInfoContent
import ui.stepper.ItemStepperViewModel
import ui.stepper.StepperControlState
import app.compose.utils.SpacerHorizontal
import app.compose.utils.SpacerVertical as VerticalSpacer
import buttons.ButtonModel
import app.ui.Caption
import ui.components.ImageSource
import tags.AvailabilityTag
import icons.IconModel

/**
 * Shows the add-to-cart stepper when the view model's state is StepperVisible and nothing for any
 * other state; the state is collected with collectAsState, so every new value recomposes this
 * function.
 */
@Composable
fun AddToCartView(addToCartStepperViewModel: ItemStepperViewModel) {
    val context = LocalContext.current
    val stepperState = addToCartStepperViewModel.getStepperState().collectAsState()

    // Keyed on the view model: collection starts when this enters composition, is cancelled when
    // it leaves, and restarts if a different view model is passed. Each quantity change reaches
    // LoadingSignalCollector, which asks the hosting activity to show loading.
    LaunchedEffect(addToCartStepperViewModel) {
        addToCartStepperViewModel.getQuantityChanges().collect(
           LoadingSignalCollector(context)
        )
    }

    // Because the key is the state's class, a new StepperVisible with another quantity replaces
    // the content without a transition, while a switch from StepperVisible to any other subclass
    // animates out to empty content.
    AnimatedContent(
        targetState = stepperState.readAddToCartContent(),
        // Animate only when the kind of stepper state changes
        contentKey = { type ->
            contentTypeKey(type)
        },
    ) { stepper ->
        if (stepper is StepperControlState.StepperVisible) {
            AddToCartStepperView(stepper)
        }
    }
}

/**
 * Renders a bordered, full-width card for the user's favorite rating and comment; the content
 * comes from the button's own flow, collected with the lifecycle so it stops updating while the
 * lifecycle is below STARTED.
 */
@Composable
fun FavoriteInfoButtonView(
    button: ButtonModel<FavoriteInfoContent>,
    isSelected: Boolean,
) {
    PilotButton(
        pilotButton = button,
        modifier = Modifier
            .border(1.dp, AppTheme.colors.outline, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth(),
    ) {
        val state = button.content.collectAsStateWithLifecycle()
        val content = state.readFavoriteInfoState()

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The stars are marked visible only while the card is selected; the rating is
                // widened to Double for RatingBarView.
                RatingBarView(
                    rating = content.userRating.toDouble(),
                    spacing = 8.dp,
                    tab = RatingType.FAVORITE,
                    isVisible = isSelected,
                )
                //Text displayed when the user owns the given product
                if (content.hasComment || content.userRating > 0) {
                    Text(
                        text = content.editText,
                        color = Color.Black,
                        textDecoration = TextDecoration.Underline,
                        style = AppTheme.typography.body(TextSize.Small, FontWeight.emphasized),
                    )
                }
            }
            // Gray marks placeholder text; black is used whenever hasComment is true, so a null
            // comment still prints the placeholder in black.
            Text(
                text = if (content.hasComment) {
                    // When the comment is null, the placeholder is shown even with a comment.
                    content.comment ?: content.placeholderCommentText
                } else {
                    content.placeholderCommentText
                },
                color = if (content.hasComment) Color.Black else Color.Gray,
                style = AppTheme.typography.body(TextSize.Medium, FontWeight.emphasized),
            )
        }
    }
}

/**
 * Read-only form of the favorite panel: a divider, then a rating row and a comment row, each with
 * its label on the left and the value pushed to the right by SpaceBetween.
 */
@Composable
fun FavoriteReadOnlyRatingAndCommentView(
    content: ReadOnlyFavoriteInfoContent,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        VerticalSpacer(8.dp)
        HorizontalDivider(color = Color.divider)
        VerticalSpacer(16.dp)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = content.userRatingLabel,
                color = Color.primaryText,
                style = AppTheme.typography.body(TextSize.Medium, FontWeight.emphasized),
            )
            // isVisible is always false here, and explicit filled and empty colors are passed
            // instead of RatingBarView's defaults.
            RatingBarView(
                rating = content.userRating.toDouble(),
                spacing = 16.dp,
                tab = RatingType.FAVORITE,
                isVisible = false,
                filledRatingColor = Color.ratingFilled,
                emptyRatingColor = Color.ratingEmpty,
            )
        }
        VerticalSpacer(8.dp)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The end padding keeps 16dp between the label and a long comment.
            Text(
                text = content.commentLabel,
                modifier = Modifier.padding(end = 16.dp),
                color = Color.primaryText,
                style = AppTheme.typography.body(TextSize.Medium, FontWeight.emphasized),
            )
            Text(
                text = content.comment,
                color = Color.secondaryText,
                style = AppTheme.typography.body(TextSize.Medium, FontWeight.Normal),
            )
        }
    }
}

/**
 * Circular icon button; the tint is applied only when a color other than Color.Unspecified is
 * given, otherwise the icon keeps its own colors.
 */
@Composable
fun ImageButton(
    modifier: Modifier = Modifier,
    button: ButtonModel<IconModel>,
    colorId: Color = Color.Unspecified,
) {
    PilotButton(
        pilotButton = button,
        modifier = modifier.clip(CircleShape),
        content = {
            Image(
                painter = rememberIconPainter(it.image),
                contentDescription = it.contentDescription,
                modifier = Modifier
                    .padding(4.dp)
                    .size(24.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.None,
                colorFilter = if (colorId != Color.Unspecified) ColorFilter.tint(colorId) else null,
            )
        }
    )
}

/**
 * Round 38dp stepper button whose label fades to half opacity when the button's isEnabled state is
 * false; it is declared on RowScope so it can center itself vertically in the stepper row.
 */
@Composable
private fun RowScope.IncrementDecrementButtonView(
    button: ButtonModel<String>,
) {
    val isEnabled = button.isEnabled.collectAsState()
    PilotButton(
        pilotButton = button,
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .size(38.dp)
            .clip(CircleShape),
        content = { text ->
            Text(
                text = text,
                modifier = Modifier.align(Alignment.Center),
                color = if (isEnabled.readFlagState()) {
                    AppTheme.colors.getOnPrimary()
                } else {
                    AppTheme.colors.getOnPrimary().copy(alpha = 0.5f)
                },
                textAlign = TextAlign.Center,
                style = AppTheme.typography.heading(TextSize.Large, FontWeight.Bold),
            )
        },
    )
}

/**
 * Emits nothing at all, not even empty space, when text is null; otherwise draws black medium body
 * text, with the modifier passed through withAvailability using isEnabled.
 */
@Composable
fun ItemTileGenericField(text: String?, modifier: Modifier = Modifier, isEnabled: Boolean, textAlign: TextAlign? = null) {
    if (text != null) {
        Text(
            text = text,
            modifier = modifier.withAvailability(isEnabled),
            color = Color.Black,
            textAlign = textAlign,
            style = AppTheme.typography.body(TextSize.Medium, FontWeight.Normal),
        )
    }
}

/**
 * Row of 24dp-high icons, local ones first and remote ones after; placeholderContent replaces the
 * row only when both lists are empty, and by default it draws nothing.
 */
@Composable
fun ProductIcons(localIcons: List<IconModel>, remoteIcons: List<Caption>,
                         placeholderContent: @Composable () -> Unit = {}
) {
    if (localIcons.isEmpty() && remoteIcons.isEmpty()) {
        placeholderContent()
    } else {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            localIcons.forEach { icon ->
                Image(
                    painter = rememberIconPainter(icon.image),
                    contentDescription = icon.contentDescription,
                    modifier = Modifier.height(24.dp),
                    contentScale = ContentScale.FillHeight,
                )
            }
            remoteIcons.forEach { icon ->
                PilotRemoteImage(icon, Modifier.height(24.dp), contentScale = ContentScale.FillHeight)
            }
        }
    }
}

/**
 * Wraps the availability chips onto as many lines as needed, with 8dp gaps in both directions.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductTileAvailabilitiesView(
    availabilities: List<AvailabilityTag>,
    isAvailable: Boolean,
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        availabilities.forEach { availability ->
            Row(
                modifier = Modifier
                    .background(Color.divider)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // The icon is optional and, unlike the text, is not passed through
                // withAvailability.
                availability.icon?.let {
                    Image(
                        painter = rememberIconPainter(it.image),
                        contentDescription = null,
                        modifier = Modifier.size(10.dp)
                    )
                }
                // A single line with ellipsis, so a long label is cut off rather than making the
                // chip taller.
                Text(
                    text = availability.text,
                    modifier = Modifier.withAvailability(isAvailable),
                    color = Color.Black,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.body(TextSize.Medium, FontWeight.emphasized),
                )
            }
        }
    }
}

/**
 * Width comes from heightSectionBox (100dp by default) and height from heightPriceSectionBox
 * (150dp by default); the raw value of the latter, 150f for the default, is also passed as the
 * first numeric argument.
 */
@Composable
fun ProductTileImage(
    modifier: Modifier = Modifier,
    image: ImageSource,
    priceSectionVisible: Boolean,
    heightPriceSectionBox: Dp = 150.dp,
    heightSectionBox: Dp = 100.dp
    ) {
    ProductThumbnailResizableImage(
        image,
        heightPriceSectionBox.value,
        modifier
            .width(heightSectionBox)
            .height(heightPriceSectionBox)
            .clip(RoundedCornerShape(4.dp))
            .withAvailability(priceSectionVisible),
        contentScale = ContentScale.Fit,
    )
}

/**
 * A price line with an optional struck-through regular price, plus an optional details line; each
 * optional Text is left out entirely when its value is null.
 */
@Composable
fun ProductTilePrice(priceContent: PriceContent, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = priceContent.price,
                color = if (priceContent.isDiscounted) {
                    AppTheme.colors.sale
                } else {
                    AppTheme.colors.getOnSurface()
                },
                style = AppTheme.typography.heading(TextSize.Small, FontWeight.Bold)
            )
            priceContent.regularPrice?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.getOnSurface(),
                    textDecoration = TextDecoration.LineThrough,
                    style = AppTheme.typography.body(TextSize.Medium, FontWeight.Bold)
                )
            }
        }
        priceContent.details?.let {
            Text(
                text = it,
                color = AppTheme.colors.getOnSurface(),
                style = AppTheme.typography.body(TextSize.Medium, FontWeight.emphasized)
            )
        }
    }
}

/**
 * Hosts a ProductNameTextView in Compose: the factory builds and styles the view once, update
 * re-applies title, subtitle and gravity when recomposed with new values, and a null subtitle
 * becomes an empty string.
 */
@Composable
fun ProductTileTitle(
    title: String,
    isAvailable: Boolean,
    modifier: Modifier  = Modifier,
    subtitle: String? = "",
    gravity: Int = Gravity.START,
) {
    // Both onReset and onRelease only invalidate the view; each update also posts a requestLayout
    // to the main looper 300 ms later.
    AndroidView(
        factory = { context -> createProductNameTextView(title, subtitle, gravity, context) },
        modifier = modifier
            .fillMaxWidth()
            .withAvailability(isAvailable),
        onReset = { view -> view.invalidate() },
        onRelease = { view -> view.invalidate() },
        update = { view ->
            view.initialize(title, subtitle ?: "")
            view.gravity = gravity
            // Lay the view out again once the new text has been applied
            Handler(Looper.getMainLooper()).postDelayed({ view.requestLayout() }, 300L)
        }
    )
}

/**
 * Builds the view for AndroidView's factory: at most two lines, with text color and style from
 * resources set only here, so update never changes them.
 */
private fun createProductNameTextView(
    title: String,
    subtitle: String?,
    gravity: Int,
    context: Context,
) = ProductNameTextView(context).apply {
    this.maxLines = 2
    this.initialize(title, subtitle ?: "")
    this.setTextColor(context.getColor(R.color.product_title))
    this.setTextStyle(R.style.ProductTitle)
    this.gravity = gravity
}

/**
 * A star rating followed by the review-count text; when blankReviewCount is null, only the stars
 * appear.
 */
@Composable
fun RatingView(rating: Rating, isAvailable: Boolean) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RatingBarView(
            rating = rating.rating,
            isVisible = isAvailable
        )
        ItemTileGenericField(
            text = rating.blankReviewCount,
            isEnabled = isAvailable
        )
    }
}

/**
 * An optional 14dp icon plus a label; withAvailability is applied to the whole row, icon included.
 */
@Composable
fun EvriRelIconLabelView(evriRel: EvriRel, isAvailable: Boolean) {
    Row(
        modifier = Modifier.withAvailability(isAvailable),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        evriRel.icon?.let {
            Image(
                painter = rememberIconPainter(it),
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )
        }
        Text(
            text = evriRel.label,
            color = Color.tagText,
            style = AppTheme.typography.body(TextSize.Medium, FontWeight.Normal)
        )
    }
}

/**
 * Stepper bar: a 40dp-high, full-width rounded row in the primary color, with decrement, quantity
 * and increment packed to the end.
 */
@Composable
internal fun AddToCartStepperView(stepper: StepperControlState.StepperVisible) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.getPrimary()),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically) {

        IncrementDecrementButtonView(
            stepper.decrementButton
        )
        // Quantity is collected here, so a quantity change recomposes this stepper; the 36dp
        // minimum width keeps the row from narrowing for short values.
        val quantity = stepper.quantity.collectAsState()
        SpacerHorizontal(4.dp)
        QuantityText(
            quantity.readIntValue(),
            Modifier
                .widthIn(min = 36.dp),
            AppTheme.typography.heading(TextSize.Large, FontWeight.Bold).copy(color = Color.White)
        )
        SpacerHorizontal(4.dp)
        IncrementDecrementButtonView(
            stepper.incrementButton
        )
    }
}

/**
 * Each reader returns State.value; calling one inside a composable subscribes that composable to
 * the state, so a new value recomposes it.
 */
private fun State<Int>.readIntValue(): Int = value
private fun State<Boolean>.readFlagState(): Boolean = value
private fun State<FavoriteInfoContent>.readFavoriteInfoState(): FavoriteInfoContent = value
private fun State<StepperControlState>.readAddToCartContent(): StepperControlState = value

/**
 * Returns the runtime class, so every instance of the same StepperControlState subclass yields an
 * equal key, whatever its fields.
 */
private fun contentTypeKey(content: StepperControlState): Any = content::class
