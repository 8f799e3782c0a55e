/*
 * Declares what a top-picks screen model exposes: an error card, a header, an initial and a paging
 * loading indicator, and paging through loadNextPage and hasNextPage, all on a value holder bound
 * to a GardaNiaContext.
 */
package product.topPick;

import app.dialog.CardModel;
import app.dialog.Model;
import app.dialog.ValueHolder;
import app.scope.ManagedScope;
import binder.ComponentBinder;
import item.ItemModel;

public abstract class AbstractTopPicksModel extends ValueHolder<Object>
        implements Model, ComponentBinder<GardaNiaContext>, ManagedScope {

    public abstract CardModel getErrorView();

    public abstract StoreDeliveryOptionBase getHeader();

    public abstract ItemModel getLoadingIndicator();

    public abstract void loadNextPage();

    public abstract boolean hasNextPage();

    public abstract ItemModel getInitialLoadingIndicator();
}
