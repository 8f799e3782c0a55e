/*
 * Renders the home screen's app-rating card, which switches between a rating prompt and a
 * thank-you message. AppRatingView collects the view model's content state and hands each content
 * object to AnimatedContent, which picks AppRatingPromptView or ThankYouView by the content's
 * type. The prompt shows a title, a subtitle and two AppRatingButton instances; only the colours
 * they are given make one outlined and the other filled. Every visible value comes from the
 * content objects, so this code holds no state of its own and only redraws when the view model
 * emits new content.
 */
package app.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import app.compose.utils.SpacerVertical
import buttons.ButtonModel
import com.norvabex.android.R
import app.theme.Border
import app.theme.Primary
import app.theme.Regular
import app.theme.TextPrimary
import app.theme.TextSize
import app.theme.ThemeTokens
import home.AppRatingPromptViewModel
import home.AppRatingPromptViewModel.Step

/**
 * Draws one rating button as a PilotButton whose content is a centred text label. Because it
 * extends RowScope, weight(1f) lets each button take an equal share of the row, so two buttons
 * each get half the width after the 8dp gap. The clip is applied before the background so the fill
 * follows the 4dp rounded corners.
 */
@Composable
private fun RowScope.AppRatingButton(
    modifier: Modifier = Modifier,
    model: ButtonModel<String>,
    backgroundColor: Color,
    borderColor: Color,
    textColor: Color
) {
    PilotButton(
        pilotButton = model,
        modifier = modifier
            .weight(1f)
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .then(
                // A transparent border colour means the button is drawn without a border
                if (borderColor != Color.Transparent)
                    Modifier.border(1.5.dp, borderColor, RoundedCornerShape(4.dp))
                else
                    Modifier
            ),
        content = { buttonContent ->
            Text(
                text = buttonContent,
                modifier = Modifier.padding(16.dp).align(Alignment.Center),
                color = textColor,
                textAlign = TextAlign.Center,
                style = ThemeTokens.typography.textStyle(TextSize.Small, FontWeight.SemiBold)
            )
        })
}

@Composable
internal fun AppRatingPromptView(content: AppRatingPromptViewModel.Content.RatingPromptContent) {
    Column {
        Text(
            text = content.title,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.TextPrimary,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Bold)
        )

        SpacerVertical(12.dp)

        Text(
            text = content.subtitle,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.TextPrimary,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.textStyle(TextSize.Small, FontWeight.Regular)
        )

        SpacerVertical(12.dp)

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The negative choice is outlined: a transparent fill with a Primary border and
            // Primary text.
            AppRatingButton(
                model = content.negativeButton,
                backgroundColor = Color.Transparent,
                borderColor = Color.Primary,
                textColor = Color.Primary
            )
            // The positive choice is filled with Primary and has white text. Its transparent
            // border colour makes AppRatingButton skip the border.
            AppRatingButton(
                model = content.positiveButton,
                backgroundColor = Color.Primary,
                borderColor = Color.Transparent,
                textColor = Color.White
            )
        }

    }
}

@Composable
fun AppRatingView(viewModel: AppRatingPromptViewModel) {
    // Calling collectAsState() with no initial value reads the flow's current value. The screen
    // recomposes each time the view model publishes new content.
    val state by viewModel.observeContent().collectAsState()
    val minHeight = dimensionResource(R.dimen.app_rating_min_height)

    // The first two paddings act as outer margins because they come before clip, background and
    // border. The final padding(16.dp) insets the content inside the white bordered card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .border(1.dp, Color.Border, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        // A change of content, for example from the prompt to the thank-you message, animates
        // between the two layouts. defaultMinSize keeps the card at least app_rating_min_height
        // tall, so the shorter layout does not collapse the card while it swaps.
        AnimatedContent(
            targetState = state,
            modifier = Modifier
                .align(Alignment.Center)
                .defaultMinSize(minHeight = minHeight),
            label = "AppRatingStepAnimation"
        ) { step ->
            when (step) {
                is AppRatingPromptViewModel.Content.RatingPromptContent -> AppRatingPromptView(step)
                is AppRatingPromptViewModel.Content.ThankYouContent -> ThankYouView(step)
            }
        }
    }
}

@Composable
internal fun ThankYouView(content: AppRatingPromptViewModel.Content.ThankYouContent) {
    // Centres the icon and title horizontally. The icon's painter comes from content.image, and
    // its description is what accessibility services read.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = rememberIconPainter(content.image.image),
            contentDescription = content.image.contentDescription
        )
        SpacerVertical(16.dp)
        Text(
            text = content.title,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.TextPrimary,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Bold)
        )
    }
}
