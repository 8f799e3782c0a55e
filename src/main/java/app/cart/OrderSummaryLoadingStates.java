/*
 * Read-only contract for the order summary's loading placeholders, one ItemModel per summary row.
 * OrderSummaryViewModel implements it from the keys in OrderSummaryLoadingProperties.
 */
package app.cart;

import item.ItemModel;

public interface OrderSummaryLoadingStates extends ItemModel {

    ItemModel getGiftCardAmountLoading();

    ItemModel getDepositInfoLoading();

    ItemModel getInspirePointsLoading();

    ItemModel getSubtotalInfoLoading();

    ItemModel getRepresentationalFeeInfoLoading();

    ItemModel getTotalBeforeInspirePointsLoading();

    ItemModel getTotalDiscountInfoLoading();

    ItemModel getShippingInfoLoading();

    ItemModel getTotalInfoLoading();

}
