/*
 * Declares the typed keys under which DropDownFieldImpl stores its field type, title label,
 * mandatory flag and hidden flag. Each key is built from a property name, two accessor names and a
 * value class. The key list is handed to BaseItem together with a field and two flags.
 */
package app.fields;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DropDownFieldProperties extends BaseItem<DropDownFieldImpl> {
    public static final ParameterizedKey<FieldType> fieldTypeProperty =
            new ParameterizedKey<FieldType>("fieldType", "getFieldType", "setFieldType", FieldType.class);
    public static final ParameterizedKey<TextModel> titleLabelProperty =
            new ParameterizedKey<TextModel>("titleLabel", "getTitleLabel", "setTitleLabel", TextModel.class);
    public static final ParameterizedKey<Boolean> isMandatoryProperty =
            new ParameterizedKey<Boolean>("isMandatory", "isMandatory", "setIsMandatory", Boolean.class);
    public static final ParameterizedKey<Boolean> isHiddenProperty =
            new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Built from the keys above in declaration order and wrapped unmodifiable, so no holder can
     * alter the shared key set.
     */
    public static final List<? extends ParameterizedKey> properties =
            Collections.unmodifiableList(Arrays.asList(
                    fieldTypeProperty, titleLabelProperty, isMandatoryProperty, isHiddenProperty
            ));

    /**
     * The clear and propagate flags pass through unchanged to BaseItem along with the full key
     * list.
     */
    public DropDownFieldProperties(DropDownFieldImpl field, boolean clear, boolean propagate) {
        super(field, clear, propagate, properties);
    }
}
