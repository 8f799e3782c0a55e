/*
 * Runs the home-delivery step of checkout. bind reads the shipping address and cart from the
 * navigation request, builds the screen with empty labels, a visible loading indicator and a
 * hidden error dialog, and records analytics. A delivery choice or an address change stores the
 * chosen method and date, loads the shipping methods for the address, picks the date-selection or
 * matrix-rate method, and requests a shipping estimate. The estimate fills the cost and
 * delivery-time labels, writes the method back into the navigation request and rebuilds the
 * address summary. bind must run before any change callback, because those use the loading
 * indicator and error dialog that bind creates.
 */
package app.checkout.delivery2;

import addressverification.AddressVerificationRepository;
import app.account.CartService;
import app.account.PurchaseView;
import app.account.ValueFormatter;
import app.addressbook.AddressItemBase;
import app.addressbook.AddressSummary;
import app.address.ShippingAddress;
import app.analytics3.CheckoutTracker;
import app.cart.model.CartTotals;
import app.checkout.model.ShippingMethodBase;
import app.checkout.model.ShippingMethodDetail;
import app.checkout.model.ShippingMethodDetailBase;
import app.di4.ResourceKey;
import app.dialog.ComponentFactory;
import app.dialog.DialogModel;
import app.dialog.DialogViewModel;
import app.dispatch.ValueUpdater;
import app.magento.rest.ErrorMessageResolver;
import app.model4.EmailCheckResponse;
import app.model4.ErrorType;
import app.model4.Identifiable;
import app.response2.ShippingInformationResponse;
import app.row.Row;
import app.row.RowModel;
import app.store.StatusMessage;
import app.store.ValueHolder;
import app.task.Result;
import checkout.NavigationRequest;
import checkout.PageType;
import delivery.DeliveryListener;
import payment.PaymentSettings;
import i18n.Translator;
import item.ItemModel;
import item.LoadingViewModel;
import java.util.List;
import viewmodel.ViewModelComponentFactory;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.PairConsumer;
import reactive3.ParentedSubscriber;
import reactive3.WeakParentMapper;
import textview.TextModel;
import textview.TextViewModel;

public class HomeDeliveryPresenter extends DeliveryDateScreenModel {
  private final Translator resources;
  private final PaymentSettings shippingProvider;
  private final CartService shippingService;
  private final PurchaseView navigator;
  private final ErrorMessageResolver shippingRepository;
  private final ViewModelComponentFactory serviceLocator;
  private final ValueFormatter dateFormatter;
  private final CheckoutTracker analytics;
  private final AddressVerificationRepository cartService;

  private ShippingAddress shippingAddress;
  /**
   * Last successful estimate response, with the method and address attached to it;
   * refreshShippingSummary reads it.
   */
  private ShippingInformationResponse chooseDayViewModel;
  private NavigationRequest checkoutFlowContext;
  /**
   * Label models are created in bind and kept here so that later callbacks can update the same
   * instances the screen shows.
   */
  private TextViewModel shippingCostValueLabel;
  private LoadingViewModel loadingIndicator;
  /**
   * The method and date from the last applyShippingSelection call; onShippingAddressChanged reuses
   * them and falls back to request parameters while they are null.
   */
  private Identifiable selectedDate;
  private ShippingMethodBase shippingMethod;
  private TextViewModel deliveryTimeLabel;
  private DialogViewModel errorPage;

  public HomeDeliveryPresenter(
      Translator resources,
      PaymentSettings shippingProvider,
      CartService shippingService,
      PurchaseView navigator,
      ErrorMessageResolver shippingRepository,
      ViewModelComponentFactory serviceLocator,
      ValueFormatter dateFormatter,
      CheckoutTracker analytics,
      AddressVerificationRepository cartService) {
    this.resources = resources;
    this.shippingProvider = shippingProvider;
    this.shippingService = shippingService;
    this.navigator = navigator;
    this.shippingRepository = shippingRepository;
    this.serviceLocator = serviceLocator;
    this.dateFormatter = dateFormatter;
    this.analytics = analytics;
    this.cartService = cartService;
    // init runs only after every collaborator field has been assigned.
    init();
  }

