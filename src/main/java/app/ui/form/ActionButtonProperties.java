/*
 * Declares the typed keys under which ActionButton stores and reads each of its eight properties,
 * and gathers them into one fixed list for the BaseItem constructor. ActionButton's getters, its
 * setProperty-based setters and its builder all pass these same key instances to the scope, so a
 * value is found only through the key it was put under. Each key pairs a property name with
 * accessor names and a value class.
 */
package app.ui.form;

import app.binding.BaseItem;
import app.click.ClickAction;
import app.resources5.ImageResource;
import app.scope.ParameterizedKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Static property keys of {@link ActionButton}
 */
public class ActionButtonProperties extends BaseItem<ActionButton> {
    
    /**
     * Has no description. ActionButton.initDefaults stores false for it when the builder left it
     * unset.
     */
    public static final ParameterizedKey<Boolean> IS_LOADING;
    
    /**
     * Unlike the four Boolean keys, this key gets no default in initDefaults.
     */
    public static final ParameterizedKey<String> TITLE;
    
    /**
     * <p>The image to display</p>
     */
    public static final ParameterizedKey<ImageResource> IMAGE_RESOURCE;
    
    /**
     * <p>The image to display behind the button contents</p>
     */
    public static final ParameterizedKey<ImageResource> BACKGROUND_IMAGE_RESOURCE;
    
    /**
     * <p>Determines whether the button is currently selected</p>
     */
    public static final ParameterizedKey<Boolean> IS_SELECTED;
    
    /**
     * <p>The action to perform when the button is tapped</p>
     */
    public static final ParameterizedKey<ClickAction> TAP;
    
    /**
     * <p>Determines whether the button should be enabled and available for tapping</p>
     */
    public static final ParameterizedKey<Boolean> IS_ENABLED;
    
    /**
     * <p>Determines whether the button should appear on-screen</p>
     */
    public static final ParameterizedKey<Boolean> IS_HIDDEN;
    
    public static final List<? extends ParameterizedKey> PROPERTIES;

    static {
        // Boolean keys use the getter name form isX rather than getIsX, matching
        // ActionButton.isLoading.
        IS_LOADING = new ParameterizedKey<>(
            "isLoading",
            "isLoading",
            "setIsLoading",
            Boolean.class
        );
        TITLE = new ParameterizedKey<>(
            "title",
            "getTitle",
            "setTitle",
            String.class
        );
        IMAGE_RESOURCE = new ParameterizedKey<>(
            "imageResource",
            "getImageResource",
            "setImageResource",
            ImageResource.class
        );
        BACKGROUND_IMAGE_RESOURCE = new ParameterizedKey<>(
            "backgroundImageResource",
            "getBackgroundImageResource",
            "setBackgroundImageResource",
            ImageResource.class
        );
        IS_SELECTED = new ParameterizedKey<>(
            "isSelected",
            "isSelected",
            "setIsSelected",
            Boolean.class
        );
        TAP = new ParameterizedKey<>(
            "tap",
            "getTap",
            "setTap",
            ClickAction.class
        );
        IS_ENABLED = new ParameterizedKey<>(
            "isEnabled",
            "isEnabled",
            "setIsEnabled",
            Boolean.class
        );
        IS_HIDDEN = new ParameterizedKey<>(
            "isHidden",
            "isHidden",
            "setIsHidden",
            Boolean.class
        );
        // Built last in the static block because the keys are static finals that stay null until
        // assigned, so building the list earlier would capture nulls. The list follows the
        // declaration order, and the unmodifiable wrapper makes add or remove throw.
        PROPERTIES = Collections.unmodifiableList(
            Arrays.asList(
                IS_LOADING,
                TITLE,
                IMAGE_RESOURCE,
                BACKGROUND_IMAGE_RESOURCE,
                IS_SELECTED,
                TAP,
                IS_ENABLED,
                IS_HIDDEN
            )
        );
    }

    /**
     * Every instance passes the same static PROPERTIES list; only source and the two flags vary.
     */
    public ActionButtonProperties(ActionButton source,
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
