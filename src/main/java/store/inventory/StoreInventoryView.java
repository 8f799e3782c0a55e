package store.inventory;

import java.io.Serializable;

/**
 * View for StoreInventory.
 *
 */
public interface StoreInventoryView  extends Serializable {

  /**
   * @return The storeId value.
   */
  String getStoreId();

  /**
   * @return The quantity value.
   */
  String getQuantity();
}
