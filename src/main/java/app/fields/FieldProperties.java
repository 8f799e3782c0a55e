/*
 * Declares the five typed keys for form-field values, each with a value name, accessor and mutator
 * names and a value class, and gives all of them to BaseItem via ALL_PROPERTIES.
 */
package app.fields;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;

import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Keys under which the field properties are kept in the key-value store.
 */
public class FieldProperties extends BaseItem<FieldModel> {

  /**
   * The value class is the CheckboxState interface, so any implementation, such as CheckboxModel,
   * fits this key.
   */
  public static final ParameterizedKey<CheckboxState> CHECKBOX = new ParameterizedKey<>(
      "checkbox",
      "getCheckbox",
      "setCheckbox",
      CheckboxState.class
  );

  public static final ParameterizedKey<FieldType> FIELD_TYPE = new ParameterizedKey<>(
      "fieldType",
      "getFieldType",
      "setFieldType",
      FieldType.class
  );

  public static final ParameterizedKey<TextModel> TITLE_LABEL = new ParameterizedKey<>(
      "titleLabel",
      "getTitleLabel",
      "setTitleLabel",
      TextModel.class
  );

  public static final ParameterizedKey<Boolean> IS_MANDATORY = new ParameterizedKey<>(
      "isMandatory",
      "isMandatory",
      "setIsMandatory",
      Boolean.class
  );

  public static final ParameterizedKey<Boolean> IS_HIDDEN = new ParameterizedKey<>(
      "isHidden",
      "isHidden",
      "setIsHidden",
      Boolean.class
  );


  /**
   * Unmodifiable; a new key belongs here too, or BaseItem never sees it.
   */
  public static final List<? extends ParameterizedKey> ALL_PROPERTIES = Collections.unmodifiableList(
      Arrays.asList(
          CHECKBOX,
          FIELD_TYPE,
          TITLE_LABEL,
          IS_MANDATORY,
          IS_HIDDEN
      )
  );

  /**
   * The flags are forwarded unchanged with the full key list.
   */
  public FieldProperties(FieldModel model, boolean preserveProperties, boolean clearOnRetain) {
    super(model, preserveProperties, clearOnRetain, ALL_PROPERTIES);
  }
}
