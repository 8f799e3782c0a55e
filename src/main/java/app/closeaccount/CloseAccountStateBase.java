/*
 * Abstract contract for the close-account screen state: a ValueHolder of CloseAccountCallbacks
 * that is also a Model. It declares nine getters, and CloseAccountState implements each one by
 * reading a keyed value.
 */
package app.closeaccount;

import app.dialog.Model;
import app.dialog.ValueHolder;
import app.fields.CheckboxState;
import app.row.RowModel;
import app.ui.properties.BindableComponent;
import closeaccount.PromoItem;
import item.ItemModel;
import textview.TextModel;

public abstract class CloseAccountStateBase
  extends ValueHolder<CloseAccountCallbacks>
  implements Model {
  public abstract TextModel getHeaderTitle();

  public abstract RowModel getPrimaryButton();

  public abstract RowModel getSecondaryButton();

  /**
   * In CloseAccountState this returns the checkbox state stored under confirmationCheckbox.
   */
  public abstract CheckboxState getIcon();

  public abstract ItemModel getLoadingIndicator();

  public abstract TextModel getDescription();

  public abstract PromoItem getBanner();

  public abstract BindableComponent getTopImage();

  public abstract TextModel getFooterText();
}
