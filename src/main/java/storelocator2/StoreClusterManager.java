/*
 * Cluster manager for store markers. It installs StoreClusterRenderer and two click handlers:
 * tapping a cluster zooms the camera, and tapping a single store forwards its StoreViewData to the
 * listener.
 */
package storelocator2;

import android.content.Context;

import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

import app.model4.StoreViewData;

public class StoreClusterManager extends ClusterManager<StoreClusterItem>
{
    public interface OnStoreClickListener
    {
        void onStoreClick(StoreViewData store);
    }
    
    public StoreClusterManager(final Context context, final GoogleMap map, final OnStoreClickListener onStoreClickListener) {
        super(context, map);
        this.setRenderer(new StoreClusterRenderer(map, this, context));
        // Zoom the camera to fit every item of the tapped cluster.
        this.setOnClusterClickListener(cluster -> {
            final LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
            for (final StoreClusterItem item : cluster.getItems()) {
                boundsBuilder.include(item.getPosition());
            }
            // The 100 passed here is the padding, in pixels, around the bounds. Returning true
            // marks the tap as handled.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));
            return true;
        });
        this.setOnClusterItemClickListener(storeClusterItem -> {
            onStoreClickListener.onStoreClick(storeClusterItem.getStore());
            // Returning false leaves the map's default marker-tap behaviour in place after the
            // listener has run.
            return false;
        });
    }
}
