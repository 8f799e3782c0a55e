/*
 * Two callbacks: one for a chosen MagentoProductBase and one for a new GardaNiaContext.
 */
package app.product2;

import app.model.MagentoProductBase;
import product.topPick.GardaNiaContext;

public interface ProductViewListener {
    void onProductSelected(MagentoProductBase product);
    void onContextChanged(GardaNiaContext context);
}
