/*
 * Runs the address-verification step of checkout. It shows the shipping address the user entered
 * in one card and fills a second card with verification suggestions. Only one row across both
 * cards is selected at a time, and confirming turns the chosen row into a navigation request for
 * delivery options. bind builds the view from the incoming NavigationRequest and may replay stored
 * results, while onUpdate takes a new request and re-runs verification. Row switches reach
 * updateSelectedAddress through SelectedAddressConsumer, and the next button runs
 * confirmSelectedAddress; both read the shared checkout and shippingAddress fields.
 */
package app.address2;

import addressverification.AddressVerificationRepository;

import app.account.CartService;
import app.account.PurchaseView;

import app.addressbook.AddressFormOptions;

import address.VerifyAddressResponse;

import app.address.ShippingAddress;

import app.checkout.model.ShippingMethodBase;

import app.dialog.ComponentFactory;
import app.dialog.DialogModel;
import app.dialog.DialogViewModel;

import app.di4.ResourceKey;

import app.dispatch.ValueUpdater;

import app.model4.ErrorType;

import app.response2.ShippingInformationResponse;

import app.row.Row;

import app.store.AddressLinesProvider;
import app.store.StatusMessage;

import app.task.OperationError;
import app.task.Result;
import app.task.ScratchError;

import app.toggle.ToggleFields;
import app.toggle.ToggleModel;

import app.ui.form.ActionButton;
import app.ui.form.ActionButtonModel;

import checkout.NavigationRequest;
import checkout.PageType;

import i18n.Translator;

import item.ItemModel;
import item.LoadingViewModel;

import app.click.ClickHandler;

import reactive3.PairConsumer;
import reactive3.SkipCounter;
import reactive3.Promise;

import textview.TextViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import java.util.stream.Collectors;

public class AddressVerificationPresenter extends AddressBlock {

  private final Translator stringProvider;

  /**
   * These are assigned only by the create methods that bind calls, so any method that reads them
   * expects bind to have run first.
   */
  private CardSectionData suggestionsCard;
  private LoadingViewModel loadingIndicator;
  private ActionButton nextButton;
  private DialogViewModel errorPage;
  /**
   * The current checkout request. bind and updateCheckoutState replace it, and
   * refreshDeliveryOptions and EditShippingAddressAction build their outgoing requests from it.
   */
  private NavigationRequest checkout;
  /**
   * Taken from the request's "shipping" parameter and may be null; the user card, verification and
   * confirmation paths each check for that.
   */
  private ShippingAddress shippingAddress;
  private AddressSectionData selectedAddressViewModel;

  private final PurchaseView messageDispatcher;
  private final AddressVerificationRepository addressVerificationService;
  private final CartService shippingMethodService;

  public AddressVerificationPresenter(
      Translator stringProviderInstance, PurchaseView messageDispatcher,
      AddressVerificationRepository addressVerificationService,
      CartService shippingMethodService) {
    this.stringProvider = stringProviderInstance;
    this.messageDispatcher = messageDispatcher;
    this.addressVerificationService = addressVerificationService;
    this.shippingMethodService = shippingMethodService;
    update();
    // Registers the verification repository with the fields state, the same state later handed to
    // switch observers and to the promise mapper in fetchDeliveryOptions.
    getFieldsState().add(addressVerificationService);
  }

  /**
   * Builds one address row with its own switch. The user's address and each suggestion both come
   * through here, so every row reports selection the same way.
   */
  private AddressSectionData createAddressViewModel(String id,
                                                    List<String> addressLines, boolean showButton) {
    String buttonText = stringProvider
        .translate(ResourceKey.ADDRESS_VERIFICATION_MODIFY_ADDRESS_BUTTON_TITLE);
    ToggleModel isAddressSelected = ToggleModel
        .builder().build();
    Row button;
    // Suggestions get a plain label; the user's own address gets an edit action.
    if (showButton) {
      button = ComponentFactory.createTitleRow(buttonText);
    } else {
      button = ComponentFactory
          .createActionRow(buttonText, new EditShippingAddressAction(this));
    }
    AddressSectionData addressViewModel = AddressSectionData
        .builder()
        .withId(id)
        .withAddressLines(addressLines.stream().map(ComponentFactory::textOf)
            .collect(Collectors.toList()))
        .withSelectedAddressSwitch(isAddressSelected)
        .withEditButton(button)
        .build();
    // The switch's current IS_ON value is skipped; each later toggle, the row picked or the
    // first row selected for the user, reaches updateSelectedAddress.
    isAddressSelected
        .observeValue(ToggleFields.IS_ON)
        .filter(new SkipCounter<>(1))
        .doOnNext(getFieldsState(), this,
            new SelectedAddressConsumer(addressViewModel));
    return addressViewModel;
  }

