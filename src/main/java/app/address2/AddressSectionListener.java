/*
 * Receives a NavigationRequest when an address is selected and AddressFormOptions when edit is
 * clicked.
 */
package app.address2;

import app.addressbook.AddressFormOptions;
import checkout.NavigationRequest;

public interface AddressSectionListener {
  void onAddressSelected(NavigationRequest data);
  void onEditClicked(AddressFormOptions data);
}
