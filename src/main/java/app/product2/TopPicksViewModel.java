/*
 * Abstract contract only: a ValueHolder over a ViewLifecycleListener that lists thirteen child
 * getters and no behavior. TopPicksModel implements them by reading keys from its scope.
 */
package app.product2;

import app.model.MagentoProductBase;
import app.row.RowModel;
import app.ui.properties.BindableComponent;
import app.dialog.Model;
import app.dialog.ValueHolder;
import item.ItemModel;
import binder.ComponentBinder;
import textview.TextModel;

/**
 * Contract for the top-picks section model, bound to a MagentoProductBase. Each getter exposes one
 * child model for the view.
 */
public abstract class TopPicksViewModel extends ValueHolder<ViewLifecycleListener>
    implements Model, ComponentBinder<MagentoProductBase> {

    public abstract ItemModel getLoadingIndicator();

    public abstract ItemModel getContentContainer();

    public abstract TextModel getTitleLabel();

    public abstract TextModel getSubtitle();

    public abstract BindableComponent getLogo();

    public abstract TextModel getCountLabel();

    /**
     * Typed RowModel, a single row rather than a list of pick items.
     */
    public abstract RowModel getTopPicksList();

    public abstract RowModel getViewAllButton();

    public abstract TextModel getErrorView();

    public abstract TextModel getHeaderLabel();

    public abstract ItemModel getFooter();

    public abstract BindableComponent getBadge();

    public abstract BindableComponent getIconLogo();

}
