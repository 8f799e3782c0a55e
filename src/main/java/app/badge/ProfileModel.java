package app.badge;

import app.dialog.ValueHolder;
import app.item.ItemModel;
import components.ComponentBinder;
import textview.TextModel;

/**
 * Contract for the preferred-products section: a loading item and its label.
 */
public abstract class ProfileModel extends ValueHolder<ItemsListener> implements ItemModel, ComponentBinder<MessageArguments> {
    public abstract ItemModel getLoading();
    public abstract TextModel getPreferredProductsLabel();
}
