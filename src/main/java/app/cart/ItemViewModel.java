package app.cart;

import app.ui.properties.BindableComponent;
import item.ItemModel;
import textview.TextModel;

/**
 * Row model with an icon, a name and a value, as the item_purchase_profile_property binding reads it.
 */
public interface ItemViewModel extends ItemModel {
  BindableComponent getIcon();
  TextModel getName();
  TextModel getValue();
}
