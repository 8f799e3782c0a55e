/*
 * Renders a registration screen in Jetpack Compose from a tree of declarative view models, each
 * observed as state so the UI follows their changes. The top-level view stacks a toolbar, a
 * connectivity banner and a scrolling column holding a header card, the main registration card and
 * a bottom action button, and it overlays an error box and a dialog that appear while their
 * nullable models are non-null. The main card picks one of two layouts from isFromCreateAccount.
 * The card and the conditions control also switch content on the container's headerContent (Idle,
 * Loading, Finished). Taps on buttons and on the checkbox go straight to their view models, and
 * colours follow each button's content type, not local state.
 */
package registration.inspire.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDTextField
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.norvabex.android.R
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireContainerViewModel
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireHeaderViewModel
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModel
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireContent
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireTextContent
import com.norvabex.mobile.common.viewmodels.registration.inspire.AnnotatedTextContent
import app.theme.AppTheme
import app.theme.Book
import app.theme.ThemeTokens
import app.theme.TextSize
import app.theme.accent
import app.theme.accentDark
import app.theme.accentLight
import app.compose.utils.AnimatedVisibilityWithNullableFade
import app.compose.utils.SpacerFill
import ui.components.NoInternetView
import ui.components.ToolbarView
import ui.components.VMDButtonLoadingSuccess
import compose.imePaddingExcludingNavBars
import compose.highlight
import ui.extensions.clickableWithoutIndication
import ui.components.DialogView
import ui.components.ErrorBox
import kotlinx.coroutines.launch

/**
 * Entry point: observes the screen model once and hands each sub-view model to a child that
 * observes it again, so children read their own snapshots rather than this one.
 */
@Composable
fun RegistrationInspireView(registrationInspireViewModel: RegistrationInspireViewModel) {
    val viewModel by registrationInspireViewModel.observeAsState()

    AppTheme {
        // The outer Box exists so the dialog, emitted last, draws above everything before it,
        // including the toolbar.
        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ThemeTokens.colors.getBackground())
                    .imePaddingExcludingNavBars(),
            ) {
                // A null toolbar emits nothing and the content starts at the top edge.
                viewModel.toolbar?.let { ToolbarView(toolbarViewModel = it) }

                NoInternetView(viewModel = viewModel.noInternetViewModel)

                // Any tap in this area that no child consumes calls dismissError, so tapping the
                // background is enough to clear the error box.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickableWithoutIndication { viewModel.dismissError() },
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // Modifier.width respects incoming constraints, so 600 dp is a cap that
                    // shrinks on narrower screens. Padding comes after verticalScroll, so it sits
                    // inside the scrolled content and scrolls with it.
                    Column(
                        modifier = Modifier
                            .width(600.dp)
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // This padding goes on the column inside each card, not on the card, so
                        // the card surface still spans the full width.
                        val cardModifier = Modifier.padding(16.dp)

                        HeaderCard(cardModifier, viewModel.header)
                        RegisterDalleLia(cardModifier, viewModel.containerViewModel)

                        SpacerFill()

                        VMDButtonLoadingSuccess(buttonViewModel = viewModel.button)
                    }

                    // Shown only while errorMessage is non-null and pinned to the bottom of the
                    // Box, so it lies over the scrolling column and its button instead of pushing
                    // them up.
                    AnimatedVisibilityWithNullableFade(
                        modifier = Modifier
                            .width(600.dp)
                            .align(Alignment.BottomCenter)
                            .padding(16.dp),
                        value = viewModel.errorMessage,
                    ) { message ->
                        ErrorBox(errorMessageViewModel = message)
                    }
                }
            }

            // The dialog fills the whole screen and fades in and out as dialogViewModel turns
            // non-null and back to null.
            AnimatedVisibilityWithNullableFade(
                modifier = Modifier.fillMaxSize(),
                value = viewModel.dialogViewModel,
            ) { dialog ->
                DialogView(dialogViewModel = dialog)
            }
        }
    }
}

/**
 * Lays out the conditions form top to bottom: the terms checkbox, the conditions text, the
 * communication title and description, then the agree and decline buttons side by side. Everything
 * comes from the container's conditionsFormViewModel.
 */
