/*
 * Declares the property keys for the order summary view and registers them with the binding base
 * class over a CartSummaryBase. Each key pairs a property name with getter and setter method names
 * and the value class used for it. The values are text, cart rows, a discount section, label and
 * value rows, the loading states and a hidden flag. Only keys in the unmodifiable keys list reach
 * BaseItem, through the constructor.
 */
package app.cart;

import app.ui.form.LabelPair;
import app.ui.form.ValueRow;

import app.binding.BaseItem;

import app.cart.ui.CartItemModel;

import app.cart2.AdjustmentSectionView;

import app.scope.ParameterizedKey;

import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OrderSummaryProperties extends BaseItem<CartSummaryBase> {

    public static final ParameterizedKey<TextModel> titleLabel = new ParameterizedKey<>("titleLabel", "getTitleLabel", "setTitleLabel", TextModel.class);

    /**
     * The class token is the raw List.class, so only List is recorded at runtime; the
     * CartItemModel element type exists only at compile time through the generic parameter.
     */
    public static final ParameterizedKey<List<CartItemModel>> cartItems = new ParameterizedKey<>("cartItems", "getCartItems", "setCartItems", List.class);

    public static final ParameterizedKey<AdjustmentSectionView> discounts = new ParameterizedKey<>("discounts", "getDiscounts", "setDiscounts", AdjustmentSectionView.class);

    public static final ParameterizedKey<LabelPair> subtotalInfo = new ParameterizedKey<>("subtotalInfo", "getSubtotalInfo", "setSubtotalInfo", LabelPair.class);

    /**
     * The other amount rows hold a LabelPair, but this one holds a ValueRow.
     */
    public static final ParameterizedKey<ValueRow> representationalFeeInfo = new ParameterizedKey<>("representationalFeeInfo", "getRepresentationalFeeInfo", "setRepresentationalFeeInfo", ValueRow.class);

    public static final ParameterizedKey<LabelPair> depositInfo = new ParameterizedKey<>("depositInfo", "getDepositInfo", "setDepositInfo", LabelPair.class);

    public static final ParameterizedKey<LabelPair> shippingInfo = new ParameterizedKey<>("shippingInfo", "getShippingInfo", "setShippingInfo", LabelPair.class);

    public static final ParameterizedKey<LabelPair> totalDiscount = new ParameterizedKey<>("totalDiscount", "getTotalDiscount", "setTotalDiscount", LabelPair.class);

    public static final ParameterizedKey<LabelPair> totalBeforeInspirePoints = new ParameterizedKey<>("totalBeforeInspirePoints", "getTotalBeforeInspirePoints", "setTotalBeforeInspirePoints", LabelPair.class);

    public static final ParameterizedKey<LabelPair> inspirePoints = new ParameterizedKey<>("inspirePoints", "getInspirePoints", "setInspirePoints", LabelPair.class);

    public static final ParameterizedKey<LabelPair> giftCardAmount = new ParameterizedKey<>("giftCardAmount", "getGiftCardAmount", "setGiftCardAmount", LabelPair.class);

    public static final ParameterizedKey<LabelPair> totalInfo = new ParameterizedKey<>("totalInfo", "getTotalInfo", "setTotalInfo", LabelPair.class);

    /**
     * Holds the whole OrderSummaryLoadingStates object, so the per-row loading values live in
     * their own model with their own key set, OrderSummaryLoadingProperties.
     */
    public static final ParameterizedKey<OrderSummaryLoadingStates> loadingIndicator = new ParameterizedKey<>("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", OrderSummaryLoadingStates.class);

    public static final ParameterizedKey<Boolean> isHidden = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Fourteen keys. A key declared above but left out of this list is not passed to BaseItem, and
     * the list itself rejects any add or remove.
     */
    public static final List<? extends ParameterizedKey> keys = Collections.unmodifiableList(Arrays.asList(
            titleLabel, cartItems, discounts, subtotalInfo, representationalFeeInfo, depositInfo, shippingInfo, totalDiscount,
            totalBeforeInspirePoints, inspirePoints, giftCardAmount, totalInfo, loadingIndicator, isHidden
    ));

    public OrderSummaryProperties(CartSummaryBase cartSummaryBase, boolean enabled, boolean visible) {
        super(cartSummaryBase, enabled, visible, keys);
    }
}
