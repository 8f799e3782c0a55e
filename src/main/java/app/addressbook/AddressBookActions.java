/*
 * Callbacks an address book host receives for an address change, a session update and navigation
 * to the address form.
 */
package app.addressbook;

import app.address.ShippingAddress;
import checkout.NavigationRequest;

public interface AddressBookActions
{

    void onAddressChanged(ShippingAddress address);

    void onSessionUpdated(NavigationRequest request);

    void navigate(AddressFormOptions options);
}
