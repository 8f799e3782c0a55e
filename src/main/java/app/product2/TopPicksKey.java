package app.product2;

import app.model4.ProductViewData;

import java.io.Serializable;

/**
 * Pairs an item with whether more pages follow. Both fields are final, so the pairing is fixed
 * once built.
 */
public class TopPicksKey implements Serializable {

    public final ProductViewData item;
    public final boolean                hasMore;

    public TopPicksKey( final ProductViewData item, final boolean hasMore ) {
        this.item    = item;
        this.hasMore = hasMore;
    }
}
