package app.product2;

import app.model4.ProductViewData;
import app.review3.ReviewsView;
import java.util.List;

/**
 * Adds list edits, loading and error display, messages, options and prompts on top of Activatable,
 * ReviewsView and ProductViewListener.
 */
public interface ProductListView extends Activatable, ReviewsView, ProductViewListener {
    void addProduct(ProductViewData product);

    void insertProduct(int index, ProductViewData product);

    void showError(String message);

    void showLoading();

    void showProductMessage(ProductViewData product, String message);

    void removeProduct(ProductViewData product);

    void setProperty(String key, Object value);

    void showMessage(String message, String otherMessage, boolean full);

    void showOptions(List<String> filter, String selectedFilter);

    void showPrompt(List<String> grantCode, String exception);

    void hideLoading();

    void updateProduct(ProductViewData product);
}
