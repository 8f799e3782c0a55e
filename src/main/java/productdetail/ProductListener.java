/*
 * Receives card events and item changes; item changes are tagged with the card's position.
 */
package productdetail;

import app.model4.ProductViewData;

public interface ProductListener {
    void onCard(ProductViewData productViewData);

    void onItemChanged(int i, Object obj);
}