  @Override
  public void bind(NavigationRequest context) {
    // The "shipping" and "cart" parameters are cast without checks: a missing key gives null, and
    // a value of another type throws ClassCastException.
    checkoutFlowContext = context;
    shippingAddress =
        (ShippingAddress) checkoutFlowContext.getParameters().get("shipping");
    CartTotals cartView =
        (CartTotals) checkoutFlowContext.getParameters().get("cart");
    // Each create helper stores the model it builds in a field before returning it, so later steps
    // change what the screen already holds.
    newBuilder()
        .setTitle(resources.translate(ResourceKey.CHECKOUT_DELIVERY_TITLE))
        .setViewState(createLoadingIndicator())
        .setLoading(false)
        .setDayTitle(
            ComponentFactory.textOfKey(resources, ResourceKey.CHECKOUT_DELIVERY_ADDRESS))
        .setDetailsModel(buildChangeAddressButtonAction())
        .setChosenDateMessage(
            ComponentFactory.textOfKey(resources, ResourceKey.SHOPPING_CART_SHIPPING_COST_TITLE))
        .setUnavailableMessage(createShippingCostValueLabel())
        .setSummaryTitle(createDeliveryTimeLabel())
        .setDateModel(createShippingAddressSummary(shippingAddress))
        .setNavigator(createErrorPage())
        .commit();

    analytics.trackPurchaseStep(cartView, context);
    analytics.trackCheckoutStep(
        CheckoutTracker.CheckoutStep.HOME_DELIVERY);
  }

  /**
   * The tap handler reads checkoutFlowContext when it is tapped, not when bind runs, so it copies
   * whatever request is current at that moment.
   */
  private RowModel buildChangeAddressButtonAction() {
    return Row.builder()
        .setTitle(resources.translate(ResourceKey.CHECKOUT_EDIT_HOME_DELIVERY))
        .setTap(
            new ValueUpdater<HomeDeliveryPresenter, DeliveryListener>(this) {
              @Override
              protected void onValueChanged(HomeDeliveryPresenter presenter,
                                            DeliveryListener listener) {
                NavigationRequest newContext =
                    new NavigationRequest.NavigationRequestBuilder(checkoutFlowContext)
                        .setSource(PageType.DELIVERY_OPTIONS)
                        .setDestination(PageType.ADDRESS_BOOK)
                        .build();
                // Marks the address-book request as coming from this button, so the next page can
                // tell it apart from the automatic redirect in handleShippingDatesResponse.
                newContext.putParameter("from_change_address_button", true);
                listener.onCartUpdated(newContext);
              }
            })
        .build();
  }

  private DeliveryDateModel createShippingAddressSummary(ShippingAddress shippingAddress) {
    return serviceLocator.create(DeliveryDateModel.class, shippingAddress);
  }

  private TextModel createDeliveryTimeLabel() {
    deliveryTimeLabel = TextViewModel.builder().build();
    return deliveryTimeLabel;
  }

  private DialogModel createErrorPage() {
    errorPage =
        DialogViewModel.builder()
            .setTitle(resources.translate(ResourceKey.ERROR_ALERT_TITLE))
            .setHidden(true)
            .build();
    return errorPage;
  }

  private ItemModel createLoadingIndicator() {
    loadingIndicator = ComponentFactory.createLoadingViewModel(true);
    return loadingIndicator;
  }

  private TextModel createShippingCostValueLabel() {
    shippingCostValueLabel = TextViewModel.builder().build();
    return shippingCostValueLabel;
  }

  private AddressItemBase createAddressSummary(ShippingAddress shipping) {
    NavigationRequest context = createAddressSummaryContext(shipping);
    return serviceLocator.create(AddressItemBase.class, context);
  }

