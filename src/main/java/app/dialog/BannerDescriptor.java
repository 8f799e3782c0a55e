/*
 * Describes a banner item by declaring two property keys, a String title and ErrorType message
 * view data. It collects them in an unmodifiable PROPERTIES list and passes that list, with an
 * EmptyModel and two flags, to BaseItem.
 */
package app.dialog;

import app.binding.BaseItem;
import app.model4.ErrorType;
import app.scope.ParameterizedKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BannerDescriptor extends BaseItem<EmptyModel> {

    public static final ParameterizedKey<String> TITLE = new ParameterizedKey<>("title", "title", "setTitle", String.class);
    public static final ParameterizedKey<ErrorType> MESSAGE_VIEW_DATA = new ParameterizedKey<>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
    /**
     * The list order is fixed: TITLE first, then MESSAGE_VIEW_DATA.
     */
    public static final List<? extends ParameterizedKey> PROPERTIES = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{TITLE, MESSAGE_VIEW_DATA}));

    public BannerDescriptor(EmptyModel itemModel, boolean hidden, boolean isTransient) {
        super(itemModel, hidden, isTransient, PROPERTIES);
    }
}
