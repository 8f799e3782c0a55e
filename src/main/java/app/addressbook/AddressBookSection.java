/*
 * A titled list of address cards, shown as one item in the address book.
 */
package app.addressbook;

import java.util.List;

import item.ItemModel;

import textview.TextModel;

public interface AddressBookSection extends ItemModel {
    List<AddressItemBase> getAddresses();

    TextModel getCardTitle();
}