  /**
   * Builds a request aimed at the address book that carries the address wrapped in an
   * AddressSummary under "address_summary"; the summary item is created from this request.
   */
  private NavigationRequest createAddressSummaryContext(ShippingAddress shipping) {
    NavigationRequest context =
        new NavigationRequest.NavigationRequestBuilder(checkoutFlowContext)
            .setDestination(PageType.ADDRESS_BOOK)
            .build();
    context.putParameter("address_summary",
        new AddressSummary(shipping, false, false, false, true, false, false));
    return context;
  }

  @Override
  public NavigationRequest getPaymentModel() {
    return checkoutFlowContext;
  }

  /**
   * Updates the date model first, then reloads methods and the estimate for the new choice.
   */
  @Override
  public void onDeliveryChanged(ShippingMethodBase delivery, Identifiable deliveryDate) {
    getDateModel().setShippingOption(delivery);
    applyShippingSelection(delivery, deliveryDate);
  }

  /**
   * A null address returns at once, keeping the previous address and skipping any reload.
   */
  public void onShippingAddressChanged(ShippingAddress shippingDetails) {
    if (shippingDetails == null) {
      return;
    }
    shippingAddress = shippingDetails;
    getDateModel().setCheckoutState(shippingDetails);
    // Prefers the method chosen in this session; before any choice, it uses the "shipping_method"
    // parameter, which refreshShippingSummary also writes.
    ShippingMethodBase sm =
        shippingMethod == null
            ? (ShippingMethodBase) checkoutFlowContext
            .getParameters()
            .get("shipping_method")
            : shippingMethod;
    Identifiable selectedDate = this.selectedDate;
    if (selectedDate == null) {
      selectedDate = (Identifiable) checkoutFlowContext
          .getParameters()
          .get("selected_shipping_date");
    }
    applyShippingSelection(sm, selectedDate);
  }

  /**
   * The context is replaced before the address handler runs, so its parameter fallbacks read the
   * new request.
   */
  @Override
  public void onStateChanged(NavigationRequest value) {
    checkoutFlowContext = value;
    onShippingAddressChanged(
        (ShippingAddress) value.getParameters().get("shipping"));
  }

  @Override
  public ShippingAddress getCheckoutState() {
    return shippingAddress;
  }

  /**
   * The method and date are stored before the request starts, because the asynchronous handler
   * reads this.shippingMethod and this.selectedDate when the response arrives.
   */
  private void applyShippingSelection(
      ShippingMethodBase shippingMethod, Identifiable date) {
    selectedDate = date;
    this.shippingMethod = shippingMethod;
    loadingIndicator.setHidden(false);

    Observable<EmailCheckResponse<ShippingMethodDetailBase>> response = loadShippingDates();

    // The subscriber is registered with getStorage(), so cancelling that storage also drops this
    // load.
    response.serialize2().subscribeOn(new ShippingDatesObserver(getStorage(), this));
  }

  /**
   * Uses the address held at call time; the mapper turns the raw method list into a success or
   * error response.
   */
  private Observable<EmailCheckResponse<ShippingMethodDetailBase>> loadShippingDates() {
    return shippingService
        .getShippingMethods(shippingAddress)
        .map(new ShippingDatesLoader(this));
  }

  /**
   * A static class reaches the presenter only through the parent that ParentedSubscriber hands it,
   * and forwards each mapped response to handleShippingDatesResponse.
   */
  private static class ShippingDatesObserver
      extends ParentedSubscriber<EmailCheckResponse<ShippingMethodDetailBase>, HomeDeliveryPresenter> {
    public ShippingDatesObserver(CompositeCancellable compositeCancellable, HomeDeliveryPresenter parent) {
      super(compositeCancellable, parent);
    }

    @Override
    protected void onValueWithParent(final EmailCheckResponse<ShippingMethodDetailBase> details,
                                     final HomeDeliveryPresenter parent) {
      onShippingDatesLoaded(parent, details);
    }
  }

