/*
 * Runs a checkout delivery screen that switches between pickup in store and home delivery. bind()
 * adopts the incoming NavigationRequest as checkoutState, builds the sub-presenters and starts
 * observeStateChanges(), which feeds each method/date pair into selectShippingMethod. That method
 * filters duplicates, locks the method switches and the next button, and then either reloads the
 * pickup or shipping presenter or first navigates to fetch a store or address. bindPickup and
 * bindShipping watch those presenters' loading flags to unlock the controls afterwards. State
 * shared across these steps lives in checkoutState's parameter map, selectedMethodCode,
 * selectedDate and the updating flag, and results reach the DeliveryListener held as this
 * presenter's value.
 */
package delivery;

import app.account.ValueFormatter;
import app.analytics3.CheckoutTracker;
import app.cart.CheckoutView;
import app.cart.model.CartTotal;
import app.checkout.delivery.CheckoutComponentBase;
import app.checkout.delivery.CheckoutPageBase;
import app.checkout.delivery2.DeliveryDateFields;
import app.checkout.delivery2.DeliveryDateModelBase;
import app.checkout.delivery2.DeliveryDateScreen;
import app.checkout.delivery2.DeliveryDateScreenModel;
import app.checkout.model.ShippingMethodBase;
import app.address.ShippingAddress;
import app.dispatch.ValueUpdater;
import app.model4.CartDisplayData;
import app.model4.Identifiable;
import app.toggle.ToggleModel;
import app.ui.form.ActionButton;
import app.ui.form.ActionButtonModel;
import app.ui2.Checkout;
import app.util.CartUtils;
import app.di4.ResourceKey;
import checkout.NavigationHandler;
import checkout.NavigationRequest;
import checkout.PageType;
import storedelivery.StoreDeliveryNavigation;
import checkout.shipping2.ShippingMethodFields;
import checkout.shipping2.ShippingMethodModel;
import viewmodel.ViewModelComponentFactory;
import i18n.Translator;
import item.LoadingViewModel;
import reactive3.CallbackObserver;
import reactive3.CompositeCancellable;
import reactive3.OptionalValue;
import reactive3.PairCombiner;

import java.util.Objects;

public class DeliveryPresenter extends BaseDeliveryPresenter implements CheckoutView {

  private final Translator resources;

  private final ViewModelComponentFactory factory;

  /**
   * Empty until bind() replaces it; its parameter map is then changed in place, so keys such as
   * store_id, store, shipping, billing and home_delivery carry over from one selection to the
   * next.
   */
  private NavigationRequest checkoutState = NavigationRequest.builder().build();

  private final NavigationHandler checkoutRepository;

  private final ValueFormatter currency;

  /**
   * These three hold the subscriptions for the pickup loading watcher, the shipping loading
   * watcher and the method/date pairing; each is cancelled and replaced when that binding is
   * redone, so only the newest stays live.
   */
  private CompositeCancellable pickupTask = new CompositeCancellable();

  private CompositeCancellable shippingTask = new CompositeCancellable();

  private CompositeCancellable dateTask = new CompositeCancellable();

  /**
   * Carrier code of the last applied selection; null means nothing has been applied yet, which
   * turns on the cart checks in selectShippingMethod.
   */
  private String selectedMethodCode = null;

  private Identifiable selectedDate = null;

  /**
   * Set when a selection is applied and cleared by a loading watcher when loading finishes; while
   * it is set, selectShippingMethod drops new selections.
   */
  private boolean updating = false;

  private final Checkout cartService;

  public DeliveryPresenter(Translator resources,
                           ViewModelComponentFactory factory,
                           NavigationHandler checkoutRepository,
                           ValueFormatter currency,
                           CheckoutTracker checkoutTracker,
                           Checkout cartService) {
    this.resources = resources;
    this.factory = factory;
    this.checkoutRepository = checkoutRepository;
    this.currency = currency;
    this.cartService = cartService;
    // Runs after every field is assigned, so an onConfigure override can use them.
    this.configure();
  }

