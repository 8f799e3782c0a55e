/*
 * Read-only contract for an item model that exposes an icon and a title.
 */
package app.ui.form;

import app.ui.properties.BindableComponent;
import item.ItemModel;
import textview.TextModel;

public interface IconTitle extends ItemModel {
  BindableComponent getIcon();
  TextModel getTitle();
}
