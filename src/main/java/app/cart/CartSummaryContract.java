/*
 * Read side of the cart summary: getters for each summary row, the cart items, the title text, the
 * footer loading states and the discount section. It extends the item-model and CartModel binder
 * contracts, which CartSummaryBase and CartSummaryPresenter implement.
 */
package app.cart;

import app.cart.ui.CartItemModel;
import app.cart2.AdjustmentSectionView;
import app.model4.CartModel;
import app.ui.form.LabelPair;
import app.ui.form.ValueRow;
import binder.ComponentBinder;
import item.ItemModel;
import textview.TextModel;

import java.util.List;

public interface CartSummaryContract extends ItemModel, ComponentBinder<CartModel> {
    LabelPair getDeposit();

    LabelPair getGiftCard();

    LabelPair getGrandTotal();

    LabelPair getTotalBeforeGrandTotal();

    List<CartItemModel> getItems();

    TextModel getProduct();

    ValueRow getShipping();

    LabelPair getRepresentationalFee();

    LabelPair getTotal();

    OrderSummaryLoadingStates getFooter();

    AdjustmentSectionView getSummary();

    LabelPair getTax();

    LabelPair getInspirePoints();
}
