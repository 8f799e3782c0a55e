/*
 * Decides the next checkout page for a NavigationRequest. navigate switches on the source page,
 * and each branch either rewrites source and destination directly or calls the locale-scoped
 * CheckoutApi, the geocoder, the cart gateway or the address verifier, then picks a page from the
 * reply. Steps pass one request along chained promises and share state only through its parameter
 * map, under keys such as "home_delivery", "shipping", "billing" and "store_id". Some helpers
 * write into the request they receive and others into a request built from it, so later steps can
 * see earlier writes. A request built with no settings means "no route". It is returned when no
 * rule matches and whenever a CheckoutApi call fails.
 */
package checkout;

import app.account.GeocodingProvider;
import app.account.CartGateway;

import app.cart.model.CartTotals;
import app.checkout.model.ShippingAddressesResponseData;
import app.model.Section;
import app.model4.Coordinates;
import app.model4.StoreViewData;
import app.magento.rest.CheckoutApi;
import app.address.ShippingAddress;
import app.util.PostalCodes;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import app.predicate.Predicates;
import addressverification.AddressVerificationRepository;
import checkout.NavigationRequest.NavigationRequestBuilder;
import consent2.LastDeliveredStoreReader;
import i18n.Translator;
import reactive3.OperationState;
import reactive3.Promise;
import reactive3.PromiseFactory;

import java.util.List;

public class CheckoutRouter implements NavigationHandler {

    /**
     * Used only to supply the locale passed to every CheckoutApi call.
     */
    private final Translator siteContext;
    private final CheckoutApi checkoutService;
    private final GeocodingProvider addressService;
    /**
     * Used to check that a remembered store still exists, and to load store data for geocoded
     * coordinates.
     */
    private final CartGateway storeService;
    private final AddressVerificationRepository addressVerifier;

    /**
     * Package-private; CheckoutRouterProvider in the same package builds it from the injection
     * context.
     */
    CheckoutRouter(Translator siteContext, CheckoutApi checkoutService, GeocodingProvider addressService,
                   CartGateway storeService, AddressVerificationRepository addressVerifier) {
        this.siteContext = siteContext;
        this.checkoutService = checkoutService;
        this.addressService = addressService;
        this.storeService = storeService;
        this.addressVerifier = addressVerifier;
    }

    /**
     * Fetches the checkout state for the current locale and hands its optional address to the step
     * chosen by mode; any failure of the fetch becomes the empty "no route" request.
     */
    private Promise<NavigationRequest> resolveDeliveryMode(final NavigationRequest request, final DeliveryMode mode) {
        return checkoutService.getCheckoutState(siteContext.getLocale()).transform(PromiseFactory.promiseMapper())
                .mapSuccess(r -> {
                    // DEFAULT and HOME_DELIVERY both go through the destination table in
                    // resolveHomeDeliveryStep, while STAND_ALONE only fills in billing. An empty
                    // Optional reaches either step as null, meaning no address.
                    switch (mode) {
                        case HOME_DELIVERY:
                        case DEFAULT:
                            return resolveHomeDeliveryStep(request, r.orElse(null));
                        default:
                            return applyShippingAsBilling(request, r.orElse(null));
                    }
                })
                .onErrorReturn(ignored -> emptyResult());
    }

    private Promise<NavigationRequest> resolveHomeDelivery(final NavigationRequest request) {
        return resolveDeliveryMode(request, DeliveryMode.HOME_DELIVERY);
    }

    /**
     * Fetches the checkout summary and lets resolveShippingStep decide from its optional shipping
     * address.
     */
    private Promise<NavigationRequest> resolveAddressSelection(final NavigationRequest request) {
        return checkoutService.getCheckoutSummary(siteContext.getLocale()).transform(PromiseFactory.promiseMapper())
                .mapSuccess(r -> resolveShippingStep(request, r.orElse(null)))
                .onErrorReturn(ignored -> emptyResult());
    }

