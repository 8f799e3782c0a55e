/*
 * Declares the twenty typed keys under which the checkout payment screen stores its values, from
 * the cart summary and payment sources through the legal-text rows, total, place-order button,
 * loading and error state. The static keys are built first, and ALL_PROPERTIES then gathers them
 * into one fixed list. Each instance passes the bound object, its two flags and that list to
 * BaseItem.
 */
package app.payment;

import app.binding.BaseItem;
import app.card.CardPresenter;
import app.cart.CartSummaryContract;
import item.ItemModel;
import app.model4.ErrorType;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

/**
 * Binding keys for the checkout payment screen, with PaymentFormBase as the bound type. Each key gives
 * the property name, the getter name, the setter name and the value type.
 */
public class CheckoutPaymentProperties
    extends BaseItem<PaymentFormBase>
{
  /**
   * In every key here the generic parameter and the final Class argument name the same type, so
   * keep the two in step when changing a key's type.
   */
  public static final ParameterizedKey<CartSummaryContract> SUMMARY_CART_DETAIL = new ParameterizedKey<CartSummaryContract>("summaryCartDetail", "getSummaryCartDetail", "setSummaryCartDetail", CartSummaryContract.class);
  public static final ParameterizedKey<TextModel> POINTS_PAYMENTS_NAME_LABEL = new ParameterizedKey<TextModel>("pointsPaymentsNameLabel", "getPointsPaymentsNameLabel", "setPointsPaymentsNameLabel", TextModel.class);
  public static final ParameterizedKey<RowModel> MODALITY_BUTTON = new ParameterizedKey<RowModel>("modalityButton", "getModalityButton", "setModalityButton", RowModel.class);
  public static final ParameterizedKey<PaymentSource> PAYMENT_INSPIRE_POINTS = new ParameterizedKey<PaymentSource>("paymentInspirePoints", "getPaymentInspirePoints", "setPaymentInspirePoints", PaymentSource.class);
  public static final ParameterizedKey<CardPresenter> PAYMENT_GIFT_CARD = new ParameterizedKey<CardPresenter>("paymentGiftCard", "getPaymentGiftCard", "setPaymentGiftCard", CardPresenter.class);
  public static final ParameterizedKey<PaymentOptionView> PAYMENT_METHOD_PICKER = new ParameterizedKey<PaymentOptionView>("paymentMethodPicker", "getPaymentMethodPicker", "setPaymentMethodPicker", PaymentOptionView.class);
  public static final ParameterizedKey<RowModel> ONLINE_SALES_CONDITIONS_AGREEMENT_LABEL = new ParameterizedKey<RowModel>("onlineSalesConditionsAgreementLabel", "getOnlineSalesConditionsAgreementLabel", "setOnlineSalesConditionsAgreementLabel", RowModel.class);
  public static final ParameterizedKey<TextModel> SHOP_WITH_CONFIDENCE_LABEL = new ParameterizedKey<TextModel>("shopWithConfidenceLabel", "getShopWithConfidenceLabel", "setShopWithConfidenceLabel", TextModel.class);
  public static final ParameterizedKey<RowModel> ONLINE_SALES_CONDITIONS_BUTTON = new ParameterizedKey<RowModel>("onlineSalesConditionsButton", "getOnlineSalesConditionsButton", "setOnlineSalesConditionsButton", RowModel.class);
  public static final ParameterizedKey<RowModel> PRIVACY_BUTTON = new ParameterizedKey<RowModel>("privacyButton", "getPrivacyButton", "setPrivacyButton", RowModel.class);
  public static final ParameterizedKey<RowModel> SECURE_TRANSACTIONS_BUTTON = new ParameterizedKey<RowModel>("secureTransactionsButton", "getSecureTransactionsButton", "setSecureTransactionsButton", RowModel.class);
  public static final ParameterizedKey<LabelPair> TOTAL_INFO = new ParameterizedKey<LabelPair>("totalInfo", "getTotalInfo", "setTotalInfo", LabelPair.class);
  public static final ParameterizedKey<ActionButtonModel> PLACE_ORDER_BUTTON = new ParameterizedKey<ActionButtonModel>("placeOrderButton", "getPlaceOrderButton", "setPlaceOrderButton", ActionButtonModel.class);
  public static final ParameterizedKey<ItemModel> LOADING_INDICATOR = new ParameterizedKey<ItemModel>("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", ItemModel.class);
  public static final ParameterizedKey<TextModel> ERROR_MESSAGE = new ParameterizedKey<TextModel>("errorMessage", "getErrorMessage", "setErrorMessage", TextModel.class);
  public static final ParameterizedKey<RowModel> NATIVE_PAYMENT_BUTTON = new ParameterizedKey<RowModel>("nativePaymentButton", "getNativePaymentButton", "setNativePaymentButton", RowModel.class);
  /**
   * For this key, and for TITLE and MESSAGE_VIEW_DATA, the getter name has no get prefix, so it
   * names an accessor called exactly canNavigateAway, title or messageViewData.
   */
  public static final ParameterizedKey<Boolean> CAN_NAVIGATE_AWAY = new ParameterizedKey<Boolean>("canNavigateAway", "canNavigateAway", "setCanNavigateAway", Boolean.class);
  public static final ParameterizedKey<PaymentDataBase> CREDIT_CARD_PAYMENT = new ParameterizedKey<PaymentDataBase>("creditCardPayment", "getCreditCardPayment", "setCreditCardPayment", PaymentDataBase.class);
  public static final ParameterizedKey<String> TITLE = new ParameterizedKey<String>("title", "title", "setTitle", String.class);
  public static final ParameterizedKey<ErrorType> MESSAGE_VIEW_DATA = new ParameterizedKey<ErrorType>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
  /**
   * Static fields initialize in textual order, so this list must stay below every key it names or
   * it would hold nulls. It lists all twenty keys in declaration order and cannot be modified, and
   * a key declared above but left out of this array is not among the keys handed to BaseItem.
   */
  public static final List<? extends ParameterizedKey> ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{SUMMARY_CART_DETAIL, POINTS_PAYMENTS_NAME_LABEL, MODALITY_BUTTON, PAYMENT_INSPIRE_POINTS, PAYMENT_GIFT_CARD, PAYMENT_METHOD_PICKER, ONLINE_SALES_CONDITIONS_AGREEMENT_LABEL, SHOP_WITH_CONFIDENCE_LABEL, ONLINE_SALES_CONDITIONS_BUTTON, PRIVACY_BUTTON, SECURE_TRANSACTIONS_BUTTON, TOTAL_INFO, PLACE_ORDER_BUTTON, LOADING_INDICATOR, ERROR_MESSAGE, NATIVE_PAYMENT_BUTTON, CAN_NAVIGATE_AWAY, CREDIT_CARD_PAYMENT, TITLE, MESSAGE_VIEW_DATA}));

  /**
   * isBlock and reset are passed to BaseItem unchanged; this class adds nothing beyond choosing
   * the key list.
   */
  public CheckoutPaymentProperties(PaymentFormBase base,
                               boolean isBlock,
                               boolean reset)
  {
    // Every instance shares the same static key list.
    super(base, isBlock, reset, ALL_PROPERTIES);
  }
}
