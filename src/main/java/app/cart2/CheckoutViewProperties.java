/*
 * Declares the fourteen typed keys that make up the checkout page's bindable state on a
 * SettingsHolder. They run from error messages and cart items through the bottom bar, the
 * adjustments section, the title and the message data. Several keys are typed by this package's
 * view interfaces, so a Total, AdjustmentSection or EmptyCart can be stored under bottomBar,
 * adjustments or cartEmptyView. allProperties fixes the order in which all fourteen reach
 * BaseItem.
 */
package app.cart2;

import app.binding.BaseItem;
import app.cart.CartSummaryContract;
import app.cart.ui.CartItemModel;
import app.dialog.DialogModel;
import app.incentive.AbstractInspirePointsCard;
import app.model4.ErrorType;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import checkout.shipping2.ShippingMethodModel;
import item.ItemModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

public class CheckoutViewProperties extends BaseItem<SettingsHolder> {
  /**
   * This key and cartItems use the raw List.class, so only the declared generic type records that
   * they hold TextModel and CartItemModel values.
   */
  public static final ParameterizedKey<List<TextModel>> errorMessages = new ParameterizedKey<>("errorMessages", "getErrorMessages", "setErrorMessages", List.class);
  public static final ParameterizedKey<List<CartItemModel>> cartItems = new ParameterizedKey<>("cartItems", "getCartItems", "setCartItems", List.class);
  public static final ParameterizedKey<ShippingMethodModel> shippingMethods = new ParameterizedKey<>("shippingMethods", "getShippingMethods", "setShippingMethods", ShippingMethodModel.class);
  public static final ParameterizedKey<AbstractInspirePointsCard> inspirePoints = new ParameterizedKey<>("inspirePoints", "getInspirePoints", "setInspirePoints", AbstractInspirePointsCard.class);
  public static final ParameterizedKey<RowModel> legalNoteButton = new ParameterizedKey<>("legalNoteButton", "getLegalNoteButton", "setLegalNoteButton", RowModel.class);
  public static final ParameterizedKey<CartSummaryContract> checkoutSummaryCartDetail = new ParameterizedKey<>("checkoutSummaryCartDetail", "getCheckoutSummaryCartDetail", "setCheckoutSummaryCartDetail", CartSummaryContract.class);
  public static final ParameterizedKey<DialogModel> errorPage = new ParameterizedKey<>("errorPage", "getErrorPage", "setErrorPage", DialogModel.class);
  public static final ParameterizedKey<EmptyCartView> cartEmptyView = new ParameterizedKey<>("cartEmptyView", "getCartEmptyView", "setCartEmptyView", EmptyCartView.class);
  /**
   * This key and componentsLoadingIndicator share the ItemModel type and differ only by name, so
   * passing one where the other is meant still compiles.
   */
  public static final ParameterizedKey<ItemModel> fullPageLoadingIndicator = new ParameterizedKey<>("fullPageLoadingIndicator", "getFullPageLoadingIndicator", "setFullPageLoadingIndicator", ItemModel.class);
  public static final ParameterizedKey<ItemModel> componentsLoadingIndicator = new ParameterizedKey<>("componentsLoadingIndicator", "getComponentsLoadingIndicator", "setComponentsLoadingIndicator", ItemModel.class);
  public static final ParameterizedKey<TotalView> bottomBar = new ParameterizedKey<>("bottomBar", "getBottomBar", "setBottomBar", TotalView.class);
  public static final ParameterizedKey<AdjustmentSectionView> adjustments = new ParameterizedKey<>("adjustments", "getAdjustments", "setAdjustments", AdjustmentSectionView.class);
  /**
   * title and messageViewData use the property name itself as the getter name, without the get
   * prefix the other keys use.
   */
  public static final ParameterizedKey<String> title = new ParameterizedKey<>("title", "title", "setTitle", String.class);
  public static final ParameterizedKey<ErrorType> messageViewData = new ParameterizedKey<>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
  /**
   * BaseItem receives only the keys listed here, so a new key must be appended to this list as
   * well.
   */
  public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(errorMessages, cartItems, shippingMethods, inspirePoints, legalNoteButton, checkoutSummaryCartDetail, errorPage, cartEmptyView, fullPageLoadingIndicator, componentsLoadingIndicator, bottomBar, adjustments, title, messageViewData));

  public CheckoutViewProperties(SettingsHolder item, boolean withParentScopeIdUpdate, boolean withSetParentProperty) {
    super(item, withParentScopeIdUpdate, withSetParentProperty, allProperties);
  }
}
