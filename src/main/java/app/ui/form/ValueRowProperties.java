/*
 * Defines the five binding keys read by ValueRowView: title label, value label, icon, tap action
 * and hidden flag. Each key ties a property name to getter and setter names and a value class. The
 * full list, together with the enabled and hidden flags, is passed to BaseItem.
 */
package app.ui.form;

import app.click.ClickAction;
import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import app.ui.properties.BindableComponent;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

public class ValueRowProperties extends BaseItem<ValueRowView> {

    public static final ParameterizedKey<TextModel> TITLE_LABEL;
    public static final ParameterizedKey<TextModel> VALUE_LABEL;
    public static final ParameterizedKey<BindableComponent> ICON;
    public static final ParameterizedKey<ClickAction> TAP;
    public static final ParameterizedKey<Boolean> IS_HIDDEN;
    public static final List<? extends ParameterizedKey> ALL_PROPERTIES;

    static {
        TITLE_LABEL = new ParameterizedKey<>("titleLabel","getTitleLabel","setTitleLabel",TextModel.class);
        VALUE_LABEL = new ParameterizedKey<>("valueLabel","getValueLabel","setValueLabel",TextModel.class);
        ICON = new ParameterizedKey<>("icon","getIcon","setIcon",BindableComponent.class);
        TAP = new ParameterizedKey<>("tap","getTap","setTap",ClickAction.class);
        IS_HIDDEN = new ParameterizedKey<>("isHidden","isHidden","setIsHidden",Boolean.class);
        // Assembled after every key is set, so the array has no nulls. The unmodifiable wrapper
        // blocks additions or removals through this list.
        ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{TITLE_LABEL, VALUE_LABEL, ICON, TAP, IS_HIDDEN}));
    }

    public ValueRowProperties(ValueRowView valueRowView, boolean isEnabled, boolean isHidden) {
        super(valueRowView, isEnabled, isHidden, ALL_PROPERTIES);
    }
}
