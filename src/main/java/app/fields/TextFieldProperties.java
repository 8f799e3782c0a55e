/*
 * Declares the keys that TextFormFieldImpl reads and writes in its state: the text field model,
 * field type, title label, mandatory flag and hidden flag. Their list is handed to BaseItem with a
 * field and two flags.
 */
package app.fields;

import app.binding.BaseItem;
import app.ui.form.LabeledFieldModel;
import app.scope.ParameterizedKey;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TextFieldProperties extends BaseItem<TextFormFieldImpl> {
    /**
     * The only key specific to text fields; it types the stored value as LabeledFieldModel, which
     * getTextField returns.
     */
    public static final ParameterizedKey<LabeledFieldModel> textFieldProperty =
            new ParameterizedKey<LabeledFieldModel>("textField", "getTextField", "setTextField", LabeledFieldModel.class);
    public static final ParameterizedKey<FieldType> fieldTypeProperty =
            new ParameterizedKey<FieldType>("fieldType", "getFieldType", "setFieldType", FieldType.class);
    public static final ParameterizedKey<TextModel> titleLabelProperty =
            new ParameterizedKey<TextModel>("titleLabel", "getTitleLabel", "setTitleLabel", TextModel.class);
    public static final ParameterizedKey<Boolean> isMandatoryProperty =
            new ParameterizedKey<Boolean>("isMandatory", "isMandatory", "setIsMandatory", Boolean.class);
    public static final ParameterizedKey<Boolean> isHiddenProperty =
            new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * The five keys are listed with textField first, wrapped unmodifiable so BaseItem and other
     * holders share a fixed set.
     */
    public static final List<? extends ParameterizedKey> properties =
            Collections.unmodifiableList(Arrays.asList(
                    textFieldProperty, fieldTypeProperty, titleLabelProperty, isMandatoryProperty, isHiddenProperty
            ));

    /**
     * Forwards the field, both flags and the full key list to BaseItem with no checks.
     */
    public TextFieldProperties(TextFormFieldImpl field, boolean clear, boolean propagate) {
        super(field, clear, propagate, properties);
    }
}
