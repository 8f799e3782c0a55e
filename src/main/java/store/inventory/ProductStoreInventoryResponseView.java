package store.inventory;

import java.io.Serializable;
import java.util.List;

/**
 * View for ProductStoreInventoryResponse.
 *
 */
public interface ProductStoreInventoryResponseView  extends Serializable {

  /**
   * @return The inventory value.
   */
  List<StoreInventoryView> getInventory();
}
