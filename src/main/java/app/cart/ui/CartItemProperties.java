/*
 * Defines the property keys of a cart item view model and registers them with the binding base
 * class. Each ParameterizedKey pairs a property name with getter and setter names and the value's
 * type. CartItemViewModelBase reads and writes values in its scope under these same static
 * instances, so the getters, the builder and the defaults all share these keys as identities. The
 * allProperties list passes every key to BaseItem, together with the two flags chosen by the
 * caller.
 */
package app.cart.ui;

import app.binding.BaseItem;
import app.product2.ProductPageModel;
import app.scope.ParameterizedKey;
import app.ui.properties.BindableComponent;
import item.ItemModel;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Ties the key list to one CartItemViewModelBase instance. BaseItem decides what the two boolean
 * flags enable, and the constructor passes them on unchanged with allProperties.
 */
public class CartItemProperties extends BaseItem<CartItemViewModelBase> {
    /**
     * Only the builder writes this key, and CartItemModel has no getter for it, so its value is
     * reached through the scope with this key.
     */
    public static final ParameterizedKey<String> itemImageUrlProperty = new ParameterizedKey<>("itemImageUrl", "getItemImageUrl", "setItemImageUrl", String.class);
    public static final ParameterizedKey<TextModel> nameLabelProperty = new ParameterizedKey<>("nameLabel", "getNameLabel", "setNameLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> infoLabelProperty = new ParameterizedKey<>("infoLabel", "getInfoLabel", "setInfoLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> totalPriceLabelProperty = new ParameterizedKey<>("totalPriceLabel", "getTotalPriceLabel", "setTotalPriceLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> priceLabelProperty = new ParameterizedKey<>("priceLabel", "getPriceLabel", "setPriceLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> reducedPriceLabelProperty = new ParameterizedKey<>("reducedPriceLabel", "getReducedPriceLabel", "setReducedPriceLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> strikethroughPriceLabelProperty = new ParameterizedKey<>("strikethroughPriceLabel", "getStrikethroughPriceLabel", "setStrikethroughPriceLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> representationalFeeLabelProperty = new ParameterizedKey<>("representationalFeeLabel", "getRepresentationalFeeLabel", "setRepresentationalFeeLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> totalRepresentationalFeeLabelProperty = new ParameterizedKey<>("totalRepresentationalFeeLabel", "getTotalRepresentationalFeeLabel", "setTotalRepresentationalFeeLabel", TextModel.class);
    public static final ParameterizedKey<ProductPageModel> addToCartButtonProperty = new ParameterizedKey<>("addToCartButton", "getAddToCartButton", "setAddToCartButton", ProductPageModel.class);
    public static final ParameterizedKey<TextModel> inventoryLabelProperty = new ParameterizedKey<>("inventoryLabel", "getInventoryLabel", "setInventoryLabel", TextModel.class);
    public static final ParameterizedKey<LotteryInfoBase> lotteryInfoViewModelProperty = new ParameterizedKey<>("lotteryInfoViewModel", "getLotteryInfoViewModel", "setLotteryInfoViewModel", LotteryInfoBase.class);
    public static final ParameterizedKey<TextModel> quantityLimitLabelProperty = new ParameterizedKey<>("quantityLimitLabel", "getQuantityLimitLabel", "setQuantityLimitLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> depositOnlyLabelProperty = new ParameterizedKey<>("depositOnlyLabel", "getDepositOnlyLabel", "setDepositOnlyLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> quantityLabelProperty = new ParameterizedKey<>("quantityLabel", "getQuantityLabel", "setQuantityLabel", TextModel.class);
    public static final ParameterizedKey<ItemModel> loadingIndicatorProperty = new ParameterizedKey<>("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", ItemModel.class);
    public static final ParameterizedKey<ItemModel> errorStateProperty = new ParameterizedKey<>("errorState", "getErrorState", "setErrorState", ItemModel.class);
    /**
     * Written by the builder from the description CartItemViewModel joins together; like the image
     * URL, it has no typed getter in CartItemModel.
     */
    public static final ParameterizedKey<String> accessibilityDescriptionProperty = new ParameterizedKey<>("accessibilityDescription", "getAccessibilityDescription", "setAccessibilityDescription", String.class);
    public static final ParameterizedKey<BindableComponent> specificationIconProperty = new ParameterizedKey<>("specificationIcon", "getSpecificationIcon", "setSpecificationIcon", BindableComponent.class);
    public static final ParameterizedKey<String> productSkuProperty = new ParameterizedKey<>("productSku", "getProductSku", "setProductSku", String.class);
    /**
     * Unlike the other keys, the getter name here is isHidden and the setter is setIsHidden. No
     * builder method writes it; applyDefaults stores false under it when the scope has no value
     * yet.
     */
    public static final ParameterizedKey<Boolean> isHiddenProperty = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Holds all 21 keys declared above, in declaration order, in an unmodifiable list. A new
     * property needs both a declared key and an entry here; otherwise it is absent from the list
     * handed to BaseItem.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(itemImageUrlProperty, nameLabelProperty, infoLabelProperty, totalPriceLabelProperty, priceLabelProperty, reducedPriceLabelProperty, strikethroughPriceLabelProperty, representationalFeeLabelProperty, totalRepresentationalFeeLabelProperty, addToCartButtonProperty, inventoryLabelProperty, lotteryInfoViewModelProperty, quantityLimitLabelProperty, depositOnlyLabelProperty, quantityLabelProperty, loadingIndicatorProperty, errorStateProperty, accessibilityDescriptionProperty, specificationIconProperty, productSkuProperty, isHiddenProperty));

    public CartItemProperties(CartItemViewModelBase cartItemViewModelBase, boolean bindingProperties, boolean valueProperties) {
        super(cartItemViewModelBase, bindingProperties, valueProperties, allProperties);
    }
}