  /**
   * Watches the shipping screen's IS_HIDDEN flag. The one-element array is a flag the lambda can
   * change: it becomes true on the first false (loading shown) value, so a hidden value that
   * arrives before any loading is ignored. When loading then ends, the next button is recomputed
   * for this method and date, updating is cleared and the three method switches are re-enabled.
   */
  private void bindShipping(ShippingMethodBase shippingMethod,
                            Identifiable selectedDate) {
    // Dropping the old subscription keeps a single watcher acting on the button and the updating
    // flag.
    shippingTask.cancel();
    shippingTask = new CompositeCancellable();
    DeliveryDateScreenModel deliveryDateScreen = (DeliveryDateScreenModel) getShippingPresenter();
    // Suppress first loading event
    boolean[] state = new boolean[1];
    state[0] = false;
    deliveryDateScreen.getViewState().observeValue(LoadingViewModel.IS_HIDDEN)
        .doOnNext(shippingTask, this, (Boolean input, DeliveryPresenter r) -> {
          ActionButton button = (ActionButton) r.getView();
          if (input) {
            if (state[0]) {
              updateNextButton(shippingMethod, selectedDate);
              r.updating = false;
              ((ToggleModel) r.getOptionsPresenter().getNextStepLabel().getSelectedMethodSwitch()).setEnabled(true);
              ((ToggleModel) r.getOptionsPresenter().getPriceLabel().getSelectedMethodSwitch()).setEnabled(true);
              ((ToggleModel) r.getOptionsPresenter().getSecondaryLabel().getSelectedMethodSwitch()).setEnabled(true);
            }
          } else {
            // Loading has started: record it and hold the next button disabled until it ends.
            state[0] = true;
            button.setIsLoading(true);
            button.setIsEnabled(false);
          }
        });
  }

  /**
   * Same scheme as bindShipping, applied to the pickup presenter's loading indicator and kept in
   * pickupTask.
   */
  private void bindPickup(ShippingMethodBase shippingMethod,
                          Identifiable selectedDate) {

    pickupTask.cancel();
    pickupTask = new CompositeCancellable();
    CheckoutComponentBase pickupPresenter = (CheckoutComponentBase) getPickupPresenter();
    // Suppress first loading event
    boolean[] state = new boolean[1];
    state[0] = false;
    pickupPresenter.getLoadingIndicator().observeValue(LoadingViewModel.IS_HIDDEN).doOnNext(pickupTask, this,
        (Boolean input, DeliveryPresenter r) -> {
          ActionButton button = (ActionButton) r.getView();
          if (input) {
            if (state[0]) {
              updateNextButton(shippingMethod, selectedDate);
              r.updating = false;
              ((ToggleModel) r.getOptionsPresenter().getNextStepLabel().getSelectedMethodSwitch()).setEnabled(true);
              ((ToggleModel) r.getOptionsPresenter().getPriceLabel().getSelectedMethodSwitch()).setEnabled(true);
              ((ToggleModel) r.getOptionsPresenter().getSecondaryLabel().getSelectedMethodSwitch()).setEnabled(true);
            }
          } else {
            state[0] = true;
            button.setIsLoading(true);
            button.setIsEnabled(false);
          }
        });
  }

  /**
   * Two nulls are equal and one null is not; otherwise the codes are compared with Objects.equals,
   * so two null codes also match.
   */
  private boolean sameDate(Identifiable s1, Identifiable s2) {
    if (s1 == null && s2 == null) {
      return true;
    }

    if (s1 == null || s2 == null) {
      return false;
    }

    return Objects.equals(s1.getCode(), s2.getCode());
  }

