/*
 * Static helpers that build view models for dialogs, rows, forms, images and buttons, each by
 * filling one builder and returning the result, or by setting a property on an existing model.
 * Overloads with fewer arguments fill in defaults and delegate to a fuller form. Image items reach
 * the five-argument form, text goes through buildText, and sections and spacers go through
 * createTextButton. No state is kept between calls. Boolean arguments map differently per method:
 * some named disabled or visibility set a hidden flag, while others set an enabled flag or a
 * placeholder option.
 */
package app.dialog;

import app.di4.ResourceKey;
import app.fields.CheckboxModel;
import app.fields.CheckboxState;
import app.fields.DropDownFieldImpl;
import app.fields.DropDownModel;
import app.fields.DropDownOption;
import app.fields.DropDownState;
import app.fields.FieldModel;
import app.fields.FieldType;
import app.fields.FormField;
import app.fields.FormModel;
import app.fields.TextFormFieldImpl;
import app.model.AssetKey;
import app.model.ImageScaleType;
import app.product2.Activatable;
import app.row.Row;
import app.images.ImageSource;
import app.ui.form.AccessibleImage;
import app.ui.form.ActionItem;
import app.ui.form.IconTitle;
import app.ui.form.IconTitleItem;
import app.ui.form.IconTitleView;
import app.ui.form.ImageItem;
import app.ui.form.ImageItemBase;
import app.ui.form.LabelPairView;
import app.ui.form.LabeledFieldModel;
import app.ui.form.Section;
import app.ui.form.SectionBuilder;
import app.ui.form.StyledTextButton;
import app.ui.form.TextButton;
import app.ui.form.TextButtonModel;
import app.ui.form.TextField2;
import app.ui.form.ThemeViewModel;
import app.ui.form.TranslatedLabel;
import app.ui.form.ValueRowView;
import app.ui.properties.ImageComponent;
import app.util.LanguageIcons;
import app.util2.Joiner;
import app.click.ClickAction;
import app.click.ClickCallback;
import delay.DelayProvider;
import i18n.Translator;
import item.LoadingViewModel;
import textview.TextViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public final class ComponentFactory {

    /**
     * Builds a hidden text button whose text and clickable span are both empty and which has no
     * tap action.
     */
    public static TextButtonModel createEmptySpacer() {
        return createTextButton("", "", true, null);
    }

    /**
     * Wraps the translator in a label with no text set; createTranslatedLabel is the variant that
     * also sets text.
     */
    public static TranslatedLabel createRow(TranslatedLabel.Translator translator) {
        return new TranslatedLabel(translator);
    }

    /**
     * Goes through createImageComponent with no asset and the hidden flag forced to true.
     */
    public static ImageComponent createEmptyImage() {
        return createImageComponent(null, true);
    }

    /**
     * Only the hidden flag is set, to true; text and colour stay at the builder's defaults.
     */
    public static TextViewModel createEmptyTitle() {
        return TextViewModel.builder().hidden(Boolean.TRUE).build();
    }

    /**
     * A styled button with nothing but its hidden flag set, to true.
     */
    public static StyledTextButton createStyledTextButton() {
        return StyledTextButton.builder().setIsHidden(Boolean.TRUE).build();
    }

    /**
     * Nothing is set, so every field keeps the builder default, including the hidden flag;
     * createEmptyTitle differs in this.
     */
    public static TextViewModel createEmptyText() {
        return TextViewModel.builder().build();
    }

    /**
     * The title goes through textOf, so it is shown, while the value label starts as
     * createEmptyText.
     */
    public static LabelPairView createLabelPairFromText(String title) {
        return LabelPairView.builder()
                .titleLabel(textOf(title))
                .valueLabel(createEmptyText())
                .build();
    }

    /**
     * A TextField2 with nothing set; the createTextField overloads add text and a placeholder.
     */
    public static TextField2 createDefaultLayout() {
        return TextField2.builder().build();
    }

    /**
     * Adds a leading '#' only when it is missing: "1a2b3c" becomes "#1a2b3c", and "#1a2b3c" is
     * returned unchanged. colorOrDefault calls it only for strings that passed isHexColor.
     */
    private static String withHashPrefix(String color) {
        return color.startsWith("#") ? color : "#" + color;
    }

    /**
     * Every '#' is removed first, and then exactly six hex digits must remain.
     * "#1a2b3c" passes, while "1a2b3" and "1a2b3c4" fail. color must not be null.
     */
    private static boolean isHexColor(String color) {
        // '#' characters are stripped only when the string starts with one, so "1a#2b3c" keeps its
        // '#' and fails the hex match below.
        if (color.startsWith("#")) {
            color = color.replace("#", "");
        }
        // Both checks must hold. The regex needs one or more hex digits, so an empty remainder
        // fails, and the length must be exactly 6. "ABCDEF" passes because \p{XDigit} accepts
        // either case.
        return Pattern.compile("\\p{XDigit}+").matcher(color).matches() && color.length() == 6;
    }

    /**
     * Builds the label from the translator first and then sets the title as its text.
     */
    public static TranslatedLabel createTranslatedLabel(String title, TranslatedLabel.Translator translator) {
        TranslatedLabel label = new TranslatedLabel(translator);
        label.setText(title);
        return label;
    }

    /**
     * Returns the fallback for null or for any string that isHexColor rejects; otherwise returns
     * the candidate with a '#' prefix. ("1a2b3c", fb) gives "#1a2b3c" and ("red", fb) gives fb.
     * The null check must come first because isHexColor calls startsWith on its argument.
     */
    public static String colorOrDefault(String candidate, String fallback) {
        if (candidate == null || !isHexColor(candidate)) {
            return fallback;
        }
        return withHashPrefix(candidate);
    }

    /**
     * Hides the image exactly when assetKey is null.
     */
    public static ImageComponent createImage(AssetKey assetKey) {
        return createImageComponent(assetKey, assetKey == null);
    }

    public static ImageComponent createImageComponent(AssetKey assetKey, boolean isHidden) {
        return ImageComponent.builder().withImageResource(assetKey).withHidden(isHidden).build();
    }

    /**
     * Visible text with no DelayProvider, built through buildText like the two helpers below.
     */
    public static TextViewModel textOf(String value) {
        return buildText(value, false, null);
    }

    public static TextViewModel createDelayedText(String value, DelayProvider provider) {
        return buildText(value, false, provider);
    }

    public static TextViewModel createTextWithFlag(String value, boolean isHidden) {
        return buildText(value, isHidden, null);
    }

    /**
     * Common path of all text helpers. The DelayProvider argument is handed to textColor; textOf
     * and createTextWithFlag pass null for it.
     */
    public static TextViewModel buildText(String value, boolean isHidden, DelayProvider provider) {
        return TextViewModel.builder()
                .text(value)
                .textColor(provider)
                .hidden(isHidden)
                .build();
    }

    /**
     * Translates the key and passes the result as the visible text.
     */
    public static TextViewModel textOfKey(Translator translator, ResourceKey key) {
        return textOf(translator.translate(key));
    }

    /**
     * isHidden is a Boolean unboxed into createTextWithFlag's boolean parameter, so passing null
     * throws NullPointerException.
     */
    public static TextViewModel textOfKeyWithFlag(Translator translator, ResourceKey key, Boolean isHidden) {
        return createTextWithFlag(translator.translate(key), isHidden);
    }

    /**
     * altTitle falls back to text when it is null. The icon is hidden when asset is null. The
     * disabled flag sets the item's hidden state, not an enabled state.
     */
    public static IconTitleItem createIconTitleItem(String text, String altTitle, boolean disabled, ClickCallback<Object> clickCallback, AssetKey asset) {
        String accessibleTitle = altTitle != null ? altTitle : text;
        return IconTitleItem.builder()
                .withTitle(textOf(text))
                .withAccessibilityDescription(accessibleTitle)
                .withIcon(createImage(asset))
                .withTap(clickCallback)
                .withHidden(disabled)
                .build();
    }

    /**
     * A visible pair; the three-argument form takes the hidden flag.
     */
    public static LabelPairView createLabelPair(String title, String value) {
        return createLabelPair(title, value, false);
    }

    public static LabelPairView createLabelPair(String title, String value, boolean isHidden) {
        return LabelPairView.builder()
                .titleLabel(textOf(title))
                .valueLabel(textOf(value))
                .hidden(isHidden)
                .build();
    }

    public static LabelPairView createLabelPairFromKey(Translator translator, ResourceKey key, String value) {
        return createLabelPairFromKey(translator, key, value, false);
    }

    /**
     * Only the title is translated; the value is shown as passed.
     */
    public static LabelPairView createLabelPairFromKey(Translator translator, ResourceKey key, String value, boolean isHidden) {
        return LabelPairView.builder()
                .titleLabel(textOfKey(translator, key))
                .valueLabel(textOf(value))
                .hidden(isHidden)
                .build();
    }

    /**
     * The icon follows createImage, so a null assetKey hides only the icon, while the row itself
     * follows isHidden.
     */
    public static ValueRowView createValueRow(String label, String value, boolean isHidden, ClickAction action, AssetKey assetKey) {
        return ValueRowView.builder()
                .titleLabel(textOf(label))
                .valueLabel(textOf(value))
                .icon(createImage(assetKey))
                .tap(action)
                .hidden(isHidden)
                .build();
    }

    /**
     * Joins the values with " , ", then joins the title and that result with ": ". For example,
     * "Size" with ["S", "M"] gives "Size: S , M", the content description of a section.
     */
    private static String buildTitleMessage(String title, List<String> values) {
        return Joiner.on(": ").join(title, Joiner.on(" , ").join(values));
    }

    /**
     * Defaults the scale type to CENTER_INSIDE; the image source becomes the placeholder image.
     */
    public static ImageItemBase createImageItem(String url, ImageSource imageSource, boolean isHidden) {
        return createImageItem(url, imageSource, isHidden, ImageScaleType.CENTER_INSIDE);
    }

    public static ImageItemBase createImageItem(String url, ImageSource imageSource, boolean isHidden, ImageScaleType scaleType) {
        return ImageItem.builder()
                .withImageURL(url)
                .withPlaceholderImage(imageSource)
                .withHidden(isHidden)
                .withScaleType(scaleType)
                .build();
    }

    /**
     * Passes a null listener, tap and scale type to the five-argument form, which turns the null
     * scale into FIT_CENTER.
     */
    public static ImageItemBase createImageItem(String url, boolean disabled) {
        return createImageItem(url, disabled, null, null, null);
    }

    /**
     * One visible button whose text and clickable span are both the value and which has no tap
     * action. The content description is the title, ": " and the value.
     */
    public static Section createSection(String title, String value) {
        return SectionBuilder.builder()
                .setTitle(textOf(title))
                .setButtons(Collections.singletonList(createTextButton(value, value, false, null)))
                .setContentDescription(buildTitleMessage(title, Collections.singletonList(value)))
                .setHidden(Boolean.FALSE)
                .build();
    }

    /**
     * Same as the two-string form, except that the button carries clickAction.
     */
    public static Section createSection(String title, String value, ClickAction clickAction) {
        return SectionBuilder.builder()
                .setTitle(textOf(title))
                .setButtons(Collections.singletonList(createTextButton(value, value, false, clickAction)))
                .setContentDescription(buildTitleMessage(title, Collections.singletonList(value)))
                .setHidden(Boolean.FALSE)
                .build();
    }

    /**
     * Each label becomes its own button, created hidden (disable is true) with no tap, unlike the
     * visible button of the single-value forms. An empty list gives no buttons and a description
     * built from the title and an empty join.
     */
    public static Section createSection(String title, List<String> buttons) {
        List<TextButtonModel> buttonList = new ArrayList<>();
        for (String label : buttons) {
            buttonList.add(createTextButton(label, label, true, null));
        }
        return SectionBuilder.builder()
                .setTitle(textOf(title))
                .setButtons(buttonList)
                .setContentDescription(buildTitleMessage(title, buttons))
                .setHidden(Boolean.FALSE)
                .build();
    }

    /**
     * Fills in a null tap; a null scaleType still falls back to FIT_CENTER in the five-argument
     * form.
     */
    public static ImageItemBase createImageItem(String url, boolean disabled, Activatable activatable, ImageScaleType scaleType) {
        return createImageItem(url, disabled, activatable, null, scaleType);
    }

    /**
     * Translates the key and appends "*" when required, so "Name" becomes "Name*". The form
     * builders below pass the same flag that marks the field mandatory.
     */
    public static String titleWithRequiredMarker(boolean required, ResourceKey key, Translator translator) {
        String title = translator.translate(key);
        return required ? title.concat("*") : title;
    }

    /**
     * Fixes the scale to FIT_CENTER.
     */
    public static ImageItemBase createImageItem(String url, boolean disabled, Activatable activatable, ClickCallback<Object> clickCallback) {
        return createImageItem(url, disabled, activatable, clickCallback, ImageScaleType.FIT_CENTER);
    }

    /**
     * The first DelayProvider sets the text colour and the second sets the background colour.
     */
    public static StyledTextButton createStyledTextButton(String defaultText, DelayProvider startSelected, DelayProvider endSelected, ClickAction clickAction) {
        return StyledTextButton.builder()
                .setText(defaultText)
                .setTextColor(startSelected)
                .setBackgroundColor(endSelected)
                .setTap(clickAction)
                .build();
    }

    /**
     * Fullest image-item form. The placeholder image is null and the item is never hidden here.
     * disabled only sets useCurrentImageAsPlaceholder, activatable becomes the image loader
     * listener, and a null scaleType becomes FIT_CENTER.
     */
    public static ImageItemBase createImageItem(String url, boolean disabled, Activatable activatable, ClickCallback<Object> clickCallback, ImageScaleType scaleType) {
        return ImageItem.builder().withImageURL(url).withPlaceholderImage(null).withHidden(Boolean.FALSE).withScaleType(scaleType != null ? scaleType : ImageScaleType.FIT_CENTER).withUseCurrentImageAsPlaceholder(disabled).withImageLoaderListener(activatable).withTap(clickCallback).build();
    }

    /**
     * The title comes from the fixed PRIVATE_IMPORT_BANNER_TITLE key, and the icon from
     * LanguageIcons for this translator. The icon is hidden on its own if that lookup yields null,
     * separately from hiddenByDefault for the whole view.
     */
    public static IconTitle createIconTitle(Translator translator, Boolean hiddenByDefault) {
        return IconTitleView.builder()
                .title(textOfKey(translator, ResourceKey.PRIVATE_IMPORT_BANNER_TITLE))
                .icon(createImage(LanguageIcons.getIcon(translator)))
                .hidden(hiddenByDefault)
                .build();
    }

    /**
     * A row with only a title; tap, enabled, image and hidden stay at the builder defaults.
     */
    public static Row createTitleRow(String title) {
        return Row.builder()
                .setTitle(title)
                .build();
    }

    /**
     * Enabled, through the four-argument form.
     */
    public static ActionItem createActionItem(String title, ClickCallback<Object> clickCallback, AssetKey assetKey) {
        return createActionItem(title, clickCallback, assetKey, false);
    }

    /**
     * No image, and enabled and hidden left at the builder defaults.
     */
    public static Row createActionRow(String title, ClickAction clickAction) {
        return Row.builder()
                .setTitle(title)
                .setTap(clickAction)
                .build();
    }

    /**
     * Enabled, through the four-argument form.
     */
    public static Row createActionRow(String title, ClickAction clickAction, AssetKey assetKey) {
        return createActionRow(title, clickAction, assetKey, false);
    }

    /**
     * disabled is inverted into the enabled flag, so false yields an enabled item.
     */
    public static ActionItem createActionItem(String title, ClickCallback<Object> clickCallback, AssetKey assetKey, boolean disabled) {
        return ActionItem.builder()
                .withTitle(title)
                .withTap(clickCallback)
                .withEnabled(!disabled)
                .withImageResource(assetKey)
                .build();
    }

    /**
     * Inverts disabled into enabled; hidden is left at the builder default.
     */
    public static Row createActionRow(String title, ClickAction clickAction, AssetKey assetKey, boolean disabled) {
        return Row.builder()
                .setTitle(title)
                .setTap(clickAction)
                .setEnabled(!disabled)
                .setImageResource(assetKey)
                .build();
    }

    /**
     * Hidden when the flag is set: the address form offers one of its two saves, and the screens
     * hide the other's view with it (ScreenLayoutBinding's divider).
     */
    public static Row createActionRow(String title, ClickAction clickAction, boolean hidden) {
        // Unlike the disabled overload, this flag hides the row and leaves enabled at its default.
        return Row.builder()
                .setTitle(title)
                .setTap(clickAction)
                .setHidden(hidden)
                .build();
    }

    /**
     * An action that the item may not offer: hidden then, as hideable texts are, so that a card
     * shows only the buttons its item allows.
     */
    public static Row iconButton(String title, ClickAction clickAction, AssetKey assetKey, boolean hidden) {
        // Pairs an image with the hidden flag; enabled stays at the builder default.
        return Row.builder()
                .setTitle(title)
                .setTap(clickAction)
                .setImageResource(assetKey)
                .setHidden(hidden)
                .build();
    }

    /**
     * Sets the same fields as the three-argument createActionRow that takes a hidden flag.
     */
    public static Row textButton(String title, ClickAction clickAction, boolean hidden) {
        return Row.builder()
                .setTitle(title)
                .setTap(clickAction)
                .setHidden(hidden)
                .build();
    }

    /**
     * Explicitly disabled and without a tap action.
     */
    public static Row createTitleRowWithFlag(String title) {
        return Row.builder()
                .setTitle(title)
                .setEnabled(Boolean.FALSE)
                .build();
    }

    public static TextField2 createTextField(String defaultText) {
        return TextField2.builder().text(defaultText).build();
    }

    /**
     * The first argument is the placeholder hint and the second is the text.
     */
    public static TextField2 createTextField(String hint, String defaultText) {
        return TextField2.builder().text(defaultText).placeholderText(hint).build();
    }

    /**
     * primaryColor feeds primary and secondaryColor feeds accent; both are boxed Integers passed
     * on as given.
     */
    public static ThemeViewModel createTheme(Integer primaryColor, Integer secondaryColor) {
        return ThemeViewModel.builder()
                .primary(primaryColor)
                .accent(secondaryColor)
                .build();
    }

    /**
     * Fixed primary and accent values handed to createTheme.
     */
    public static ThemeViewModel defaultColors() {
        return createTheme(-8519617, -67082);
    }

    /**
     * Keeps the tap action but marks the row disabled.
     */
    public static Row createActionRowWithFlag(String title, ClickAction clickAction) {
        return Row.builder()
                .setTitle(title)
                .setTap(clickAction)
                .setEnabled(Boolean.FALSE)
                .build();
    }

    /**
     * Thin setter; setDialogHidden and setTextHidden have the same shape for their own types.
     */
    public static void setLoadingHidden(LoadingViewModel view, boolean isHidden) {
        view.setHidden(isHidden);
    }

    /**
     * checked sets the on state and title sets the checkbox text.
     */
    public static CheckboxModel createCheckbox(boolean checked, String title) {
        return CheckboxModel.builder().withIsOn(checked).withCheckboxText(title).build();
    }

    /**
     * Sets the message before the hidden flag. Each setter writes straight into the dialog's
     * property store through setProperty, not through a builder scope.
     */
    public static void configureDialog(DialogViewModel dialogViewModel, String message, boolean isHidden) {
        dialogViewModel.setMessage(message);
        dialogViewModel.setHidden(isHidden);
    }

    /**
     * default_text becomes the shown text, title the clickable span and disable the hidden flag.
     * The spacer and the sections pass null for clickAction.
     */
    public static TextButtonModel createTextButton(String default_text, String title, boolean disable, ClickAction clickAction) {
        return TextButton.builder()
                .setText(default_text)
                .setClickableSpan(title)
                .setTap(clickAction)
                .setIsHidden(disable)
                .build();
    }

    public static void setDialogHidden(DialogViewModel view, boolean isHidden) {
        view.setHidden(isHidden);
    }

    /**
     * visibility is passed as the hidden flag, so true hides the loading view.
     */
    public static LoadingViewModel createLoadingViewModel(boolean visibility) {
        return LoadingViewModel.builder().setHidden(visibility).build();
    }

    public static void setText(TextViewModel view, String formattedString) {
        view.setText(formattedString);
    }

    /**
     * A checkbox-type field wrapping the given state.
     */
    public static FormField createCheckboxField(CheckboxState state) {
        return FieldModel.builder().withFieldType(FieldType.CHECKBOX).withCheckbox(state).build();
    }

    public static void setTextHidden(TextViewModel view, boolean isHidden) {
        view.setHidden(isHidden);
    }

    /**
     * isEnabled drives both the "*" marker on the title and the mandatory flag, so the two always
     * agree.
     */
    public static FormModel createDropDownForm(Translator translator, ResourceKey key, DropDownState state, boolean isEnabled) {
        return FormModel.builder()
                .withFieldType(FieldType.DROP_DOWN)
                .withTitleLabel(textOf(titleWithRequiredMarker(isEnabled, key, translator)))
                .withDropDown(state)
                .withIsMandatory(isEnabled)
                .build();
    }

    /**
     * Built with the drop-down field builder, with only the SEPARATOR type set.
     */
    public static FormField createSeparator() {
        return DropDownFieldImpl.newBuilder()
                .withFieldType(FieldType.SEPARATOR)
                .build();
    }

    /**
     * Not required: the title gets no "*" and the field is not mandatory.
     */
    public static FormField createTextViewField(Translator translator, ResourceKey key, LabeledFieldModel labeledFieldModel) {
        return createTextViewField(translator, key, labeledFieldModel, false);
    }

    /**
     * required both appends "*" to the translated title and sets the mandatory flag.
     */
    public static FormField createTextViewField(Translator translator, ResourceKey key, LabeledFieldModel labeledFieldModel, boolean required) {
        return TextFormFieldImpl.newBuilder()
                .withFieldType(FieldType.TEXT_VIEW)
                .withTitleLabel(textOf(titleWithRequiredMarker(required, key, translator)))
                .withTextField(labeledFieldModel)
                .withMandatory(required)
                .build();
    }

    /**
     * Hidden exactly when assetKey is null; the alt text becomes the content description.
     */
    public static AccessibleImage createAccessibleImage(AssetKey assetKey, String altText) {
        return AccessibleImage.builder()
                .setImageResource(assetKey)
                .setIsHidden(assetKey == null)
                .setContentDescription(altText)
                .build();
    }

    /**
     * Same as the two-argument createActionRow, but with hidden set to false explicitly.
     */
    public static Row createPlainActionRow(String title, ClickAction clickAction) {
        return Row.builder()
                .setTitle(title)
                .setTap(clickAction)
                .setHidden(Boolean.FALSE)
                .build();
    }

    /**
     * Has no selection-change callback.
     */
    public static DropDownModel createDropDown(DropDownOption selected, List<DropDownOption> options) {
        return createDropDown(selected, options, null);
    }

    /**
     * The background image is always DROP_DOWN_BACKGROUND.
     */
    public static DropDownModel createDropDown(DropDownOption selected, List<DropDownOption> options, ClickAction clickAction) {
        return DropDownModel.builder()
                .withSelectedOption(selected)
                .withDropDownOptions(options)
                .withOnSelectedOptionChanged(clickAction)
                .withBackgroundImage(AssetKey.DROP_DOWN_BACKGROUND)
                .build();
    }

    /**
     * Same as the three-argument form, plus a title taken from hint.
     */
    public static DropDownModel createDropDown(String hint, DropDownOption selected, List<DropDownOption> options, ClickAction clickAction) {
        return DropDownModel.builder()
                .withTitle(hint)
                .withSelectedOption(selected)
                .withDropDownOptions(options)
                .withOnSelectedOptionChanged(clickAction)
                .withBackgroundImage(AssetKey.DROP_DOWN_BACKGROUND)
                .build();
    }

}
