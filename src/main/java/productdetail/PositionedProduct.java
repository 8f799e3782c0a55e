/*
 * Pairs a product with its list position, so ProductCardPresenter.bind can record where the card
 * sits and which product it shows.
 */
package productdetail;

import app.model.MagentoProductBase;

public class PositionedProduct {
    final int position;
    private final MagentoProductBase product;

    public PositionedProduct(MagentoProductBase product, int i) {
        this.product = product;
        this.position = i;
    }

    public int getPosition() {
        return this.position;
    }

    public MagentoProductBase getProduct() {
        return this.product;
    }
}
