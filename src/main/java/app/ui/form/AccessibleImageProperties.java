package app.ui.form;

import app.binding.BaseItem;
import app.images.ImageSource;
import app.scope.ParameterizedKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Static property keys of {@link AccessibleImage}
 */
public class AccessibleImageProperties extends BaseItem<AccessibleImage> {
    
    /**
     * <p>A textual description of this image which can be used by devices for users
     * which need it</p>
     */
    public static final ParameterizedKey<String> CONTENT_DESCRIPTION;
    
    /**
     * <p>The image to display</p>
     */
    public static final ParameterizedKey<ImageSource> IMAGE_RESOURCE;
    
    /**
     * <p>Determines whether this image should be visible on-screen</p>
     */
    public static final ParameterizedKey<Boolean> IS_HIDDEN;
    
    /**
     * Every key must appear in this list for BaseItem to handle it. The list is unmodifiable and
     * keeps declaration order.
     */
    public static final List<? extends ParameterizedKey> PROPERTIES;

    static {
        // Arguments are the property name, the getter name, the setter name and the value type.
        CONTENT_DESCRIPTION = new ParameterizedKey<>(
            "contentDescription",
            "getContentDescription",
            "setContentDescription",
            String.class
        );
        IMAGE_RESOURCE = new ParameterizedKey<>(
            "imageResource",
            "getImageResource",
            "setImageResource",
            ImageSource.class
        );
        IS_HIDDEN = new ParameterizedKey<>(
            "isHidden",
            "isHidden",
            "setIsHidden",
            Boolean.class
        );
        PROPERTIES = Collections.unmodifiableList(
            Arrays.asList(
                CONTENT_DESCRIPTION,
                IMAGE_RESOURCE,
                IS_HIDDEN
            )
        );
    }

    /**
     * Both flags are passed to BaseItem unchanged, together with this class's PROPERTIES list.
     */
    public AccessibleImageProperties(AccessibleImage source,
                    boolean inheritedOnly,
                    boolean immutableOnly) {
        super(
            source,
            inheritedOnly,
            immutableOnly,
            PROPERTIES
        );
    }
}
