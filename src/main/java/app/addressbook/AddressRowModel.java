/*
 * Row contract with a title, a subtitle and an image on top of ItemModel.
 */
package app.addressbook;

import app.ui.properties.BindableComponent;
import item.ItemModel;
import textview.TextModel;

public interface AddressRowModel extends ItemModel {
    TextModel getTitleLabel();

    TextModel getSubtitleLabel();

    BindableComponent getAddressBookImage();
}
