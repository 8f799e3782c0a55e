package app.toppicks.inject;

import java.util.List;

import app.model4.Item;
import app.model4.ProductViewData;
import app.product.list.ProductAdapter;

/**
 * Hands the product tile's favourite icon taps (the adapter's onProductClick) to a
 * FavoriteClickListener.
 */
public final class FavoriteListenerAdapter implements ProductAdapter.ProductClickListener {
    private final FavoriteClickListener listener;

    public FavoriteListenerAdapter(FavoriteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProductClick(ProductViewData product) {
        listener.onFavoriteClicked(product);
    }

    /**
     * The screen already shows this product, so a tap on the tile itself opens nothing else.
     */
    @Override
    public void onProductSelected(Item product, List<? extends ProductViewData> productList) {
    }
}
