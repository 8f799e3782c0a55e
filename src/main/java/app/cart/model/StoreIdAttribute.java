/*
 * Serializable holder of a single primitive int store id.
 */
package app.cart.model;

import java.io.Serializable;

public interface StoreIdAttribute extends Serializable {
  int getStoreId();
}
