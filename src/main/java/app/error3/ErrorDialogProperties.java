/*
 * Declares the three keys an error dialog stores (title, message and hidden flag) and hands them
 * as one unmodifiable list to BaseItem, together with the model and the two flags.
 */
package app.error3;

import app.binding.BaseItem;

import app.scope.ParameterizedKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ErrorDialogProperties extends BaseItem<ErrorDialogBase> {
    public static final ParameterizedKey<String> TITLE =
            new ParameterizedKey<>("errorTitle", "errorTitle", "setErrorTitle", String.class);
    public static final ParameterizedKey<String> MESSAGE =
            new ParameterizedKey<>("errorMessage", "errorMessage", "setErrorMessage", String.class);
    public static final ParameterizedKey<Boolean> IS_HIDDEN =
            new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Wrapped as unmodifiable so the shared static list cannot be changed through PROPERTIES; the
     * list keeps the order title, message, hidden.
     */
    public static final List<? extends ParameterizedKey> PROPERTIES =
            Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{TITLE, MESSAGE, IS_HIDDEN}));

    public ErrorDialogProperties(ErrorDialogBase model,
                                 boolean isEqual, boolean isEmpty) {
        super(model, isEqual, isEmpty, PROPERTIES);
    }
}
