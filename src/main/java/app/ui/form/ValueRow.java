/*
 * Item model contract for a row with title and value labels, an icon and a tap action.
 */
package app.ui.form;

import app.click.ClickAction;
import app.ui.properties.BindableComponent;
import item.ItemModel;
import textview.TextModel;

public interface ValueRow extends ItemModel {
  TextModel getTitleLabel();
  TextModel getValueLabel();
  BindableComponent getIcon();
  ClickAction getTap();
}
