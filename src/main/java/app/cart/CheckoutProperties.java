/*
 * Declares the named, typed properties of the order summary state and registers them with
 * BaseItem. Each key pairs a property name with getter and setter method names and a value type.
 * PROPERTIES gathers all fourteen declared keys in an unmodifiable list that the constructor
 * passes, with its two flags, to the base class, so a new key must also be listed there to reach
 * it.
 */
package app.cart;

import app.addressbook.AddressBookItemViewModel;
import app.addressbook.AddressItemBase;
import app.binding.BaseItem;
import app.dialog.DialogModel;
import app.incentive.AbstractInspirePointsCard;
import app.model4.ErrorType;
import app.scope.ParameterizedKey;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import item.ItemModel;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Wraps an OrderSummaryPresenterState source; unlike the flags, the key list is fixed and not
 * chosen by the caller.
 */
public class CheckoutProperties extends BaseItem<OrderSummaryPresenterState> {

    /**
     * Arguments: the property name, then the getter and setter names, then the value type.
     */
    public static final ParameterizedKey<CartSummaryContract> SUMMARY_CART_DETAIL =
            new ParameterizedKey<>(
                    "summaryCartDetail",
                    "getSummaryCartDetail",
                    "setSummaryCartDetail",
                    CartSummaryContract.class);
    public static final ParameterizedKey<AbstractInspirePointsCard> INSPIRE_POINTS =
            new ParameterizedKey<>(
                    "inspirePoints",
                    "getInspirePoints",
                    "setInspirePoints",
                    AbstractInspirePointsCard.class);
    public static final ParameterizedKey<TextModel> SHIPPING_ADDRESS_TITLE_LABEL =
            new ParameterizedKey<>(
                    "shippingAddressTitleLabel",
                    "getShippingAddressTitleLabel",
                    "setShippingAddressTitleLabel",
                    TextModel.class);
    public static final ParameterizedKey<AddressItemBase> SHIPPING_ADDRESS =
            new ParameterizedKey<>(
                    "shippingAddress",
                    "getShippingAddress",
                    "setShippingAddress",
                    AddressItemBase.class);
    public static final ParameterizedKey<TextModel> SHIPPING_DELAY_INFO =
            new ParameterizedKey<>(
                    "shippingDelayInfo",
                    "getShippingDelayInfo",
                    "setShippingDelayInfo",
                    TextModel.class);
    public static final ParameterizedKey<AddressBookItemViewModel> BILLING_ADDRESS_SECTION =
            new ParameterizedKey<>(
                    "billingAddressSection",
                    "getBillingAddressSection",
                    "setBillingAddressSection",
                    AddressBookItemViewModel.class);
    public static final ParameterizedKey<LabelPair> TOTAL_INFO =
            new ParameterizedKey<>(
                    "totalInfo",
                    "getTotalInfo",
                    "setTotalInfo",
                    LabelPair.class);
    public static final ParameterizedKey<ActionButtonModel> NEXT_BUTTON =
            new ParameterizedKey<>(
                    "nextButton",
                    "getNextButton",
                    "setNextButton",
                    ActionButtonModel.class);
    public static final ParameterizedKey<DialogModel> ERROR_PAGE =
            new ParameterizedKey<>(
                    "errorPage",
                    "getErrorPage",
                    "setErrorPage",
                    DialogModel.class);
    /**
     * This key, CAN_NAVIGATE_AWAY, TITLE and MESSAGE_VIEW_DATA use the property name itself as the
     * getter name instead of a get-prefixed one.
     */
    public static final ParameterizedKey<Boolean> PLACEHOLDER_IS_VISIBLE =
            new ParameterizedKey<>(
                    "placeholderIsVisible",
                    "placeholderIsVisible",
                    "setPlaceholderIsVisible",
                    Boolean.class);
    public static final ParameterizedKey<ItemModel> LOADING_INDICATOR =
            new ParameterizedKey<>(
                    "loadingIndicator",
                    "getLoadingIndicator",
                    "setLoadingIndicator",
                    ItemModel.class);
    public static final ParameterizedKey<Boolean> CAN_NAVIGATE_AWAY =
            new ParameterizedKey<>(
                    "canNavigateAway",
                    "canNavigateAway",
                    "setCanNavigateAway",
                    Boolean.class);
    public static final ParameterizedKey<String> TITLE =
            new ParameterizedKey<>(
                    "title",
                    "title",
                    "setTitle",
                    String.class);
    public static final ParameterizedKey<ErrorType> MESSAGE_VIEW_DATA =
            new ParameterizedKey<>(
                    "messageViewData",
                    "messageViewData",
                    "setMessageViewData",
                    ErrorType.class);

    /**
     * The order here is the order the base class receives. The list is wrapped unmodifiable over a
     * fixed-size array list, so callers can neither add, remove nor replace keys.
     */
    public static final List<? extends ParameterizedKey> PROPERTIES =
            Collections.unmodifiableList(Arrays.asList(
                    SUMMARY_CART_DETAIL,
                    INSPIRE_POINTS,
                    SHIPPING_ADDRESS_TITLE_LABEL,
                    SHIPPING_ADDRESS,
                    SHIPPING_DELAY_INFO,
                    BILLING_ADDRESS_SECTION,
                    TOTAL_INFO,
                    NEXT_BUTTON,
                    ERROR_PAGE,
                    PLACEHOLDER_IS_VISIBLE,
                    LOADING_INDICATOR,
                    CAN_NAVIGATE_AWAY,
                    TITLE,
                    MESSAGE_VIEW_DATA));


    /**
     * The source state and both flags are forwarded unchanged to BaseItem together with
     * PROPERTIES.
     */
    public CheckoutProperties(
            OrderSummaryPresenterState source,
            boolean callHooks,
            boolean allowRedundantSet) {

        super(source, callHooks, allowRedundantSet, CheckoutProperties.PROPERTIES);
    }

}