  /**
   * The pickup presenter starts hidden unless the cart reports a promotion, the opposite of the
   * shipping presenter. Success rebinds the options from the cart. Failure copies store_id, store
   * and is_longer_delivery, each only when non-null, from the pickup flow context into
   * checkoutState and then clears the options.
   */
  private CheckoutPageBase createPickupPresenter(NavigationRequest root,
                                                 CartDisplayData model) {
    CheckoutComponentBase pickup = (CheckoutComponentBase) factory.create(
        CheckoutPageBase.class, root);
    pickup.setHidden(!model.hasPromotion());
    pickup.setSuccessCallback(() -> {
      this.refreshCartView();
    });
    pickup.setFailureCallback(() -> {
      NavigationRequest state = pickup.getFlowContext();
      String storeId = (String) state.getParameters()
          .get("store_id");
      ShippingAddress storeDetails = (ShippingAddress) state.getParameters().get("store");
      Boolean longerDelivery = (Boolean) state.getParameters().get("is_longer_delivery");
      if (storeId != null) {
        this.checkoutState.putParameter("store_id", storeId);
      }
      if (storeDetails != null) {
        this.checkoutState.putParameter("store", storeDetails);
      }
      if (longerDelivery != null) {
        this.checkoutState.putParameter("is_longer_delivery", longerDelivery);
      }
      this.getOptionsPresenter().clear();
    });
    return pickup;
  }

  private DeliveryDateScreen createShippingPresenter(NavigationRequest data,
                                                     CartDisplayData cart) {
    DeliveryDateScreenModel shippingPresenter = (DeliveryDateScreenModel) factory.create(
        DeliveryDateScreen.class,
        data);
    shippingPresenter.setIsHidden(cart.hasPromotion());
    return shippingPresenter;
  }

  /**
   * A tap disables the button and shows loading, then picks a source request by home_delivery,
   * read as false when absent. For true it uses the shipping presenter's payment model, otherwise
   * the pickup flow context, and it saves that request redirected from DELIVERY_OPTIONS to
   * CART_SUMMARY.
   */
  private ActionButtonModel createNextButton(boolean hidden) {
    return ActionButton.builder()
        .setTitle(resources.translate(ResourceKey.BUTTON_NEXT_STEP))
        .setTap(new ValueUpdater<DeliveryPresenter, DeliveryListener>(this) {
          @Override
          protected void onValueChanged(DeliveryPresenter this_, DeliveryListener value) {
            ActionButton button = (ActionButton) this_.getView();
            button.setIsLoading(true);
            button.setIsEnabled(false);

            NavigationRequest activeModel = ((Boolean) stateOf(DeliveryPresenter.this).getParameters()
                .getOrDefault("home_delivery",
                    false)) ? this_.getShippingPresenter().getPaymentModel() :
                this_.getPickupPresenter().getFlowContext();
            saveDeliveryOf(DeliveryPresenter.this, new NavigationRequest.NavigationRequestBuilder(activeModel).setSource(
                PageType.DELIVERY_OPTIONS)
                .setDestination(PageType.CART_SUMMARY)
                .build());
          }
        })
        .setIsHidden(hidden)
        .build();
  }

  /**
   * Static bridges used by the tap handler and StateCallback to reach this presenter's private
   * state and methods through an explicit reference.
   */
  static NavigationRequest stateOf(DeliveryPresenter m) {
    return m.checkoutState;
  }

  static void saveDeliveryOf(DeliveryPresenter m,
                             NavigationRequest state) {
    m.saveDelivery(state);
  }

  private ShippingMethodModel createOptionsPresenter(CartDisplayData data) {
    return factory.create(ShippingMethodModel.class, data);
  }

  /**
   * Each state emitted by the navigation goes through StateCallback to updateDelivery; the
   * subscription is owned by the session's disposables.
   */
  private void saveDelivery(NavigationRequest state) {
    checkoutRepository.navigate(state)
        .serialize2()
        .doOnEachState(getCartChanges(), this, new StateCallback());
  }

  static void updateDeliveryOf(DeliveryPresenter this_,
                               NavigationRequest activeState) {
    this_.updateDelivery(activeState);
  }

  /**
   * Loading is cleared in every case, but the button is re-enabled only when a listener is set, so
   * with no listener it stays disabled.
   */
  private void updateDelivery(NavigationRequest state) {
    DeliveryListener listener = getValue();
    ActionButton button = (ActionButton) this.getView();
    if (listener != null) {
      listener.onDeliveryChanged(state);
      button.setIsEnabled(true);
    }
    button.setIsLoading(false);
  }

