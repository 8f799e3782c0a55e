/*
 * Declares the five typed keys that ProductSummaryModel stores values under, and hands the whole
 * list to BaseItem for each model it wraps.
 */
package app.product2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.BaseItem;
import app.model4.ErrorType;
import app.model4.Item;
import app.scope.ParameterizedKey;

public class ProductSummaryProperties extends BaseItem<ProductSummaryModel> {
    public static final ParameterizedKey<Item> productSummary;
    public static final ParameterizedKey<AbstractPointsBubbleModel> topPicks;
    public static final ParameterizedKey<String> title;
    public static final ParameterizedKey<ErrorType> messageViewData;
    public static final ParameterizedKey<Boolean> isHidden;
    public static final List<? extends ParameterizedKey> allProperties;

    static {
        // productSummary and topPicks carry get-prefixed second strings, while title,
        // messageViewData and isHidden repeat the bare property name; the strings are passed
        // through exactly as given.
        productSummary = new ParameterizedKey<>("productSummary", "getProductSummary", "setProductSummary", Item.class);
        topPicks = new ParameterizedKey<>("topPicks", "getTopPicks", "setTopPicks", AbstractPointsBubbleModel.class);
        title = new ParameterizedKey<>("title", "title", "setTitle", String.class);
        messageViewData = new ParameterizedKey<>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
        isHidden = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
        // BaseItem receives the keys in this list's order, so a new key must be both declared
        // above and added here.
        allProperties = Collections.unmodifiableList(Arrays.asList(ProductSummaryProperties.productSummary, ProductSummaryProperties.topPicks, ProductSummaryProperties.title, ProductSummaryProperties.messageViewData, ProductSummaryProperties.isHidden));
    }

    /**
     * Both booleans pass straight through to BaseItem along with the shared key list.
     */
    public ProductSummaryProperties(ProductSummaryModel action, boolean enabled, boolean visible) {
        super(action, enabled, visible, allProperties);
    }

}
