package productdetail;

import app.model.ProductDetails2;

/**
 * Pairs a product with its list position. The presenter keeps the position to report item changes.
 */
public class PositionedProduct {
    final int position;
    private final ProductDetails2 product;

    public PositionedProduct(ProductDetails2 productDetails2, int i) {
        this.product = productDetails2;
        this.position = i;
    }

    public int getPosition() {
        return this.position;
    }

    public ProductDetails2 getProduct() {
        return this.product;
    }
}
