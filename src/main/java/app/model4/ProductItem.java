package app.model4;

import app.cart.model.CartItemBase;

import app.model.ProductDetails2;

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


    default ProductDetails2 getDetails() {
        return getProductInfo();
    }

    String getSearchKey();

    String getTaxRate();

    String getSupplier();


    String getRef();

    String getColorName();

    String getCategoryName();

    String getBarcode();


    String getCustomText();

    String getDeliveryNote();

    String getNote();

    // Labels that the cart rows show.
    String getFormattedPrice();

    String getRepresentationalFee();

    CartItemBase getProduct();

    default CartItemBase getCartItem() {
        return getProduct();
    }


}
