/*
 * Callbacks a ProductItem sends to its card; ProductCardPresenter implements them.
 */
package productdetail;

import app.model4.ProductViewData;

public interface ProductCardView {
    void onCard(ProductViewData productViewData);

    void onItemChanged(Object obj);
}
