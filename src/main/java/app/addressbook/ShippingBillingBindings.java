/*
 * Declares the seven properties a shipping-and-billing row exposes for binding, and hands them to
 * BaseItem together with the presenter and two update flags. Each ParameterizedKey pairs a
 * property name with a getter name, a setter name and a value type. For title and messageViewData
 * the getter name is the property name itself rather than a get-prefixed name. allProperties is
 * unmodifiable, and its order is the order BaseItem receives.
 */
package app.addressbook;

import app.binding.BaseItem;
import app.fields.FormField;
import item.ItemModel;
import app.model4.ErrorType;
import app.row.RowModel;
import app.scope.ParameterizedKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShippingBillingBindings extends BaseItem<AddressRowModelBase> {

    /**
     * Both flags and allProperties are passed to BaseItem unchanged.
     */
    public ShippingBillingBindings(final AddressRowModelBase shippingBillingPresenter, boolean updateObservedOnly,
                                   boolean silentNotifyAndUpdate) {
        super(shippingBillingPresenter, updateObservedOnly, silentNotifyAndUpdate, allProperties);
    }

    /**
     * The shipping and billing keys share the AddressFormViewModel type, so only their names tell
     * them apart.
     */
    public static final ParameterizedKey<AddressFormViewModel> shippingFormProperty = new ParameterizedKey<>(
        "shippingFormViewModel",
        "getShippingFormViewModel",
        "setShippingFormViewModel",
        AddressFormViewModel.class);

    public static final ParameterizedKey<AddressFormViewModel> billingFormProperty = new ParameterizedKey<>(
        "billingFormViewModel",
        "getBillingFormViewModel",
        "setBillingFormViewModel",
        AddressFormViewModel.class);

    public static final ParameterizedKey<FormField> sameAddressProperty = new ParameterizedKey<>(
        "sameAddressForBillingOption",
        "getSameAddressForBillingOption",
        "setSameAddressForBillingOption",
        FormField.class);

    public static final ParameterizedKey<RowModel> nextStepButtonProperty = new ParameterizedKey<>(
        "nextStepButton",
        "getNextStepButton",
        "setNextStepButton",
        RowModel.class);

    public static final ParameterizedKey<ItemModel> loadingIndicatorProperty = new ParameterizedKey<>(
        "loadingIndicator",
        "getLoadingIndicator",
        "setLoadingIndicator",
        ItemModel.class);

    public static final ParameterizedKey<String> titleProperty = new ParameterizedKey<>(
        "title",
        "title",
        "setTitle",
        String.class);

    public static final ParameterizedKey<ErrorType> messageViewDataProperty = new ParameterizedKey<>(
        "messageViewData",
        "messageViewData",
        "setMessageViewData",
        ErrorType.class);

    /**
     * A key declared in this class but not listed here is not part of what BaseItem receives.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(
        ShippingBillingBindings.shippingFormProperty,
        ShippingBillingBindings.billingFormProperty,
        ShippingBillingBindings.sameAddressProperty,
        ShippingBillingBindings.nextStepButtonProperty,
        ShippingBillingBindings.loadingIndicatorProperty,
        ShippingBillingBindings.titleProperty,
        ShippingBillingBindings.messageViewDataProperty));
}
