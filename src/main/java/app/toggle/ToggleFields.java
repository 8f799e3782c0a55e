/*
 * Declares the three Boolean property keys of a toggle and binds a ToggleModel to them through
 * BaseItem.
 */
package app.toggle;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ToggleFields extends BaseItem<ToggleModel> {
    public static final ParameterizedKey<Boolean> IS_ON = new ParameterizedKey<>("isOn", "isOn", "setIsOn", Boolean.class);
    public static final ParameterizedKey<Boolean> IS_ENABLED = new ParameterizedKey<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
    public static final ParameterizedKey<Boolean> IS_HIDDEN = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * ALL_KEYS is read-only and lists the keys in on, enabled, hidden order. The constructor hands
     * it to BaseItem, so the item covers exactly these three keys.
     */
    public static final List<? extends ParameterizedKey> ALL_KEYS = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{IS_ON, IS_ENABLED, IS_HIDDEN}));

    public ToggleFields(ToggleModel model, boolean enabled, boolean optional) {
        super(model, enabled, optional, ALL_KEYS);
    }
}