    private Promise<NavigationRequest> resolveAddressBookStep(final NavigationRequest request) {
        // An absent flag counts as false; a present value must be a Boolean or the cast throws.
        if ((boolean) request.getParameters().getOrDefault("home_delivery", Boolean.FALSE)) {
            return Promise.ofValue(
                    new NavigationRequestBuilder(request)
                            .setSource(PageType.ADDRESS_BOOK)
                            .setDestination(PageType.DELIVERY_OPTIONS).build());
        }
        return resolveStoreSelection(request);
    }

    /**
     * Loads the account section so applyStoreId can try the last delivered store before falling
     * back to a postal-code search.
     */
    private Promise<NavigationRequest> resolveStoreSelection(final NavigationRequest request) {
        return checkoutService.fetchAccount(siteContext.getLocale()).transform(PromiseFactory.promiseMapper())
                .mapSuccess(r -> applyStoreId(request, r))
                .onErrorReturn(ignored -> emptyResult());
    }

    /**
     * Entry point for cart totals: the shipping method code decides whether the stand-alone or the
     * address-selection path runs.
     */
    private Promise<NavigationRequest> resolveShippingEntry(final NavigationRequest request) {
        return checkoutService.getDeliveryInfo(siteContext.getLocale()).transform(PromiseFactory.promiseMapper())
                .mapSuccess(r -> resolveShippingAddress(request, r))
                .onErrorReturn(ignored -> emptyResult());
    }

    private Promise<NavigationRequest> resolveBillingStore(final NavigationRequest request) {
        final ShippingAddress billing = (ShippingAddress) request.getParameters().get("billing");
        // The zip code comes from a billing address stored earlier by applyBillingAddress or
        // resolveBillingUpdate; without a valid one the shopper is sent to store search.
        final String zipCode = billing != null ? billing.getZipCode() : null;
        if (zipCode != null && PostalCodes.isValidPostalCode(zipCode))
            return resolveStoreById(zipCode, request);
        return Promise.ofValue(
                new NavigationRequestBuilder(request)
                        .setDestination(PageType.STORE_SEARCH).build());
    }

    /**
     * Uses builder defaults only; callers and navigate's users treat this as "no destination
     * found".
     */
    private Promise<NavigationRequest> emptyResult() {
        return Promise.ofValue(NavigationRequest.builder().build());
    }

    private Promise<NavigationRequest> applyStoreDetails(
            NavigationRequest request, StoreViewData storeViewData) {
        if (storeViewData != null) {
            // Built from the incoming request, so the store parameters land on the new request
            // rather than on the caller's.
            NavigationRequest res = new NavigationRequestBuilder(request)
                    .setDestination(PageType.DELIVERY_OPTIONS)
                    .build();
            res.putParameter("store_id", storeViewData.getStoreId());
            res.putParameter("store", storeViewData.toStoreModel());
            // The delivery flag simply takes the store's pickup setting.
            res.putParameter("is_longer_delivery",
                    storeViewData.isPickupEnabled());
            return Promise.ofValue(res);
        } else {
            return emptyResult();
        }
    }

    private Promise<NavigationRequest> resolveBillingForm(final NavigationRequest request,
                                                          final ShippingAddressesResponseData response) {
        // With at least one saved address the address book is shown; otherwise the billing form.
        if (CollectionUtils.isNotEmptyList(response.getAddresses()))
            return Promise.ofValue(
                    new NavigationRequestBuilder(request)
                            .setDestination(PageType.ADDRESS_BOOK)
                            .build()
            );
        else
            return Promise.ofValue(
                    new NavigationRequestBuilder(request)
                            .setDestination(PageType.FORM_BILLING_ADDRESS)
                            .build()
            );
    }

    private Promise<NavigationRequest> resolveShippingAddress(final NavigationRequest request,
                                                              final CartTotals totals) {
        // Only free shipping with a matching method code takes this branch; see
        // isDeliveryShipping.
        if (isDeliveryShipping(totals)) {
            final NavigationRequest result = new NavigationRequestBuilder(request).build();
            ShippingAddress shipping = totals.getShippingMethod();
            if (shipping != null) result.putParameter("shipping", shipping);
            // Passing true skips the billing shortcut in resolveStandAlone, so this always runs
            // the STAND_ALONE fetch, which then fills billing from the server or from the shipping
            // value set just above.
            return resolveStandAlone(result, true);
        } else {
            return resolveAddressSelection(request);
        }
    }

