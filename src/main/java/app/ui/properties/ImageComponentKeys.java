/*
 * Declares ImageComponent's property keys, each with a property name, getter and setter names, and
 * a value type. It passes the full key list to BaseItem together with the resource and responsive
 * flags.
 */
package app.ui.properties;

import app.binding.BaseItem;
import app.images.ImageSource;
import app.scope.ParameterizedKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImageComponentKeys extends BaseItem<ImageComponent> {

    /**
     * The getter and setter strings match ImageComponent's method names exactly, including
     * isHidden for the Boolean key.
     */
    public static final ParameterizedKey<ImageSource> IMAGE_RESOURCE = new ParameterizedKey<>("imageResource", "getImageResource", "setImageResource", ImageSource.class);
    public static final ParameterizedKey<Boolean> IS_HIDDEN = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * BaseItem receives only the keys listed here, and the wrapper rejects any modification.
     */
    public static final List<? extends ParameterizedKey> ALL_KEYS = Collections.unmodifiableList(
            Arrays.asList(new ParameterizedKey[]{IMAGE_RESOURCE, IS_HIDDEN})
    );

    public ImageComponentKeys(ImageComponent itemModel, boolean isAndroidResourceExist, boolean isResponsive) {
        super(itemModel, isAndroidResourceExist, isResponsive, ALL_KEYS);
    }
}
