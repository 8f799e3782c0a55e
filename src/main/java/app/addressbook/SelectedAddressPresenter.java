/*
 * Presents one address card from a NavigationRequest and handles its edit, delete and select
 * actions. bind reads an AddressSummary from the request's "address_summary" parameter. When that
 * summary has an address, bind writes every label and button into the model through
 * AddressModelBuilder. Click handlers reach private methods through static bridges. Edit navigates
 * to an address form, and select tags the stored request and sends it. Delete posts a
 * DELETE_VALIDATION notice; its acknowledgement, seen on the messenger's status stream, removes
 * the address by id.
 */
package app.addressbook;

import app.account.CartRepositorySource;
import app.account.PurchaseView;
import app.address.ShippingAddress;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.model.AssetKey;
import app.model4.DismissState;
import app.model4.NoticeType;
import app.row.RowModel;
import app.store.AddressLinesProvider;
import app.task.Result;
import app.util2.Joiner;
import account.TypedNotice;
import checkout.NavigationHandler;
import checkout.NavigationRequest;
import app.click.ClickHandler;
import i18n.Translator;
import popup.PopupResultData;
import reactive3.CallbackObserver;
import reactive3.CompositeCancellable;
import reactive3.ParentedSubscriber;
import textview.TextModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectedAddressPresenter extends AddressModelBase {

    /**
     * Both are replaced by each bind whose parameters hold "address_summary", and the label
     * builders below read them.
     */
    ShippingAddress selectedAddress;
    AddressLinesProvider addressInfo;
    private NavigationRequest requestData;
    private AddressSummary summary;
    private final Translator repository;
    private final CartRepositorySource navigator;
    private final PurchaseView messenger;
    private final NavigationHandler requestFactory;
    /**
     * Holds the delete notice subscription of the latest bind. It is cancelled and replaced on
     * every bind, so one acknowledgement sends one delete request.
     */
    private CompositeCancellable deleteTask = new CompositeCancellable();

    public SelectedAddressPresenter(Translator translator, CartRepositorySource accountNavigator, PurchaseView messenger, NavigationHandler navigationHandler) {
        this.repository = translator;
        this.navigator = accountNavigator;
        this.messenger = messenger;
        this.requestFactory = navigationHandler;
        // Fills the addressDetails default before any bind, so that property is set even if no
        // bind ever succeeds.
        applyDefaults();
    }

    private TextModel getLocationLabel() {
        ShippingAddress shippingAddress = this.selectedAddress;
        if (shippingAddress != null) {
            // For a store address the name label shows the last name and the store label the first
            // name. Otherwise the name label shows the full street and the store label an empty
            // title.
            return ComponentFactory.textOf(shippingAddress.getLastName());
        }
        return ComponentFactory.textOf(this.addressInfo.getFullStreet());
    }

    private RowModel createDeleteButton() {
        // The last argument is the inverse of summary.deletable, since x ^ true equals !x; a
        // non-deletable address passes true. The edit button, the longer-delivery label and the
        // select button use the same inversion.
        return ComponentFactory.iconButton(this.repository.translate(ResourceKey.DELETE_BUTTON), new DeleteActionHandler(this), AssetKey.ICN_DELETE, summary.deletable ^ true);
    }

    private RowModel createEditButton() {
        return ComponentFactory.iconButton(this.repository.translate(ResourceKey.BUTTON_EDIT), new HomeDeliveryActionHandler(this), AssetKey.ICN_EDIT, summary.editable ^ true);
    }

    private TextModel createLongerDeliveryLabel() {
        return ComponentFactory.createTextWithFlag(this.repository.translate(ResourceKey.CHECKOUT_STORE_DELIVERY_LONGER_TIMES), this.summary.longerDelivery ^ true);
    }

    private RowModel createSelectAddressButton() {
        // The label is the select-store text when summary.shipping is true, and the
        // select-billing-address text otherwise.
        return ComponentFactory.textButton(this.summary.shipping ? this.repository.translate(ResourceKey.CHECKOUT_STORE_DELIVERY_SELECT_STORE) : this.repository.translate(ResourceKey.CHECKOUT_DELIVERY_SELECT_BILLING_ADDRESS), new SubmitActionHandler(this), this.summary.selectEnabled ^ true);
    }

    private TextModel getStoreNameLabel() {
        ShippingAddress shippingAddress = this.selectedAddress;
        if (shippingAddress != null) {
            return ComponentFactory.textOf(shippingAddress.getFirstName());
        }
        return ComponentFactory.createEmptyTitle();
    }

    private String buildAddressSummary() {
        ShippingAddress shippingAddress = this.selectedAddress;
        if (shippingAddress != null) {
            // Joins the name parts, address lines and distance with ", " for a store address. For
            // any other address it joins the full street and the address lines.
            return Joiner.on(", ").useForNull().join(shippingAddress.getFirstName(), this.selectedAddress.getLastName(), this.addressInfo.getValues(), this.selectedAddress.getDistance());
        }
        return Joiner.on(", ").useForNull().join(this.addressInfo.getFullStreet(), this.addressInfo.getValues());
    }

    public void refreshAddress() {
        // Asks the navigator to remove the address by id. Its Result is delivered to
        // onValidationResult through AddressResultListener, parented to getExecutor().
        this.navigator.removeItem(this.addressInfo.getAddress().getId()).subscribeOn(new AddressResultListener(getExecutor(), this));
    }

    private void showDeleteConfirmation() {
        // Posts the notice first and then tells the held actions, if any, that this address
        // changed. Removal waits for the acknowledgement in onValidationAcknowledged.
        this.messenger.setItem(new TypedNotice(NoticeType.DELETE_VALIDATION));
        AddressBookActions value = getValue();
        if (value != null) {
            value.onAddressChanged(this.addressInfo.getAddress());
        }
    }

    private void onValidationResult(Result<Boolean> result) {
        if (result.hasErrors()) {
            // Only errors are passed on; a successful result changes nothing here.
            this.messenger.setHistory(result.getErrors());
        }
    }

    private void onHomeDeliveryResult() {
        AddressBookActions value = getValue();
        if (value != null) {
            // The third argument is the request's "home_delivery" parameter, false when absent.
            // Uses the requestData stored by the most recent bind.
            value.navigate(new AddressFormOptions(this.addressInfo.getAddress(), this.summary.shipping, ((Boolean) this.requestData.getParameters().getOrDefault("home_delivery", Boolean.valueOf(false))).booleanValue()));
        }
    }

    private void onAddressSelected(NavigationRequest navigationRequest) {
        AddressBookActions value = getValue();
        if (value != null) {
            value.onSessionUpdated(navigationRequest);
        }
    }

    private void submitAddressRequest() {
        NavigationRequest navigationRequest = this.requestData;
        if (navigationRequest != null) {
            // Does nothing before the first bind, while requestData is null. Each
            // NavigationRequest emitted afterwards goes through AddressRequestListener to
            // onAddressSelected, which forwards it to the held actions.
            this.requestFactory.navigate(applyAddressTags(navigationRequest)).serialize2().doOnEachState(getExecutor(), this, new AddressRequestListener());
        }
    }

    /**
     * Returns true only when "address_summary" is present and its address is non-null. Even on
     * false, summary and addressInfo may already be replaced. selectedAddress holds the address
     * only for store addresses and is null otherwise.
     */
    private boolean applyAddressSummary(Map<String, Object> map) {
        if (map != null) {
            if (map.containsKey("address_summary")) {
                AddressSummary addressSummary = (AddressSummary) map.get("address_summary");
                this.summary = addressSummary;
                this.addressInfo = addressSummary.addressInfo;
                this.selectedAddress = addressSummary.storeAddress ? addressSummary.address : null;
                if (addressSummary.address != null) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onValidationAcknowledged(NoticeType noticeType, DismissState dismissState) {
        // Only an acknowledged DELETE_VALIDATION notice triggers removal; other notice types or
        // other dismiss states are ignored.
        if (noticeType == NoticeType.DELETE_VALIDATION && dismissState == DismissState.ACKNOWLEDGED) {
            refreshAddress();
        }
    }

    private NavigationRequest applyAddressTags(NavigationRequest navigationRequest) {
        // Tags the same request object in place and returns it. With home_delivery true the
        // address goes under "shipping" or "billing" according to summary.shipping. Otherwise a
        // store address puts "store", "store_id" and "is_longer_delivery", and any other address
        // puts "billing". For example, a request without "home_delivery" and a summary with
        // storeAddress true gets the three store keys.
        if (((Boolean) navigationRequest.getParameters().getOrDefault("home_delivery", Boolean.valueOf(false))).booleanValue()) {
            if (this.summary.shipping) {
                navigationRequest.putParameter("shipping", this.addressInfo.getAddress());
            } else {
                navigationRequest.putParameter("billing", this.addressInfo.getAddress());
            }
        } else if (this.summary.storeAddress) {
            navigationRequest.putParameter("store", this.addressInfo.getAddress());
            navigationRequest.putParameter("store_id", this.summary.storeId);
            navigationRequest.putParameter("is_longer_delivery", Boolean.valueOf(this.summary.longerDelivery));
        } else {
            navigationRequest.putParameter("billing", this.addressInfo.getAddress());
        }
        return navigationRequest;
    }

    /**
     * These static bridges let the static nested listener and click classes call the private
     * handlers of the presenter they carry.
     */
    static void notifyDeleteValidation(SelectedAddressPresenter selectedAddressPresenter) {
        selectedAddressPresenter.showDeleteConfirmation();
    }

    static void notifyValidationResult(SelectedAddressPresenter selectedAddressPresenter, Result result) {
        selectedAddressPresenter.onValidationResult(result);
    }

    static void notifyHomeDelivery(SelectedAddressPresenter selectedAddressPresenter) {
        selectedAddressPresenter.onHomeDeliveryResult();
    }

    static void notifyAddressSelected(SelectedAddressPresenter selectedAddressPresenter, NavigationRequest navigationRequest) {
        selectedAddressPresenter.onAddressSelected(navigationRequest);
    }

    static void notifySubmitAddress(SelectedAddressPresenter selectedAddressPresenter) {
        selectedAddressPresenter.submitAddressRequest();
    }

    static void notifyValidationAcknowledged(SelectedAddressPresenter selectedAddressPresenter, NoticeType noticeType, DismissState dismissState) {
        selectedAddressPresenter.onValidationAcknowledged(noticeType, dismissState);
    }

    private List<TextModel> buildAddressRows() {
        ArrayList arrayList = new ArrayList();
        AddressLinesProvider addressLinesProvider = this.addressInfo;
        if (addressLinesProvider != null) {
            // Adds one TextModel per address line, in order; when addressInfo is null the list
            // stays empty.
            for (String textOf : addressLinesProvider.getValues()) {
                arrayList.add(ComponentFactory.textOf(textOf));
            }
        }
        return arrayList;
    }

    private TextModel createStoreLabel() {
        ShippingAddress shippingAddress = this.selectedAddress;
        // Shows the distance only for a store address whose selection is disabled. With
        // selectEnabled true, even a store gets an empty title.
        if (shippingAddress != null && !this.summary.selectEnabled) {
            return ComponentFactory.textOf(shippingAddress.getDistance());
        }
        return ComponentFactory.createEmptyTitle();
    }

    @Override
    public void bind(NavigationRequest navigationRequest) {
        Map parameters = navigationRequest.getParameters();
        // Stored even when the summary check fails. The select and edit handlers then use this
        // request, while the displayed properties stay as the last successful bind left them.
        this.requestData = navigationRequest;
        // All builder values below go into one child scope, which build releases at the end.
        if (applyAddressSummary(parameters)) {
            AddressModelBuilder newBuilder = newBuilder();
            newBuilder.setStoreType(getStoreNameLabel());
            AddressModelBuilder addressName = newBuilder.setAddressName(getLocationLabel());
            List buildAddressRows = buildAddressRows();
            addressName.setAddressDetails(buildAddressRows);
            newBuilder.setDistanceLabel(createStoreLabel());
            newBuilder.setEditButton(createEditButton());
            newBuilder.setDeleteButton(createDeleteButton());
            newBuilder.setShipHereButton(createSelectAddressButton());
            newBuilder.setAccessibilityDescription(buildAddressSummary());
            newBuilder.setLongerDeliveryLabel(createLongerDeliveryLabel());
            newBuilder.build();
            // Runs on every successful bind with a new DeleteEventListener; the previous bind's
            // listener is dropped first. getExecutor() still cancels the current one.
            this.deleteTask.cancel();
            this.deleteTask = getExecutor().add(new CompositeCancellable());
            this.messenger.getStatus().doOnEachState(this.deleteTask, this, new DeleteEventListener());
        }
    }

    private static class AddressResultListener extends ParentedSubscriber<Result<Boolean>, SelectedAddressPresenter> {
        public AddressResultListener(CompositeCancellable compositeCancellable, SelectedAddressPresenter selectedAddressPresenter) {
            super(compositeCancellable, selectedAddressPresenter);
        }

        @Override
        protected void onValueWithParent(Result<Boolean> result, SelectedAddressPresenter selectedAddressPresenter) {
            SelectedAddressPresenter.notifyValidationResult(selectedAddressPresenter, result);
        }
    }

    private static class AddressRequestListener extends CallbackObserver<NavigationRequest, SelectedAddressPresenter> {
        @Override
        public void onValue(NavigationRequest navigationRequest, SelectedAddressPresenter selectedAddressPresenter) {
            SelectedAddressPresenter.notifyAddressSelected(selectedAddressPresenter, navigationRequest);
        }
    }

    private static class DeleteActionHandler extends ClickHandler<SelectedAddressPresenter> {
        public DeleteActionHandler(SelectedAddressPresenter selectedAddressPresenter) {
            super(selectedAddressPresenter);
        }

        @Override
        protected void onClick(SelectedAddressPresenter selectedAddressPresenter) {
            SelectedAddressPresenter.notifyDeleteValidation(selectedAddressPresenter);
        }
    }

    private static class DeleteEventListener extends CallbackObserver<PopupResultData, SelectedAddressPresenter> {
        @Override
        public void onValue(PopupResultData popupResultData, SelectedAddressPresenter selectedAddressPresenter) {
            // Forwards the popup's notice type and resolution to onValidationAcknowledged.
            SelectedAddressPresenter.notifyValidationAcknowledged(selectedAddressPresenter, popupResultData.type(), popupResultData.getResolution());
        }
    }

    private static class HomeDeliveryActionHandler extends ClickHandler<SelectedAddressPresenter> {
        public HomeDeliveryActionHandler(SelectedAddressPresenter selectedAddressPresenter) {
            super(selectedAddressPresenter);
        }

        @Override
        protected void onClick(SelectedAddressPresenter selectedAddressPresenter) {
            SelectedAddressPresenter.notifyHomeDelivery(selectedAddressPresenter);
        }
    }

    private static class SubmitActionHandler extends ClickHandler<SelectedAddressPresenter> {
        public SubmitActionHandler(SelectedAddressPresenter selectedAddressPresenter) {
            super(selectedAddressPresenter);
        }

        @Override
        protected void onClick(SelectedAddressPresenter selectedAddressPresenter) {
            SelectedAddressPresenter.notifySubmitAddress(selectedAddressPresenter);
        }
    }
}
