/*
 * Lists the property keys of an address book row: image, title, subtitle and hidden flag. Each key
 * has a name string, two accessor name strings and a value class, and the list of all four is
 * handed to BaseItem for an AddressRow.
 */
package app.addressbook;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import app.ui.properties.BindableComponent;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AddressRowProperties extends BaseItem<AddressRow> {
    public static final ParameterizedKey<BindableComponent> imageKey = new ParameterizedKey<>("addressBookImage", "getAddressBookImage", "setAddressBookImage", BindableComponent.class);
    public static final ParameterizedKey<TextModel> titleKey = new ParameterizedKey<>("titleLabel", "getTitleLabel", "setTitleLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> subtitleKey = new ParameterizedKey<>("subtitleLabel", "getSubtitleLabel", "setSubtitleLabel", TextModel.class);
    /**
     * AddressRow.applyDefaults fills this key with false when a row is built without it.
     */
    public static final ParameterizedKey<Boolean> hiddenKey = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(imageKey, titleKey, subtitleKey, hiddenKey));

    public AddressRowProperties(AddressRow binder, boolean applyDefaults, boolean attach) {
        super(binder, applyDefaults, attach, allProperties);
    }
}
