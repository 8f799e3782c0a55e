/*
 * A ProductViewDataImpl built from a product, carrying an extra label that getTag returns
 * unchanged.
 */
package app.store;

import app.model.MagentoProductBase;

public class ProductTagItem extends ProductViewDataImpl {
    private final String tag;
    
    public ProductTagItem(MagentoProductBase product, String label) {
        super(product);
        tag = label;
    }

    public String getTag() {
        return tag;
    }

}
