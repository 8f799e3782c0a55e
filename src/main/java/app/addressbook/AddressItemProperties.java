/*
 * Lists the property keys of an address card model. Each key carries a name string, two accessor
 * name strings and a value class. AddressModelBase reads and writes its values in a CallbackScope
 * through these keys, and the list of all of them is handed to BaseItem in the constructor.
 */
package app.addressbook;

import app.binding.BaseItem;
import app.model4.ErrorType;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AddressItemProperties extends BaseItem<AddressModelBase> {
    public static final ParameterizedKey<TextModel> storeType = new ParameterizedKey<>("storeType", "getStoreType", "setStoreType", TextModel.class);
    public static final ParameterizedKey<TextModel> addressName = new ParameterizedKey<>("addressName", "getAddressName", "setAddressName", TextModel.class);
    /**
     * Built with the raw List.class, so the element type TextModel is not checked by the key's
     * class argument.
     */
    public static final ParameterizedKey<List<TextModel>> addressDetails = new ParameterizedKey<>("addressDetails", "getAddressDetails", "setAddressDetails", List.class);
    /**
     * The field name and the key's name string differ here, as they do for editButton and
     * deleteButton.
     */
    public static final ParameterizedKey<TextModel> distanceLabel = new ParameterizedKey<>("addressDistanceLabel", "getAddressDistanceLabel", "setAddressDistanceLabel", TextModel.class);
    public static final ParameterizedKey<RowModel> editButton = new ParameterizedKey<>("editAddressButton", "getEditAddressButton", "setEditAddressButton", RowModel.class);
    public static final ParameterizedKey<RowModel> deleteButton = new ParameterizedKey<>("deleteAddressButton", "getDeleteAddressButton", "setDeleteAddressButton", RowModel.class);
    public static final ParameterizedKey<RowModel> shipHereButton = new ParameterizedKey<>("shipHereButton", "getShipHereButton", "setShipHereButton", RowModel.class);
    public static final ParameterizedKey<String> accessibilityDescription = new ParameterizedKey<>("accessibilityDescription", "getAccessibilityDescription", "setAccessibilityDescription", String.class);
    public static final ParameterizedKey<TextModel> longerDeliveryLabel = new ParameterizedKey<>("longerDeliveryLabel", "getLongerDeliveryLabel", "setLongerDeliveryLabel", TextModel.class);
    public static final ParameterizedKey<String> title = new ParameterizedKey<>("title", "title", "setTitle", String.class);
    public static final ParameterizedKey<ErrorType> messageData = new ParameterizedKey<>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
    /**
     * Holds all eleven keys in declaration order and cannot be modified; a key added above takes
     * part in BaseItem only if it is also added here.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(storeType, addressName, addressDetails, distanceLabel, editButton, deleteButton, shipHereButton, accessibilityDescription, longerDeliveryLabel, title, messageData));

    public AddressItemProperties(AddressModelBase binder, boolean applyDefaults, boolean attach) {
        super(binder, applyDefaults, attach, allProperties);
    }
}
