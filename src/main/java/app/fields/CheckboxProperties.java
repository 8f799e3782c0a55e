/*
 * Declares the four typed keys for checkbox values, each with a value name, accessor and mutator
 * names and a value class, and hands them all to BaseItem through ALL_PROPERTIES.
 */
package app.fields;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Keys under which the checkbox properties are kept in the key-value store.
 */
public class CheckboxProperties extends BaseItem<CheckboxModel> {

  public static final ParameterizedKey<String> CHECKBOX_TEXT =
      new ParameterizedKey<>(
          "checkboxText",
          "checkboxText",
          "setCheckboxText",
          String.class
      );

  public static final ParameterizedKey<Boolean> IS_ON =
      new ParameterizedKey<>("isOn", "isOn", "setIsOn", Boolean.class);

  public static final ParameterizedKey<Boolean> IS_ENABLED =
      new ParameterizedKey<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);

  public static final ParameterizedKey<Boolean> IS_HIDDEN =
      new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);


  /**
   * Unmodifiable, so additions throw UnsupportedOperationException; a new key must also be added
   * here, or BaseItem never receives it.
   */
  public static final List<? extends ParameterizedKey> ALL_PROPERTIES = Collections.unmodifiableList(
      Arrays.asList(
          CHECKBOX_TEXT,
          IS_ON,
          IS_ENABLED,
          IS_HIDDEN
      )
  );

  /**
   * Both flags go to BaseItem unchanged, along with the full key list.
   */
  public CheckboxProperties(
      CheckboxModel model, boolean preserveProperties, boolean clearOnRetain) {
    super(model, preserveProperties, clearOnRetain, ALL_PROPERTIES);
  }
}
