/*
 * Defines the five typed keys used by IconTitleItem, each pairing a name with getter and setter
 * names and a value class. It passes them to BaseItem with the clone and cache flags.
 */
package app.ui.form;

import app.binding.BaseItem;
import app.click.ClickCallback;
import app.scope.ParameterizedKey;
import textview.TextModel;
import app.ui.properties.BindableComponent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IconTitleProperties extends BaseItem<IconTitleItem> {
    public static final ParameterizedKey<TextModel> title =
        new ParameterizedKey<TextModel>("title", "getTitle", "setTitle", TextModel.class);

    public static final ParameterizedKey<BindableComponent> icon =
        new ParameterizedKey<BindableComponent>("icon", "getIcon", "setIcon", BindableComponent.class);

    public static final ParameterizedKey<String> accessibilityDescription =
        new ParameterizedKey<String>("accessibilityDescription", "accessibilityDescription", "setAccessibilityDescription", String.class);

    public static final ParameterizedKey<ClickCallback<Object>> tap =
        new ParameterizedKey<ClickCallback<Object>>("tap", "getTap", "setTap", ClickCallback.class);

    public static final ParameterizedKey<Boolean> hidden =
        new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * An unmodifiable list of all five keys in declaration order; a new key must be added here too
     * to reach BaseItem.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(
            title,
            icon,
            accessibilityDescription,
            tap,
            hidden
    ));

    public IconTitleProperties(
            IconTitleItem item,
            boolean clone,
            boolean cache
    ) {
        super(item, clone, cache, allProperties);
    }

}