    private Promise<NavigationRequest> applyBillingAddress(
            NavigationRequest request, ShippingAddress billing) {
        if (billing != null) {
            // Stored on the incoming request, so the fallback below sees it, and
            // resolveAddressForm then picks the shipping form instead of the billing form.
            request.putParameter("billing", billing);
            // A valid Canadian billing address is reused as the shipping address, letting the flow
            // jump straight to delivery options.
            if (PostalCodes.isValidCanadianAddress(billing)) {
                NavigationRequest res = new NavigationRequestBuilder(request)
                        .setDestination(PageType.DELIVERY_OPTIONS).build();
                res.putParameter("shipping", billing);
                return Promise.ofValue(res);
            }
        }
        // Reached when billing is null or fails the Canadian check; the saved-address list decides
        // the page.
        return resolveBillingAddressSelection(request);
    }

    private Promise<NavigationRequest> resolveBillingUpdate(
            final NavigationRequest request, ShippingAddress billing) {
        final NavigationRequest result = new NavigationRequestBuilder(request).build();
        // A fresh billing address from the server is copied onto the new request before store
        // selection.
        if (billing != null) {
            result.putParameter("billing", billing);
            return resolveStoreSelection(result);
        } else {
            // Without a fresh one, an earlier billing parameter is enough to move on; only when
            // neither exists are saved addresses fetched to choose between the book and the
            // billing form.
            if (request.getParameters().containsKey("billing"))
                return resolveStoreSelection(result);
            return resolveBillingAddress(request);
        }
    }

    private Promise<NavigationRequest> resolveHomeDeliveryStep(
            final NavigationRequest request, ShippingAddress billing) {
        // Same Boolean rule for the flag as in resolveAddressBookStep.
        boolean homeDelivery = (boolean) request.getParameters().getOrDefault("home_delivery", Boolean.FALSE);
        // Destination plus flag chooses the path. For example, ADDRESS_BOOK with home_delivery
        // true goes to applyBillingAddress, while ADDRESS_BOOK with it false goes to
        // resolveBillingUpdate. FORM_SHIPPING_ADDRESS and FORM_SHIPPING_AND_BILLING_ADDRESS take
        // the first branch regardless of the flag.
        if ((request.getDestination() == PageType.DELIVERY_OPTIONS && homeDelivery)
                || request.getDestination() == PageType.FORM_SHIPPING_ADDRESS
                || (request.getDestination() == PageType.ADDRESS_BOOK && homeDelivery)
                || request.getDestination() == PageType.FORM_SHIPPING_AND_BILLING_ADDRESS
                || (request.getDestination() == PageType.FORM_BILLING_ADDRESS && homeDelivery))
            return applyBillingAddress(request, billing);
        else if ((request.getDestination() == PageType.DELIVERY_OPTIONS && !homeDelivery)
                || (request.getDestination() == PageType.ADDRESS_BOOK && !homeDelivery)
                || request.getDestination() == PageType.FORM_BILLING_ADDRESS
                || request.getDestination() == PageType.STORE_SEARCH) {
            return resolveBillingUpdate(request, billing);
        }
        // Any other destination, such as CART_SUMMARY, has no rule here.
        return emptyResult();
    }

    private Promise<NavigationRequest> applyShippingAsBilling(
            final NavigationRequest request, ShippingAddress billing) {
        // Writes into and returns the same request object. The server's billing address wins;
        // otherwise an existing shipping parameter is copied as billing. With neither, there is no
        // route.
        if (billing != null) {
            request.putParameter("billing", billing);
        } else if (request.getParameters().containsKey("shipping")) {
            request.putParameter("billing", request.getParameters().get("shipping"));
        } else
            return emptyResult();
        return Promise.ofValue(request);
    }

    /**
     * Selects which follow-up resolveDeliveryMode applies to the fetched checkout state.
     */
    private enum DeliveryMode {
        DEFAULT, HOME_DELIVERY, STAND_ALONE
    }

