/*
 * Declares the typed keys under which ActionItem stores its properties, each built from a name,
 * getter and setter method names and a value class. It hands the full key list to BaseItem
 * together with the clone and cache flags. ActionItem, its Builder and applyDefaults read and
 * write through these same constants.
 */
package app.ui.form;

import app.binding.BaseItem;
import app.click.ClickCallback;
import app.images.ImageSource;
import app.scope.ParameterizedKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ActionItemProperties extends BaseItem<ActionItem> {
    public static final ParameterizedKey<String> title =
        new ParameterizedKey<String>("title", "getTitle", "setTitle", String.class);

    public static final ParameterizedKey<ImageSource> imageResource =
        new ParameterizedKey<ImageSource>("imageResource", "getImageResource", "setImageResource", ImageSource.class);

    public static final ParameterizedKey<ImageSource> backgroundImageResource =
        new ParameterizedKey<ImageSource>("backgroundImageResource", "getBackgroundImageResource", "setBackgroundImageResource", ImageSource.class);

    /**
     * The boolean keys use "is"-prefixed names such as "isSelected", so the name string differs
     * from the constant's name.
     */
    public static final ParameterizedKey<Boolean> selected =
        new ParameterizedKey<Boolean>("isSelected", "isSelected", "setIsSelected", Boolean.class);

    public static final ParameterizedKey<ClickCallback<Object>> tap =
        new ParameterizedKey<ClickCallback<Object>>("tap", "getTap", "setTap", ClickCallback.class);

    public static final ParameterizedKey<Boolean> enabled =
        new ParameterizedKey<Boolean>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);

    public static final ParameterizedKey<Boolean> hidden =
        new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Lists all seven keys in declaration order. The list is unmodifiable, so a new key has to be
     * added to this literal as well as declared above.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(
            title,
            imageResource,
            backgroundImageResource,
            selected,
            tap,
            enabled,
            hidden
    ));

    public ActionItemProperties(
            ActionItem item,
            boolean clone,
            boolean cache
    ) {
        super(item, clone, cache, allProperties);
    }

}
