/*
 * Declares the fourteen keys of a product's price section and passes them, with the initial
 * disabled and hidden flags, to BaseItem for a BaseProductModel. Each ParameterizedKey pairs a
 * property name with its getter and setter names and the value's class. ProductPricePresenter.bind
 * calls setters named after twelve of these keys, all except inCartQuantity and isHidden.
 */
package app.product2;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import textview.TextModel;
import app.ui.properties.BindableComponent;
import item.ItemModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductPriceProperties extends BaseItem<BaseProductModel> {
    /**
     * In ProductPricePresenter this text comes from formatPrice of getRating, so it can be the
     * dash string when the price is missing.
     */
    public static final ParameterizedKey<TextModel> price = new ParameterizedKey<>(
            "price", "getPrice", "setPrice", TextModel.class);
    public static final ParameterizedKey<TextModel> reducedPrice = new ParameterizedKey<>(
            "reducedPrice", "getReducedPrice", "setReducedPrice", TextModel.class);
    public static final ParameterizedKey<TextModel> strikeThroughPrice = new ParameterizedKey<>(
            "strikeThroughPrice", "getStrikeThroughPrice", "setStrikeThroughPrice", TextModel.class);
    public static final ParameterizedKey<Integer> inCartQuantity = new ParameterizedKey<>(
            "inCartQuantity", "getInCartQuantity", "setInCartQuantity", Integer.class);
    /**
     * ProductPricePresenter fills this from getMaxQuantity, which falls back to 10000.
     */
    public static final ParameterizedKey<Integer> maxInCartQuantity = new ParameterizedKey<>(
            "maxInCartQuantity", "getMaxInCartQuantity", "setMaxInCartQuantity", Integer.class);
    public static final ParameterizedKey<ItemModel> addToCartView = new ParameterizedKey<>(
            "addToCartView", "getAddToCartView", "setAddToCartView", ItemModel.class);
    public static final ParameterizedKey<ItemModel> unavailableProductView = new ParameterizedKey<>(
            "unavailableProductView", "getUnavailableProductView", "setUnavailableProductView", ItemModel.class);
    public static final ParameterizedKey<TextModel> unavailableProductLabel = new ParameterizedKey<>(
            "unavailableProductLabel", "getUnavailableProductLabel", "setUnavailableProductLabel", TextModel.class);
    /**
     * A String rather than a TextModel, like accessibilityDescription; ProductPricePresenter
     * stores translated text in both.
     */
    public static final ParameterizedKey<String> unavailableProductAccessibilityDescription = new ParameterizedKey<>(
            "unavailableProductAccessibilityDescription", "getUnavailableProductAccessibilityDescription",
            "setUnavailableProductAccessibilityDescription", String.class);
    public static final ParameterizedKey<BindableComponent> unavailableProductIcon = new ParameterizedKey<>(
            "unavailableProductIcon", "getUnavailableProductIcon", "setUnavailableProductIcon", BindableComponent.class);
    public static final ParameterizedKey<String> accessibilityDescription = new ParameterizedKey<>(
            "accessibilityDescription", "getAccessibilityDescription", "setAccessibilityDescription", String.class);
    public static final ParameterizedKey<TextModel> webExclusivePriceLabel = new ParameterizedKey<>(
            "webExclusivePriceLabel", "getWebExclusivePriceLabel", "setWebExclusivePriceLabel", TextModel.class);
    /**
     * Holds a PriceFeeHint, which ProductPricePresenter makes visible only for IP products.
     */
    public static final ParameterizedKey<PriceFeeHint> representationalFeeHint = new ParameterizedKey<>(
            "representationalFeeHint", "getRepresentationalFeeHint", "setRepresentationalFeeHint", PriceFeeHint.class);
    public static final ParameterizedKey<Boolean> isHidden = new ParameterizedKey<>(
            "isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Unmodifiable and in declaration order. A key declared above but left out here is not handed
     * to BaseItem.
     */
    public static final List<? extends ParameterizedKey> allProperties =
            Collections.unmodifiableList(
                    Arrays.asList(price,
                            reducedPrice,
                            strikeThroughPrice,
                            inCartQuantity,
                            maxInCartQuantity,
                            addToCartView,
                            unavailableProductView,
                            unavailableProductLabel,
                            unavailableProductAccessibilityDescription,
                            unavailableProductIcon,
                            accessibilityDescription,
                            webExclusivePriceLabel,
                            representationalFeeHint,
                            isHidden
                    ));

    /**
     * Arguments go to BaseItem unchanged, with allProperties as the key list.
     */
    public ProductPriceProperties(BaseProductModel defaultBinding, boolean initialDisabled, boolean initialHidden) {
        super(defaultBinding, initialDisabled, initialHidden, allProperties);
    }
}
