/*
 * Renders a full-height modal bottom sheet for copying shared favorites that shows either a save
 * form or a success screen, chosen by the view model's content flow. CopySharedFavoritesView
 * collects viewModel.content and hands the current Save or Success value to SaveContent or
 * SuccessContent. The save form is built from state objects held in Save: the error notice flow,
 * the name input, two Option toggles and the save button state. User input goes back only through
 * callbacks on those objects, so apart from the sheet state these composables hold no state of
 * their own.
 */
package favorite.copy

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.PilotButton as ActionButton
import app.compose.bridge.rememberIconPainter as painterFor
import app.compose.utils.SpacerVertical as VerticalSpacer
import app.compose.utils.sheetShape
import app.favorites.CopySharedFavoritesContent.Save
import app.favorites.CopySharedFavoritesContent.Success
import app.favorites.CopySharedFavoritesViewModel
import widgets.Option
import app.theme.AppTheme
import app.theme.Regular
import app.theme.TextSize
import app.theme.ThemeTokens as Theme
import app.theme.borderDefault
import app.theme.brandPrimary
import app.theme.errorBackground
import app.theme.errorBorder
import app.theme.neutralBackground
import app.theme.onBrandPrimary
import app.theme.textDefault
import app.theme.textHeading
import app.theme.textPlaceholder
import app.ui.giftcard.ThemedDivider as AppDivider
import inputs.PilotTextField as FormTextField
import com.norvabex.android.common.view.PrimaryActionButton
import com.norvabex.android.common.view.SecondaryActionButton
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import ui.components.PilotLoadingButton as LoadingButton
import ui.extensions.clickableWithoutIndication

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CopySharedFavoritesView(
    viewModel: CopySharedFavoritesViewModel,
) {
    AppTheme {
        // skipPartiallyExpanded = true makes the sheet open straight to its full height, with no
        // half-expanded stop in between.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        Box(modifier = Modifier.fillMaxSize()) {
            // A swipe down or a tap outside calls viewModel.load(). Nothing here hides the sheet,
            // so what the user sees after a dismiss depends on what the view model emits.
            // dragHandle = null means no handle is drawn at the top.
            ModalBottomSheet(
                onDismissRequest = { viewModel.load() },
                sheetState = sheetState,
                shape = sheetShape(8.dp),
                containerColor = Color.White,
                dragHandle = null,
            ) {
                // animateContentSize animates the height change when the content switches between
                // the save form and the shorter success layout.
                Box(modifier = Modifier.fillMaxWidth().animateContentSize()) {
                    val content by viewModel.content.collectAsState()
                    // Binding to a local val lets the branches smart-cast, which a delegated
                    // property such as content does not allow.
                    when (val current = content) {
                        is Save -> SaveContent(content = current)
                        is Success -> SuccessContent(success = current)
                    }
                }
            }
        }
    }
}

@Composable
private fun SaveContent(
    content: Save,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Header(content = content)

        AppDivider(Modifier.fillMaxWidth())

        VerticalSpacer(16.dp)

        // errorNotice is a flow, unlike infoNotice. While it holds null, both the error notice and
        // its 8dp spacer are left out, so the info notice moves up.
        val error by content.errorNotice.collectAsState()
        error?.let { noticeState ->
            NoticeSectionView(state = noticeState)
            VerticalSpacer(8.dp)
        }

        NoticeSectionView(state = content.infoNotice)

        VerticalSpacer(24.dp)

        Text(
            text = content.nameInputLabel,
            modifier = Modifier.padding(start = 16.dp),
            color = Color.brandPrimary,
            style = Theme.typography.primary(TextSize.Medium, FontWeight.Bold),
        )

        VerticalSpacer(8.dp)

        // This can be null when no keyboard controller is available, which is why onDone calls
        // hide through a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current

        FormTextField(
            textField = content.nameInput,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .onFocusChanged { focusState ->
                    // Commits the edited name once the field loses focus
                    if (!focusState.isFocused) {
                        // Compose also reports the initial unfocused state when this modifier is
                        // attached. That means onFocusLost can run before the user has ever
                        // focused the field, and it has to handle that case.
                        content.nameInput.onFocusLost()
                    }
                },
            textStyle = Theme.typography.primary(TextSize.Large, FontWeight.Bold),
            placeholderStyle = Theme.typography.primary(TextSize.Large, FontWeight.Regular),
            keyboardActions = KeyboardActions(
                onDone = { keyboardController?.hide() },
            ),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Color.textDefault,
                unfocusedTextColor = Color.textDefault,
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                focusedBorderColor = Color.borderDefault,
                unfocusedBorderColor = Color.borderDefault,
                focusedPlaceholderColor = Color.textPlaceholder,
                unfocusedPlaceholderColor = Color.textPlaceholder,
            ),
        )

        VerticalSpacer(16.dp)

        // Each toggle holds its own selection flow and action, and SwitchView renders it.
        SwitchView(option = content.includeCommentsToggle)

        VerticalSpacer(8.dp)

        SwitchView(option = content.includeRatingsToggle)

        VerticalSpacer(16.dp)

        // The save button's enabled, loading and click behaviour all come from this
        // ActionButtonState.
        SaveButtonSection(
            state = content.saveButton,
        )
    }
}

