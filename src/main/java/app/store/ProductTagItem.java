package app.store;

import app.model.ProductDetails2;

public class ProductTagItem extends ProductViewDataImpl {
    private final String tag;
    
    /**
     * Holds the tag alongside the product data; getTag returns this label.
     */
    public ProductTagItem(ProductDetails2 product, String label) {
        super(product);
        tag = label;
    }

    public String getTag() {
        return tag;
    }

}
