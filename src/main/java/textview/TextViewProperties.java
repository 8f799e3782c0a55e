/*
 * Binds a TextViewModel to the three property keys it exposes. Each key is a ParameterizedKey that
 * names a binding name, a getter name, a setter name and a value type. PROPERTIES lists them in
 * the order text, text color, hidden as an unmodifiable list, which the constructor passes to
 * BaseItem along with the enabled and visible flags.
 */
package textview;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import delay.DelayProvider;

public class TextViewProperties extends BaseItem<TextViewModel> {
    public static final ParameterizedKey<String> TEXT = new ParameterizedKey("text", "getText", "setText", String.class);
    public static final ParameterizedKey<DelayProvider> TEXT_COLOR = new ParameterizedKey("textColor", "getTextColor", "setTextColor", DelayProvider.class);
    public static final ParameterizedKey<Boolean> IS_HIDDEN = new ParameterizedKey("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends ParameterizedKey> PROPERTIES = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{TEXT, TEXT_COLOR, IS_HIDDEN}));

    public TextViewProperties(TextViewModel textViewModel, boolean enabled, boolean visible) {
        super(textViewModel, enabled, visible, PROPERTIES);
    }
}
