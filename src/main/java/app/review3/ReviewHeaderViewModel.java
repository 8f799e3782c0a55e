/*
 * Abstract contract for the reviews header model. It carries a ReviewsLifecycle value that
 * ReviewsPresenter sets to itself, is bound from ReviewHeaderData, and takes language switches
 * through setLanguage.
 */
package app.review3;

import app.dialog.ValueHolder;
import app.row.RowModel;
import textview.TextModel;
import app.ui.form.ImageItemBase;
import item.ItemModel;
import binder.ComponentBinder;

public abstract class ReviewHeaderViewModel extends ValueHolder<ReviewsLifecycle> implements ItemModel, ComponentBinder<ReviewHeaderData> {

    public abstract String getName();

    public abstract TextModel getHeaderText();

    public abstract RowModel getActionButton();

    public abstract void setLanguage(String language);

    public abstract ImageItemBase getRating();

    public abstract TextModel getTitle();
}
