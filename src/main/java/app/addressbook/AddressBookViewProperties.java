/*
 * Declares the scope keys for the address book screen and the ordered key list that BaseItem
 * receives. Each key carries a property name, a getter name, a setter name and a value class.
 * AbstractAddressBookViewModel reads and its Editor writes values under the first five keys.
 */
package app.addressbook;

import app.binding.BaseItem;
import app.model4.ErrorType;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import item.ItemModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AddressBookViewProperties
    extends BaseItem<AbstractAddressBookViewModel>
{
    public static final ParameterizedKey<AddressRowModel> emptyStateKey =
        new ParameterizedKey<AddressRowModel>("emptyViewModel", "getEmptyViewModel", "setEmptyViewModel", AddressRowModel.class);
    public static final ParameterizedKey<ItemModel> loadingKey =
        new ParameterizedKey<ItemModel>("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", ItemModel.class);
    /**
     * Uses the raw List.class, since Java has no class literal for a parameterized list type.
     */
    public static final ParameterizedKey<List<AddressBookSection>> addressCardsKey =
        new ParameterizedKey<List<AddressBookSection>>("addressCards", "getAddressCards", "setAddressCards", List.class);
    public static final ParameterizedKey<RowModel> createButtonKey =
        new ParameterizedKey<RowModel>("createAddressButton", "getCreateAddressButton", "setCreateAddressButton", RowModel.class);
    /**
     * Unlike the other keys, its getter name is the bare property name.
     */
    public static final ParameterizedKey<String> titleKey =
        new ParameterizedKey<String>("title", "title", "setTitle", String.class);
    public static final ParameterizedKey<ErrorType> messageKey =
        new ParameterizedKey<ErrorType>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
    public static final List<? extends ParameterizedKey> keys;

    public AddressBookViewProperties(AbstractAddressBookViewModel value, boolean enabled, boolean visible) {
        super(value, enabled, visible, keys);
    }

    static {
        // Runs after the keys above are assigned, in textual order, so the list holds six non-null
        // keys in this order and cannot be modified.
        keys = Collections.unmodifiableList(Arrays.asList(
            emptyStateKey,
            loadingKey,
            addressCardsKey,
            createButtonKey,
            titleKey,
            messageKey
        ));
    }
}