  /**
   * Turns the service result into one response type: either a detail holding the methods or a CART
   * status message.
   */
  private static class ShippingDatesLoader
      extends WeakParentMapper<Result<List<ShippingMethodBase>>,
      EmailCheckResponse<ShippingMethodDetailBase>, HomeDeliveryPresenter> {
    public ShippingDatesLoader(HomeDeliveryPresenter parent) {
      super(parent);
    }

    @Override
    protected EmailCheckResponse<ShippingMethodDetailBase> mapWithParent(
        Result<List<ShippingMethodBase>> methodsResult,
        HomeDeliveryPresenter parent) {
      // Only a terminal result with at least one method counts as success. For example, a terminal
      // result with an empty list gives a visible CART status message built from that result's
      // errors.
      if (methodsResult.isTerminal() && methodsResult.getValue() != null
          && methodsResult.getValue().size() > 0) {
        return new ValueHolder<>(
            ShippingMethodDetail.builder()
                .withShippingMethods(methodsResult.getValue())
                .build());
      } else {
        return new ValueHolder<>(
            new StatusMessage.Builder(parent.getShippingRepository().resolveErrorCode
                (methodsResult.getErrors()))
                .withType(ErrorType.Category.CART)
                .withVisible(true)
                .build());
      }
    }

    /**
     * Used when no presenter is available: it yields an empty StatusMessage in place of the
     * result.
     */
    @Override
    protected EmailCheckResponse<ShippingMethodDetailBase> mapWithoutParent() {
      return new ValueHolder<>(new StatusMessage());
    }
  }

  private static void onShippingDatesLoaded(HomeDeliveryPresenter dialogDeliveryPresenter,
                                            EmailCheckResponse<ShippingMethodDetailBase>
                                                result) {
    dialogDeliveryPresenter.handleShippingDatesResponse(result);
  }

  /**
   * The error dialog is shown when no method was ever chosen, the response failed, or it has no
   * data. Its text is the response's error message, or the generic unknown-error text when there
   * is none.
   */
  private void handleShippingDatesResponse(EmailCheckResponse<ShippingMethodDetailBase>
                                               response) {
    if (shippingMethod == null || response.isSuccessful() == false
        || response.getData() == null) {
      showErrorMessage(response.getError() != null
          ? response.getError().getLocalizedMessage()
          : resources.translate(ResourceKey.ERROR_UNKNOWN_ERROR));
    } else {
      // The carrier code decides which method to look for. "selecteddateshipping" looks up the
      // date-selection method; any other code looks up the matrix-rate method.
      boolean isStoreDateSelected =
          shippingMethod.getCarrierCode().equals("selecteddateshipping");
      ShippingMethodBase date;
      if (isStoreDateSelected) {
        date = response.getData().findSelectedDateShippingMethod();

      } else {
        date = response.getData().findMatrixRateMethod();
      }
      // Only the date-selectable method carries the chosen date along
      Identifiable selectedDate = null;
      if (isStoreDateSelected) {
        selectedDate = this.selectedDate;
      }
      // When a matching method exists, the error dialog is hidden and the date is stored in the
      // request. For the matrix-rate method that stored date is null, which replaces any earlier
      // date. The estimate handler is then bound to that exact method.
      if (date != null) {
        showLoading();
        checkoutFlowContext.putParameter("selected_shipping_date", selectedDate);
        shippingService
            .estimateShipping(date, shippingAddress, selectedDate)
            .serialize2()
            .doOnNext(getStorage(),
                this,
                new ShippingDateSelectionHandler(date));
      } else {
        // With no matching method, a cart message explains that home delivery is unavailable, and
        // the listener is sent to the address book. Without a listener, the generic error dialog
        // appears.
        showCartError(resources.translate(ResourceKey.SHOPPING_CART_HOME_DELIVERY_NOT_AVAILABLE));
        DeliveryListener listener = getValue();
        if (listener != null) {
          showLoading();
          listener.onCartUpdated(
              new NavigationRequest.NavigationRequestBuilder(checkoutFlowContext)
                  .setSource(PageType.DELIVERY_OPTIONS)
                  .setDestination(PageType.ADDRESS_BOOK)
                  .build());
        } else {
          showErrorMessage(resources.translate(ResourceKey.ERROR_UNKNOWN_ERROR));
        }
      }
    }
  }


