/*
 * Read-only view of a product paired with its top-pick record.
 */
package app.gardania;

import app.model.MagentoProductBase;

import java.io.Serializable;

public interface StoreTopPickItemData extends Serializable {
    MagentoProductBase getProduct();
    TopPickData getTopPick();
}
