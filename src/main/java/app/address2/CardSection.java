/*
 * Read-only view of a card: a titled list of AddressSection entries.
 */
package app.address2;

import item.ItemModel;
import textview.TextModel;

import java.util.List;

public interface CardSection extends ItemModel {
  public List<AddressSection> getAddresses();
  public TextModel getCardTitle();
}
