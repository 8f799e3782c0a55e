package app.model4;

import app.cart.model.CartItemBase;

import app.model.MagentoProductBase;

/**
 * Product view with cart, tax and supplier details.
 */
public interface ProductItem extends ProductViewData {

    // The cart line under the name the cart's quantity checks and points request use.
    default CartItemBase getStockInfo() {
        return getProduct();
    }


    // The deposit is the unit amount of a cart item.
    default Double getConsigneAmount() {
        return getUnitPrice();
    }


    default MagentoProductBase getDetails() {
        return getProductInfo();
    }

    // The cart key, by which the cart matches its own lines against the server's.
    default String getSearchKey() {
        return getCategory2();
    }

    String getCategory2();

    String getProductCode();

    String getUnit();

    // Stock, limit and price labels of a cart line (ProductItemPresenter).
    String getQuantityLabel();

    String getTotalDisplay();

    String getDiscountText();

    String getPromoLabel();

    String getPromoPriceLabel();

    String getSaleLabel();

    String getOnlineBuyingLimit();

    String getSecondaryText();

    String getFeeLabel();

    String getConsigneLabel();

    // Labels that the cart rows show.
    String getFormattedPrice();

    String getRepresentationalFee();

    CartItemBase getProduct();

    default CartItemBase getCartItem() {
        return getProduct();
    }


}
