/*
 * Read side of the total bar: an item model with its total info, loading indicator and next
 * button.
 */
package app.cart2;

import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import item.ItemModel;

public interface TotalView extends ItemModel {
  LabelPair getTotalInfo();

  ItemModel getTotalLoadingIndicator();

  ActionButtonModel getNextButton();
}
