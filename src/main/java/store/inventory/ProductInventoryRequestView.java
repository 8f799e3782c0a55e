package store.inventory;

import java.io.Serializable;

/**
 * Request view for ProductInventoryRequest.
 *
 */
public interface ProductInventoryRequestView  extends Serializable {

  /**
   * @return The productId value.
   */
  String getProductId();
}
