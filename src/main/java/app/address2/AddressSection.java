/*
 * Read-only view of one address entry: its text lines, an edit row and a selection toggle;
 * AddressSectionData implements it.
 */
package app.address2;

import app.row.RowModel;
import app.toggle.ToggleState;
import item.ItemModel;
import textview.TextModel;

import java.util.List;

public interface AddressSection extends ItemModel {
  public List<TextModel> getAddressLines();
  public RowModel getEditButton();
  public ToggleState getSelectedAddressSwitch();
}
