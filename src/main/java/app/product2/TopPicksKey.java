package app.product2;

import app.model4.ProductViewData;

import java.io.Serializable;

/**
 * A product page's navigation data: the item, and whether its page opens at the reviews (a deep
 * link to them; ProductDetailPresenter reads it). Both fields are final, so the pairing is fixed
 * once built.
 */
public class TopPicksKey implements Serializable {

    public final ProductViewData item;
    public final boolean                refresh;

    public TopPicksKey( final ProductViewData item, final boolean refresh ) {
        this.item    = item;
        this.refresh = refresh;
    }
}
