/*
 * Declares the three keyed properties of an IconTitleView item: its title, icon and hidden flag.
 * The constructor hands them, with the view and its enabled and hidden flags, to the BaseItem
 * constructor.
 */
package app.ui.form;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import app.ui.properties.BindableComponent;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

public class IconTitleViewProperties extends BaseItem<IconTitleView> {

    public static final ParameterizedKey<TextModel> TITLE;
    public static final ParameterizedKey<BindableComponent> ICON;
    public static final ParameterizedKey<Boolean> IS_HIDDEN;
    public static final List<? extends ParameterizedKey> ALL_PROPERTIES;

    static {
        TITLE = new ParameterizedKey<>("title","getTitle","setTitle",TextModel.class);
        ICON = new ParameterizedKey<>("icon","getIcon","setIcon",BindableComponent.class);
        IS_HIDDEN = new ParameterizedKey<>("isHidden","isHidden","setIsHidden",Boolean.class);
        // The list is unmodifiable and holds TITLE, ICON, IS_HIDDEN in that order. A new key must
        // be added both as a field and to this array to reach the superclass.
        ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{TITLE, ICON, IS_HIDDEN}));
    }

    public IconTitleViewProperties(IconTitleView iconTitleView, boolean isEnabled, boolean isHidden) {
        super(iconTitleView, isEnabled, isHidden, ALL_PROPERTIES);
    }
}
