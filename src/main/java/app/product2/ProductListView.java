package app.product2;

import app.model4.ProductViewData;
import app.review3.ReviewsView;
import java.util.List;

/**
 * The product detail page as its presenter drives it: favourite, cart, share, gallery and
 * suggestion navigation on top of Activatable, ReviewsView and ProductViewListener.
 */
public interface ProductListView extends Activatable, ReviewsView, ProductViewListener {
    void toggleFavorite(ProductViewData product);

    void showAddedToCart(int quantity, ProductViewData product);

    void openUrl(String url);

    void showReviews();

    void shareProduct(ProductViewData product, String shareUrl);

    void showProductView(ProductViewData product);

    void onImageEvent(String productCode, Object event);

    void searchByAttribute(String attribute, String value, boolean isIp);

    void showCocktails(List<String> codes, String productName);

    void showPairings(List<String> codes, String productName);

    void showLegalNotes();

    void showDetails(ProductViewData product);
}
