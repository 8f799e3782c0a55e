/*
 * Declares the binding keys of the delivery screen model. Each ParameterizedKey pairs a property
 * name with getter and setter names and a value type, and the properties list passes all sixteen
 * keys to BaseItem in one unmodifiable list.
 */
package app.checkout.delivery2;

import app.address.ShippingAddress;
import app.addressbook.AddressItemBase;
import app.binding.BaseItem;
import app.dialog.DialogModel;
import app.model4.ErrorType;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import checkout.NavigationRequest;
import checkout.shipping2.ShippingMethodModel;
import item.ItemModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

public class HomeDeliveryProperties
    extends BaseItem<DeliveryDateScreenModel> {

  /**
   * Arguments are the property name, the getter name, the setter name and the value class, in that
   * order.
   */
  public static final ParameterizedKey<ItemModel>
      loadingIndicator =
      new ParameterizedKey<>("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", 
          ItemModel.class);
  /**
   * The tiles key holds a ShippingMethodModel, which the presenter never sets, so its value comes
   * from other code.
   */
  public static final ParameterizedKey<ShippingMethodModel>
      shippingMethodsTiles =
      new ParameterizedKey<>("shippingMethodsTiles", "getShippingMethodsTiles",
          "setShippingMethodsTiles", ShippingMethodModel.class);
  public static final ParameterizedKey<TextModel>
      shippingAddressTitleLabel =
      new ParameterizedKey<>("shippingAddressTitleLabel", "getShippingAddressTitleLabel", 
          "setShippingAddressTitleLabel", TextModel.class);
  public static final ParameterizedKey<RowModel>
      changeAddressButton =
      new ParameterizedKey<>("changeAddressButton", "getChangeAddressButton", 
          "setChangeAddressButton", RowModel.class);
  public static final ParameterizedKey<TextModel>
      shippingCostTitleLabel =
      new ParameterizedKey<>("shippingCostTitleLabel", "getShippingCostTitleLabel", "setShippingCostTitleLabel", 
          TextModel.class);
  public static final ParameterizedKey<TextModel>
      shippingCostValueLabel =
      new ParameterizedKey<>("shippingCostValueLabel", "getShippingCostValueLabel", 
          "setShippingCostValueLabel", TextModel.class);
  public static final ParameterizedKey<TextModel>
      deliveryTimeLabel =
      new ParameterizedKey<>("deliveryTimeLabel", "getDeliveryTimeLabel", "setDeliveryTimeLabel", 
          TextModel.class);
  /**
   * A Boolean key; the presenter sets no value for it.
   */
  public static final ParameterizedKey<Boolean>
      placeholderIsHidden =
      new ParameterizedKey<>("placeholderIsHidden", "getPlaceholderIsHidden", 
          "setPlaceholderIsHidden", Boolean.class);
  public static final ParameterizedKey<AddressItemBase>
      shippingAddressSummary =
      new ParameterizedKey<>("shippingAddressSummary", "getShippingAddressSummary", "setShippingAddressSummary", 
          AddressItemBase.class);
  public static final ParameterizedKey<DialogModel>
      errorPage =
      new ParameterizedKey<>("errorPage", "getErrorPage", "setErrorPage", 
          DialogModel.class);
  public static final ParameterizedKey<ShippingAddress>
      shippingAddress =
      new ParameterizedKey<>("shippingAddress", "getShippingAddress", "setShippingAddress", 
          ShippingAddress.class);
  /**
   * This key holds a DeliveryDateModel, unlike the presenter field of the same name, which holds
   * an estimate response.
   */
  public static final ParameterizedKey<DeliveryDateModel>
      chooseDayViewModel =
      new ParameterizedKey<>("chooseDayViewModel", "getChooseDayViewModel", 
          "setChooseDayViewModel", DeliveryDateModel.class);
  public static final ParameterizedKey<NavigationRequest>
      checkoutFlowContext =
      new ParameterizedKey<>("checkoutFlowContext", "getCheckoutFlowContext", "setCheckoutFlowContext", 
          NavigationRequest.class);
  /**
   * These three keys use getter names without a "get" prefix, such as "title" and "isHidden", and
   * are used as written.
   */
  public static final ParameterizedKey<String>
      title =
      new ParameterizedKey<>("title", "title", "setTitle", 
          String.class);
  public static final ParameterizedKey<ErrorType>
      messageViewData =
      new ParameterizedKey<>("messageViewData", "messageViewData", "setMessageViewData", 
          ErrorType.class);
  public static final ParameterizedKey<Boolean>
      isHidden =
      new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", 
          Boolean.class);

  /**
   * BaseItem receives only the keys listed here, so a new key must be added to this list as well
   * as declared above. The list cannot be changed after it is built.
   */
  public static final List<? extends ParameterizedKey> properties =
      Collections.unmodifiableList(Arrays.asList(loadingIndicator,
      shippingMethodsTiles,
      shippingAddressTitleLabel,
      changeAddressButton,
      shippingCostTitleLabel,
      shippingCostValueLabel,
      deliveryTimeLabel,
      placeholderIsHidden,
      shippingAddressSummary,
      errorPage,
      shippingAddress,
      chooseDayViewModel,
      checkoutFlowContext,
      title,
      messageViewData,
      isHidden));

  /**
   * Passes the model and its hidden and disabled flags to BaseItem along with the full key list.
   */
  public HomeDeliveryProperties(DeliveryDateScreenModel value,
                                boolean hidden, boolean disabled) {
    super(value, hidden, disabled, properties);
  }

}