    private Promise<NavigationRequest> resolveShippingStep(
            final NavigationRequest request, ShippingAddress shipping) {
        // A valid Canadian shipping address from the summary sends the flow to delivery options,
        // still running the stand-alone billing fill.
        if (PostalCodes.isValidCanadianAddress(shipping)) {
            NavigationRequest res = new NavigationRequestBuilder(request)
                    .setDestination(PageType.DELIVERY_OPTIONS)
                    .build();
            if (shipping != null) {
                res.putParameter("shipping", shipping);
            }
            return resolveStandAlone(res, true);
        }

        // Any other reply, including no address, falls back to the DEFAULT resolution of the
        // checkout state.
        return resolveDeliveryMode(request, DeliveryMode.DEFAULT);
    }

    private Promise<NavigationRequest> resolveAddressForm(
            final NavigationRequest request,
            final ShippingAddressesResponseData response) {

        // Checked in order. One valid Canadian saved address opens the address book. Otherwise a
        // request that already holds billing gets the shipping form, and one without billing gets
        // the billing form.
        return Promise.ofValue(
                containsValidAddress(response.getAddresses())
                        ? new NavigationRequestBuilder(request)
                        .setDestination(PageType.ADDRESS_BOOK).build()
                        : (request.getParameters().containsKey("billing")
                        ? new NavigationRequestBuilder(request)
                        .setDestination(PageType.FORM_SHIPPING_ADDRESS).build()
                        : new NavigationRequestBuilder(request)
                        .setDestination(PageType.FORM_BILLING_ADDRESS).build()));
    }

    private Promise<NavigationRequest> applyStoreId(
            final NavigationRequest request, final Section section) {
        // An empty id from the account section skips straight to the billing postal-code search.
        final String id = new LastDeliveredStoreReader(section).getLastDeliveredStore();
        if (!StringUtils.isEmpty2(id)) {
            /* get last delivered store id and check that the store still exists */
            request.putParameter("store_id", id);
            // The id stays on the request while the store's existence is checked; applyStoreChoice
            // removes it if the store is gone.
            return storeService.hasItem(id).to(Promise.promiseMapper())
                    .mapSuccess(result -> applyStoreChoice(request, result));
        }
        return resolveBillingStore(request);
    }

    private Promise<NavigationRequest> applyStoreChoice(
            NavigationRequest request, Boolean result) {
        // The Boolean is unboxed, so the existence check must not yield null.
        if (result) {
            return Promise.ofValue(new NavigationRequestBuilder(request)
                    .setDestination(PageType.DELIVERY_OPTIONS).build());
        } else {
            // Removed so a stale id cannot travel on into the postal-code search or later pages.
            request.getParameters().remove("store_id");
            return resolveBillingStore(request);
        }
    }

    private Promise<NavigationRequest> resolveCompletedAddresses(final NavigationRequest request) {
        // Once both addresses are present nothing more is fetched; otherwise the checkout state is
        // resolved again via the destination table.
        if (request.getParameters().containsKey("shipping") && request.getParameters().containsKey("billing"))
            return Promise.ofValue(request);
        return resolveDeliveryMode(request, DeliveryMode.DEFAULT);
    }

    private Promise<NavigationRequest> advanceToAddressBook(final NavigationRequest request) {
        // Only the shipping form leads onward from the address book here; every other destination
        // has no route.
        if (request.getDestination() == PageType.FORM_SHIPPING_ADDRESS)
            return Promise.ofValue(
                    new NavigationRequestBuilder(request)
                            .setSource(PageType.FORM_SHIPPING_ADDRESS)
                            .setDestination(PageType.ADDRESS_BOOK).build());
        return emptyResult();
    }

    private Promise<NavigationRequest> advanceToVerification(final NavigationRequest request) {
        // From address verification, only the shipping form destination is routed, and it goes to
        // verification again with the form as source.
        if (request.getDestination() == PageType.FORM_SHIPPING_ADDRESS)
            return Promise.ofValue(
                    new NavigationRequestBuilder(request)
                            .setSource(PageType.FORM_SHIPPING_ADDRESS)
                            .setDestination(PageType.ADDRESS_VERIFICATION).build());
        return emptyResult();
    }

