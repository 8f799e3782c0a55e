/*
 * Declares the five typed keys that StyledTextButton and its builder use to store and read text,
 * tap action, colors and visibility, and gathers them into one unmodifiable list for the BaseItem
 * constructor. Only IS_HIDDEN gets a default, false, from StyledTextButton.initDefaults.
 */
package app.ui.form;

import app.binding.BaseItem;
import app.click.ClickAction;
import app.scope.ParameterizedKey;
import delay.DelayProvider;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Static property keys of {@link StyledTextButton}
 */
public class StyledTextButtonProperties extends BaseItem<StyledTextButton> {
    
    /**
     * <p>Styling that determines the color of the background</p>
     */
    public static final ParameterizedKey<DelayProvider> BACKGROUND_COLOR;
    
    /**
     * <p>The action to perform when the button is tapped</p>
     */
    public static final ParameterizedKey<ClickAction> TAP;
    
    /**
     * <p>The text to display inside the button</p>
     */
    public static final ParameterizedKey<String> TEXT;
    
    /**
     * <p>Styling that determines the color of the text</p>
     */
    public static final ParameterizedKey<DelayProvider> TEXT_COLOR;
    
    /**
     * <p>Determines whether the button should appear on-screen</p>
     */
    public static final ParameterizedKey<Boolean> IS_HIDDEN;
    
    public static final List<? extends ParameterizedKey> PROPERTIES;

    static {
        // Both color keys carry DelayProvider values, the type that getBackgroundColor and
        // getTextColor return.
        BACKGROUND_COLOR = new ParameterizedKey<>(
            "backgroundColor",
            "getBackgroundColor",
            "setBackgroundColor",
            DelayProvider.class
        );
        TAP = new ParameterizedKey<>(
            "tap",
            "getTap",
            "setTap",
            ClickAction.class
        );
        TEXT = new ParameterizedKey<>(
            "text",
            "getText",
            "setText",
            String.class
        );
        TEXT_COLOR = new ParameterizedKey<>(
            "textColor",
            "getTextColor",
            "setTextColor",
            DelayProvider.class
        );
        // The getter name is isHidden rather than getIsHidden, matching StyledTextButton.isHidden.
        IS_HIDDEN = new ParameterizedKey<>(
            "isHidden",
            "isHidden",
            "setIsHidden",
            Boolean.class
        );
        // Assigned after every key so that the list holds no nulls. The unmodifiableList wrapper
        // makes add or remove throw UnsupportedOperationException.
        PROPERTIES = Collections.unmodifiableList(
            Arrays.asList(
                BACKGROUND_COLOR,
                TAP,
                TEXT,
                TEXT_COLOR,
                IS_HIDDEN
            )
        );
    }

    /**
     * Every instance shares the static PROPERTIES list; only source and the two flags differ.
     */
    public StyledTextButtonProperties(StyledTextButton source,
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
