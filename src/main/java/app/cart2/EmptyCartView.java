/*
 * Read side of the empty-cart state: an item model with its image, title and free-shipping labels
 * and a search-products button row.
 */
package app.cart2;

import app.ui.properties.BindableComponent;
import app.row.RowModel;
import item.ItemModel;
import textview.TextModel;

public interface EmptyCartView extends ItemModel {
  BindableComponent getEmptyCartImage();

  TextModel getFreeShippingInformationLabel();

  TextModel getTitleLabel();

  RowModel getSearchProductsButton();
}
