package app.product2;

import app.model.MagentoProductBase;

import java.io.Serializable;

/**
 * A wrapper class that combines product details with any extra view metadata.
 */
public class ProductWithExtras implements Serializable {
    /**
     * Both fields are final and may be null. Serialization works only if MagentoProductBase and
     * ViewType are serializable themselves.
     */
    private final MagentoProductBase product;
    private final ViewType extras;

    /**
     * Constructs a new ProductWithExtras instance.
     *
     * @param product The product details
     * @param extras  The extra view metadata
     */
    public ProductWithExtras(MagentoProductBase product, ViewType extras) {
        this.product = product;
        this.extras = extras;
    }

    public MagentoProductBase getProduct() {
        return product;
    }

    public ViewType getExtras() {
        return extras;
    }
}
