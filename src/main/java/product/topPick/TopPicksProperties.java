/*
 * Lists the top-picks screen's bindable properties as ParameterizedKeys, each pairing a name with
 * getter and setter names and a value type. AbstractTopPicksViewModel uses them as scope keys, and
 * the constructor hands all of them to BaseItem.
 */
package product.topPick;

import app.binding.BaseItem;
import app.dialog.CardModel;
import app.model4.ErrorType;
import app.scope.ParameterizedKey;
import item.ItemModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TopPicksProperties extends BaseItem<AbstractTopPicksViewModel> {

    public static final ParameterizedKey<StoreDeliveryOptionBase> HEADER = new ParameterizedKey<>("header",
            "getHeader", "setHeader", StoreDeliveryOptionBase.class);

    /**
     * Raw List type, so the scope accepts any list and getTopPicks relies on an unchecked
     * conversion to TopPickProductView elements.
     */
    public static final ParameterizedKey<List> TOP_PICKS = new ParameterizedKey<>("topPicks",
            "getTopPicks", "setTopPicks", List.class);

    public static final ParameterizedKey<ItemModel> LOADING_INDICATOR = new ParameterizedKey<>("loadingIndicator",
            "getLoadingIndicator", "setLoadingIndicator", ItemModel.class);

    public static final ParameterizedKey<ItemModel> INITIAL_LOADING_INDICATOR = new ParameterizedKey<>("initialLoadingIndicator",
            "getInitialLoadingIndicator", "setInitialLoadingIndicator", ItemModel.class);

    public static final ParameterizedKey<CardModel> ERROR_VIEW = new ParameterizedKey<>("errorView", "getErrorView",
            "setErrorView", CardModel.class);

    /**
     * AbstractTopPicksViewModel reads this key in hasNextPage, but TopPicksViewModel overrides
     * that method with its own page counter.
     */
    public static final ParameterizedKey<Boolean> HAS_NEXT_PAGE = new ParameterizedKey<>("hasNextPage",
            "hasNextPage", "setHasNextPage", Boolean.class);

    public static final ParameterizedKey<String> STORE_ID = new ParameterizedKey<>("storeId",
            "getStoreId", "setStoreId", String.class);

    /**
     * getTitle and setTitle in AbstractTopPicksViewModel read and write this key directly rather
     * than through PropertyEditor.
     */
    public static final ParameterizedKey<String> TITLE = new ParameterizedKey<>("title",
            "title", "setTitle", String.class);

    public static final ParameterizedKey<ErrorType> MESSAGE_VIEW_DATA = new ParameterizedKey<>("messageViewData",
            "messageViewData", "setMessageViewData", ErrorType.class);

    /**
     * Holds all nine keys in a read-only list; a new key has to be added here for BaseItem to
     * receive it.
     */
    public static final List<? extends ParameterizedKey> ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(
            HEADER,
            TOP_PICKS,
            LOADING_INDICATOR,
            INITIAL_LOADING_INDICATOR,
            ERROR_VIEW,
            HAS_NEXT_PAGE,
            STORE_ID,
            TITLE,
            MESSAGE_VIEW_DATA
    ));

    public TopPicksProperties(
            AbstractTopPicksViewModel valueKey,
            boolean isScroll,
            boolean hasListener
    ) {
        super(valueKey, isScroll, hasListener, ALL_PROPERTIES);
    }
}
