/*
 * Lists the property keys of a selected-address card for AbstractAddressCardViewModel: a title
 * label, the selected address item, a change button, a title and message data. Each key has a name
 * string, two accessor name strings and a value class, and the list of all five is handed to
 * BaseItem.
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

public class SelectedAddressProperties extends BaseItem<AbstractAddressCardViewModel> {
    public static final ParameterizedKey<TextModel> selectedTitleLabelKey = new ParameterizedKey<>("selectedAddressTitleLabel", "getSelectedAddressTitleLabel", "setSelectedAddressTitleLabel", TextModel.class);
    public static final ParameterizedKey<AddressItemBase> selectedAddressKey = new ParameterizedKey<>("selectedAddress", "getSelectedAddress", "setSelectedAddress", AddressItemBase.class);
    public static final ParameterizedKey<RowModel> changeAddressButtonKey = new ParameterizedKey<>("changeSelectedAddressButton", "getChangeSelectedAddressButton", "setChangeSelectedAddressButton", RowModel.class);
    /**
     * The "title" and "messageViewData" strings match those in AddressItemProperties, though these
     * are separate key objects.
     */
    public static final ParameterizedKey<String> titleKey = new ParameterizedKey<>("title", "title", "setTitle", String.class);
    public static final ParameterizedKey<ErrorType> messageDataKey = new ParameterizedKey<>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(selectedTitleLabelKey, selectedAddressKey, changeAddressButtonKey, titleKey, messageDataKey));

    public SelectedAddressProperties(AbstractAddressCardViewModel param, boolean applyDefaults, boolean attach) {
        super(param, applyDefaults, attach, allProperties);
    }
}
