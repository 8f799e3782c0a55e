/*
 * Renders a search filter panel from a Content state, sending each filter item by its type to a
 * section composable. Choice, range and combined sections share one expandable layout: a header
 * row, a divider and a body that animates in and out as the item's isExpanded changes. Header
 * titles and see-more labels are collected from flows, and clicks only call the item's or button's
 * action; expansion itself is just read from isExpanded. While content.isLoading is true, a
 * bordered modifier goes to the section bodies and checkboxes and pills are disabled. Range fields
 * tell their text field model when they lose focus.
 */
package search.filters

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.rememberIconPainter as rememberImagePainter
import tags.AvailabilityTag as LabelContent
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.bodyWeight
import app.theme.filterChipBackground
import app.theme.linkText
import app.theme.secondaryText
import app.theme.textFieldBorder
import app.theme.textFieldPlaceholder
import app.theme.textFieldText
import app.recipe.categories.withVisibleBorder
import compose.clickableWithRipple
import buttons.ButtonModel
import com.norvabex.android.R
import search.filter.FilterState.Content
import search.filter.FilterState.Content.FilterItem
import search.filter.FilterState.Content.FilterItem.Choice
import search.filter.FilterState.Content.FilterItem.Choice.ChoiceStyle
import search.filter.FilterState.Content.FilterItem.NavigationItem
import search.filter.FilterState.Content.FilterItem.Range
import search.filter.FilterState.Content.FilterItem.RangeAndMultipleChoice
import ui.components.PillSwitchView
import ui.components.StandardCheckboxSwitch
import app.ui.giftcard.ThemedDivider as SectionDivider
import inputs.PilotTextField as FormTextField
import app.compose.utils.SpacerVertical as VerticalSpacer

@Composable
fun FilterContentView(content: Content) {
    Column {
        // Built once and shared by every section, so all bodies pick up withVisibleBorder(true)
        // together while loading; navigation items are never given it. A filter matching none of
        // the four branches below draws nothing.
        val modifier = if (content.isLoading) Modifier.withVisibleBorder(true) else Modifier
        //  Filters
        content.filters.forEach { filter ->
            when (filter) {
                is Choice -> FilterChoiceView(choice = filter, modifier = modifier, isLoading = content.isLoading)
                is Range -> FilterRangeView(range = filter, modifier = modifier)
                is NavigationItem -> FilterNavigationItemView(item = filter)
                is RangeAndMultipleChoice -> FilterRangeAndMultipleChoiceView(filter, modifier, content.isLoading)
            }
        }
    }
}

/**
 * Clickable title row used by every section kind. When content is given it fills the trailing slot
 * in place of the chevron, as ForcedFilterView does with its chip.
 */
@Composable
private fun SectionHeader(
    item: FilterItem,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    // The title is a flow, so the row recomposes whenever the header text changes, and collection
    // stops while the lifecycle is below its active state.
    val title by item.header.content.collectAsStateWithLifecycle()

    // The whole row, padding included, is the click target; a click only calls header.action(),
    // and any expand or collapse must come back through isExpanded.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithRipple { item.header.action() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = ThemeTokens.textStyles.heading(TextSize.Small, FontWeight.SemiBold),
        )
        // A scaleY of 1 draws the chevron as is and -1 mirrors it vertically, so collapsing
        // animates 1 → 0 → -1 and the icon flattens at the midpoint before it flips.
        val chevronScale by animateFloatAsState(targetValue = if (item.isExpanded) 1f else -1f)
        // The rotation depends only on the item's type, so it stays fixed per item: 90 degrees for
        // navigation items and 0 for all others.
        val chevronRotation by animateFloatAsState(targetValue = if (item is NavigationItem) 90f else 0f)
        // The chevron is only drawn when no custom content is given
        content?.invoke(this) ?: Image(
            painter = painterResource(R.drawable.ic_chevron),
            contentDescription = null,
            modifier = Modifier
                .scale(scaleX = 1f, scaleY = chevronScale)
                .rotate(chevronRotation),
            colorFilter = ColorFilter.tint(Color.secondaryText),
        )
    }
}

