/*
 * Declares the sixteen typed keys under which TextField keeps its state, each pairing a name with
 * getter and setter method names and a value class. The keys are gathered into one unmodifiable
 * list, which the constructor hands to BaseItem with the clone and cache flags. TextField, its
 * Builder and applyDefaults all read and write through these constants, so the value type of a key
 * here fixes what its getter returns.
 */
package app.ui.form;

import app.binding.BaseItem;
import app.click.ClickAction;
import app.resources5.ImageResource;
import app.scope.ParameterizedKey;
import delay.DelayProvider;
import textfield.InputType;
import textfield.ReturnKeyType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TextFieldProperties extends BaseItem<TextField> {
    public static final ParameterizedKey<String> text =
        new ParameterizedKey<String>("text", "getText", "setText", String.class);

    public static final ParameterizedKey<DelayProvider> textColor =
        new ParameterizedKey<DelayProvider>("textColor", "getTextColor", "setTextColor", DelayProvider.class);

    public static final ParameterizedKey<String> placeholderText =
        new ParameterizedKey<String>("placeholderText", "getPlaceholderText", "setPlaceholderText", String.class);

    public static final ParameterizedKey<ImageResource> endImage =
        new ParameterizedKey<ImageResource>("endImage", "getEndImage", "setEndImage", ImageResource.class);

    public static final ParameterizedKey<ImageResource> startImage =
        new ParameterizedKey<ImageResource>("startImage", "getStartImage", "setStartImage", ImageResource.class);

    public static final ParameterizedKey<Integer> maximumLength =
        new ParameterizedKey<Integer>("maximumLength", "getMaximumLength", "setMaximumLength", Integer.class);

    /**
     * No builder method sets this key, so its value comes from TextField.applyDefaults through
     * EnumAdapter.
     */
    public static final ParameterizedKey<InputType> inputType =
        new ParameterizedKey<InputType>("inputType", "getInputType", "setInputType", InputType.class);

    /**
     * Can be set by the builder; when it is left null, applyDefaults fills it through EnumAdapter
     * from "DEFAULT".
     */
    public static final ParameterizedKey<ReturnKeyType> returnKeyType =
        new ParameterizedKey<ReturnKeyType>("returnKeyType", "getReturnKeyType", "setReturnKeyType", ReturnKeyType.class);

    public static final ParameterizedKey<ClickAction> returnKeyTapped =
        new ParameterizedKey<ClickAction>("returnKeyTapped", "getReturnKeyTapped", "setReturnKeyTapped", ClickAction.class);

    public static final ParameterizedKey<ClickAction> focusGained =
        new ParameterizedKey<ClickAction>("focusGained", "getFocusGained", "setFocusGained", ClickAction.class);

    public static final ParameterizedKey<ClickAction> focusLost =
        new ParameterizedKey<ClickAction>("focusLost", "getFocusLost", "setFocusLost", ClickAction.class);

    /**
     * The name string "isEnabled" differs from the constant name, as with hidden below.
     */
    public static final ParameterizedKey<Boolean> enabled =
        new ParameterizedKey<Boolean>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);

    public static final ParameterizedKey<Boolean> hidden =
        new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Defaults to FALSE in applyDefaults, and TextField can change it after build through
     * setHasError.
     */
    public static final ParameterizedKey<Boolean> hasError =
        new ParameterizedKey<Boolean>("hasError", "hasError", "setHasError", Boolean.class);

    /**
     * Set only through the builder's withErrorMessage, and it has no default.
     */
    public static final ParameterizedKey<String> errorMessage =
        new ParameterizedKey<String>("errorMessage", "errorMessage", "setErrorMessage", String.class);

    public static final ParameterizedKey<Boolean> overrideBackground =
        new ParameterizedKey<Boolean>("overrideBackground", "overrideBackground", "setOverrideBackground", Boolean.class);

    /**
     * Sixteen keys in declaration order. The list is unmodifiable, so a new key must be added to
     * this literal to be passed to BaseItem.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(
            text,
            textColor,
            placeholderText,
            endImage,
            startImage,
            maximumLength,
            inputType,
            returnKeyType,
            returnKeyTapped,
            focusGained,
            focusLost,
            enabled,
            hidden,
            hasError,
            errorMessage,
            overrideBackground
    ));

    public TextFieldProperties(
            TextField item,
            boolean clone,
            boolean cache
    ) {
        super(item, clone, cache, allProperties);
    }

}