  /**
   * Applies one method/date pair. It ignores a null method, runs cart checks while nothing is
   * applied yet, ignores repeats and drops pairs while an update is in flight, then commits and
   * loads the matching presenter.
   */
  private void selectShippingMethod(ShippingMethodBase shippingMethod,
                                    Identifiable selectedDate) {
    if (shippingMethod == null) {
      return;
    }

    if (selectedMethodCode == null) {
      CartDisplayData cart = (CartDisplayData) checkoutState.getParameters()
          .get("cart_view_data");

      ShippingMethodBase selected = (ShippingMethodBase) checkoutState.getParameters()
          .get("shipping_method");

      if (cart == null) {
        return;
      }
      // Returns unless the method's carrier code equals that of at least one of the cart's
      // delivery info, delivery or delivery option, a null entry counting as no match. For
      // example, method matrixrate passes when only getDelivery() is matrixrate.
      if ((cart.getDeliveryInfo() == null || !cart.getDeliveryInfo()
          .getCarrierCode()
          .equals(shippingMethod.getCarrierCode()))
          && (cart.getDelivery() == null || !cart.getDelivery()
          .getCarrierCode()
          .equals(shippingMethod.getCarrierCode())) && (cart.getDeliveryOption() == null
          || !cart.getDeliveryOption()
          .getCarrierCode()
          .equals(shippingMethod.getCarrierCode()))) {
        return;
      }
      // A previously selected method only passes when it has matching items in the cart
      if (selected != null && selected.getCarrierCode()
          .equals(shippingMethod.getCarrierCode())
          && (!shippingMethod.getCarrierCode().equals("pickupinstore") || !cart.hasPromotion())
          && (!shippingMethod.getCarrierCode().equals("matrixrate")
          || !cart.isEmpty()) &&
          (!shippingMethod.getCarrierCode().equals("selecteddateshipping")
              || !cart.isRequired())) {
        return;
      }
    }

    // A pair arriving while a previous update is loading is dropped, not queued.
    if (updating) {
      return;
    }

    // Example: stored matrixrate and incoming pickupinstore means the method changed; the same
    // code with both dates null means nothing changed, so it returns.
    boolean shippingMethodHasChanged = selectedMethodCode == null || !selectedMethodCode.equals(
        shippingMethod.getCarrierCode());

    boolean dateHasChanged = !sameDate(this.selectedDate, selectedDate);
    if (!shippingMethodHasChanged && !dateHasChanged) {
      return;
    }

    updating = true;
    selectedMethodCode = shippingMethod.getCarrierCode();
    this.selectedDate = selectedDate;
    // Pickup locks the price and secondary switches. Other methods lock next-step plus secondary
    // for matrixrate, or next-step plus price otherwise; the loading watchers unlock all three.
    boolean updatePrice = shippingMethod.getCarrierCode().equals("pickupinstore");
    if(updatePrice) {
      ((ToggleModel) getOptionsPresenter().getPriceLabel().getSelectedMethodSwitch()).setEnabled(false);
      ((ToggleModel) getOptionsPresenter().getSecondaryLabel().getSelectedMethodSwitch()).setEnabled(false);
    }
    else {
      ((ToggleModel) getOptionsPresenter().getNextStepLabel().getSelectedMethodSwitch()).setEnabled(false);
      if(shippingMethod.getCarrierCode().equals("matrixrate")) {
        ((ToggleModel) getOptionsPresenter().getSecondaryLabel().getSelectedMethodSwitch()).setEnabled(false);
      }
      else {
        ((ToggleModel) getOptionsPresenter().getPriceLabel().getSelectedMethodSwitch()).setEnabled(false);
      }
    }
    updatePickupFlags(shippingMethod);
    ActionButton button = (ActionButton) this.getView();
    button.setIsLoading(true);
    button.setIsEnabled(false);
    // Pickup path: stop the shipping watcher and set home_delivery to false. With no store_id and
    // no store yet, navigate to choose one; otherwise show loading and bind the watcher before
    // restoreState() reloads the pickup presenter.
    if (updatePrice) {
      shippingTask.cancel();
      this.checkoutState.putParameter("home_delivery", false);
      String storeId = (String) this.checkoutState.getParameters()
          .get("store_id");
      ShippingAddress storeDetails = (ShippingAddress) this.checkoutState.getParameters()
          .get("store");
      if (storeId == null && storeDetails == null) {
        this.goToPickupOptions(shippingMethod, selectedDate);
        return;
      }
      CheckoutComponentBase pickupPresenter = (CheckoutComponentBase) this.getPickupPresenter();
      if (pickupPresenter.getLoadingIndicator() instanceof LoadingViewModel) {
        ((LoadingViewModel) pickupPresenter.getLoadingIndicator()).setHidden(false);
      }
      bindPickup(shippingMethod, selectedDate);
      pickupPresenter.restoreState();
    } else {
      pickupTask.cancel();
      this.checkoutState.putParameter("home_delivery", true);
      ShippingAddress storeDetails = (ShippingAddress) this.checkoutState.getParameters().get("shipping");
      if (storeDetails == null) {
        this.goToShippingOptions(shippingMethod, selectedDate);
        return;
      }
      DeliveryDateScreenModel deliveryDateScreen = (DeliveryDateScreenModel) this.getShippingPresenter();
      if (deliveryDateScreen.getViewState() instanceof LoadingViewModel) {
        ((LoadingViewModel) deliveryDateScreen.getViewState()).setHidden(false);
      }
      bindShipping(shippingMethod, selectedDate);
      deliveryDateScreen.onDeliveryChanged(shippingMethod, selectedDate);
    }
  }