@Composable
private fun ConditionsColumn(model: RegistrationInspireContainerViewModel) {
    val viewModel by model.observeAsState()

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        LabeledCheckBox(viewModel.conditionsFormViewModel.conditionsCheckmark)

        VMDText(
            viewModel = viewModel.conditionsFormViewModel.conditionsTextViewModel,
            style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Book),
        )

        VMDText(
            viewModel = viewModel.conditionsFormViewModel.communicationTitleViewModel,
            style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Normal),
        )

        VMDText(
            viewModel = viewModel.conditionsFormViewModel.communicationDescriptionViewModel,
            style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Book),
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            CommunicationButton(viewModel.conditionsFormViewModel.communicationAgreeButton)

            CommunicationButton(viewModel.conditionsFormViewModel.communicationDeclineButton)
        }
    }
}

/**
 * Chooses the card's interactive part from headerContent: Idle shows a card-number field with a
 * scan button, Loading shows an accept/decline pair and an optional use-card button, and Finished
 * shows nothing. The Loading children have no wrapper, so they stack directly in the caller's
 * Column with its 16 dp spacing.
 */
@Composable
private fun ConditionsControl(model: RegistrationInspireContainerViewModel) {
    val viewModel by model.observeAsState()

    when (viewModel.headerContent) {
        RegistrationInspireContent.Idle -> {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                VMDText(
                    modifier = Modifier.align(Alignment.Start),
                    viewModel = viewModel.cardNumberText,
                    color = Color.accent,
                    style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Normal),
                )

                // Border and fill share the same 4 dp rounded shape so the fill stays within the
                // outline. The indicator colours below are transparent, so this border is the
                // field's only outline.
                VMDTextField(
                    modifier = Modifier
                        .border(width = 1.dp, color = Color(0xFFD6D6E3), shape = RoundedCornerShape(4.dp))
                        .fillMaxWidth()
                        .background(color = Color(0xFFFFFFFF), shape = RoundedCornerShape(4.dp)),
                    viewModel = viewModel.cardNumberTextField,
                    textStyle = ThemeTokens.typography.fieldTextStyle(TextSize.Medium, FontWeight.Bold),
                    trailingIcon = {
                        VMDButton(
                            modifier = Modifier.size(16.dp),
                            viewModel = viewModel.scanButton,
                        ) {
                            Image(
                                painter = painterResource(R.drawable.scan),
                                contentDescription = null,
                            )
                        }
                    },
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                    ),
                )
            }
        }

        RegistrationInspireContent.Loading -> {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
            ) {
                // Both buttons take weight 1f, so they split the row width equally after the 16 dp
                // gap.
                RegistrationButton(
                    viewModel.acceptRegistrationButton,
                    Modifier.weight(1f),
                )

                RegistrationButton(
                    viewModel.declineRegistrationButton,
                    Modifier.weight(1f),
                )
            }

            // Visibility follows the useCardButton's own isHidden from the container snapshot, and
            // it animates in and out instead of jumping.
            AnimatedVisibility(visible = viewModel.useCardButton.isHidden.not()) {
                VMDButton(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    viewModel = viewModel.useCardButton,
                ) { content ->
                    Text(text = content.text)
                }
            }
        }

        RegistrationInspireContent.Finished -> {
            /* no content */
        }
    }
}

@Composable
private fun HeaderCard(modifier: Modifier, model: RegistrationInspireHeaderViewModel) {
    val viewModel by model.observeAsState()

    // When the header is hidden nothing is emitted, so the parent's spacedBy adds no empty gap for
    // it.
    if (viewModel.isHidden.not()) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 4.dp,
        ) {
            // The caller's padding modifier goes here, inside the card, so the elevated surface
            // stays edge to edge.
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                VMDImage(
                    viewModel = viewModel.logoImage,
                    modifier = Modifier
                        .width(37.5.dp)
                        .height(60.dp),
                )

                VMDText(
                    viewModel = viewModel.text,
                    style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Normal),
                )
            }
        }
    }
}

/**
 * The whole row is toggleable with Role.Checkbox, so tapping the box or the row flips the value.
 * The label is a ClickableText that takes its own taps. Its handler therefore either runs a link
 * action or toggles by hand and replays a press on the shared interaction source, so the row shows
 * the same feedback as a direct tap.
 */
