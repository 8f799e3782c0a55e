/*
 * Abstract contract of the store-search screen: the parts a view binds to, namely the empty-result
 * model, search button, header and results titles, text field and loading indicator. It sits on a
 * ValueHolder that binds from a NavigationRequest.
 */
package app.storesearch;

import app.dialog.Model;
import app.dialog.ValueHolder;
import app.row.RowModel;
import app.ui.form.LabeledFieldModel;
import binder.ComponentBinder;
import checkout.NavigationRequest;
import item.ItemModel;
import textview.TextModel;

public abstract class StoreSearchViewBase extends ValueHolder
    implements Model, ComponentBinder<NavigationRequest> {

  public abstract EmptyResultViewModel getEmptyResultViewModel();

  public abstract RowModel getSearchButton();

  public abstract TextModel getSearchHeaderTitle();

  public abstract TextModel getSearchResultsTitle();

  public abstract LabeledFieldModel getSearchTextField();

  public abstract ItemModel getLoadingIndicator();
}
