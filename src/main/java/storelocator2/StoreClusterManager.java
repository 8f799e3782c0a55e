package storelocator2;

import android.content.Context;

import com.google.android.gms.maps.model.LatLngBounds;

import wi.b_2;
import wi.c_2;

import app.model4.StoreViewData;

/**
 * Clusters StoreClusterItem markers. Tapping a single store reports its StoreViewData through
 * OnStoreClickListener.
 */
public class StoreClusterManager extends c_2<StoreClusterItem>
{
    public interface OnStoreClickListener
    {
        void onStoreClick(StoreViewData store);
    }
    
    public StoreClusterManager(final Context context, final he.c_2 map, final OnStoreClickListener onStoreClickListener) {
        super(context, map);
        this.n(new StoreClusterRenderer(map, this, context));
        // Zoom the camera to fit every item of the tapped cluster.
        this.l(cluster -> {
            final LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
            for (final b_2 item : cluster.c()) {
                boundsBuilder.include(item.getPosition());
            }
            // LatLngBounds.Builder.build() throws when nothing was included, so this relies on
            // every cluster holding at least one item.
            map.b(he.b_2.a(boundsBuilder.build(), 100));
            return true;
        });
        this.m(storeClusterItem -> {
            // Reports the StoreViewData the item was created with.
            onStoreClickListener.onStoreClick(storeClusterItem.getStore());
            return false;
        });
    }
}
