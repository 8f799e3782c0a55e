/*
 * Declares the binding keys for LabelPairView, each pairing a property name with getter and setter
 * names and a value type. It hands the full key list to BaseItem together with the enabled and
 * hidden flags given at construction.
 */
package app.ui.form;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

public class LabelPairProperties extends BaseItem<LabelPairView> {

    public static final ParameterizedKey<TextModel> TITLE_LABEL;
    public static final ParameterizedKey<TextModel> VALUE_LABEL;
    public static final ParameterizedKey<Boolean> IS_HIDDEN;
    public static final List<? extends ParameterizedKey> ALL_PROPERTIES;

    static {
        TITLE_LABEL = new ParameterizedKey<>("titleLabel","getTitleLabel","setTitleLabel",TextModel.class);
        VALUE_LABEL = new ParameterizedKey<>("valueLabel","getValueLabel","setValueLabel",TextModel.class);
        IS_HIDDEN = new ParameterizedKey<>("isHidden","isHidden","setIsHidden",Boolean.class);
        // Built after the three keys are assigned; if it were moved above them, the list would
        // hold nulls.
        ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{TITLE_LABEL, VALUE_LABEL, IS_HIDDEN}));
    }

    public LabelPairProperties(LabelPairView labelPairView, boolean isEnabled, boolean isHidden) {
        super(labelPairView, isEnabled, isHidden, ALL_PROPERTIES);
    }
}
