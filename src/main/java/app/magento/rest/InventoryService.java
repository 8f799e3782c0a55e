/*
 * Declares two inventory queries, both answering with a ProductStoreInventoryResponseView through
 * a ResultSource. One is keyed by a product request and the other by a product-and-store request,
 * and each carries a bare @Named.
 */
package app.magento.rest;

import app.task.ResultSource;
import store.inventory.ProductInventoryRequestView;
import store.inventory.ProductStoreInventoryRequestView;
import store.inventory.ProductStoreInventoryResponseView;
import javax.inject.Named;

public interface InventoryService {
    @Named
    public ResultSource<ProductStoreInventoryResponseView> getProductInventory(ProductInventoryRequestView productInventoryRequestView);

    @Named
    public ResultSource<ProductStoreInventoryResponseView> getBranchInventory(ProductStoreInventoryRequestView productStoreInventoryRequestView);
}
