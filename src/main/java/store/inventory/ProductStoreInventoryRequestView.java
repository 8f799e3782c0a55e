package store.inventory;

import java.util.List;

/**
 * Request view for ProductStoreInventoryRequest.
 *
 */
public interface ProductStoreInventoryRequestView extends ProductInventoryRequestView {

  /**
   * @return List of StoreIdHolder.
   */
  List<StoreIdHolder> getStoreIds();
}
