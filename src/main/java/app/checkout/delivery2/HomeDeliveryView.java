/*
 * Read-only contract for one delivery-date row: switch state, time text, date text and id.
 */
package app.checkout.delivery2;

import app.toggle.ToggleState;
import item.ItemModel;
import textview.TextModel;

public interface HomeDeliveryView extends ItemModel  {
  ToggleState getSelectedDateSwitch();
  TextModel getTimeText();
  TextModel getDateText();
  int getId();
}
