/*
 * Exposes the header's texts, its error and loading rows and a listener hook, as an item bound to
 * TopPickData.
 */
package product.topPick;

import app.row.RowModel;
import app.gardania.TopPickData;
import binder.ComponentBinder;
import item.ItemModel;
import textview.TextModel;

public interface HeaderViewModel extends ItemModel, ComponentBinder<TopPickData> {

    TextModel getBannerName();

    TextModel getBannerNameView();

    TextModel getStoreName();

    TextModel getStoreNameView();

    RowModel getErrorView();

    RowModel getLoadingIndicatorView();

    void addListener(TopPicksListener listener);
}