  /**
   * Starts hidden and empty. showSuggestions later fills and reveals the card section, and
   * handleVerificationResults takes its first row from suggestionsCard.
   */
  private CardSection createSuggestionsViewModel() {
    return this.suggestionsCard = CardSectionData
        .builder()
        .withCardTitle(ComponentFactory.textOf(
            stringProvider
                .translate(ResourceKey.ADDRESS_VERIFICATION_SUGGESTIONS_CARD_TITLE)))
        .withAddresses(Collections.emptyList())
        .withHidden(true)
        .build();
  }

  private DialogModel createErrorPage() {
    return this.errorPage = DialogViewModel
        .builder()
        .setTitle(
            stringProvider.translate(ResourceKey.ERROR_ALERT_TITLE))
        .setHidden(true)
        .build();
  }

  private ItemModel createLoadingIndicator() {
    return this.loadingIndicator = ComponentFactory.createLoadingViewModel(true);
  }

  /**
   * Tapping runs confirmSelectedAddress, which turns the loading state on and back off around the
   * async work.
   */
  private ActionButtonModel createNextButton() {
    return this.nextButton = ActionButton
        .builder()
        .setTitle(stringProvider
            .translate(ResourceKey.ADDRESS_VERIFICATION_CONFIRM_BUTTON_TITLE))
        .setTap(new VerifyAddressAction(this))
        .setIsEnabled(true)
        .setIsLoading(false)
        .build();
  }

  private CardSection createUserProvidedAddressViewModel() {
    // Without a shipping address the user card is built with no rows, so there is nothing to
    // select or edit.
    if (shippingAddress == null) {
      return CardSectionData.builder().build();
    }
    AddressLinesProvider addressLinesProvider = new AddressLinesProvider(shippingAddress);
    AddressSectionData addressViewModel =
        createAddressViewModel(this.shippingAddress.getIdAsString(),
        addressLinesProvider.getValues(), false);
    return CardSectionData
        .builder()
        .withCardTitle(ComponentFactory.textOf(stringProvider
            .translate(ResourceKey.ADDRESS_VERIFICATION_USER_PROVIDED_ADDRESS_CARD_TITLE)))
        .withAddresses(Arrays.asList(addressViewModel))
        .build();
  }

  /**
   * Falls back to the user's own address, the first row of the secondary card, and hides the
   * suggestions. Used for an empty result and for a failed verification call.
   */
  private void showNoSuggestions() {
    setTitle(ComponentFactory.textOf(
        stringProvider.translate(ResourceKey.ADDRESS_VERIFICATION_ADDRESS_NO_SUGGESTIONS)));
    selectAddress((AddressSectionData) getSecondarySection().getAddresses().get(0));
    suggestionsCard.setHidden(true);
  }

  /**
   * Keeps at most one row on. Example: row A is selected and the user turns on B. B's true sets
   * the field to B, then A.setOn(false) fires A's observer with false, which returns at the first
   * check. A repeated true from the current row returns at the second check.
   */
  private void updateSelectedAddress(Boolean isOn, AddressSectionData addressViewModel) {
    if (!isOn) {
      return;
    }
    if (selectedAddressViewModel == addressViewModel) {
      return;
    }
    AddressSectionData oldSelectedAddressViewModel = this.selectedAddressViewModel;
    this.selectedAddressViewModel = addressViewModel;
    if (oldSelectedAddressViewModel != null) {
      oldSelectedAddressViewModel.getSelectedAddressSwitch().setOn(false);
    }
  }

