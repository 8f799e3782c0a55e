package app.toppicks.inject;

import app.model4.ProductViewData;

/**
 * Favourite taps on the product tile of the top-picks screen.
 */
public interface FavoriteClickListener {
    void onFavoriteClicked(ProductViewData product);
}
