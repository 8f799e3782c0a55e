/*
 * Picks from storeViewData the store with the smallest value returned by
 * pricingEngine.comparePrice between origin and that store's coordinates. A null list gives null.
 */
package app.util;

import app.model4.Coordinates;
import app.model4.StoreViewData;
import app.privacy.PricingDataSource;
import java.util.List;

public class NearestLocations {

  public static StoreViewData findNearest(Coordinates origin, List<StoreViewData> storeViewData,
      final PricingDataSource pricingEngine) {
    StoreViewData nearestStop = null;
    if (storeViewData != null) {
      float closest = Float.MAX_VALUE;
      for (StoreViewData stop : storeViewData) {
        float distance = pricingEngine.comparePrice(origin, new Coordinates(stop.getLatitude(),
            stop.getLongitude()));
        String category = stop.getStoreItem().getType();
        // The first store becomes the candidate whatever its category. Later stores replace it
        // only when strictly closer, with a non-null category other than "Restauration". So a
        // first-listed "Restauration" store can still be returned.
        if (nearestStop == null) {
          closest = distance;
          nearestStop = stop;
        } else if (distance < closest && category != null && !category.equals("Restauration")) {
          closest = distance;
          nearestStop = stop;
        }
      }
    }
    return nearestStop;
  }

}