  /**
   * Forgets the applied method and date so the next pair goes through the cart checks again. It
   * also rebinds the options from the cart and clears the date picker, passing on the shipping
   * screen's checkout state when there is one.
   */
  private void resetSelection() {
    selectedMethodCode = null;
    this.selectedDate = null;
    this.checkoutState.getParameters().remove("selected_shipping_date");

    CartDisplayData cart = (CartDisplayData) checkoutState.getParameters().get("cart_view_data");

    if (cart != null) {
      this.getOptionsPresenter().bind(cart);
    }

    DeliveryDateScreenModel deliveryDateScreen = (DeliveryDateScreenModel) this.getShippingPresenter();
    DeliveryDateModelBase dateView = (DeliveryDateModelBase) deliveryDateScreen.getDateModel();
    dateView.setSelectedShippingDate(null);
    ShippingAddress activeCheckoutState = deliveryDateScreen.getCheckoutState();
    if (activeCheckoutState != null) {
      dateView.setCheckoutState(activeCheckoutState);
    }
  }

  /**
   * Pairs the selected method with the selected date; startWith(null) gives the date side a value
   * before any date is picked. The second subscription, owned by the session's disposables, hands
   * each method to the date model.
   */
  private void observeStateChanges() {
    DeliveryDateScreenModel deliveryDateScreen = (DeliveryDateScreenModel) this.getShippingPresenter();
    DeliveryDateModelBase dateView = (DeliveryDateModelBase) deliveryDateScreen.getDateModel();

    dateTask.cancel();
    dateTask = new CompositeCancellable();
    new PairCombiner<>(getOptionsPresenter().observeValue(ShippingMethodFields.selectedShippingMethod),
        dateView.observeValue(DeliveryDateFields.selectedShippingDateKey).startWith((Identifiable) null))
        .doOnNext(dateTask, this, (input, r) -> {
          r.selectShippingMethod(input.getFirst(), input.getSecond());
        });

    getOptionsPresenter().observeValue(ShippingMethodFields.selectedShippingMethod).doOnNext(getCartChanges(), this,
        (ShippingMethodBase input, DeliveryPresenter r) -> {
          dateView.setShippingOption(input);
        });
  }

  @Override
  public void refreshSummary() {

  }

  /**
   * matrixrate and pickupinstore enable the button outright, while selecteddateshipping needs a
   * date; a null method or any other code disables it. Because && binds tighter than ||, the date
   * check applies only to the date method.
   */
  private void updateNextButton(ShippingMethodBase selectedShipping,
                                Identifiable selectedDate) {
    if (selectedShipping == null) {
      ((ActionButton) this.getView()).setIsEnabled(false);
      return;
    }
    boolean isDateShippingMethod = selectedShipping.getCarrierCode().equals("selecteddateshipping");
    boolean isMatrixRateShippingMethod = selectedShipping.getCarrierCode().equals("matrixrate");
    boolean isPickupShippingMethod = selectedShipping.getCarrierCode().equals("pickupinstore");
    boolean isNextButtonEnabled =  isMatrixRateShippingMethod || isPickupShippingMethod || isDateShippingMethod && selectedDate != null;
    ActionButton button = (ActionButton) this.getView();
    button.setIsLoading(false);
    button.setIsEnabled(isNextButtonEnabled);
  }

