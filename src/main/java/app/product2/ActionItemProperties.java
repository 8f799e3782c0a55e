/*
 * Declares the typed keys under which an action item's values are stored and hands them, as one
 * list, to BaseItem for an ActionItemModel target. Each key pairs a property name with two
 * method-name strings and the value class, and ActionItemModel's getters read through these same
 * constants.
 */
package app.product2;

import app.binding.BaseItem;
import app.click.ClickAction;
import app.resources5.ImageResource;
import app.scope.ParameterizedKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ActionItemProperties extends BaseItem<ActionItemModel> {
    /**
     * Unlike the other keys, the second string here is the bare property name rather than one with
     * a get or is prefix.
     */
    public static final ParameterizedKey<String> underlinedTextKey = new ParameterizedKey<String>("underlinedText", "underlinedText", "setUnderlinedText", String.class);
    public static final ParameterizedKey<String> titleKey = new ParameterizedKey<String>("title", "getTitle", "setTitle", String.class);
    public static final ParameterizedKey<ImageResource> imageResourceKey = new ParameterizedKey<ImageResource>("imageResource", "getImageResource", "setImageResource", ImageResource.class);
    public static final ParameterizedKey<ImageResource> backgroundImageResourceKey = new ParameterizedKey<ImageResource>("backgroundImageResource", "getBackgroundImageResource", "setBackgroundImageResource", ImageResource.class);
    /**
     * isSelectedKey, isEnabledKey and isHiddenKey are the keys ActionItemModel fills with defaults
     * when they are unset.
     */
    public static final ParameterizedKey<Boolean> isSelectedKey = new ParameterizedKey<Boolean>("isSelected", "isSelected", "setIsSelected", Boolean.class);
    public static final ParameterizedKey<ClickAction> tapKey = new ParameterizedKey<ClickAction>("tap", "getTap", "setTap", ClickAction.class);
    public static final ParameterizedKey<Boolean> isEnabledKey = new ParameterizedKey<Boolean>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
    public static final ParameterizedKey<Boolean> isHiddenKey = new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Only keys in this list reach BaseItem, so a new key must be added here as well as
     * declared above. The list is unmodifiable.
     */
    public static final List<? extends ParameterizedKey> allKeys = Collections.unmodifiableList(Arrays.asList(underlinedTextKey, titleKey, imageResourceKey, backgroundImageResourceKey, isSelectedKey, tapKey, isEnabledKey, isHiddenKey));

    /**
     * The two flags are passed to BaseItem unchanged, together with allKeys.
     */
    public ActionItemProperties(ActionItemModel target, boolean fresh, boolean commit) {
        super(target, fresh, commit, allKeys);
    }
}
