/*
 * Declares the property keys for the order summary's loading placeholders and registers them with
 * the binding base class. Each key pairs a property name with getter and setter method names and a
 * value class. Nine keys hold an ItemModel, one per summary row, and one holds a Boolean. The
 * constructor passes the unmodifiable keys list to BaseItem, so that list decides which properties
 * are bound, whatever fields are declared.
 */
package app.cart;

import app.binding.BaseItem;

import app.scope.ParameterizedKey;

import item.ItemModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OrderSummaryLoadingProperties extends BaseItem<OrderSummaryViewModel> {

    /**
     * The getter name string matches the accessor on OrderSummaryViewModel, which reads its value
     * back through this same key object.
     */
    public static final ParameterizedKey<ItemModel> subtotalInfoLoading = new ParameterizedKey<>("subtotalInfoLoading", "getSubtotalInfoLoading", "setSubtotalInfoLoading", ItemModel.class);

    public static final ParameterizedKey<ItemModel> representationalFeeInfoLoading = new ParameterizedKey<>("representationalFeeInfoLoading", "getRepresentationalFeeInfoLoading", "setRepresentationalFeeInfoLoading", ItemModel.class);

    public static final ParameterizedKey<ItemModel> depositInfoLoading = new ParameterizedKey<>("depositInfoLoading", "getDepositInfoLoading", "setDepositInfoLoading", ItemModel.class);

    public static final ParameterizedKey<ItemModel> shippingInfoLoading = new ParameterizedKey<>("shippingInfoLoading", "getShippingInfoLoading", "setShippingInfoLoading", ItemModel.class);

    public static final ParameterizedKey<ItemModel> totalInfoLoading = new ParameterizedKey<>("totalInfoLoading", "getTotalInfoLoading", "setTotalInfoLoading", ItemModel.class);

    public static final ParameterizedKey<ItemModel> totalDiscountInfoLoading = new ParameterizedKey<>("totalDiscountInfoLoading", "getTotalDiscountInfoLoading", "setTotalDiscountInfoLoading", ItemModel.class);

    public static final ParameterizedKey<ItemModel> totalBeforeInspirePointsLoading = new ParameterizedKey<>("totalBeforeInspirePointsLoading", "getTotalBeforeInspirePointsLoading", "setTotalBeforeInspirePointsLoading", ItemModel.class);

    public static final ParameterizedKey<ItemModel> inspirePointsLoading = new ParameterizedKey<>("inspirePointsLoading", "getInspirePointsLoading", "setInspirePointsLoading", ItemModel.class);

    public static final ParameterizedKey<ItemModel> giftCardAmountLoading = new ParameterizedKey<>("giftCardAmountLoading", "getGiftCardAmountLoading", "setGiftCardAmountLoading", ItemModel.class);

    /**
     * Uses "isHidden" as its getter name rather than a get prefix, matching the Boolean isHidden()
     * accessor. It is a separate object from the isHidden key in OrderSummaryProperties.
     */
    public static final ParameterizedKey<Boolean> isHidden = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * A new key must be added here as well as declared above before it reaches BaseItem.
     * Collections.unmodifiableList makes any add or remove on this list throw
     * UnsupportedOperationException.
     */
    public static final List<? extends ParameterizedKey> keys = Collections.unmodifiableList(Arrays.asList(
            subtotalInfoLoading, representationalFeeInfoLoading, depositInfoLoading, shippingInfoLoading, totalInfoLoading, totalDiscountInfoLoading, totalBeforeInspirePointsLoading,
            inspirePointsLoading, giftCardAmountLoading, isHidden
    ));

    public OrderSummaryLoadingProperties(OrderSummaryViewModel orderSummaryViewModel, boolean enabled, boolean visible) {
        super(orderSummaryViewModel, enabled, visible, keys);
    }
}