  /**
   * Exactly one of the two sub-presenters is visible: pickup for pickupinstore, shipping for any
   * other code.
   */
  private void updatePickupFlags(ShippingMethodBase selectedMethod) {
    boolean isPickupShippingMethod = selectedMethod.getCarrierCode().equals("pickupinstore");
    ((CheckoutComponentBase) this.getPickupPresenter()).setHidden(!isPickupShippingMethod);
    ((DeliveryDateScreenModel) this.getShippingPresenter()).setIsHidden(isPickupShippingMethod);
  }

  /**
   * Shows loading, then navigates from checkoutState (SHOPPING_CART to DELIVERY_OPTIONS) with
   * home_delivery true and the method and date when present. A response still on DELIVERY_OPTIONS
   * that carries a shipping address stores it with billing, rebinds the shipping presenter, starts
   * the watcher and reapplies the selection. Any other response goes to the listener, marked as
   * coming from DELIVERY_OPTIONS.
   */
  private void goToShippingOptions(ShippingMethodBase shippingMethod,
                                   Identifiable selectedDate) {
    if (this.getShippingPresenter() instanceof DeliveryDateScreenModel) {
      DeliveryDateScreenModel deliveryDateScreen = (DeliveryDateScreenModel) this.getShippingPresenter();
      if (deliveryDateScreen.getViewState() instanceof LoadingViewModel) {
        ((LoadingViewModel) deliveryDateScreen.getViewState()).setHidden(false);
      }
    }
    NavigationRequest shippingState = new NavigationRequest.NavigationRequestBuilder(
        checkoutState).setSource(PageType.SHOPPING_CART).setDestination(PageType.DELIVERY_OPTIONS).build();
    shippingState.putParameter("home_delivery", true);
    if (shippingMethod != null) {
      shippingState.putParameter("shipping_method", shippingMethod);
    }
    if (selectedDate != null) {
      shippingState.putParameter("selected_shipping_date", selectedDate);
    }
    checkoutRepository.navigate(shippingState)
        .serialize2()
        .doOnNext(getCartChanges(), this, (response, r) -> {
          if (response.getDestination() == PageType.DELIVERY_OPTIONS) {
            ShippingAddress shippingDetails = (ShippingAddress) response.getParameters()
                .get("shipping");
            if (shippingDetails != null) {
              r.checkoutState.putParameter("shipping", shippingDetails);
              r.checkoutState.putParameter("billing", response.getParameters().get("billing"));
              r.getShippingPresenter().bind(r.checkoutState);
              r.bindShipping(shippingMethod, selectedDate);
              r.getShippingPresenter().onDeliveryChanged(shippingMethod, selectedDate);
            } else {
              DeliveryListener listener = r.getValue();
              if (listener != null) {
                listener.onDeliveryChanged(new NavigationRequest.NavigationRequestBuilder(response).setSource(PageType.DELIVERY_OPTIONS)
                    .build());
              }
            }
          } else {
            DeliveryListener listener = r.getValue();
            if (listener != null) {
              listener.onDeliveryChanged(
                  new NavigationRequest.NavigationRequestBuilder(response).setSource(PageType.DELIVERY_OPTIONS).build());
            }
          }
        });
  }

