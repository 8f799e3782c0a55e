/*
 * Declares the keys for a FormModel-based drop-down group. It holds the same four field properties
 * plus a dropDown key for a DropDownState, and passes all five to BaseItem. These key objects are
 * separate instances from those in DropDownFieldProperties, even where the names match.
 */
package app.fields;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DropDownGroupProperties extends BaseItem<FormModel> {
    /**
     * This key is the only one not present in DropDownFieldProperties; it types the stored value
     * as DropDownState.
     */
    public static final ParameterizedKey<DropDownState> dropDownProperty =
            new ParameterizedKey<DropDownState>("dropDown", "getDropDown", "setDropDown", DropDownState.class);
    public static final ParameterizedKey<FieldType> fieldTypeProperty =
            new ParameterizedKey<FieldType>("fieldType", "getFieldType", "setFieldType", FieldType.class);
    public static final ParameterizedKey<TextModel> titleLabelProperty =
            new ParameterizedKey<TextModel>("titleLabel", "getTitleLabel", "setTitleLabel", TextModel.class);
    public static final ParameterizedKey<Boolean> isMandatoryProperty =
            new ParameterizedKey<Boolean>("isMandatory", "isMandatory", "setIsMandatory", Boolean.class);
    public static final ParameterizedKey<Boolean> isHiddenProperty =
            new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Lists dropDown first and then the shared field keys, wrapped unmodifiable so the set cannot
     * change after class initialisation.
     */
    public static final List<? extends ParameterizedKey> properties =
            Collections.unmodifiableList(Arrays.asList(
                    dropDownProperty, fieldTypeProperty, titleLabelProperty, isMandatoryProperty, isHiddenProperty
            ));

    /**
     * Passes the model, both flags and the five-key list straight to BaseItem.
     */
    public DropDownGroupProperties(FormModel model, boolean clear, boolean propagate) {
        super(model, clear, propagate, properties);
    }
}