  /**
   * Holds the method chosen when the estimate was requested, so the response stays paired with it
   * even if this.shippingMethod changes meanwhile.
   */
  private static class ShippingDateSelectionHandler
      implements PairConsumer<Result<ShippingInformationResponse>, HomeDeliveryPresenter> {
    private final ShippingMethodBase shippingMethod;

    public ShippingDateSelectionHandler(ShippingMethodBase shippingMethod) {
      this.shippingMethod = shippingMethod;
    }

    @Override
    public void accept(final Result<ShippingInformationResponse> result, final HomeDeliveryPresenter parent) {
      onChooseDayLoaded(parent, result, shippingMethod);
    }
  }

  private static void onChooseDayLoaded(HomeDeliveryPresenter dialogDeliveryPresenter,
                                        Result<ShippingInformationResponse> result,
                                        ShippingMethodBase selectedMethod) {
    dialogDeliveryPresenter.handleDayUpdateResponse(result, selectedMethod);
  }

  /**
   * The indicator is hidden on every outcome. A non-terminal result or a missing value shows a
   * cart message resolved from the result's errors.
   */
  private void handleDayUpdateResponse(Result<ShippingInformationResponse> result,
                                       ShippingMethodBase selectedMethod) {
    loadingIndicator.setHidden(true);
    setLoading(true);
    ShippingInformationResponse chooseDayViewModel = result.getValue();
    if (result.isTerminal() == false || chooseDayViewModel == null) {
      showCartError(shippingRepository.resolveErrorCode(result.getErrors()));
    } else {
      // Attaches the method and the current address to the response before storing it, since
      // refreshShippingSummary reads both from there.
      chooseDayViewModel.setShippingMethod(selectedMethod);
      chooseDayViewModel.setShippingAddress(shippingAddress);
      this.chooseDayViewModel = chooseDayViewModel;
      refreshShippingSummary();
    }
  }

  /**
   * Does nothing until an estimate has arrived. It then saves the method as "shipping_method" for
   * later fallbacks and sets the cost text from the method amount. The delivery-time text is set
   * only when delivery details exist, and the address summary is rebuilt only when an address is
   * known.
   */
  private void refreshShippingSummary() {
    if (chooseDayViewModel != null) {
      ShippingMethodBase method = chooseDayViewModel.getShippingMethod();
      if (method != null) {
        checkoutFlowContext.putParameter("shipping_method", method);
        shippingCostValueLabel.setText(
            dateFormatter.formatPercent(method.getAmount()));

        if (method.getDeliveryDetail() != null) {
          deliveryTimeLabel.setText(method.getDeliveryDetail().getDeliveryTime());
        }
      }
      ShippingAddress shipping = this.shippingAddress;
      if (shipping != null) {
        setDateSelector(createAddressSummary(shipping));
      }
    }
  }

  /**
   * Only hides the error dialog; the loading indicator keeps its current state.
   */
  private void showLoading() {
    errorPage.setHidden(true);
  }

  /**
   * Hides the indicator and shows the error dialog with the given text.
   */
  private void showErrorMessage(String message) {
    setLoading(true);
    loadingIndicator.setHidden(true);
    errorPage.setMessage(message);
    errorPage.setHidden(false);
  }

  /**
   * Wraps the text in a visible CART StatusMessage and passes it to showMessage.
   */
  private void showCartError(String message) {
    showMessage(
        new StatusMessage.Builder(message).withType(ErrorType.Category.CART).withVisible(true).build());
  }

  /**
   * Hides the indicator and hands the message to the navigator.
   */
  private void showMessage(ErrorType error) {
    loadingIndicator.setHidden(true);
    setLoading(true);
    navigator.setOrder(error);
  }

  /**
   * Lets the static mapper reach the resolver through the presenter it is given.
   */
  private ErrorMessageResolver getShippingRepository() {
    return shippingRepository;
  }
}