    private Promise<NavigationRequest> advanceToCartSummary(final NavigationRequest request) {
        // Shared by the shipping form and cart summary sources; only an address-book destination
        // continues, to the cart summary.
        if (request.getDestination() == PageType.ADDRESS_BOOK)
            return Promise.ofValue(
                    new NavigationRequestBuilder(request)
                            .setSource(PageType.ADDRESS_BOOK)
                            .setDestination(PageType.CART_SUMMARY).build());
        return emptyResult();
    }

    private Promise<NavigationRequest> resolveDeliveryOptionsStep(NavigationRequest request) {
        ShippingAddress address = (ShippingAddress) request.getParameters().get("shipping");
        // Verification runs first, so an unverified shipping address overrides whatever
        // destination was requested.
        if (address != null && address.isAddressVerificationAbsent()) {
            return addressVerifier.verifyAddress(address)
                    .mapSuccess(response -> {
                        NavigationRequest res = new NavigationRequestBuilder(request)
                                .setDestination(PageType.ADDRESS_VERIFICATION).build();
                        res.putParameter("address_verification_results", response);
                        return Promise.ofValue(res);
                    })
                    .onErrorReturn(ignored -> Promise.ofValue(new NavigationRequestBuilder(request)
                            .setDestination(PageType.CART_SUMMARY).build()));
        }
        if (request.getDestination() == PageType.STORE_SEARCH) {
            return Promise.ofValue(
                    new NavigationRequestBuilder(request)
                            .setSource(PageType.STORE_SEARCH)
                            .setDestination(PageType.DELIVERY_OPTIONS).build());
        }
        if (request.getDestination() == PageType.ADDRESS_BOOK) {
            return Promise.ofValue(
                    new NavigationRequestBuilder(request)
                            .setSource(PageType.ADDRESS_BOOK)
                            .setDestination(PageType.DELIVERY_OPTIONS).build());
        }
        // A cart summary destination is passed through unchanged.
        if (request.getDestination() == PageType.CART_SUMMARY)
            return Promise.ofValue(request);
        return emptyResult();
    }

    private Promise<NavigationRequest> resolveCartStep(NavigationRequest request) {
        // The destination must be non-null, since a switch over a null enum throws
        // NullPointerException.
        switch (request.getDestination()) {
            case DELIVERY_OPTIONS:
                // Each stage receives the request produced by the previous one. It first resolves
                // home delivery, then reads cart totals for the shipping method, then re-resolves
                // unless both shipping and billing are set. Any failure yields no route.
                return resolveHomeDelivery(request)
                        .mapSuccess(this::resolveShippingEntry)
                        .mapSuccess(this::resolveCompletedAddresses)
                        .onErrorReturn(ignored -> emptyResult());
            case ADDRESS_BOOK:
                return resolveAddressBookStep(request);
            case FORM_SHIPPING_ADDRESS:
                return Promise.ofValue(
                        new NavigationRequestBuilder(request)
                                .setSource(PageType.FORM_SHIPPING_ADDRESS)
                                .setDestination(PageType.DELIVERY_OPTIONS).build()
                );
            // The billing form leads to store selection: the remembered store, then the billing
            // postal code, then store search.
            case FORM_BILLING_ADDRESS:
                return resolveStoreSelection(request);
            case FORM_SHIPPING_AND_BILLING_ADDRESS:
                return Promise.ofValue(
                        new NavigationRequestBuilder(request)
                                .setSource(PageType.FORM_SHIPPING_AND_BILLING_ADDRESS)
                                .setDestination(PageType.DELIVERY_OPTIONS).build()
                );
            case STORE_SEARCH:
                return Promise.ofValue(
                        new NavigationRequestBuilder(request)
                                .setSource(PageType.STORE_SEARCH)
                                .setDestination(PageType.DELIVERY_OPTIONS).build()
                );
            default:
                return emptyResult();
        }
    }