@Composable
private fun LabeledCheckBox(model: VMDToggleViewModel<AnnotatedTextContent>) {
    val viewModel by model.observeAsState()
    val scope = rememberCoroutineScope()
    // Remembered so toggleable and the manual press emission below use the same source across
    // recompositions.
    val clickSource = remember { MutableInteractionSource() }
    // Both the row toggle and a plain label tap send the new value to the view model, which owns
    // isOn.
    val onCheckedChange: (Boolean) -> Unit = { viewModel.onValueChange(it) }

    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier.toggleable(
            indication = LocalIndication.current,
            enabled = viewModel.isEnabled,
            value = viewModel.isOn,
            interactionSource = clickSource,
            role = Role.Checkbox,
            onValueChange = { onCheckedChange(it) },
        ),
    ) {
        // The checkbox image has no description because the row's toggleable semantics already
        // report the checked state.
        Image(
            painter = painterResource(
                if (viewModel.isOn) R.drawable.checkbox_checked else R.drawable.checkbox_unchecked,
            ),
            contentDescription = null,
        )

        // The same tag is passed to highlight and used in the lookup below, so a tap finds only
        // annotations marked with it.
        val tag = "URL"
        val annotatedText = viewModel.label.highlight(tag)

        ClickableText(
            text = annotatedText,
            style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Normal),
        ) { offset ->
            // A tap on a link runs its action; any other tap toggles the box and shows a press feedback
            annotatedText.getStringAnnotations(tag, offset, offset).firstOrNull()?.let { stringAnnotation ->
                val annotation = viewModel.label.annotations.firstOrNull {
                    // A link is matched when its annotation starts where the link's text first
                    // occurs in the label. For example, label "Read terms" with link text "terms"
                    // gives indexOf 5, so a tap annotation starting at 5 picks that link.
                    stringAnnotation.start == viewModel.label.text.indexOf(it.annotatedText)
                }
                // If no annotation matches, the tap does nothing at all, neither a link action nor
                // a toggle.
                scope.launch { annotation?.action?.invoke() }
            } ?: run {
                // Flips the value from the current snapshot, the same value that toggleable would
                // have sent.
                onCheckedChange(!viewModel.isOn)
                // Press and release are sent back to back at Offset.Zero, so the indication starts
                // at the row's top-left corner, not at the tap point.
                scope.launch {
                    val press = PressInteraction.Press(Offset.Zero)
                    clickSource.emit(press)
                    clickSource.emit(PressInteraction.Release(press))
                }
            }
        }
    }
}

/**
 * Main card with two layouts. With isFromCreateAccount false it shows a centred 60 by 41 dp icon,
 * subtitle, description and centred text. With it true it shows a compact row of a 24 dp icon and
 * title, a divider, and left-aligned text with a Book-weight description. Both layouts end with
 * the same conditions control and conditions form logic.
 */
@Composable
private fun RegisterDalleLia(modifier: Modifier, model: RegistrationInspireContainerViewModel) {
    val viewModel by model.observeAsState()

    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = 4.dp,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (viewModel.isFromCreateAccount.not()) {
                VMDImage(
                    viewModel = viewModel.titleIcon,
                    modifier = Modifier
                        .height(60.dp)
                        .width(41.dp),
                )

                // Only the subtitle checks isHidden here; the description is always emitted.
                if (viewModel.subtitleText.isHidden.not()) {
                    VMDText(
                        viewModel = viewModel.subtitleText,
                        textAlign = TextAlign.Center,
                        style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Normal),
                    )
                }

                VMDText(
                    viewModel = viewModel.descriptionText,
                    textAlign = TextAlign.Center,
                    style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Normal),
                )

                // Passes the original model, not the snapshot, because ConditionsControl observes
                // it on its own.
                ConditionsControl(model)
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    VMDImage(
                        viewModel = viewModel.titleIcon,
                        modifier = Modifier.height(24.dp),
                    )

                    VMDText(
                        viewModel = viewModel.titleText,
                        style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Normal),
                    )
                }

                // The divider separates the compact title row from the text below, and only this
                // layout has one.
                Divider(color = Color(0xFFF2F2F2))

                if (viewModel.subtitleText.isHidden.not()) {
                    VMDText(
                        modifier = Modifier.align(Alignment.Start),
                        viewModel = viewModel.subtitleText,
                        style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Normal),
                    )
                }

                VMDText(
                    modifier = Modifier.align(Alignment.Start),
                    viewModel = viewModel.descriptionText,
                    style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Book),
                )

                ConditionsControl(model)
            }

            // The conditions form depends on the phase. In Loading it fades in or out with the
            // form's isHidden. In Idle it shows at once without checking isHidden. In any other
            // phase it is left out.
            when (viewModel.headerContent) {
                is RegistrationInspireContent.Loading -> {
                    // Observed separately with a starting value of true, so before the first value
                    // arrives the form counts as hidden and then animates in.
                    val isConditionsHidden by viewModel.conditionsFormViewModel.observeAsState(
                        model.conditionsFormViewModel::isHidden,
                        true,
                    )

                    AnimatedVisibility(visible = !isConditionsHidden) {
                        ConditionsColumn(viewModel)
                    }
                }

                is RegistrationInspireContent.Idle -> ConditionsColumn(viewModel)

                else -> { /* no content */ }
            }
        }
    }
}

