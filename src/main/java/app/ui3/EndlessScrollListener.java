package app.ui3;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * LayoutManagerType
     */
    final RecyclerView.LayoutManager layoutManager;
    /**
     * Starting page index
     */
    private final int startPage;
    /**
     * Sets the current item count threshold that should trigger loading when a scroll happens
     */
    private int visibleThreshold = 5;
    /**
     * Keeps track of the current page
     */
    private int currentPage = 0;
    /**
     * Keeps track of the previous item count
     */
    private int previousTotalItemCount = 0;
    /**
     * Should Loading more items
     */
    private boolean loading = true;

    /**
     * Constructor
     *
     * @param layoutManager LayoutManagerType
     */
    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.startPage = 0;
        this.layoutManager = layoutManager;
    }

    /**
     * Constructor
     *
     * @param layoutManager LayoutManagerType
     */
    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.startPage = 0;
        this.layoutManager = layoutManager;
        // The threshold is multiplied by the span count; 3 spans give 15 items.
        this.visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Constructor
     *
     * @param layoutManager LayoutManagerType
     */
    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.startPage = 0;
        this.layoutManager = layoutManager;
        // Same scaling as the grid case, using the span count.
        this.visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    /**
     * Returns the largest entry, seeded from the first, so negative values are kept; an empty
     * array gives 0.
     */
    public int findMax(int[] lastVisibleItemPositions) {
        int max = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                max = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > max) {
                max = lastVisibleItemPositions[i];
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Upward scrolls never trigger a load; dy of 0 still passes.
        if (dy < 0) return; // check for scroll down
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = findMax(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            // Other layout managers count as position 0, so loading fires only while fewer than
            // visibleThreshold items exist.
            lastVisibleItemPosition = 0;
        }

        // A shrinking item count means the data was reset: paging restarts, and loading is
        // re-armed only when the list is empty.
        if (totalItemCount < this.previousTotalItemCount) {
            this.currentPage = this.startPage;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // A growing item count marks the pending load as finished.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // With threshold 5 and 40 items, reaching position 36 triggers a load, since 36 + 5 > 40.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            // The page is incremented before the call, so the first load requests startPage + 1.
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            // Stays true until the item count grows, so no second request goes out while one is
            // pending.
            loading = true;
        }
    }
}
