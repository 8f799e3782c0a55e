/*
 * Draws a white, shadowed search row: a single-line text field bound to a TextFieldContent view
 * model, followed by any trailing content the caller supplies. The field's text and focus state
 * come from the view model's flows, and the view model's textField, leadingIcon and styling drive
 * what the field shows. Each focus change in the field is reported through setFocused, which keeps
 * focusedFlow current. A private preview builds two bars from a preview factory.
 */
package app.search5

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import preview.PreviewViewModelFactory
import com.norvabex.mobile.common.viewmodels.shared.TextFieldContent
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import search.filters.FilterBarView
import inputs.PilotTextField
import app.ui.extensions.standardShadow
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.borderGray
import app.theme.TextPrimary
import app.theme.textSecondary
import app.compose.utils.AnimatedVisibilityWithNullable

/**
 * Focus is kept in step both ways: the field reports changes to the view model, and the effect
 * below drops UI focus once the view model says unfocused, so other code can close the search by
 * calling setFocused(false).
 */
@Composable
fun SAQSearchBarView(
    viewModel: TextFieldContent,
    content: @Composable RowScope.() -> Unit = {}
) {
    // The controller is nullable, so the search action below calls hide() with a safe call and
    // does nothing when there is no controller.
    val keyboardController = LocalSoftwareKeyboardController.current
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // new value recomposes the bar; this value feeds the trailing slot.
    val text by viewModel.textFlow.collectAsStateWithLifecycle()
    val focused by viewModel.focusedFlow.collectAsStateWithLifecycle()
    // The effect below uses this manager to clear focus from the whole screen, not just this
    // field.
    val focusManager = LocalFocusManager.current
    // Drop the focus once the search bar is no longer marked as focused
    LaunchedEffect(focused) {
        // Clearing focus fires onFocusChanged with false, which calls setFocused(false) again;
        // the key is already false, so the effect does not rerun.
        if (!focused) focusManager.clearFocus()
    }

    // zIndex(1f) draws the row above siblings that have a lower zIndex, so its shadow is not
    // covered by content laid out after it.
    Row(
        modifier = Modifier
            .standardShadow(12.dp)
            .zIndex(1f)
            .background(Color.White)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the field all the width left after content() and the 16dp gaps are
        // measured. Pressing Search only hides the keyboard; focus stays, so focusedFlow stays
        // true until something calls setFocused(false).
        PilotTextField(
            textField = viewModel.textField,
            modifier = Modifier
                .weight(1f)
                .border(1.dp, Color.borderGray, RoundedCornerShape(8.dp))
                .focusable()
                .onFocusChanged { focusState -> viewModel.setFocused(focusState.isFocused) },
            textStyle = ThemeTokens.typography.body(TextSize.Large, FontWeight.Normal),
            placeholderStyle = ThemeTokens.typography.body(TextSize.Large, FontWeight.Normal),
            leadingIcon = {
                Image(
                    painter = rememberIconPainter(viewModel.leadingIcon.image),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(Color.TextPrimary)
                )
            },
            trailingIcon = {
                AnimatedVisibilityWithNullable(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                        .align(Alignment.CenterVertically),
                    value = text,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) { button ->
                    PilotButton(button) { content ->
                        Text(
                            text = content,
                            color = Color.TextPrimary,
                            style = ThemeTokens.typography.button(TextSize.Small, FontWeight.Normal)
                        )
                    }
                }
            },
            keyboardActions = KeyboardActions(onSearch = { keyboardController?.hide() }),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                cursorColor = Color.TextPrimary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                focusedPlaceholderColor = Color.textSecondary,
                unfocusedPlaceholderColor = Color.textSecondary
            )
        )
        // Runs in the Row's scope after the field, so anything it emits sits to the right of the
        // field; the default draws nothing.
        content()
    }
}

/**
 * Preview content showing a search bar with a filter button and a search bar with a custom hint.
 */
private val searchBarPreviewContent: @Composable (PreviewViewModelFactory) -> Unit = {
    Column {
        // The first preview puts a FilterBarView after the field as the trailing content.
        SAQSearchBarView(it.createProductSearchViewModel().searchBar) {
            FilterBarView(it.createDefaultCatalogViewModel())
        }
        // The second preview passes a hint string to the factory and supplies no trailing content.
        SAQSearchBarView(it.createProductSearchViewModel("Rechercher une importation privée").searchBar)
    }
}
