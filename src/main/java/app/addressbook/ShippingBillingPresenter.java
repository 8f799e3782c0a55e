/*
 * Runs a combined shipping and billing address step. bind stores the incoming navigation request
 * and creates two address form view models, a same-address checkbox, a next-step button and a
 * loading item; each create method also stores its result in a field used later, so bind must run
 * before any click. The checkbox shows or hides the billing form. The button runs submitAddresses,
 * which validates the forms, saves one or two addresses and collects the new ids by AddressType.
 * handleAddressSaveResult then reports errors, or navigates and passes the id-filled addresses to
 * the selection listener.
 */
package app.addressbook;

import app.account.CartRepositorySource;
import app.account.PurchaseView;
import app.address.ShippingAddress;
import app.address.ShippingAddressData;
import app.click.ClickHandler;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.fields.CheckboxModel;
import app.fields.CheckboxProperties;
import app.fields.FieldModel;
import app.fields.FieldType;
import app.fields.FormField;
import item.ItemModel;
import item.LoadingViewModel;
import viewmodel.ViewModelComponentFactory;
import app.row.Row;
import app.row.RowModel;
import app.task.Result;
import app.task.ValueResult;
import checkout.NavigationHandler;
import checkout.NavigationRequest;
import checkout.PageType;
import checkout.shipping.ShippingAddressRequestBody;
import checkout.shipping.ShippingAddressRequestBodyData;
import i18n.Translator;
import reactive3.CompositeCancellable;
import reactive3.JustObservable;
import reactive3.Mapper;
import reactive3.Observable;
import reactive3.ParentedSubscriber;
import reactive3.ValidatedObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ShippingBillingPresenter extends AddressRowModelBase {

    private BaseAddressFormViewModel shippingFormViewModel;
    private BaseAddressFormViewModel billingFormViewModel;
    private CheckboxModel sameAddressOption;
    private Row nextStepButton;
    private LoadingViewModel loadingIndicator;
    private NavigationRequest addresses;
    private final Translator stringResolver;
    private final CartRepositorySource addressInteractor;
    private final PurchaseView messageDisplay;
    private final ViewModelComponentFactory viewModelFactory;
    private final NavigationHandler addressStore;

    public ShippingBillingPresenter(
        Translator stringResolver,
        CartRepositorySource addressInteractor,
        PurchaseView messageDisplay,
        ViewModelComponentFactory viewModelFactory,
        NavigationHandler addressStore) {
        this.stringResolver = stringResolver;
        this.addressInteractor = addressInteractor;
        this.messageDisplay = messageDisplay;
        this.viewModelFactory = viewModelFactory;
        this.addressStore = addressStore;
        applyDefaults();
    }

    // A region object is replaced by its name before the address is sent.
    private ShippingAddressRequestBodyData buildAddressRequest(ShippingAddress address) {
        // The cast assumes that any address with a region container is a ShippingAddressData. The
        // change is made on the caller's object, so a later call with the same address finds the
        // container null and takes the second branch.
        if (address.getRegionContainer() != null) {
            ShippingAddressData data = (ShippingAddressData) address;
            data.setRegionName(address.getRegionContainer().getRegion());
            data.setRegionContainer(null);
            return ShippingAddressRequestBody.builder().address(address).build();
        }
        return ShippingAddressRequestBody.builder().address(address).build();
    }

    private AddressFormViewModel createShippingViewModel() {
        // The form request leads from the combined page to the shipping page. The options give no
        // address, turn off allowShipping and allowBilling, and require validation.
        NavigationRequest nextNav = NavigationRequest.builder()
            .setSource(PageType.FORM_SHIPPING_AND_BILLING_ADDRESS)
            .setDestination(PageType.FORM_SHIPPING_ADDRESS)
            .build();

        AddressFormOptions options = new AddressFormOptions(null, nextNav, false, false, true);

        // The factory result must be a BaseAddressFormViewModel and its secondary button must be a
        // Row, since both are cast; the secondary button is hidden on this form.
        shippingFormViewModel = (BaseAddressFormViewModel) viewModelFactory.create(AddressFormViewModel.class, options);
        ((Row) shippingFormViewModel.getSecondaryButton()).setHidden(true);
        return shippingFormViewModel;
    }

    private void saveAddresses(ShippingAddress shipping, ShippingAddress billing) {
        // Navigates with the request stored by bind. AddressSaveCallback gets the emitted request
        // and forwards it, together with both addresses, to notifyAddressesChanged.
        addressStore.navigate(addresses).subscribeOn(new AddressSaveCallback(this, shipping, billing));
    }

    private void handleAddressSaveResult(Result<Map<AddressType, Integer>> result, ShippingAddress shipping, ShippingAddress billing) {
        loadingIndicator.setHidden(false);
        // Both ids are read from the result map; if the map has no BILLING entry, billId is null.
        Integer shipId = result.getValue().get(AddressType.SHIPPING);
        Integer billId = result.getValue().get(AddressType.BILLING);

        // A missing shipping id counts as failure even when the result is terminal. This is the
        // case for the {BILLING: null} map that resolveBillingAddress returns when the shipping
        // save ends without a value.
        if (!result.isTerminal() || shipId == null) {
            messageDisplay.updateHistory(result.getErrors(), true);
        } else {
            // An id already on the address takes precedence over the returned one. If
            // shipping.getId() is null and shipId is 17, the customer address id is 17; an
            // existing id of 5 stays 5.
            saveAddresses(
                ShippingAddressData.fromAddress(shipping).withCustomerAddressId(shipping.getId() != null ? shipping.getId() : shipId).build(),
                ShippingAddressData.fromAddress(billing).withCustomerAddressId(billing.getId() != null ? billing.getId() : billId).build());
        }

        // The button is enabled again on both outcomes, undoing the disable in submitAddresses.
        nextStepButton.setEnabled(true);
    }

    /**
     * Reached through AddressLookupFunction after the shipping save. The billing address is saved
     * only when the shipping result is terminal and has a value.
     */
    private Observable<Result<Map<AddressType, Integer>>> resolveBillingAddress(Result<Integer> shippingResult, ShippingAddress address) {
        if (!shippingResult.isTerminal() || shippingResult.getValue() == null) {
            loadingIndicator.setHidden(false);
            if (shippingResult.hasErrors()) {
                messageDisplay.updateHistory(shippingResult.getErrors(), true);
            }
            // A terminal result without a value becomes a success holding {BILLING: null}, which
            // handleAddressSaveResult rejects because the shipping id is missing. A non-terminal
            // result becomes a result carrying its errors.
            return JustObservable.of(shippingResult.isTerminal()
                ? ValueResult.success(Collections.singletonMap(AddressType.BILLING, shippingResult.getValue()))
                : new ValueResult<>(shippingResult.getErrors()));
        } else {
            // The billing save's id is joined with the shipping id, so shipping 11 and billing 12
            // give {SHIPPING: 11, BILLING: 12}. A non-terminal billing result passes on only its
            // errors.
            return addressInteractor.addItem(buildAddressRequest(address)).map(result -> {
                if (result.isTerminal()) {
                    Map<AddressType, Integer> ids = new HashMap<>();
                    ids.put(AddressType.SHIPPING, shippingResult.getValue());
                    ids.put(AddressType.BILLING, result.getValue());
                    return ValueResult.success(ids);
                } else {
                    return new ValueResult<>(result.getErrors());
                }
            });
        }
    }

    /**
     * Fields are refreshed before validation so the check sees the current input. On failure this
     * returns null and the caller enables the button again. The two default flags come from the
     * caller.
     */
    private ShippingAddress validateAddressForm(AddressFormScreen form, boolean defaultShipping, boolean defaultBilling) {
        form.refreshFormFields();
        if (!form.validateForm()) {
            loadingIndicator.setHidden(false);
            return null;
        }

        // buildAddressFromForm must return a ShippingAddressData, because the setters called next
        // belong to that class.
        ShippingAddressData address = (ShippingAddressData) form.buildAddressFromForm(true);
        address.setDefaultShipping(defaultShipping);
        address.setDefaultBilling(defaultBilling);
        return address;
    }

    /**
     * Both addresses ride on the request as the "shipping" and "billing" parameters; if no
     * listener is set, nobody is notified.
     */
    private void notifyAddressesChanged(NavigationRequest request, ShippingAddress shipping, ShippingAddress billing) {
        request.putParameter("shipping", shipping);
        request.putParameter("billing", billing);
        AddressSelectionListener selectionListener = getValue();
        if (selectionListener != null) {
            selectionListener.onAddressSelected(request);
        }
    }

    private void submitAddresses() {
        // The button stays disabled for the whole submit and is enabled again either on validation
        // failure or in handleAddressSaveResult.
        nextStepButton.setEnabled(false);
        loadingIndicator.setHidden(true);
        // With the checkbox on, only the shipping form is read; its address is marked default for
        // both roles and saved once.
        if (sameAddressOption.getOn()) {
            ShippingAddress address = validateAddressForm((AddressFormScreen) shippingFormViewModel, true, true);
            if (address != null) {
                addressInteractor
                    .addItem(buildAddressRequest(address))
                    .<Result<Map<AddressType, Integer>>>map(result -> {
                        // The single id serves both roles: id 42 gives {SHIPPING: 42, BILLING:
                        // 42}.
                        if (result.isTerminal()) {
                            Map<AddressType, Integer> ids = new HashMap<>();
                            ids.put(AddressType.SHIPPING, result.getValue());
                            ids.put(AddressType.BILLING, result.getValue());
                            return ValueResult.success(ids);
                        } else {
                            return new ValueResult<>(result.getErrors());
                        }
                    })
                    .subscribeOn(new ShippingBillingObserver(getExecutor(), this, address));
            } else {
                nextStepButton.setEnabled(true);
            }
        } else {
            // Both forms are validated even if the first one fails. The shipping address is marked
            // default shipping only, and the billing address default billing only.
            ShippingAddress shippingAddress = validateAddressForm((AddressFormScreen) shippingFormViewModel, true, false);
            ShippingAddress billingAddress = validateAddressForm((AddressFormScreen) billingFormViewModel, false, true);
            if (shippingAddress != null && billingAddress != null) {
                // The billing save waits for the shipping result: flatMap hands that result to
                // AddressLookupFunction, which calls resolveBillingAddress.
                addressInteractor
                    .addItem(buildAddressRequest(shippingAddress))
                    .flatMap(new AddressLookupFunction(billingAddress))
                    .subscribeOn(new ShippingBillingObserver(getExecutor(), this, shippingAddress, billingAddress));
            } else {
                nextStepButton.setEnabled(true);
            }
        }
    }

    private void setSameAddress(Boolean sameAddress) {
        // A true checkbox value hides the billing form, and false shows it.
        billingFormViewModel.setHidden(sameAddress);
    }

    private AddressFormViewModel createBillingViewModel() {
        NavigationRequest nextNav = NavigationRequest.builder()
            .setSource(PageType.FORM_SHIPPING_AND_BILLING_ADDRESS)
            .setDestination(PageType.FORM_BILLING_ADDRESS)
            .build();

        AddressFormOptions options = new AddressFormOptions(null, nextNav, false, false, true);

        // Set up like the shipping form except for the destination page; the billing form starts
        // hidden until the checkbox observer sets its state.
        billingFormViewModel = (BaseAddressFormViewModel) viewModelFactory.create(AddressFormViewModel.class, options);
        ((Row) billingFormViewModel.getSecondaryButton()).setHidden(true);
        billingFormViewModel.setHidden(true);
        return billingFormViewModel;
    }

    private ItemModel createLoadingIndicator() {
        loadingIndicator = ComponentFactory.createLoadingViewModel(true);
        return loadingIndicator;
    }

    private RowModel createNextStepButton() {
        nextStepButton = Row.builder()
            .setTitle(stringResolver.translate(ResourceKey.BUTTON_NEXT_STEP))
            .setTap(new NextStepClickHandler(this))
            .build();
        return nextStepButton;
    }

    private FormField createSameAddressOption() {
        // The checkbox is created with true. SameAddressObserver, registered with the presenter's
        // executor, feeds its IS_ON stream into setSameAddress.
        sameAddressOption = ComponentFactory.createCheckbox(
            true, stringResolver.translate(ResourceKey.FORM_FIELD_SHIPPING_SAME_AS_BILLING));
        sameAddressOption.observeValue(CheckboxProperties.IS_ON).subscribeOn(new SameAddressObserver(getExecutor(), this));
        return FieldModel.builder()
            .withCheckbox(sameAddressOption)
            .withFieldType(FieldType.CHECKBOX)
            .build();
    }

    @Override
    public void bind(NavigationRequest addresses) {
        this.addresses = addresses;
        newBuilder()
            .setTitle(stringResolver.translate(ResourceKey.ADDRESSES_SHIPPING_FORM_TITLE))
            .setSecondaryLabel(createShippingViewModel())
            .setStoreType(createBillingViewModel())
            .setOverlay(createSameAddressOption())
            .setButton(createNextStepButton())
            .setIcon(createLoadingIndicator())
            .build();
    }

    private enum AddressType {
        SHIPPING, BILLING
    }

    private static class SameAddressObserver extends ParentedSubscriber<Boolean, ShippingBillingPresenter> {
        public SameAddressObserver(CompositeCancellable subscriptions, ShippingBillingPresenter presenter) {
            super(subscriptions, presenter);
        }

        @Override
        protected void onValueWithParent(Boolean sameAddress, ShippingBillingPresenter presenter) {
            presenter.setSameAddress(sameAddress);
        }
    }

    private static class NextStepClickHandler extends ClickHandler<ShippingBillingPresenter> {
        public NextStepClickHandler(ShippingBillingPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onClick(ShippingBillingPresenter presenter) {
            presenter.submitAddresses();
        }
    }

    /**
     * Carries the addresses through the asynchronous save, so that handleAddressSaveResult
     * receives them together with the ids.
     */
    private static class ShippingBillingObserver extends ValidatedObserver<Result<Map<AddressType, Integer>>, ShippingBillingPresenter> {
        private final ShippingAddress shipping;
        private final ShippingAddress billing;

        public ShippingBillingObserver(CompositeCancellable subscriptions, ShippingBillingPresenter presenter, ShippingAddress shipping) {
            super(subscriptions, presenter);
            this.shipping = shipping;
            this.billing = shipping;
        }

        @Override
        protected void onValidated(Result<Map<AddressType, Integer>> result, ShippingBillingPresenter presenter) {
            presenter.handleAddressSaveResult(result, shipping, billing);
        }

        public ShippingBillingObserver(CompositeCancellable subscriptions, ShippingBillingPresenter presenter, ShippingAddress shipping, ShippingAddress billing) {
            super(subscriptions, presenter);
            this.shipping = shipping;
            this.billing = billing;
        }
    }

    /**
     * A non-static inner class, so it can call resolveBillingAddress on the enclosing presenter,
     * supplying the billing address alongside the shipping result.
     */
    private class AddressLookupFunction implements Mapper<Result<Integer>, Observable<Result<Map<AddressType, Integer>>>> {
        private final ShippingAddress address;

        public AddressLookupFunction(ShippingAddress address) {
            this.address = address;
        }

        @Override
        public Observable<Result<Map<AddressType, Integer>>> apply(Result<Integer> shippingResult) {
            return ShippingBillingPresenter.this.resolveBillingAddress(shippingResult, address);
        }
    }

    private static class AddressSaveCallback extends Observable.ParentEmitter<NavigationRequest, ShippingBillingPresenter> {
        private final ShippingAddress shipping;
        private final ShippingAddress billing;

        public AddressSaveCallback(ShippingBillingPresenter presenter, ShippingAddress shipping, ShippingAddress billing) {
            super(presenter);
            this.shipping = shipping;
            this.billing = billing;
        }

        @Override
        protected void onEmit(Observable.Subscription subscription, NavigationRequest nav, ShippingBillingPresenter presenter) {
            presenter.notifyAddressesChanged(nav, shipping, billing);
        }
    }
}
