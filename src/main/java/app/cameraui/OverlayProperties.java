/*
 * Defines the keys for an OverlayView's background image, logo image, focus rect and hidden flag,
 * and passes them as one list to BaseItem.
 */
package app.cameraui;

import app.binding.BaseItem;
import app.model.Rectangle;
import app.scope.ParameterizedKey;
import app.ui.properties.BindableComponent;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import reactive3.OptionalValue;

public class OverlayProperties extends BaseItem<OverlayView> {
    public static final ParameterizedKey<BindableComponent> BACKGROUND_IMAGE = new ParameterizedKey("backgroundImage", "getBackgroundImage", "setBackgroundImage", BindableComponent.class);
    public static final ParameterizedKey<BindableComponent> LOGO_IMAGE = new ParameterizedKey("logoImage", "getLogoImage", "setLogoImage", BindableComponent.class);
    /**
     * The type is OptionalValue of Rectangle, but the class token is the raw OptionalValue,
     * because Java has no generic class literals.
     */
    public static final ParameterizedKey<OptionalValue<Rectangle>> FOCUS_RECT = new ParameterizedKey("focusRect", "getFocusRect", "setFocusRect", OptionalValue.class);
    public static final ParameterizedKey<Boolean> HIDDEN = new ParameterizedKey("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Fixed, unmodifiable order of all four keys, handed to BaseItem by the constructor.
     */
    public static final List<? extends ParameterizedKey> PROPERTIES = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{BACKGROUND_IMAGE, LOGO_IMAGE, FOCUS_RECT, HIDDEN}));

    public OverlayProperties(OverlayView overlayView, boolean enabled, boolean visible) {
        super(overlayView, enabled, visible, PROPERTIES);
    }
}