/**
 * Emits its header, divider and body straight into the caller's layout with no wrapper, so they
 * stack in the Column of FilterContentView.
 */
@Composable
private fun ExpandableFilterHeader(
    item: FilterItem,
    content: @Composable () -> Unit
) {
    SectionHeader(item = item)
    SectionDivider()
    // Entering slides down and grows from the top edge while fading in; exiting reverses it and
    // shrinks toward the top, so the body never leaves a gap under the divider.
    AnimatedVisibility(
        visible = item.isExpanded,
        enter = slideInVertically() + expandVertically(expandFrom = Alignment.Top) + fadeIn(),
        exit = slideOutVertically() + shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
    ) {
        // The body stays composed while the exit animation runs and is removed once it ends.
        content()
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FilterChoiceView(
    choice: Choice,
    modifier: Modifier,
    isLoading: Boolean
) {
    // A disabled choice is shown as a fixed header chip instead, and the early return means its
    // style is never read.
    if (!choice.isEnabled) {
        ForcedFilterView(choice)
        return
    }
    // Styles
    val style = choice.style

    when (style) {
        // Checkbox rows start 24dp in, 8dp deeper than the header's 16dp padding, and chain their
        // padding onto the shared loading modifier.
        ChoiceStyle.Checkbox -> ExpandableFilterHeader(item = choice) {
            Column {
                choice.options.forEach {
                    StandardCheckboxSwitch(
                        switch = it,
                        modifier = modifier.padding(
                            start = 24.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                        enabled = !isLoading,
                    )
                }
            }
        }
        // Pills wrap onto new lines with 8dp gaps both ways. The shared loading modifier is not
        // applied here; loading only disables each pill.
        ChoiceStyle.Pills -> ExpandableFilterHeader(item = choice) {
            Column {
                VerticalSpacer(16.dp)
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    choice.options.forEach {
                        PillSwitchView(it, !isLoading)
                    }
                }
                // The button appears only when the model supplies one.
                choice.seeMoreButton?.let {
                    SeeMoreButtonView(it)
                }
            }
        }
    }
}

/**
 * Not expandable: the options are always listed under the header, and no enabled flag is passed,
 * so isLoading does not reach them.
 */
@Composable
private fun FilterNavigationItemView(item: NavigationItem) {
    SectionHeader(item = item)

    // Options
    item.options.forEach { option ->
        StandardCheckboxSwitch(
            switch = option,
            modifier = Modifier.padding(
                start = 24.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            )
        )
    }
}

/**
 * Draws the choices in the item's style, then the min and max fields, then an optional see-more
 * button, all inside one expandable body.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FilterRangeAndMultipleChoiceView(
    item: RangeAndMultipleChoice,
    modifier: Modifier,
    isLoading: Boolean,
) {
    ExpandableFilterHeader(item = item) {
        // Styles
        Column {
            when (item.style) {
                ChoiceStyle.Checkbox -> {
                    item.options.forEach { option ->
                        StandardCheckboxSwitch(
                            switch = option,
                            modifier = modifier.padding(
                                start = 24.dp,
                                top = 16.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            ),
                            enabled = !isLoading
                        )
                    }
                }
                ChoiceStyle.Pills -> {
                    // The 16dp top padding sits on the FlowRow itself; the checkbox branch needs
                    // none because each row carries its own top padding.
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 16.dp, end = 24.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        item.options.forEach { PillSwitchView(it, !isLoading) }
                    }
                }
            }

            // Spacer between the choices and the min / max fields
            VerticalSpacer(16.dp)
            // Min / Max
            Row(
                modifier = modifier.padding(start = 24.dp, end = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Each field takes weight(1f), so on a 360dp row the two fields split the 312dp
                // left after 24dp side padding and the 16dp gap, about 156dp each.
                RangeTextField(item.min)
                RangeTextField(item.max)
            }
            // See more button
            item.seeMoreButton?.let {
                SeeMoreButtonView(it)
            }
        }
    }
}

/**
 * A range section holds only the min and max fields, with the loading modifier under their
 * padding.
 */
@Composable
private fun FilterRangeView(range: Range, modifier: Modifier) {
    ExpandableFilterHeader(item = range) {
        Row(
            modifier = modifier
                .padding(start = 24.dp, top = 16.dp, end = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            RangeTextField(range.min)
            RangeTextField(range.max)
        }
    }
}

/**
 * Shows the first option's label as a white chip in the header's trailing slot. With no options it
 * returns before drawing anything, not even the header.
 */
@Composable
fun ForcedFilterView(filter: Choice) {
    val option = filter.options.firstOrNull() ?: return
    SectionHeader(item = filter) {
        Text(
            text = option.label.text,
            modifier = Modifier
                .background(Color.filterChipBackground, RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = Color.White,
            style = ThemeTokens.textStyles.body(TextSize.Large, FontWeight.bodyWeight),
        )
    }
}

/**
 * Needs a RowScope receiver so weight(1f) can share the row with the other field.
 */
@Composable
private fun RowScope.RangeTextField(field: Range.RangeTextField) {
    // Can be null when no software keyboard controller is available, so the Done action below
    // hides it through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = field.label,
            style = ThemeTokens.textStyles.body(TextSize.Medium, FontWeight.bodyWeight),
        )

        FormTextField(
            textField = field.textField,
            modifier = Modifier.onFocusChanged { focusState ->
                if (!focusState.isFocused) {
                    // Fires for any focus callback whose state is not focused, for example when
                    // the user moves from the min field to the max field, so the model can act on
                    // the entered text.
                    field.textField.onFocusLost()
                }
            },
            textStyle = ThemeTokens.textStyles.body(TextSize.Large, FontWeight.bodyWeight),
            placeholderStyle = ThemeTokens.textStyles.body(TextSize.Large, FontWeight.bodyWeight),
            trailingIcon = field.unit?.let { unit ->
                @Composable {
                    // Built only when the field has a unit; a null unit leaves trailingIcon null
                    // and the field has no trailing slot.
                    Text(
                        text = unit,
                        color = Color.secondaryText,
                        style = ThemeTokens.textStyles.body(TextSize.Medium, FontWeight.bodyWeight),
                    )
                }
            },
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.textFieldText,
                unfocusedTextColor = Color.textFieldText,
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                focusedIndicatorColor = Color.textFieldBorder,
                unfocusedIndicatorColor = Color.textFieldBorder,
                focusedPlaceholderColor = Color.textFieldPlaceholder,
                unfocusedPlaceholderColor = Color.textFieldPlaceholder,
            ),
        )
    }
}

/**
 * Link-style button whose label and optional icon come from the button model's flow.
 */
@Composable
private fun SeeMoreButtonView(button: ButtonModel<LabelContent>) {
    val label by button.content.collectAsStateWithLifecycle()

    // The outer padding is a margin outside the touch area. Clipping comes before clickable so the
    // ripple stays inside the 4dp rounded corners, and the inner padding enlarges the tappable
    // area around the label.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp)
            .clip(RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { button.action() },
            )
            .padding(horizontal = 4.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn only when the label has one, at 14dp and tinted in the link color to
        // match the underlined text.
        label.icon?.let { icon ->
            Image(
                painter = rememberImagePainter(icon.image),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(Color.linkText),
            )
        }
        Text(
            text = label.text,
            color = Color.linkText,
            textDecoration = TextDecoration.Underline,
            style = ThemeTokens.textStyles.body(TextSize.Medium, FontWeight.SemiBold),
        )
    }
}
