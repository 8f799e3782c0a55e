package app.gardania;

import app.model.ProductDetails2;

import java.io.Serializable;

/**
 * Getter-only pairing of a product with its top pick entry.
 */
public interface StoreTopPickItemData extends Serializable {
    ProductDetails2 getProduct();
    TopPickData getTopPick();
}
