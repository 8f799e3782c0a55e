package store.inventory;

import java.io.Serializable;

/**
 * View for StoreId.
 *
 */
public interface StoreIdHolder  extends Serializable {

  /**
   * @return The storeId value.
   */
  String getStoreId();
}
