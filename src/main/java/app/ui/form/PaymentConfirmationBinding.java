/*
 * Declares the sixteen binding keys behind TextField2. They cover text and text colour,
 * placeholder, start and end images, length and keyboard settings, focus and return-key actions,
 * and enabled, hidden, error and background flags. Each key joins a property name, getter and
 * setter method names, and a value class. ALL_PROPERTIES lists every key for BaseItem. TextField2
 * reads and writes its store through these constants, and its applyDefaults fills six of them.
 */
package app.ui.form;

import app.click.ClickAction;
import app.binding.BaseItem;
import app.images.ImageSource;
import app.scope.ParameterizedKey;
import delay.DelayProvider;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textfield.InputType;
import textfield.ReturnKeyType;

public class PaymentConfirmationBinding extends BaseItem<TextField2> {

    /**
     * Keys are static and shared by every TextField2, so one instance of each identifies a
     * property across all fields.
     */
    public static final ParameterizedKey<String> TEXT;
    public static final ParameterizedKey<DelayProvider> TEXT_COLOR;
    public static final ParameterizedKey<String> PLACEHOLDER_TEXT;
    public static final ParameterizedKey<ImageSource> END_IMAGE;
    public static final ParameterizedKey<ImageSource> START_IMAGE;
    public static final ParameterizedKey<Integer> MAXIMUM_LENGTH;
    public static final ParameterizedKey<InputType> INPUT_TYPE;
    public static final ParameterizedKey<ReturnKeyType> RETURN_KEY_TYPE;
    public static final ParameterizedKey<ClickAction> RETURN_KEY_TAPPED;
    public static final ParameterizedKey<ClickAction> FOCUS_GAINED;
    public static final ParameterizedKey<ClickAction> FOCUS_LOST;
    public static final ParameterizedKey<Boolean> IS_ENABLED;
    public static final ParameterizedKey<Boolean> IS_HIDDEN;
    public static final ParameterizedKey<Boolean> HAS_ERROR;
    public static final ParameterizedKey<String> ERROR_MESSAGE;
    public static final ParameterizedKey<Boolean> OVERRIDE_BACKGROUND;
    public static final List<? extends ParameterizedKey> ALL_PROPERTIES;

    static {
        // The method names are plain strings, so renaming an accessor on TextField2 leaves them
        // unchanged.
        TEXT = new ParameterizedKey<>("text","getText","setText",String.class);
        TEXT_COLOR = new ParameterizedKey<>("textColor","getTextColor","setTextColor",DelayProvider.class);
        PLACEHOLDER_TEXT = new ParameterizedKey<>("placeholderText","getPlaceholderText","setPlaceholderText",String.class);
        END_IMAGE = new ParameterizedKey<>("endImage","getEndImage","setEndImage",ImageSource.class);
        START_IMAGE = new ParameterizedKey<>("startImage","getStartImage","setStartImage",ImageSource.class);
        // This is a boxed Integer, and applyDefaults sets no value for it.
        MAXIMUM_LENGTH = new ParameterizedKey<>("maximumLength","getMaximumLength","setMaximumLength",Integer.class);
        INPUT_TYPE = new ParameterizedKey<>("inputType","getInputType","setInputType",InputType.class);
        RETURN_KEY_TYPE = new ParameterizedKey<>("returnKeyType","getReturnKeyType","setReturnKeyType",ReturnKeyType.class);
        // TextField2 stores these callbacks and hands them back through its getters, but nothing
        // in it invokes them.
        RETURN_KEY_TAPPED = new ParameterizedKey<>("returnKeyTapped","getReturnKeyTapped","setReturnKeyTapped",ClickAction.class);
        FOCUS_GAINED = new ParameterizedKey<>("focusGained","getFocusGained","setFocusGained",ClickAction.class);
        FOCUS_LOST = new ParameterizedKey<>("focusLost","getFocusLost","setFocusLost",ClickAction.class);
        IS_ENABLED = new ParameterizedKey<>("isEnabled","isEnabled","setIsEnabled",Boolean.class);
        IS_HIDDEN = new ParameterizedKey<>("isHidden","isHidden","setIsHidden",Boolean.class);
        HAS_ERROR = new ParameterizedKey<>("hasError","hasError","setHasError",Boolean.class);
        ERROR_MESSAGE = new ParameterizedKey<>("errorMessage","errorMessage","setErrorMessage",String.class);
        OVERRIDE_BACKGROUND = new ParameterizedKey<>("overrideBackground","overrideBackground","setOverrideBackground",Boolean.class);
        // The order follows the declarations. Building the list after every key is assigned keeps
        // nulls out of the array, and the unmodifiable wrapper rejects changes.
        ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{TEXT, TEXT_COLOR, PLACEHOLDER_TEXT, END_IMAGE, START_IMAGE, MAXIMUM_LENGTH, INPUT_TYPE, RETURN_KEY_TYPE, RETURN_KEY_TAPPED, FOCUS_GAINED, FOCUS_LOST, IS_ENABLED, IS_HIDDEN, HAS_ERROR, ERROR_MESSAGE, OVERRIDE_BACKGROUND}));
    }

    public PaymentConfirmationBinding(TextField2 textField2, boolean isEnabled, boolean isHidden) {
        super(textField2, isEnabled, isHidden, ALL_PROPERTIES);
    }
}
