/*
 * Read-only view pairing a store with a location state.
 */
package storelocator3;

import app.model.PromotionView;

import app.model4.LocationState;

import java.io.Serializable;

public interface ClosestStoreData extends Serializable {
  PromotionView getStore();
  LocationState getLocationState();
}
