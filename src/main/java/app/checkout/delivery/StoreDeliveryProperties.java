/*
 * Defines the typed keys that name each stored property of CheckoutComponentBase. Each key pairs a
 * property name with getter and setter names and a value class. All twelve are gathered into
 * allProperties, which the constructor hands to BaseItem.
 */
package app.checkout.delivery;

import app.addressbook.AddressBookItemViewModel;

import app.binding.BaseItem;

import checkout.NavigationRequest;

import app.dialog.DialogModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import item.ItemModel;

import app.store2.MessageViewData;

import app.scope.ParameterizedKey;

import textview.TextModel;

public class StoreDeliveryProperties extends BaseItem<CheckoutComponentBase> {
    /**
     * Assigned in the static block below, which runs after the key initializers above it, so no
     * entry is null; the list is wrapped as unmodifiable.
     */
    public static final List<? extends ParameterizedKey> allProperties;
    public static final ParameterizedKey<TextModel> deliveryTimeLabel = new ParameterizedKey("deliveryTimeLabel", "getDeliveryTimeLabel", "setDeliveryTimeLabel", TextModel.class);
    public static final ParameterizedKey<DialogModel> errorPage = new ParameterizedKey("errorPage", "getErrorPage", "setErrorPage", DialogModel.class);
    /**
     * The stored property name here is "checkoutFlowContext", which differs from the field name
     * flowContext.
     */
    public static final ParameterizedKey<NavigationRequest> flowContext = new ParameterizedKey("checkoutFlowContext", "getCheckoutFlowContext", "setCheckoutFlowContext", NavigationRequest.class);
    public static final ParameterizedKey<Boolean> hidden = new ParameterizedKey("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final ParameterizedKey<Boolean> informationBoxHidden = new ParameterizedKey("isInformationBoxHidden", "isInformationBoxHidden", "setIsInformationBoxHidden", Boolean.class);
    public static final ParameterizedKey<Boolean> longerTimesBoxHidden = new ParameterizedKey("isLongerTimesBoxHidden", "isLongerTimesBoxHidden", "setIsLongerTimesBoxHidden", Boolean.class);
    public static final ParameterizedKey<ItemModel> loadingIndicator = new ParameterizedKey("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", ItemModel.class);
    public static final ParameterizedKey<MessageViewData> messageViewData = new ParameterizedKey("messageViewData", "messageViewData", "setMessageViewData", MessageViewData.class);
    public static final ParameterizedKey<TextModel> shippingCostTitleLabel = new ParameterizedKey("shippingCostTitleLabel", "getShippingCostTitleLabel", "setShippingCostTitleLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> shippingCostValueLabel = new ParameterizedKey("shippingCostValueLabel", "getShippingCostValueLabel", "setShippingCostValueLabel", TextModel.class);
    public static final ParameterizedKey<AddressBookItemViewModel> storeAddressSummary = new ParameterizedKey("storeAddressSummary", "getStoreAddressSummary", "setStoreAddressSummary", AddressBookItemViewModel.class);
    public static final ParameterizedKey<String> title = new ParameterizedKey("title", "title", "setTitle", String.class);

    static {
        // The array size must match the key count; a new key needs a larger array and its own slot
        // here, or it is left out of allProperties.
        ParameterizedKey[] parameterizedKeyArr = new ParameterizedKey[12];
        parameterizedKeyArr[0] = loadingIndicator;
        parameterizedKeyArr[1] = storeAddressSummary;
        parameterizedKeyArr[2] = deliveryTimeLabel;
        parameterizedKeyArr[3] = shippingCostTitleLabel;
        parameterizedKeyArr[4] = shippingCostValueLabel;
        parameterizedKeyArr[5] = errorPage;
        parameterizedKeyArr[6] = informationBoxHidden;
        parameterizedKeyArr[7] = longerTimesBoxHidden;
        parameterizedKeyArr[8] = flowContext;
        parameterizedKeyArr[9] = title;
        parameterizedKeyArr[10] = messageViewData;
        parameterizedKeyArr[11] = hidden;
        allProperties = Collections.unmodifiableList(Arrays.asList(parameterizedKeyArr));
    }

    public StoreDeliveryProperties(CheckoutComponentBase checkoutComponentBase, boolean strongKeys, boolean propagateEvents) {
        // Both flags go straight to BaseItem together with every key in allProperties.
        super(checkoutComponentBase, strongKeys, propagateEvents, allProperties);
    }
}
