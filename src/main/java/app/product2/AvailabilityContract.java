package app.product2;

import component.ItemModel;
import viewmodel.ComponentBinder;
import textview.TextModel;

/**
 * Adds label and component getters to ItemModel and binds from a ProductBundle.
 */
public interface AvailabilityContract extends ItemModel, ComponentBinder<ProductBundle> {
    ItemModel getLoadingComponent();

    TextModel getCurrentLabel();

    TextModel getSeeInOtherStoresLabel();

    TextModel getOnlineLabel();

    TextModel getInventoryLabel();

    ItemModel getLotteryComponent();
}