  /**
   * Picks the title and the first selection. Example: 3 suggestions replayed by bind (false) give
   * the multiple-suggestions title, three suggestion rows and the first suggestion switched on.
   * With true, as fetchAddressVerification passes, the user's own row is switched on instead when
   * it exists. Zero suggestions go to showNoSuggestions.
   */
  private void handleVerificationResults(
      VerifyAddressResponse addressVerifyResponse,
      boolean preSelectFirstResult) {
    if (addressVerifyResponse.count() > 0) {
      if (addressVerifyResponse.count() == 1) {
        setTitle(ComponentFactory.textOf(stringProvider
            .translate(ResourceKey.ADDRESS_VERIFICATION_SINGLE_SUGGESTION)));
      } else {
        setTitle(ComponentFactory.textOf(stringProvider.translate(
            ResourceKey.ADDRESS_VERIFICATION_ADDRESS_MULTIPLE_SUGGESTIONS)));
      }
      showSuggestions(addressVerifyResponse);
      if (preSelectFirstResult && getSecondarySection().getAddresses().size() > 0) {
        selectAddress((AddressSectionData) getSecondarySection().getAddresses().get(0));
      } else {
        selectAddress((AddressSectionData) suggestionsCard.getAddresses().get(0));
      }
    } else {
      showNoSuggestions();
    }
  }

  /**
   * Does nothing until a row is selected and a listener is present. loadAddress resolves the
   * chosen row's id against the entered address, and refreshDeliveryOptions turns the result into
   * a request for the listener. Any failure shows the snackbar, and loading is cleared once the
   * chain settles.
   */
  private void confirmSelectedAddress() {
    if (selectedAddressViewModel == null) {
      return;
    }
    AddressSectionListener listener = getValue();
    if (listener == null) {
      return;
    }
    nextButton.setIsLoading(true);
    if (shippingAddress != null) {
      addressVerificationService
          .loadAddress(selectedAddressViewModel.getId(), shippingAddress)
          .mapSuccess(this::refreshDeliveryOptions)
          .doOnSuccess(listener::onAddressSelected)
          .doOnError(this::showErrorSnackbar)
          .doOnSettled(() -> nextButton.setIsLoading(false));
    }
  }

  /**
   * The same translated cart-category message is shown whatever the error.
   */
  private void showErrorSnackbar(OperationError error) {
    messageDispatcher.setOrder(new StatusMessage.Builder(
        stringProvider.translate(ResourceKey.ADDRESS_VERIFICATION_ADDRESS_ERROR_MESSAGE))
        .withType(ErrorType.Category.CART)
        .withVisible(true)
        .build());
  }

  /**
   * Points a request built from checkout at delivery options, with the chosen address as
   * "shipping". Example: if billing and the chosen address both have id "42", billing becomes the
   * chosen address object; if billing has id "7", no billing is put. Resolves with the request
   * only when the estimate result is terminal, otherwise with an error.
   */
  private Promise<NavigationRequest> refreshDeliveryOptions(
      ShippingAddress address) {
    NavigationRequest deliveryOptionNavigationRequest =
        new NavigationRequest
            .NavigationRequestBuilder(checkout)
            .setSource(PageType.ADDRESS_VERIFICATION)
            .setDestination(PageType.DELIVERY_OPTIONS)
            .build();
    deliveryOptionNavigationRequest.putParameter("shipping", address);

    ShippingAddress billingAddress = (ShippingAddress) checkout.getParameters()
        .get("billing");
    boolean isBillingSameAsShipping = billingAddress != null &&
        address.getIdAsString().equals(billingAddress.getIdAsString());

    if (isBillingSameAsShipping) {
      deliveryOptionNavigationRequest.putParameter("billing", address);
    }

    return fetchDeliveryOptions(deliveryOptionNavigationRequest).mapSuccess(result -> {
      if (result.isTerminal())
        return Promise.ofValue(deliveryOptionNavigationRequest);
      else
        return Promise
            .ofError(new ScratchError(-1, "Refresh Delivery method failed"));
    });
  }

