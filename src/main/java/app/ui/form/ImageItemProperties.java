/*
 * Declares the seven typed keys that ImageItem reads and writes, each built from a name, getter
 * and setter names and a value class. It passes the full list to BaseItem along with the clone and
 * cache flags.
 */
package app.ui.form;

import app.binding.BaseItem;
import app.click.ClickCallback;
import app.model.ImageScaleType;
import app.product2.Activatable;
import app.images.ImageSource;
import app.scope.ParameterizedKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImageItemProperties extends BaseItem<ImageItem> {
    public static final ParameterizedKey<String> imageURL =
        new ParameterizedKey<String>("imageURL", "getImageURL", "setImageURL", String.class);

    /**
     * Typed as boxed Boolean even though the builder and getter use primitive boolean, so the
     * value is boxed on write and unboxed on read.
     */
    public static final ParameterizedKey<Boolean> useCurrentImageAsPlaceholder =
        new ParameterizedKey<Boolean>("useCurrentImageAsPlaceholder", "useCurrentImageAsPlaceholder", "setUseCurrentImageAsPlaceholder", Boolean.class);

    public static final ParameterizedKey<Activatable> imageLoaderListener =
        new ParameterizedKey<Activatable>("imageLoaderListener", "imageLoaderListener", "setImageLoaderListener", Activatable.class);

    public static final ParameterizedKey<ImageSource> placeholderImage =
        new ParameterizedKey<ImageSource>("placeholderImage", "getPlaceholderImage", "setPlaceholderImage", ImageSource.class);

    public static final ParameterizedKey<ImageScaleType> scaleType =
        new ParameterizedKey<ImageScaleType>("scaleType", "getScaleType", "setScaleType", ImageScaleType.class);

    public static final ParameterizedKey<ClickCallback<Object>> tap =
        new ParameterizedKey<ClickCallback<Object>>("tap", "getTap", "setTap", ClickCallback.class);

    public static final ParameterizedKey<Boolean> hidden =
        new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Unmodifiable and in declaration order; any new key must also be listed here to be handed to
     * BaseItem.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(
            imageURL,
            useCurrentImageAsPlaceholder,
            imageLoaderListener,
            placeholderImage,
            scaleType,
            tap,
            hidden
    ));

    public ImageItemProperties(
            ImageItem item,
            boolean clone,
            boolean cache
    ) {
        super(item, clone, cache, allProperties);
    }

}