@Composable
private fun SuccessContent(
    success: Success,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        VerticalSpacer(16.dp)
        // The icon is decorative (contentDescription is null), so screen readers start with the
        // title.
        Image(
            painter = painterFor(success.icon),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
        )
        VerticalSpacer(24.dp)
        Text(
            text = success.title,
            color = Color.textHeading,
            textAlign = TextAlign.Center,
            style = Theme.typography.secondary(TextSize.XLarge, FontWeight.Bold),
        )
        VerticalSpacer(12.dp)
        Text(
            text = success.description,
            color = Color.textHeading,
            textAlign = TextAlign.Center,
            style = Theme.typography.secondary(TextSize.Small, FontWeight.Regular),
        )
        VerticalSpacer(40.dp)
        // The two buttons run whatever actions their states carry; this view adds no handlers of
        // its own.
        PrimaryActionButton(success.primaryButton)
        VerticalSpacer(12.dp)
        SecondaryActionButton(success.secondaryButton, Color.brandPrimary)
    }
}

@Composable
private fun SwitchView(
    option: Option<String>,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value.
    val checked by option.isSelected.collectAsStateWithLifecycle()
    // Modifier order matters here. The outer 16dp padding comes before clip and border, so the
    // border sits inset from the sheet edges. The inner padding comes after the clickable, so taps
    // on the padded area also toggle.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, Color.borderDefault, RoundedCornerShape(8.dp))
            .clickableWithoutIndication {
                // The row and the Switch both send the negation of the last collected value. For
                // example, if checked is false, action(true) is called. The switch stays off until
                // isSelected emits true, so the visible state always follows the option's flow.
                option.action.invoke(!checked)
            }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = option.label,
            color = Theme.colors.text,
            style = Theme.typography.primary(TextSize.Large, FontWeight.SemiBold),
        )
        Switch(
            checked = checked,
            onCheckedChange = { option.action.invoke(!checked) },
            colors = SwitchDefaults.colors(checkedTrackColor = Theme.colors.accent),
        )
    }
}

@Composable
private fun Header(
    content: Save,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title is start-aligned by the 16dp padding. TextAlign.Center only affects lines
        // inside the text's own width.
        Text(
            text = content.title,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                ),
            textAlign = TextAlign.Center,
            style = Theme.typography.secondary(TextSize.Medium, FontWeight.Bold),
        )
        // The cancel button's action and enabled state come from content.cancelButton; the close
        // icon is only its visual content.
        ActionButton(
            content.cancelButton,
            Modifier.clip(RoundedCornerShape(4.dp)),
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}

@Composable
private fun NoticeSectionView(
    state: Save.NoticeSection,
) {
    // Both when expressions must cover every NoticeStyle value. Adding a style means adding a
    // branch here and in the background mapping below.
    val borderColor = when (state.style) {
        Save.NoticeSection.NoticeStyle.ERROR -> Color.errorBorder
        Save.NoticeSection.NoticeStyle.INFO -> Color.borderDefault
    }
    val backgroundColor = when (state.style) {
        Save.NoticeSection.NoticeStyle.ERROR -> Color.errorBackground
        Save.NoticeSection.NoticeStyle.INFO -> Color.neutralBackground
    }
    // The outer horizontal padding is applied before clip, background and border, so the tinted
    // box is inset 16dp from the edges. The last 12dp padding spaces the icon and text inside the
    // border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The notice icon has no content description, so only the notice text is announced.
        Image(
            painter = painterFor(state.noticeIcon),
            contentDescription = null,
        )
        Text(
            text = state.noticeText,
            color = Color.textDefault,
            style = Theme.typography.primary(TextSize.Large, FontWeight.Regular),
        )
    }
}

@Composable
private fun SaveButtonSection(
    state: ActionButtonState<String>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The divider visually separates the fixed save action from the form above it.
        HorizontalDivider(
            color = Color.neutralBackground,
        )
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            // When the state is disabled, the button keeps the brand colour at 35% alpha rather
            // than switching to a grey, and the text colour stays the same.
            LoadingButton(
                state,
                Modifier.fillMaxWidth().clip(RoundedCornerShape(32.dp)),
                textStyle = Theme.typography.secondary(TextSize.Small, FontWeight.SemiBold),
                textColor = Color.onBrandPrimary,
                enabledBackgroundColor = Color.brandPrimary,
                disabledBackgroundColor = Color.brandPrimary.copy(alpha = 0.35f),
            )
        }
    }
}
