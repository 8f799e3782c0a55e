/*
 * Callback receiving the NavigationRequest of a selected address.
 */
package app.addressbook;

import checkout.NavigationRequest;

public interface AddressSelectionListener {
    void onAddressSelected(NavigationRequest navigationRequest);
}
