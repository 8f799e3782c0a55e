/*
 * Declares the dialog's String title, String message and Boolean hidden keys, which
 * DialogViewModel reads and writes. It hands them, with the model and two flags, to BaseItem.
 */
package app.dialog;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Binds DialogViewModel to the three keys listed in PROPERTIES.
 */
public class DialogDescriptor extends BaseItem<DialogViewModel> {
    public static final ParameterizedKey<String> TITLE = new ParameterizedKey<>("title", "title", "setTitle", String.class);
    public static final ParameterizedKey<String> MESSAGE = new ParameterizedKey<>("message", "message", "setMessage", String.class);
    /**
     * DialogViewModel.initDefaults fills this key with false when the builder left it unset.
     */
    public static final ParameterizedKey<Boolean> IS_HIDDEN = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends ParameterizedKey> PROPERTIES = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{TITLE, MESSAGE, IS_HIDDEN}));

    public DialogDescriptor(DialogViewModel itemModel, boolean usePool, boolean isTransient) {
        super(itemModel, usePool, isTransient, PROPERTIES);
    }
}
