/*
 * Declares one typed key per row property and passes the full list to BaseItem, binding those keys
 * to a Row source.
 */
package app.row;

import app.binding.BaseItem;
import app.images.ImageSource;
import app.scope.ParameterizedKey;
import app.click.ClickAction;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RowProperties extends BaseItem<Row> {
    /**
     * Each key takes, in order, the property name, the getter and setter method names, and the
     * value class. Row and its builders use these constants as their scope keys.
     */
    public static final ParameterizedKey<String> TITLE = new ParameterizedKey<String>("title", "getTitle", "setTitle", String.class);
    public static final ParameterizedKey<ImageSource> IMAGE_RESOURCE = new ParameterizedKey<ImageSource>("imageResource", "getImageResource", "setImageResource", ImageSource.class);
    public static final ParameterizedKey<ImageSource> BACKGROUND_IMAGE_RESOURCE = new ParameterizedKey<ImageSource>("backgroundImageResource", "getBackgroundImageResource", "setBackgroundImageResource", ImageSource.class);
    public static final ParameterizedKey<Boolean> IS_SELECTED = new ParameterizedKey<Boolean>("isSelected", "isSelected", "setIsSelected", Boolean.class);
    public static final ParameterizedKey<ClickAction> TAP = new ParameterizedKey<ClickAction>("tap", "getTap", "setTap", ClickAction.class);
    public static final ParameterizedKey<Boolean> IS_ENABLED = new ParameterizedKey<Boolean>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
    public static final ParameterizedKey<Boolean> IS_HIDDEN = new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Fixed order of all seven keys handed to BaseItem, wrapped as unmodifiable so that callers
     * cannot add or remove keys.
     */
    public static final List<? extends ParameterizedKey> ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(TITLE,IMAGE_RESOURCE,BACKGROUND_IMAGE_RESOURCE,IS_SELECTED,TAP,IS_ENABLED,IS_HIDDEN));

    /**
     * observable and resolved pass through to BaseItem unchanged, together with the full key list.
     */
    public RowProperties(Row source, boolean observable, boolean resolved) {
        super(source, observable, resolved, ALL_PROPERTIES);
    }
}
