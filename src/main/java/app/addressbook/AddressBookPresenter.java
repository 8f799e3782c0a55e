/*
 * Drives the address book screen. bind stores the incoming NavigationRequest, derives the title,
 * seeds the screen through one Editor commit, then asks the cart repository for addresses. Results
 * come through AddressResultHandler into handleAddressResults, which turns the list into titled
 * sections; the layout depends on the request's source and its home_delivery parameter. setLoading
 * keeps the empty flag and the empty view in step, and the loading indicator shows while fetching
 * or refreshing. The create button's click opens the address form with a follow-on request built
 * from the stored request.
 */
package app.addressbook;

import app.account.CartRepositorySource;
import app.account.PurchaseView;
import app.address.ShippingAddress;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.model.AssetKey;
import app.row.RowModel;
import app.task.Result;
import app.ui.properties.ImageComponent;
import app.util.PostalCodes;
import app.util2.CollectionUtils;
import checkout.NavigationRequest;
import checkout.PageType;
import app.click.ClickHandler;
import i18n.Translator;
import item.ItemModel;
import item.LoadingViewModel;
import viewmodel.ViewModelComponentFactory;
import reactive3.CompositeCancellable;
import reactive3.ParentedSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressBookPresenter extends AbstractAddressBookViewModel {

    /**
     * Created by createLoadingIndicator during bind; requestAddresses, handleAddressResults and
     * onBind toggle its hidden flag, so it is null until the first bind.
     */
    LoadingViewModel loading;
    /**
     * Set by bind and read by the title, card-building and navigation code; putAddressSummary also
     * writes each card's summary into its parameters.
     */
    private NavigationRequest request;
    private final Translator translator;
    private final CartRepositorySource facade;
    private final ViewModelComponentFactory viewPresentations;
    private final PurchaseView listener;
    /**
     * True after a result with no addresses or with errors, false once cards are built; passed to
     * the address form on navigation.
     */
    private boolean empty;

    public AddressBookPresenter(
            Translator translator,
            CartRepositorySource facade,
            ViewModelComponentFactory presentations,
            PurchaseView listener) {
        empty = false;
        this.translator = translator;
        this.facade = facade;
        viewPresentations = presentations;
        this.listener = listener;
        // Runs the onConfigure hook once the fields above are set; the screen's values come later,
        // from bind.
        configure();
    }

    private RowModel resolveAddressButtonTitle(ResourceKey key) {
        // Builds the create button; its click runs navigateToAddressSelection on this presenter.
        return ComponentFactory.createActionRow(translator.translate(key), new SelectionRequestTask(this));
    }

    private AddressItemBase buildDefaultCard(ShippingAddress address) {
        // The flags follow AddressSummary's order. Here edit and delete are on, select is off.
        return viewPresentations.create(AddressItemBase.class, putAddressSummary(address, true, true, false, false, false, false));
    }

    private AddressItemBase buildCard(ShippingAddress address, boolean homeDelivery) {
        // Used by the delivery, billing and cart-summary lists; homeDelivery becomes the fourth
        // flag while the other five stay fixed.
        return viewPresentations.create(AddressItemBase.class, putAddressSummary(address, true, false, true, homeDelivery, false, false));
    }

    private AddressItemBase buildBillingCard(ShippingAddress address) {
        // Only the first flag is on; buildAddressCards uses this for both the default-shipping and
        // the default-billing card.
        return viewPresentations.create(AddressItemBase.class, putAddressSummary(address, true, false, false, false, false, false));
    }

    // Stores the summary on the shared navigation request, which is then handed to the card factory.
    private NavigationRequest putAddressSummary(ShippingAddress address, boolean selectButton, boolean displayDefaultShipping, boolean displayDefaultBilling, boolean billingFixed, boolean shippingFixed, boolean extraFieldsEnabled) {
        // Every card shares this one request object, so each call replaces the summary the
        // previous card put under this key.
        AddressSummary summary = new AddressSummary(address, selectButton, displayDefaultShipping, displayDefaultBilling, billingFixed, shippingFixed, extraFieldsEnabled);
        request.putParameter("address_summary", summary);
        return request;
    }

    private void handleAddressResults(Result<List<ShippingAddress>> result) {
        // A terminal result is checked first. An empty list drops the cards and shows the empty
        // view; otherwise the cards are built with loading true, which hides the empty view.
        if (result.isTerminal()) {
            List<ShippingAddress> addresses = result.getValue();
            if (CollectionUtils.isEmptyList(addresses)) {
                setAddressCards(Collections.<AddressBookSection>emptyList());
                setLoading(true);
            } else {
                buildCardsForStep(true, addresses);
            }
        } else if (result.hasErrors()) {
            // Errors also set the empty flag and show the empty view before they are passed to the
            // purchase view.
            setLoading(true);
            listener.updateHistory(result.getErrors(), true);
        }
        // Runs for terminal, error and all other results alike, so the spinner shown by
        // requestAddresses or onBind is hidden after every value.
        loading.setHidden(true);
    }

    private boolean isDefaultBilling(ShippingAddress address) {
        Boolean defaultBilling = address.getDefaultBilling();
        // A missing flag counts as not default, so a null Boolean is never unboxed.
        return defaultBilling == null ? false : defaultBilling;
    }

    private boolean isDefaultShipping(ShippingAddress address) {
        Boolean defaultShipping = address.getDefaultShipping();
        return defaultShipping == null ? false : defaultShipping;
    }

    private void buildCartSummaryCards(Boolean loading, List<ShippingAddress> addresses) {
        List<AddressItemBase> items = new ArrayList<AddressItemBase>();
        for (ShippingAddress address : addresses) {
            // Every address gets a card, with no split into default sections.
            items.add(buildCard(address, false));
        }
        setAddressCards(buildCards(null, null, items, true));
        setLoading(!loading);
    }

    private void buildHomeDeliveryCards(Boolean loading, List<ShippingAddress> addresses) {
        List<AddressItemBase> items = new ArrayList<AddressItemBase>();
        for (ShippingAddress address : addresses) {
            // Only addresses passing the Canadian postal check are listed; if none pass there are
            // no sections, yet setLoading(false) still clears the empty flag and hides the empty
            // view.
            if (PostalCodes.isValidCanadianAddress(address)) {
                items.add(buildCard(address, true));
            }
        }
        setAddressCards(buildCards(null, null, items, true));
        setLoading(!loading);
    }

    private void buildAddressCards(Boolean loading, List<ShippingAddress> addresses) {
        AddressItemBase defaultShippingAddress = null;
        AddressItemBase defaultBillingAddress = null;
        List<AddressItemBase> addressItems = new ArrayList<AddressItemBase>();
        for (ShippingAddress address : addresses) {
            // An address flagged both ways gets two cards, one per default section, and stays out
            // of the general group; if several addresses share a flag, the last one wins.
            if (isDefaultShipping(address)) {
                defaultShippingAddress = buildBillingCard(address);
            }
            if (isDefaultBilling(address)) {
                defaultBillingAddress = buildBillingCard(address);
            }
            if (!isDefaultShipping(address) && !isDefaultBilling(address)) {
                addressItems.add(buildDefaultCard(address));
            }
        }
        setAddressCards(buildCardsWithDefaults(defaultShippingAddress, defaultBillingAddress, addressItems));
        setLoading(!loading);
    }

    private void buildDeliveryCards(Boolean loading, List<ShippingAddress> addresses) {
        // A missing home_delivery parameter means false; a value that is not a Boolean makes the
        // cast throw ClassCastException.
        boolean homeDelivery = (boolean)
                request.getParameters().getOrDefault("home_delivery", false);
        if (homeDelivery) {
            buildHomeDeliveryCards(loading, addresses);
        } else {
            // The billing branch lists every address, just as the cart-summary list does.
            buildBillingCards(loading, addresses);
        }
    }

    private void buildBillingCards(Boolean loading, List<ShippingAddress> addresses) {
        List<AddressItemBase> addressItems = new ArrayList<AddressItemBase>();
        for (ShippingAddress address : addresses) {
            addressItems.add(buildCard(address, false));
        }
        setAddressCards(buildCards(null, null, addressItems, true));
        setLoading(!loading);
    }

    private void buildCardsForStep(Boolean loading, List<ShippingAddress> addresses) {
        // Example: a request from MENU_MORE matches no case, so buildAddressCards splits out the
        // default shipping and billing addresses; for SHOPPING_CART and DELIVERY_OPTIONS the
        // home_delivery parameter decides the list.
        switch (request.getSource()) {
            case SHOPPING_CART:
            case DELIVERY_OPTIONS:
                buildDeliveryCards(loading, addresses);
                break;
            case FORM_SHIPPING_ADDRESS:
            case CART_SUMMARY:
                buildCartSummaryCards(loading, addresses);
                break;
            default:
                buildAddressCards(loading, addresses);
                break;
        }
    }

    private void navigateToAddressSelection() {
        // If getValue returns null, the click does nothing.
        FormActionListener listener2 = getValue();
        if (listener2 != null) {
            // From MENU_MORE or CART_SUMMARY no follow-on request is built, and only the
            // cart-summary case sets the third option to true.
            if (request.getSource() != PageType.MENU_MORE && request.getSource() != PageType.CART_SUMMARY) {
                boolean homeDelivery = (boolean)
                        request.getParameters().getOrDefault("home_delivery", false);
                NavigationRequest next;
                if (homeDelivery) {
                    // Built from the current request with the address book as its source;
                    // home_delivery picks the shipping form, otherwise the billing form.
                    next = new NavigationRequest.NavigationRequestBuilder(request).setSource(PageType.ADDRESS_BOOK).setDestination(PageType.FORM_SHIPPING_ADDRESS).build();
                } else {
                    next = new NavigationRequest.NavigationRequestBuilder(request).setSource(PageType.ADDRESS_BOOK).setDestination(PageType.FORM_BILLING_ADDRESS).build();
                }
                // empty tells the form whether the last result left the book with no addresses or
                // with errors.
                listener2.onAction(new AddressFormOptions(next, empty, false));
            } else {
                listener2.onAction(new AddressFormOptions((NavigationRequest) null, empty, request.getSource() == PageType.CART_SUMMARY ? true : false));
            }
        }
    }

    // Remembers whether the list is empty and shows the empty view accordingly.
    private void setLoading(Boolean status) {
        // Example: setLoading(true) stores true and calls setHidden(false), which shows the empty
        // view; setLoading(false) hides it again.
        empty = status;
        ((AddressRow) getFormView()).setHidden(!status);
    }

    private void requestAddresses() {
        // Shown before the refresh; handleAddressResults hides it again once a value arrives.
        loading.setHidden(false);
        facade.refresh();
        // The subscription is made through AddressResultHandler with the event bus, so it is
        // registered in the store's cancellable composite.
        facade.getCart().subscribeOn(
                new AddressResultHandler(getEventBus(), this));
    }

    private String resolveTitle() {
        switch (request.getSource()) {
            case DELIVERY_OPTIONS:
                // Only DELIVERY_OPTIONS reads the change-button flag, which bind removes right
                // after this method returns.
                boolean fromChangeButton = (boolean) request.getParameters().getOrDefault("from_change_address_button", false);
                if (fromChangeButton) {
                    return translator.translate(ResourceKey.CHECKOUT_EDIT_HOME_DELIVERY);
                }
                boolean homeDelivery = (boolean) request.getParameters().getOrDefault("home_delivery", false);
                if (homeDelivery) {
                    return translator.translate(ResourceKey.CHECKOUT_DELIVERY_ADDRESS);
                }
                return translator.translate(ResourceKey.SHOPPING_CART_SUMMARY_BILLING_ADDRESS);
            case SHOPPING_CART:
                boolean homeDelivery2 = (boolean) request.getParameters().getOrDefault("home_delivery", false);
                if (homeDelivery2) {
                    return translator.translate(ResourceKey.CHECKOUT_DELIVERY_ADDRESS);
                }
                return translator.translate(ResourceKey.SHOPPING_CART_SUMMARY_BILLING_ADDRESS);
            case CART_SUMMARY:
                return translator.translate(ResourceKey.CHECKOUT_EDIT_CART_SUMMARY);
            default:
                return translator.translate(ResourceKey.ADDRESSES_TITLE);
        }
    }

    private List<AddressBookSection> buildCardsWithDefaults(AddressItemBase defaultShipping, AddressItemBase defaultBilling, List<AddressItemBase> addresses) {
        // Default sections get false as the title flag, unlike the list builders, which pass true.
        return buildCards(defaultShipping, defaultBilling, addresses, false);
    }

    /**
     * Sections come out in a fixed order: default shipping, default billing, then the rest.
     * Example: A is default for both, B and C for neither, giving [shipping: A], [billing: A],
     * [addresses: B, C]; no defaults and an empty list give no sections.
     */
    private List<AddressBookSection> buildCards(AddressItemBase defaultShipping, AddressItemBase defaultBilling, List<AddressItemBase> addresses, boolean homeDelivery) {
        List<AddressBookSection> cards = new ArrayList<AddressBookSection>();
        if (defaultShipping != null) {
            cards.add(buildSingleCard(translator.translate(ResourceKey.ADDRESS_BOOK_DEFAULT_SHIPPING), defaultShipping, homeDelivery));
        }
        if (defaultBilling != null) {
            cards.add(buildSingleCard(translator.translate(ResourceKey.ADDRESS_BOOK_DEFAULT_BILLING), defaultBilling, homeDelivery));
        }
        if (addresses.size() > 0) {
            cards.add(buildCardGroup(translator.translate(ResourceKey.ADDRESS_BOOK_ADDRESSES), addresses, homeDelivery));
        }
        return cards;
    }

    private AddressRowModel buildEmptyView() {
        // Starts hidden; setLoading casts the empty state back to AddressRow to toggle it, so the
        // value stored here has to stay an AddressRow.
        return AddressRow.newBuilder().setHidden(true).setAddressBookImage(ImageComponent.builder().withImageResource(AssetKey.ADDRESSES_EMPTY_IMAGE).build()).setTitleLabel(
                ComponentFactory.textOf(translator.translate(ResourceKey.SHIPPING_ADDRESSES_EMPTY_TITLE))).setSubtitleLabel(ComponentFactory.textOf(translator.translate(ResourceKey.SHIPPING_ADDRESSES_EMPTY_SUBTITLE))).build();
    }

    private ItemModel createLoadingIndicator() {
        // Kept in a field because the result handler and onBind change its visibility later.
        loading = ComponentFactory.createLoadingViewModel(true);
        return loading;
    }

    private AddressBookSection buildCardGroup(String cardTitle, List<AddressItemBase> addresses, boolean homeDelivery) {
        // homeDelivery only sets the flag on the title text; the addresses are stored as given.
        return AddressCardGroup.builder().cardTitle(ComponentFactory.createTextWithFlag(cardTitle, homeDelivery)).addresses(addresses).build();
    }

    private AddressBookSection buildSingleCard(String cardTitle, AddressItemBase addresses, boolean homeDelivery) {
        // Wraps one card in a single-element group, so default sections have the same shape as the
        // general one.
        return buildCardGroup(cardTitle, Collections.singletonList(addresses), homeDelivery);
    }

    @Override
    public void bind(NavigationRequest request) {
        // The request is stored first because resolveTitle and the card builders read it.
        this.request = request;
        String title = resolveTitle();
        // This is removed only after resolveTitle has read it, so the change-button title applies to
        // this navigation alone.
        request.getParameters().remove("from_change_address_button");
        // One commit sets the title, the hidden empty view, the create button, an empty section
        // list and a new loading indicator, so cards from an earlier request are cleared before
        // fetching.
        edit().title(title).emptyState(buildEmptyView()).createButton(
                resolveAddressButtonTitle(ResourceKey.SHIPPING_ADDRESS_ADD_BUTTON)).addresses(
                Collections.<AddressBookSection>emptyList()).loading(createLoadingIndicator()).commit();
        // Has to follow the commit, because it uses the loading field that createLoadingIndicator
        // has just set.
        requestAddresses();
    }

    @Override
    public void onBind(ShippingAddress address) {
        for (AddressBookSection section : getAddressCards()) {
            for (AddressItemBase card : section.getAddresses()) {
                // Each card is cast to SelectedAddressPresenter; an address that is default for
                // both shipping and billing matches two cards, and both refresh.
                SelectedAddressPresenter s = (SelectedAddressPresenter) card;
                if (s.addressInfo.getAddress().equals(address)) {
                    // The spinner is shown once per match and is not hidden in this method.
                    loading.setHidden(false);
                    s.refreshAddress();
                }
            }
        }
    }

    /**
     * Static nested class, so it reaches the presenter only through the parent passed to
     * ParentedSubscriber, along with the event bus.
     */
    private static class AddressResultHandler
            extends ParentedSubscriber<Result<List<ShippingAddress>>, AddressBookPresenter> {
        public AddressResultHandler(CompositeCancellable bus, AddressBookPresenter parent) {
            super(bus, parent);
        }

        @Override
        protected void onValueWithParent(Result<List<ShippingAddress>> o, AddressBookPresenter presenter) {
            presenter.handleAddressResults(o);
        }
    }

    /**
     * Click handler for the create button; it forwards to navigateToAddressSelection on its parent
     * presenter.
     */
    private static class SelectionRequestTask extends ClickHandler<AddressBookPresenter> {
        public SelectionRequestTask(AddressBookPresenter parent) {
            super(parent);
        }

        @Override
        protected void onClick(AddressBookPresenter presenter) {
            presenter.navigateToAddressSelection();
        }
    }

}
