/*
 * Scroll listener that fades a list header out as the list scrolls and, once scrolling stops,
 * tells the list which child should ignore touches. The constructor computes two distances once by
 * passing 50 and 25 through DimenUtils.getDensityPixels. The header fades over the first distance
 * and its fade view over the second, shorter one, so the fade view is fully gone first.
 */
package storelocator2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralanor.coffeeshop.util.screen.DimenUtils;
import com.norvabex.android.storelocator.StoreTouchThroughPaddingRecyclerView;

import app.resources4.ResourceIdBlockA;

public class StoreListHeaderScrollListener extends RecyclerView.OnScrollListener
{
    private final View fadeView;
    private final View headerView;
    private final int headerFadeDistancePx;
    private final int headerHideDistancePx;
    
    public StoreListHeaderScrollListener(final View headerView) {
        this.fadeView = headerView.findViewById(ResourceIdBlockA.fadeView);
        this.headerView = headerView;
        this.headerFadeDistancePx = DimenUtils.getDensityPixels(headerView.getContext(), 50);
        this.headerHideDistancePx = DimenUtils.getDensityPixels(headerView.getContext(), 25);
    }
    
    /**
     * Keeps the alpha within 0 to 1. Offsets past the fade distance produce negative values, which
     * end at 0.
     */
    private float clampAlpha(float n) {
        if (n < 0.0f) {
            n = 0.0f;
        }
        if (n > 1.0f) {
            n = 1.0f;
        }
        return n;
    }
    
    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int n) {
        // The choice is made only once scrolling stops. The list must be a
        // StoreTouchThroughPaddingRecyclerView, or the casts throw.
        if (n == RecyclerView.SCROLL_STATE_IDLE) {
            // Compares the offset against the fade view's measured height: child 0 while the
            // scroll offset is less than that height, and child 1 otherwise.
            if (recyclerView.computeVerticalScrollOffset() < this.fadeView.getMeasuredHeight()) {
                ((StoreTouchThroughPaddingRecyclerView)recyclerView).setChildToIgnoreTouches(0);
                return;
            }
            ((StoreTouchThroughPaddingRecyclerView)recyclerView).setChildToIgnoreTouches(1);
        }
    }
    
    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        final float scrollOffset = recyclerView.computeVerticalScrollOffset() * 1.0f;
        // For example, with distances of 100 and 50 px, an offset of 50 gives a header alpha of
        // 0.5 and a fade view alpha of 0. At an offset of 0, both alphas are 1.
        final float headerFade = 1.0f - scrollOffset / this.headerFadeDistancePx;
        final float fadeViewFade = 1.0f - scrollOffset / this.headerHideDistancePx;
        final float headerAlpha = this.clampAlpha(headerFade);
        final float fadeAlpha = this.clampAlpha(fadeViewFade);
        this.headerView.setAlpha(headerAlpha);
        this.fadeView.setAlpha(fadeAlpha);
    }
}
