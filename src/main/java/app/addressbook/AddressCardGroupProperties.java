/*
 * Declares the three scope keys of an address card group, each with a property name, getter name,
 * setter name and value class. Their ordered, unmodifiable list is handed to BaseItem.
 */
package app.addressbook;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AddressCardGroupProperties
    extends BaseItem<AddressCardGroup>
{
    public static final ParameterizedKey<TextModel> cardTitleKey =
        new ParameterizedKey<TextModel>("cardTitle", "getCardTitle", "setCardTitle", TextModel.class);
    /**
     * Uses the raw List.class, since Java has no class literal for a parameterized list type.
     */
    public static final ParameterizedKey<List<AddressItemBase>> addressesKey =
        new ParameterizedKey<List<AddressItemBase>>("addresses", "getAddresses", "setAddresses", List.class);
    /**
     * The getter name isHidden matches AddressCardGroup.isHidden; initDefaults fills this key when
     * it is absent.
     */
    public static final ParameterizedKey<Boolean> hiddenKey =
        new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends ParameterizedKey> keys;

    public AddressCardGroupProperties(AddressCardGroup value, boolean enabled, boolean visible) {
        super(value, enabled, visible, keys);
    }

    static {
        // Order is card title, addresses, hidden; the block runs after the keys above are
        // assigned.
        keys = Collections.unmodifiableList(Arrays.asList(
            cardTitleKey,
            addressesKey,
            hiddenKey
        ));
    }
}
