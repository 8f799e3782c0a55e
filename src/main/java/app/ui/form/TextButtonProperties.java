/*
 * Declares the five typed keys through which TextButton and its builder store and read the
 * clickable span, tap action, text, text color and visibility, and gathers them into one
 * unmodifiable list for the BaseItem constructor.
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
 * Static property keys of {@link TextButton}
 */
public class TextButtonProperties extends BaseItem<TextButton> {
    
    /**
     * Read by TextButton.getClickableSpan. Neither this key nor TEXT gets a default in
     * initDefaults.
     */
    public static final ParameterizedKey<String> CLICKABLE_SPAN;
    
    /**
     * <p>The action to perform when the button is tapped</p>
     */
    public static final ParameterizedKey<ClickAction> TAP;
    
    /**
     * <p>A string of text to display</p>
     */
    public static final ParameterizedKey<String> TEXT;
    
    /**
     * Holds a DelayProvider, the type that TextButton.getTextColor returns.
     */
    public static final ParameterizedKey<DelayProvider> TEXT_COLOR;
    
    /**
     * <p>Determines whether the button should be visible</p>
     */
    public static final ParameterizedKey<Boolean> IS_HIDDEN;
    
    public static final List<? extends ParameterizedKey> PROPERTIES;

    static {
        CLICKABLE_SPAN = new ParameterizedKey<>(
            "clickableSpan",
            "getClickableSpan",
            "setClickableSpan",
            String.class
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
        // The only key with a default: TextButton.initDefaults stores false when the builder left
        // it null.
        IS_HIDDEN = new ParameterizedKey<>(
            "isHidden",
            "isHidden",
            "setIsHidden",
            Boolean.class
        );
        // Built after all the keys are assigned, because static finals that are not yet assigned
        // are still null. The list order follows the field declarations.
        PROPERTIES = Collections.unmodifiableList(
            Arrays.asList(
                CLICKABLE_SPAN,
                TAP,
                TEXT,
                TEXT_COLOR,
                IS_HIDDEN
            )
        );
    }

    public TextButtonProperties(TextButton source,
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
