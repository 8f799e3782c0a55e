package app.cart.ui;

import app.model4.ProductItem;

import java.io.Serializable;

/**
 * Product item and flag bound into a cart item view model.
 */
public class CartItemState implements Serializable {
    public ProductItem item;
    public boolean isSelected;

    /**
     * New states start unselected; CartItemViewModel.bind reads isSelected as its read-only flag.
     */
    public CartItemState(ProductItem item) {
        this.item = item;
        this.isSelected = false;
    }

    public CartItemState(ProductItem item, boolean isSelected) {
        this.item = item;
        this.isSelected = isSelected;
    }
}