  /**
   * Pickup counterpart: the request has home_delivery false and no method or date. Success needs
   * store_id or store in the response, which is merged with is_longer_delivery and billing before
   * the pickup presenter is rebound, watched and restored.
   */
  private void goToPickupOptions(ShippingMethodBase shippingMethod,
                                 Identifiable selectedDate) {
    if (this.getPickupPresenter() instanceof CheckoutComponentBase) {
      CheckoutComponentBase pickupPresenter = (CheckoutComponentBase) this.getPickupPresenter();
      if (pickupPresenter.getLoadingIndicator() instanceof LoadingViewModel) {
        ((LoadingViewModel) pickupPresenter.getLoadingIndicator()).setHidden(false);
      }
    }
    NavigationRequest pickupState = new NavigationRequest.NavigationRequestBuilder(
        checkoutState).setSource(PageType.SHOPPING_CART).setDestination(PageType.DELIVERY_OPTIONS).build();
    pickupState.putParameter("home_delivery", false);
    checkoutRepository.navigate(pickupState)
        .serialize2()
        .doOnNext(getCartChanges(), this, (response, r) -> {
          if (response.getDestination() == PageType.DELIVERY_OPTIONS) {
            String storeId = (String) response.getParameters().get("store_id");
            ShippingAddress storeDetails = (ShippingAddress) response.getParameters().get("store");
            if (storeId != null || storeDetails != null) {
              if (storeId != null) {
                r.checkoutState.putParameter("store_id", storeId);
              }
              if (storeDetails != null) {
                r.checkoutState.putParameter("store", storeDetails);
              }
              Boolean longerDelivery = (Boolean) response.getParameters().get("is_longer_delivery");

              if (longerDelivery != null) {
                r.checkoutState.putParameter("is_longer_delivery", longerDelivery);
              }
              r.checkoutState.putParameter("billing", response.getParameters().get("billing"));
              r.getPickupPresenter().bind(r.checkoutState);
              CheckoutComponentBase pickupPresenter = (CheckoutComponentBase) r.getPickupPresenter();
              if (pickupPresenter.getLoadingIndicator() instanceof LoadingViewModel) {
                ((LoadingViewModel) pickupPresenter.getLoadingIndicator()).setHidden(false);
              }
              r.bindPickup(shippingMethod, selectedDate);
              pickupPresenter.restoreState();
            } else {
              DeliveryListener listener = r.getValue();
              if (listener != null) {
                listener.onDeliveryChanged(new NavigationRequest.NavigationRequestBuilder(response).setSource(PageType.DELIVERY_OPTIONS)
                    .build());
              }
            }
          } else {
            DeliveryListener listener = r.getValue();
            if (listener != null) {
              listener.onDeliveryChanged(
                  new NavigationRequest.NavigationRequestBuilder(response).setSource(PageType.DELIVERY_OPTIONS).build());
            }
          }
        });
  }

  /**
   * Entry point. build() must run before the getOptionsPresenter() calls below, because they read
   * values it puts into the scope; observeStateChanges() runs last so selections see the finished
   * setup.
   */
  @Override
  public void bind(NavigationRequest state) {
    this.checkoutState = state;
    CartDisplayData cart = (CartDisplayData) state.getParameters().get("cart_view_data");
    CartTotal cartTotal = (CartTotal) checkoutState.getParameters().get("cart_total");
    Boolean isHomeDelivery = (Boolean) checkoutState.getParameters().get("home_delivery");
    ShippingMethodBase selectedShippingMethod = (ShippingMethodBase) checkoutState.getParameters()
        .get("shipping_method");
    String storeId = (String) checkoutState.getParameters()
        .get("store_id");
    ShippingAddress storeDetails = (ShippingAddress) checkoutState.getParameters()
        .get("store");
    ShippingAddress shippingAddress = (ShippingAddress) checkoutState.getParameters().get("shipping");

    createBuilder().setTitle(resources.translate(ResourceKey.CHECKOUT_DELIVERY_TITLE))
        .setOptionsPresenter(createOptionsPresenter(cart))
        .setPickupPresenter(createPickupPresenter(state, cart))
        .setShippingPresenter(createShippingPresenter(state, cart))
        .setSummaryPresenter(CartUtils.cartTotal(cartTotal, currency, resources))
        .setView(createNextButton(false))
        .build();
    // cart is dereferenced unchecked, so bind requires cart_view_data. Date options apply only
    // when the cart has a delivery option and delivery is selected.
    boolean showDateOptions = cart.getDeliveryOption() != null && cart.isDeliverySelected();

      // An explicit pickup clears the options. A stored date method shows them when date options
      // apply; otherwise it hides them and falls back to the cart's plain delivery method. Any
      // other case hides them.
      if (isHomeDelivery != null && !isHomeDelivery) {
        this.getOptionsPresenter().clear();
      } else if (selectedShippingMethod != null && selectedShippingMethod.getCarrierCode().equals("selecteddateshipping") && showDateOptions) {
        this.getOptionsPresenter().show();
      } else if (selectedShippingMethod != null && selectedShippingMethod.getCarrierCode().equals("selecteddateshipping") && !showDateOptions) {
        this.getOptionsPresenter().hide();
        ShippingMethodBase deliveryShippingMethod = cart.getDelivery();
        if (deliveryShippingMethod != null) {
          this.selectShippingMethod(deliveryShippingMethod, null);
        }
      } else {
        this.getOptionsPresenter().hide();
      }

    observeStateChanges();
  }

