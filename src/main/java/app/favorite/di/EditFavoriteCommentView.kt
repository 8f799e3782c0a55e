/*
 * Builds a full-screen Compose form for editing a favorite's rating and comment, with every piece
 * of state read from one EditFavoriteCommentViewModel. The outer view stacks a toolbar, a
 * connectivity banner, a scrollable-height content area and a save button, and passes each child
 * only the sub-model it needs. ContentView lays out the rating row above a character-counted
 * comment field.
 */
package app.favorite.di

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Neutrals100
import app.theme.regularFontWeight
import characterCount.ui.CharacterCountTextFieldView
import compose.imePaddingExcludingNavBars
import ui.components.NoInternetView
import ui.components.PilotLoadingButton
import ui.components.RatingSlider
import ui.components.ToolbarWithButtons
import app.favorite.editcomment.EditFavoriteCommentViewModel

@Composable
fun EditFavoriteCommentView(viewModel: EditFavoriteCommentViewModel) {
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Neutrals100)
                .imePaddingExcludingNavBars(),
            verticalArrangement = Arrangement.Top,
        ) {
            ToolbarWithButtons(
                viewModel = viewModel.toolbar,
            )

            NoInternetView(viewModel = viewModel.noInternetViewModel)

            // weight(1f) gives this Box all height left after the toolbar, banner and button are
            // measured, which pins the save button to the bottom of the column.
            Box(modifier = Modifier.weight(1f).background(Color.Neutrals100).padding(16.dp)) {
                ContentView(
                    viewModel = viewModel,
                )
            }

            // The button's label, loading state and click handling all come from
            // viewModel.saveButton; this call only supplies layout and text style.
            PilotLoadingButton(
                pilotButton = viewModel.saveButton,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentModifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                textStyle = ThemeTokens.typography.headingStyle(
                    size = TextSize.Small,
                    weight = FontWeight.Medium,
                )
            )
        }
    }
}

@Composable
private fun ContentView(
    viewModel: EditFavoriteCommentViewModel,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = viewModel.yourRatingTitle,
                color = Color.Black,
                style = ThemeTokens.typography.bodyStyle(
                    size = TextSize.Large,
                    weight = FontWeight.regularFontWeight
                )
            )
            RatingSlider(ratingSliderContent = viewModel.ratingField)
        }
        // The field has a fixed 90dp height rather than growing with its text.
        CharacterCountTextFieldView(characterCountTextField = viewModel.commentField, height = 90.dp)
    }
}
