/*
 * Declares the single callback through which an address form action hands over its
 * AddressFormOptions.
 */
package app.addressbook;

public interface FormActionListener {

    void onAction(AddressFormOptions options);

}
