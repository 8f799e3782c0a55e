/*
 * Declares the cart row contract: a list item model that is keyed and can bind a CartItemState.
 * Implementations expose the row's text labels, the add-to-cart product model, the loading and
 * error item models, the lottery notice and the product SKU. CartItemViewModelBase answers each
 * getter from its property scope, and CartItemViewModel fills that scope when state is bound.
 */
package app.cart.ui;

import app.dialog.Keyed;
import app.product2.ProductPageModel;
import app.ui.properties.BindableComponent;
import binder.ComponentBinder;
import textview.TextModel;

public abstract class CartItemModel implements item.ItemModel, Keyed, ComponentBinder<CartItemState> {
    public abstract TextModel getReducedPriceLabel();

    public abstract TextModel getInfoLabel();

    public abstract TextModel getRepresentationalFeeLabel();

    public abstract TextModel getTotalPriceLabel();

    public abstract TextModel getTotalRepresentationalFeeLabel();

    public abstract BindableComponent getSpecificationIcon();

    public abstract TextModel getStrikethroughPriceLabel();

    public abstract TextModel getPriceLabel();

    public abstract item.ItemModel getLoadingIndicator();

    public abstract ProductPageModel getAddToCartButton();

    public abstract TextModel getDepositOnlyLabel();

    public abstract item.ItemModel getErrorState();

    public abstract TextModel getInventoryLabel();

    public abstract LotteryInfoBase getLotteryInfoViewModel();

    public abstract TextModel getNameLabel();

    public abstract String getProductSku();

    public abstract TextModel getQuantityLabel();

    public abstract TextModel getQuantityLimitLabel();
}