  /**
   * Each suggestion becomes a row with its id, its text and description as two lines, and a plain
   * label instead of the edit action. The card title is singular for exactly one row.
   */
  private void showSuggestions(VerifyAddressResponse addressVerifyResponse) {
    CardSectionData addressesCard = (CardSectionData) getCardSection();
    List<AddressSection> suggestionAddressSection =
        addressVerifyResponse.getSuggestions()
            .stream()
            .map(
                verifyAddressSuggestion ->
                    createAddressViewModel(verifyAddressSuggestion.getId(),
                        Arrays.asList(verifyAddressSuggestion.getText(), verifyAddressSuggestion.getDescription()), true))
            .collect(Collectors.toList());
    TextViewModel suggestionsTitle = suggestionAddressSection.size() == 1 ?
        ComponentFactory.textOf(
            stringProvider.translate(ResourceKey.ADDRESS_VERIFICATION_SINGLE_SUGGESTION_CARD_TITLE)) :
        ComponentFactory.textOf(
            stringProvider.translate(ResourceKey.ADDRESS_VERIFICATION_SUGGESTIONS_CARD_TITLE));
    addressesCard
        .toBuilder()
        .withCardTitle(suggestionsTitle)
        .withAddresses(suggestionAddressSection)
        .withHidden(false)
        .apply();
  }

  /**
   * Reads the method and address from the request's own parameters, not from the fields, so it
   * serves both the current checkout and a freshly built request. A missing "shipping_method"
   * fails at once with an error promise.
   */
  private Promise<Result<ShippingInformationResponse>> fetchDeliveryOptions(
      NavigationRequest request) {
    ShippingMethodBase shippingMethod = (ShippingMethodBase) request.getParameters()
        .get("shipping_method");
    ShippingAddress shippingAddress = (ShippingAddress) request.getParameters()
        .get("shipping");

    if (shippingMethod == null) {
      return Promise.ofError(new ScratchError(-1, "Shipping Method null"));
    }
    return shippingMethodService
        .estimateShippingMethods(shippingMethod, shippingAddress)
        .to(Promise.promiseMapperWith(getFieldsState()));
  }

  /**
   * Shows the loader, then verifies the entered address. A result preselects the user's row, a
   * failed call falls back to showNoSuggestions, and the loader hides once the call settles.
   */
  private void fetchAddressVerification() {
    loadingIndicator.setHidden(false);
    if (shippingAddress != null) {
      addressVerificationService.verifyAddress(shippingAddress)
          .doOnSuccess((result) -> handleVerificationResults(result, true))
          .doOnError((error) -> showNoSuggestions())
          .doOnSettled(() -> loadingIndicator.setHidden(true));
    }
  }

  private void selectAddress(AddressSectionData addressSectionData) {
    addressSectionData.getSelectedAddressSwitch().setOn(true);
  }

  private void showErrorPage(String errorMessage) {
    loadingIndicator.setHidden(true);
    errorPage.setMessage(errorMessage);
    errorPage.setHidden(false);
    nextButton.setIsHidden(true);
  }

  /**
   * Billing is read from the previous checkout before it is replaced. When that billing id equals
   * the new shipping id, the new request's billing becomes the shipping object. A null shipping
   * address shows the error page, and the delivery estimate is still requested.
   */
  private void updateCheckoutState(NavigationRequest checkoutNavigationRequest) {
    ShippingAddress billingAddress = (ShippingAddress) this.checkout.getParameters()
        .get("billing");
    this.shippingAddress =
      (ShippingAddress) checkoutNavigationRequest.getParameters().get("shipping");
    checkout = checkoutNavigationRequest;
    if (shippingAddress == null) {
      showErrorPage(stringProvider.translate(ResourceKey.ERROR_UNKNOWN_ERROR));
    }
    boolean isBillingSameAsShipping =
      billingAddress != null &&
        shippingAddress != null &&
        billingAddress.getIdAsString().equals(shippingAddress.getIdAsString());
    if (isBillingSameAsShipping) {
      checkout.putParameter("billing", shippingAddress);
    }
    fetchDeliveryOptions(this.checkout);
  }

