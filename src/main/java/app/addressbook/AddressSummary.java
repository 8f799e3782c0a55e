package app.addressbook;

import app.address.ShippingAddress;
import app.store.AddressLinesProvider;

import java.io.Serializable;

/**
 * The "address_summary" entry that SelectedAddressPresenter renders one address card from: a
 * saved home or billing address, or a store.
 */
public class AddressSummary implements Serializable {
    final ShippingAddress address;
    final AddressLinesProvider addressInfo;
    final boolean selectEnabled;
    final boolean editable;
    final boolean deletable;
    final boolean shipping;
    final boolean longerDelivery;
    final boolean storeAddress;
    final String storeId;

    /**
     * A saved address, or the summary's store: the flag after shipping, which the summary sets for
     * a store pickup only, marks a store; the last a billing address. Edit comes first: the book's
     * default cards edit only, its others edit and delete, a checkout list's cards edit and select.
     */
    public AddressSummary(ShippingAddress address, boolean editable, boolean deletable, boolean selectEnabled, boolean shipping, boolean store, boolean billing) {
        this(null, address, store, selectEnabled, editable, deletable, shipping, false);
    }

    /**
     * A store, with the flags of a store card: the order ships there, so its button chooses the
     * store. The store search's rows offer that choice; the store delivery page's card, of the
     * store already chosen, does not (its link finds another).
     */
    public AddressSummary(ShippingAddress address, String storeId, boolean hasDelivery, boolean longerDelivery, boolean selectEnabled, boolean express, boolean shipping, boolean allAvailable) {
        this(storeId, address, true, selectEnabled, false, false, true, longerDelivery);
    }

    private AddressSummary(String storeId, ShippingAddress address, boolean storeAddress, boolean selectEnabled, boolean editable, boolean deletable, boolean shipping, boolean longerDelivery) {
        this.address = address;
        this.addressInfo = new AddressLinesProvider(address);
        this.storeId = storeId;
        this.storeAddress = storeAddress;
        this.selectEnabled = selectEnabled;
        this.editable = editable;
        this.deletable = deletable;
        this.shipping = shipping;
        this.longerDelivery = longerDelivery;
    }
}
