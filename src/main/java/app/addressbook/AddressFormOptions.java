/*
 * Holds the settings an address form is opened with: an optional starting address, a navigation
 * request for the form, and five flags for shipping, billing, editing and validation. Every
 * constructor assigns all five flags. Unless a parameter says otherwise, allowShipping and
 * allowBilling are true, and allowEdit, skipValidation and requireValidation are false. Only the
 * five-argument constructor sets both address and addressForm; the others set at most one of them
 * and leave the other null. The fields are public and can be changed after construction.
 */
package app.addressbook;

import app.address.ShippingAddress;
import checkout.NavigationRequest;

import java.io.Serializable;

public class AddressFormOptions implements Serializable {

    public ShippingAddress address;
    public NavigationRequest addressForm;
    public boolean allowShipping;
    public boolean allowBilling;
    public boolean allowEdit;
    public boolean skipValidation;
    public boolean requireValidation;

    public AddressFormOptions(ShippingAddress address) {
        this.allowShipping = true;
        this.allowBilling = true;
        this.allowEdit = false;
        this.requireValidation = false;
        this.skipValidation = false;
        this.address = address;
    }

    public AddressFormOptions(ShippingAddress address, boolean allowEdit, boolean skipValidation) {
        allowShipping = true;
        allowBilling = true;
        requireValidation = false;
        this.address = address;
        this.allowEdit = allowEdit;
        this.skipValidation = skipValidation;
    }

    /**
     * The shipping presenter calls this constructor with a null address, both allow flags false
     * and requireValidation true.
     */
    public AddressFormOptions(ShippingAddress address, NavigationRequest addressForm, boolean allowShipping, boolean allowBilling, boolean requireValidation) {
        this.allowEdit = false;
        this.skipValidation = false;
        this.address = address;
        this.addressForm = addressForm;
        this.allowShipping = allowShipping;
        this.allowBilling = allowBilling;
        this.requireValidation = requireValidation;
    }

    public AddressFormOptions(NavigationRequest addressForm) {
        this.allowShipping = true;
        this.allowBilling = true;
        this.allowEdit = false;
        this.requireValidation = false;
        this.skipValidation = false;
        this.addressForm = addressForm;
    }

    public AddressFormOptions(NavigationRequest addressForm, boolean requireValidation, boolean skipValidation) {
        this.allowShipping = true;
        this.allowBilling = true;
        this.allowEdit = false;
        this.addressForm = addressForm;
        this.requireValidation = requireValidation;
        this.skipValidation = skipValidation;
    }

    public AddressFormOptions() {
        this.allowShipping = true;
        this.allowBilling = true;
        this.allowEdit = false;
        this.requireValidation = false;
        this.skipValidation = false;
    }
}