    private Promise<NavigationRequest> applyCartStore(
            final NavigationRequest request, final OperationState<Coordinates> storeOp) {
        // Coordinates found for the postal code are turned into store data; missing data or a
        // failed lookup both send the shopper to store search.
        if (storeOp.getData() != null) {
            final Coordinates coordinates = storeOp.getData();
            return storeService.getShippingAddress(storeOp.getData()).to(Promise.promiseMapper())
                    .mapSuccess(store -> applyStoreDetails(request, store))
                    .onErrorReturn(ignored -> Promise.ofValue(
                            new NavigationRequestBuilder(request)
                                    .setDestination(PageType.STORE_SEARCH).build()));
        }
        return Promise.ofValue(
                new NavigationRequestBuilder(request)
                        .setDestination(PageType.STORE_SEARCH).build());
    }

    private boolean isDeliveryShipping(CartTotals totals) {
        // For example, code "matrixrate" with free shipping gives true. The same code without free
        // shipping gives false, and so does a null code.
        String code = totals.getShippingMethodCode();
        if (code == null)
            return false;
        return (totals.isFreeShipping()
                && (code.contains("matrixrate") || code.contains("selecteddateshipping")));
    }

    private Promise<NavigationRequest> resolveStoreById(
            final String optionId, final NavigationRequest request) {
        // Geocodes the postal code, filters the stream by Predicates.notFinished(), and hands the
        // resulting state to applyCartStore; a failure leads to store search.
        return addressService.geocode(optionId)
                .filter(Predicates.notFinished()).to(Promise.promiseMapper())
                .mapSuccess(res -> applyCartStore(request, res))
                .onErrorReturn(
                        ignored -> Promise.ofValue(
                                new NavigationRequestBuilder(request)
                                        .setDestination(PageType.STORE_SEARCH).build()));
    }

    private boolean containsValidAddress(final List<ShippingAddress> addresses) {
        // Returns true at the first valid Canadian address. A null or empty list gives false.
        if (addresses == null)
            return false;
        for (ShippingAddress address : addresses)
            if (PostalCodes.isValidCanadianAddress(address))
                return true;
        return false;
    }

    private Promise<NavigationRequest> resolveStandAlone(NavigationRequest request, boolean reset) {
        // With reset false, an existing billing parameter ends resolution early; with reset true
        // the STAND_ALONE fetch always runs.
        if (!reset) {
            if (request.getParameters().containsKey("billing"))
                return Promise.ofValue(request);
        }
        return resolveDeliveryMode(request, DeliveryMode.STAND_ALONE);
    }

    private Promise<NavigationRequest> resolveBillingAddressSelection(NavigationRequest request) {
        // Same fetch as resolveBillingAddress, but the choice also weighs the Canadian check and
        // any stored billing parameter.
        return checkoutService.getCategory(siteContext.getLocale()).transform(PromiseFactory.promiseMapper())
                .mapSuccess(r -> resolveAddressForm(request, r)).onErrorReturn(ignored -> emptyResult());
    }

    private Promise<NavigationRequest> resolveBillingAddress(final NavigationRequest request) {
        // Chooses only between the address book and the billing form, based on whether any saved
        // address exists.
        return checkoutService.getCategory(siteContext.getLocale()).transform(PromiseFactory.promiseMapper())
                .mapSuccess(r -> resolveBillingForm(request, r)).onErrorReturn(ignored -> emptyResult());
    }

    @Override
    public Promise<NavigationRequest> navigate(NavigationRequest request) {
        // The source must be non-null for the same switch reason. Sources without a case fall
        // through to no route.
        switch (request.getSource()) {
            case SHOPPING_CART:
                return resolveCartStep(request);
            case ADDRESS_BOOK:
                return advanceToAddressBook(request);
            case DELIVERY_OPTIONS:
                return resolveDeliveryOptionsStep(request);
            case ADDRESS_VERIFICATION:
                return advanceToVerification(request);
            case FORM_SHIPPING_ADDRESS:
            case CART_SUMMARY:
                return advanceToCartSummary(request);
        }
        return emptyResult();
    }

}
