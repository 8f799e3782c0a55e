/*
 * Callback that is handed the navigation request of a selected address form.
 */
package app.addressbook;

import checkout.NavigationRequest;

public interface AddressSelectionListener2 {

    void onAddressSelected(NavigationRequest addressForm);
}
