/*
 * Abstract contract for the close-account view model: a ValueHolder of CloseAccountView that is
 * also a Model. CloseAccountViewImpl supplies the six getters, and CloseAccountViewModel supplies
 * onResume and startClosing.
 */
package app.closeaccount;

import app.dialog.Model;
import app.dialog.ValueHolder;
import app.row.RowModel;
import app.ui.properties.BindableComponent;
import item.ItemModel;
import textview.TextModel;

public abstract class CloseAccountViewBase
  extends ValueHolder<CloseAccountView>
  implements Model {
  public abstract RowModel getButton();

  public abstract ItemModel getContentContainer();

  public abstract TextModel getTitleMessage();

  public abstract BindableComponent getTopImage();

  public abstract ItemModel getLoadingIndicator();

  public abstract TextModel getMessage();

  public abstract void onResume();

  public abstract void startClosing();
}
