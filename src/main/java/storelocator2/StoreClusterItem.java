/*
 * Map cluster item for a single store. It carries a position, a title, a highlight flag and the
 * StoreViewData that a click hands back. Every item reports the same z-index of 1.0 and a null
 * snippet, so position, title and the highlight flag are the values that set items apart.
 */
package storelocator2;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.ClusterItem;

import app.model4.StoreViewData;

public class StoreClusterItem implements ClusterItem
{
    private final boolean highlighted;
    private final LatLng position;
    private final StoreViewData store;
    private final String title;
    
    public StoreClusterItem(final LatLng position, final String title, final boolean highlighted, final StoreViewData store) {
        this.position = position;
        this.title = title;
        this.highlighted = highlighted;
        this.store = store;
    }
    
    @Override
    public Float getZIndex() {
        return 1.0f;
    }
    
    @Override
    public String getSnippet() {
        return null;
    }
    
    public boolean isHighlighted() {
        return this.highlighted;
    }
    
    public StoreViewData getStore() {
        return this.store;
    }
    
    @Override
    public LatLng getPosition() {
        return this.position;
    }
    
    @Override
    public String getTitle() {
        return this.title;
    }
}
