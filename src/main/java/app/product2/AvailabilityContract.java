/*
 * Read-only contract for a bindable item that exposes two item slots and four text labels, and is
 * bound from a ProductBundle.
 */
package app.product2;

import item.ItemModel;
import binder.ComponentBinder;
import textview.TextModel;

public interface AvailabilityContract extends ItemModel, ComponentBinder<ProductBundle> {
    ItemModel getLoadingComponent();

    TextModel getCurrentLabel();

    TextModel getSeeInOtherStoresLabel();

    TextModel getOnlineLabel();

    TextModel getInventoryLabel();

    ItemModel getLotteryComponent();
}