  /**
   * Rewrites the lines of the existing user row in place, keeping the row and its switch. Must run
   * after updateCheckoutState has set the new shippingAddress.
   */
  private void updateAddressLines() {
    AddressSectionData addressSectionData =
        (AddressSectionData) ((CardSectionData) getSecondarySection()).getAddresses().get(0);
    if (shippingAddress != null) {
      AddressLinesProvider addressLinesProvider = new AddressLinesProvider(shippingAddress);
      addressSectionData.setAddressLines(addressLinesProvider.getValues()
          .stream()
          .map(ComponentFactory::textOf)
          .collect(Collectors.toList()));
    }
  }

  /**
   * checkout and shippingAddress are set before building, because
   * createUserProvidedAddressViewModel reads shippingAddress.
   */
  @Override
  public void bind(NavigationRequest request) {
    checkout = request;
    shippingAddress = (ShippingAddress) checkout.getParameters().get("shipping");
    toBuilder()
        .withLabel(stringProvider.translate(ResourceKey.CHECKOUT_DELIVERY_TITLE))
        .withHeader(createLoadingIndicator())
        .withTitle(ComponentFactory.textOfKey(stringProvider,
            ResourceKey.ADDRESS_VERIFICATION_SUBTITLE))
        .withSubtitle(ComponentFactory.textOfKey(stringProvider,
            ResourceKey.ADDRESS_VERIFICATION_ADDRESS_MULTIPLE_SUGGESTIONS))
        .withSecondarySection(createUserProvidedAddressViewModel())
        .withCardSection(createSuggestionsViewModel())
        .withFooter(createNextButton())
        .withActionButton(createErrorPage())
        .build();

    // Only a request addressed to this page that carries a shipping address is shown. Stored
    // "address_verification_results" are replayed without calling the service, and anything else
    // shows the error page.
    if (checkout.getDestination() == PageType.ADDRESS_VERIFICATION && shippingAddress != null) {
      if (checkout.getParameters().containsKey("address_verification_results")) {
        VerifyAddressResponse addressVerifyResponse = (VerifyAddressResponse) checkout.getParameters().get("address_verification_results");
        handleVerificationResults(addressVerifyResponse, false);
      }
    } else {
      showErrorPage(stringProvider.translate(ResourceKey.ERROR_UNKNOWN_ERROR));
    }
  }

  /**
   * Order matters: the new state first, then the user row's lines from it, then a fresh
   * verification. Returns the request passed in, possibly with billing replaced.
   */
  @Override
  public NavigationRequest onUpdate(NavigationRequest request) {
    updateCheckoutState(request);
    updateAddressLines();
    fetchAddressVerification();
    return checkout;
  }

  /**
   * Holds only its row; the presenter arrives with each switch value.
   */
  private static class SelectedAddressConsumer
      implements PairConsumer<Boolean, AddressVerificationPresenter> {

    private final AddressSectionData selectedAddress;

    SelectedAddressConsumer(AddressSectionData addressViewModel) {
      this.selectedAddress = addressViewModel;
    }

    @Override
    public void accept(Boolean isActive, AddressVerificationPresenter presenter) {
      presenter.updateSelectedAddress(isActive, selectedAddress);
    }
  }

  private static class VerifyAddressAction
      extends ClickHandler<AddressVerificationPresenter> {

    public VerifyAddressAction(AddressVerificationPresenter value) {
      super(value);
    }

    @Override
    protected void onClick(AddressVerificationPresenter value) {
      value.confirmSelectedAddress();
    }
  }

  /**
   * Edit action on the user's row. It builds a request to the shipping-address form with
   * skip_address_verification_key set to true and hands it, with the current address, to the
   * listener's onEditClicked.
   */
  private static class EditShippingAddressAction
      extends ValueUpdater<AddressVerificationPresenter, AddressSectionListener> {

    public EditShippingAddressAction(AddressVerificationPresenter value) {
      super(value);
    }

    @Override
    protected void onValueChanged(AddressVerificationPresenter value, AddressSectionListener params) {
      NavigationRequest navigationRequest =
          new NavigationRequest.NavigationRequestBuilder(value.checkout)
              .setSource(PageType.ADDRESS_VERIFICATION)
              .setDestination(PageType.FORM_SHIPPING_ADDRESS)
              .build();
      navigationRequest
          .putParameter("skip_address_verification_key", true);
      params.onEditClicked(new AddressFormOptions(value.shippingAddress, navigationRequest,
          false, false, false));
    }
  }
}
