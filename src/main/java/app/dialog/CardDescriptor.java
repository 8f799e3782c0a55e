/*
 * Declares the four property keys of a card item: an image, a text-model title and message, and a
 * hidden flag. It passes them, with a CardViewModel and two flags, to BaseItem.
 */
package app.dialog;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import app.ui.properties.BindableComponent;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CardDescriptor extends BaseItem<CardViewModel> {
    public static final ParameterizedKey<BindableComponent> IMAGE = new ParameterizedKey<>("image", "getImage", "setImage", BindableComponent.class);
    public static final ParameterizedKey<TextModel> TITLE = new ParameterizedKey<>("title", "getTitle", "setTitle", TextModel.class);
    public static final ParameterizedKey<TextModel> MESSAGE = new ParameterizedKey<>("message", "getMessage", "setMessage", TextModel.class);
    /**
     * CardViewModel.initDefaults writes false under this key when the builder did not set it.
     */
    public static final ParameterizedKey<Boolean> IS_HIDDEN = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends ParameterizedKey> PROPERTIES = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{IMAGE, TITLE, MESSAGE, IS_HIDDEN}));

    public CardDescriptor(CardViewModel itemModel, boolean usePool, boolean isTransient) {
        // The second flag is passed to BaseItem as given, together with the unmodifiable
        // PROPERTIES list.
        super(itemModel, usePool, isTransient, PROPERTIES);
    }
}
