/*
 * Serializable loading state of a product view, with the product and a loaded flag.
 */
package app.model4;

import java.io.Serializable;

public interface ProductLoadingModel extends Serializable {

    LoadingState getLoadingState();

    ProductViewData getProduct();

    boolean isLoaded();
}
