package app.product2;

import app.model.ProductDetails2;
import product.topPick.GardaNiaContext;

/**
 * Callback for a selected product and for a change of the store top-picks context.
 */
public interface ProductViewListener {
    void onProductSelected(ProductDetails2 product);
    void onContextChanged(GardaNiaContext context);
}