/**
 * A tall (100 dp) selectable tile with a label and a circle that holds a check mark when the
 * content is Selected. Default content gives a white tile with black text. Any other content gives
 * an accent tile with white text. The background fades over 500 ms and the text and circle border
 * over 300 ms.
 */
@Composable
private fun RegistrationButton(
    model: VMDButtonViewModel<RegistrationInspireTextContent>,
    modifier: Modifier = Modifier,
) {
    // The starting value Default("") makes the tile look unselected until the model's real content
    // arrives.
    val currentContent by model.observeAsState(model::content, RegistrationInspireTextContent.Default(""))

    val backgroundColor: Color
    val textColor: Color
    // The colours test for "not Default", while the check mark below tests for Selected, so the
    // two are decided separately.
    if (currentContent is RegistrationInspireTextContent.Default) {
        backgroundColor = Color.White
        textColor = Color.Black
    } else {
        backgroundColor = Color.accent
        textColor = Color.White
    }

    val animatedBackgroundColor by animateColorAsState(
        targetValue = backgroundColor,
        animationSpec = tween(500),
        label = "Background color animation",
    )
    val animatedTextColor by animateColorAsState(
        targetValue = textColor,
        animationSpec = tween(300),
        label = "Text Color animation",
    )

    // The caller's modifier comes first so the weight from the row applies. Border and fill share
    // the same rounded shape and use the animated colour.
    VMDButton(
        modifier = modifier
            .border(width = 1.dp, color = Color(0xFFE6E5E5), shape = RoundedCornerShape(4.dp))
            .height(100.dp)
            .background(color = animatedBackgroundColor, shape = RoundedCornerShape(4.dp)),
        viewModel = model,
    ) { content ->
        Column(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = content.text,
                color = animatedTextColor,
                textAlign = TextAlign.Center,
                style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Normal),
            )

            // Clipped to a circle, with a 2 dp ring in the animated text colour drawn over a white
            // fill. The ring therefore changes colour together with the label.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .border(BorderStroke(2.dp, animatedTextColor), CircleShape)
                    .background(color = Color.White, shape = CircleShape),
            ) {
                // The check mark appears only for Selected content and sits centred in the 24 dp
                // circle at 13 by 12 dp.
                if (content is RegistrationInspireTextContent.Selected) {
                    Image(
                        painter = painterResource(R.drawable.icon_check),
                        contentDescription = null,
                        modifier = Modifier
                            .height(12.dp)
                            .width(13.dp)
                            .align(Alignment.Center),
                    )
                }
            }
        }
    }
}

/**
 * A small fixed 87 by 30 dp button for the communication choice. It switches between accentLight
 * with black text for Default content and accentDark with white text otherwise, with the same 500
 * ms and 300 ms fades. It has no border or check mark.
 */
@Composable
private fun CommunicationButton(
    model: VMDButtonViewModel<RegistrationInspireTextContent>,
) {
    // As with the registration tile, Default("") is the starting value, so the button first draws
    // in its unselected colours.
    val currentContent by model.observeAsState(model::content, RegistrationInspireTextContent.Default(""))

    val backgroundColor: Color
    val textColor: Color
    if (currentContent is RegistrationInspireTextContent.Default) {
        backgroundColor = Color.accentLight
        textColor = Color.Black
    } else {
        backgroundColor = Color.accentDark
        textColor = Color.White
    }

    val animatedBackgroundColor by animateColorAsState(
        targetValue = backgroundColor,
        animationSpec = tween(500),
        label = "Background color animation",
    )
    val animatedTextColor by animateColorAsState(
        targetValue = textColor,
        animationSpec = tween(300),
        label = "Text Color animation",
    )

    // The background has no shape, so the button has square corners, unlike the rounded
    // registration tiles.
    VMDButton(
        modifier = Modifier
            .width(87.dp)
            .height(30.dp)
            .background(animatedBackgroundColor),
        viewModel = model,
    ) { content ->
        Text(
            text = content.text,
            color = animatedTextColor,
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Book),
        )
    }
}
