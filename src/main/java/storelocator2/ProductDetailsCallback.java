/*
 * Callback for a loaded store data object and for title text changes.
 */
package storelocator2;

import app.model4.StoreViewData;

public interface ProductDetailsCallback {
    void onProductLoaded(StoreViewData productData);

    void onTitleChanged(String title);
}
