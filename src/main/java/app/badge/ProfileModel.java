/*
 * Base for models bound with MessageArguments that hold an ItemsListener and expose a loading item
 * and a label.
 */
package app.badge;

import app.dialog.ValueHolder;
import item.ItemModel;
import binder.ComponentBinder;
import textview.TextModel;

public abstract class ProfileModel extends ValueHolder<ItemsListener> implements ItemModel, ComponentBinder<MessageArguments> {
    public abstract ItemModel getLoading();
    public abstract TextModel getPreferredProductsLabel();
}
