/*
 * Defines the three keys the close-account promo stores its values under; each key names a
 * property, its getter and setter, and its value type.
 */
package closeaccount;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.BaseItem;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import textview.TextModel;

public class CloseAccountProperties extends BaseItem<CloseAccountPromo> {
    public static final ParameterizedKey<RowModel> PROMPT = new ParameterizedKey<RowModel>("prompt", "getPrompt", "setPrompt", RowModel.class);
    public static final ParameterizedKey<Boolean> HIDDEN = new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final ParameterizedKey<TextModel> TITLE = new ParameterizedKey<TextModel>("title", "getTitle", "setTitle", TextModel.class);
    /**
     * ALL fixes the order TITLE, PROMPT, HIDDEN handed to BaseItem, and wraps it as unmodifiable
     * so callers cannot change the list.
     */
    public static final List<? extends ParameterizedKey> ALL = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{TITLE, PROMPT, HIDDEN}));

    public CloseAccountProperties(CloseAccountPromo closeAccountPromo, boolean enabled, boolean visible) {
        super(closeAccountPromo, enabled, visible, ALL);
    }
}