  public void refreshCartView() {
    CartDisplayData cart = (CartDisplayData) checkoutState.getParameters().get("cart_view_data");
    if (cart != null) {
      this.getOptionsPresenter().bind(cart);
    }
  }

  /**
   * Fetches the cart with the button locked. On success it stores the cart, resets the selection
   * and reapplies the options presenter's current method with no date. On failure or missing data
   * it only clears loading, leaving the button disabled.
   */
  @Override
  public void loadCart() {
    final ActionButton button = (ActionButton) this.getView();
    button.setIsLoading(true);
    button.setIsEnabled(false);
    cartService.cartItems()
        .serialize2().doOnNext(getCartChanges(), this,
        (response, r) -> {
          if (response.isSuccessful() && response.getData() != null) {
            CartDisplayData cart = response.getData();
            r.checkoutState.putParameter("cart_view_data", cart);
            r.resetSelection();
            OptionalValue<ShippingMethodModel> activePresenter = OptionalValue.of(r.getOptionsPresenter());
            OptionalValue<ShippingMethodBase> activeShippingMethod =
                activePresenter.map(ShippingMethodModel::getShippingMethodIcon);
            if (activeShippingMethod.isPresent()) {
              ShippingMethodBase shippingMethod = activeShippingMethod.getOrThrow();
              r.selectShippingMethod(shippingMethod, null);
            } else {
              button.setIsLoading(false);
            }
          } else {
            button.setIsLoading(false);
            button.setIsEnabled(false);
          }
        });
  }

  /**
   * Stores the listener as this presenter's value and gives it to the shipping presenter; a null
   * listener leaves the pickup presenter with null.
   */
  @Override
  public void addListener(DeliveryListener listener) {
    setValue(listener);
    // The store page asks for StoreDeliveryNavigation; on this shared screen both of its steps go
    // on through the listener's checkout flow, the store search as that flow's destination.
    getPickupPresenter().setValue(listener == null ? null : new StoreDeliveryNavigation() {
      @Override
      public void openStoreSelection(NavigationRequest context) {
        listener.onDeliveryChanged(new NavigationRequest.NavigationRequestBuilder(context).setDestination(PageType.STORE_SEARCH).build());
      }

      @Override
      public void openCheckoutFlow(NavigationRequest context) {
        listener.onDeliveryChanged(context);
      }
    });
    getShippingPresenter().setValue(listener);
  }

  /**
   * Restarts the shipping loading watcher for the method and date carried in the state, then
   * forwards the state to the shipping presenter.
   */
  @Override
  public void onCartReceived(NavigationRequest state) {
    bindShipping((ShippingMethodBase) state.getParameters().get("shipping_method"),
        (Identifiable) state.getParameters().get("selected_shipping_date"));
    getShippingPresenter().onStateChanged(state);
  }

  /**
   * Receives the presenter as an argument instead of capturing it, and sends each saved state to
   * updateDelivery.
   */
  private static class StateCallback extends CallbackObserver<NavigationRequest, DeliveryPresenter> {

    @Override
    public void onValue(NavigationRequest activeState, DeliveryPresenter r) {
      updateDeliveryOf(r, activeState);
    }
  }
}
