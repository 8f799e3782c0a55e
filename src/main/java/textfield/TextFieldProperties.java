/*
 * Declares one binding key for each bindable text field property. Each key holds the property
 * name, the getter and setter names, and the value type. PROPERTIES gathers all thirteen keys. The
 * constructor passes that list to BaseItem together with the model and the initial enabled and
 * hidden flags, so a key takes part in binding only if it is listed there.
 */
package textfield;

import app.click.ClickAction;
import app.binding.BaseItem;
import app.images.ImageSource;
import app.scope.ParameterizedKey;
import app.ui.form.TextFieldModel;
import delay.DelayProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TextFieldProperties extends BaseItem<TextFieldModel> {
  /**
   * Each key pairs the property name with accessor names and a value class; a getter or setter
   * renamed on the model must also be renamed here.
   */
  public static final ParameterizedKey<String> TEXT_PROPERTY =
      new ParameterizedKey<>("text", "getText", "setText",
          String.class);

  public static final ParameterizedKey<DelayProvider> TEXT_COLOR_PROPERTY =
      new ParameterizedKey<>("textColor", "getTextColor", "setTextColor",
          DelayProvider.class);

  public static final ParameterizedKey<String> PLACEHOLDER_TEXT_PROPERTY =
      new ParameterizedKey<>("placeholderText", "getPlaceholderText",
          "setPlaceholderText"
          , String
          .class);

  public static final ParameterizedKey<ImageSource> END_IMAGE_PROPERTY =
      new ParameterizedKey<>("endImage", "getEndImage", "setEndImage",
          ImageSource.class);

  public static final ParameterizedKey<ImageSource> START_IMAGE_PROPERTY =
      new ParameterizedKey<>("startImage", "getStartImage", "setStartImage"
          , ImageSource.class);

  /**
   * Declared as Integer rather than int, matching the peer's boxed getter, so the value can be
   * absent.
   */
  public static final ParameterizedKey<Integer> MAXIMUM_LENGTH_PROPERTY =
      new ParameterizedKey<>("maximumLength", "getMaximumLength", "setMaximumLength"
          , Integer.class);

  public static final ParameterizedKey<InputType> INPUT_TYPE_PROPERTY =
      new ParameterizedKey<>("inputType", "getInputType", "setInputType", InputType.class);

  public static final ParameterizedKey<ReturnKeyType> RETURN_KEY_TYPE_PROPERTY =
      new ParameterizedKey<>("returnKeyType", "getReturnKeyType", "setReturnKeyType"
          , ReturnKeyType
          .class);

  public static final ParameterizedKey<ClickAction> RETURN_KEY_TAPPED_PROPERTY =
      new ParameterizedKey<>("returnKeyTapped", "getReturnKeyTapped", "setReturnKeyTapped"
          , ClickAction.class);

  public static final ParameterizedKey<ClickAction> FOCUS_GAINED_PROPERTY =
      new ParameterizedKey<>("focusGained", "getFocusGained", "setFocusGained"
          , ClickAction.class);

  public static final ParameterizedKey<ClickAction> FOCUS_LOST_PROPERTY =
      new ParameterizedKey<>("focusLost", "getFocusLost", "setFocusLost", ClickAction.class);

  /**
   * The boolean keys name an "is" getter instead of "get", following the bean pattern for
   * booleans.
   */
  public static final ParameterizedKey<Boolean> IS_ENABLED_PROPERTY =
      new ParameterizedKey<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);

  public static final ParameterizedKey<Boolean> IS_HIDDEN_PROPERTY =
      new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

  /**
   * The list is unmodifiable and shared by every instance; a new key must be added both as a
   * constant and here.
   */
  public static final List<? extends ParameterizedKey> PROPERTIES = Collections
      .unmodifiableList(
          Arrays.asList(
              TEXT_PROPERTY,
              TEXT_COLOR_PROPERTY,
              PLACEHOLDER_TEXT_PROPERTY,
              END_IMAGE_PROPERTY,
              START_IMAGE_PROPERTY,
              MAXIMUM_LENGTH_PROPERTY,
              INPUT_TYPE_PROPERTY,
              RETURN_KEY_TYPE_PROPERTY,
              RETURN_KEY_TAPPED_PROPERTY,
              FOCUS_GAINED_PROPERTY,
              FOCUS_LOST_PROPERTY,
              IS_ENABLED_PROPERTY,
              IS_HIDDEN_PROPERTY
          )
      );

  /**
   * The enabled and hidden flags are given at construction, while their keys also appear in the
   * property list.
   */
  public TextFieldProperties(TextFieldModel model, boolean isEnabled, boolean isHidden) {
    super(model, isEnabled, isHidden, PROPERTIES);
  }
}
