/*
 * Builds the data for a member offers screen from two notice streams of the member session.
 * setLocation turns the secondary notices into a list of in-store offers and pushes it into
 * storeResultSubject. The constructor pairs that subject with the primary notices, so each new
 * pair yields offer sections: a primary section (online offers, then store offers) and an
 * exclusive section. When the account has a client id and exclusive offers exist, sections are
 * emitted first without checks and again after a per-offer promotion lookup sets each offer's
 * multiple-offers flag. promotionChecksDone tells whether in-store loading has finished, and
 * storeInfo maps the profile to a screen status.
 */
package app.data.impl;

import app.account.CartGateway;
import app.account.ProductSource;
import app.account.OrderGateway;
import app.account.ProfileBase;
import app.account.SessionService;
import app.account.MemberAccessSource;

import app.model.AccountDataBase;
import app.model.MagentoProductBase;

import logging.Logger;

import app.store.InspireBannerViewDataImpl;
import app.store.ItemSections;
import app.store.OfferItem;
import app.store.ValueHolder;

import app.task.ResultSource;
import app.task.ScratchError;

import app.model4.CouponState;
import app.model4.EmailCheckResponse;
import app.model4.FetchState;
import app.model4.Offer;
import app.model4.OfferSections;
import app.model4.OffersStatus;
import app.model4.ProductInfo;
import app.model4.StockState;
import app.model4.StoreViewData;

import app.util.TextUtils;

import app.util2.StringUtils;

import i18n.Translator;

import payment.PaymentSettings;

import app.magento.rest.CartApi;
import app.magento.rest.ErrorMessageResolver;

import app.ui2.Session;

import promotions2.AbstractExclusiveOffer;
import promotions2.PromotionsResponse;

import reactive3.CombinedResults;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.OperationState;
import reactive3.PairCombiner;
import reactive3.ValueSubject;

import user.profile.LoginState;
import user.profile.MembershipStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MyOffersPresenter implements Session {
    private static final String LOG_TAG = "vx.x0";

    private final MemberAccessSource userSession;
    private final ErrorMessageResolver offerMapper;
    private final ProfileBase userStatusSource;
    private final PaymentSettings networkGateway;
    private final ProductSource offerListSource;
    private final CartGateway storeRepository;
    private final OrderGateway napOfferSource;
    private final Translator offerNameKey;
    private final CartApi promotionClient;
    private final SessionService sessionService;

    /**
     * Latest in-store offers state. It is written only by setLocation's subscription and paired
     * with the primary notices in offersStream, where each new value rebuilds the offer sections.
     */
    private final ValueSubject<OperationState<List<Offer>>> storeResultSubject = new ValueSubject<>(true);
    /**
     * Seeded with false. setLocation sets it to false when a store load begins, and
     * loadStoreOffers sets it to true once a store offer list is built; isLoggedIn exposes it.
     */
    private final ValueSubject<Boolean> promotionChecksDone = new ValueSubject<>(true, false);

    /**
     * Assigned once by subscribeToOffers in the constructor and returned as is by promotions().
     */
    private Observable<EmailCheckResponse<Optional<OfferSections>>> offersStream;

    public MyOffersPresenter(
            MemberAccessSource userSession,
            ErrorMessageResolver offerMapper,
            ProfileBase userStatusSource,
            PaymentSettings networkGateway,
            ProductSource offerListSource,
            CartGateway storeRepository,
            OrderGateway napOfferSource,
            Translator offerNameKey,
            CartApi promotionClient,
            SessionService sessionService) {
        this.userSession = userSession;
        this.offerMapper = offerMapper;
        this.userStatusSource = userStatusSource;
        this.networkGateway = networkGateway;
        this.offerListSource = offerListSource;
        this.storeRepository = storeRepository;
        this.napOfferSource = napOfferSource;
        this.offerNameKey = offerNameKey;
        this.promotionClient = promotionClient;
        this.sessionService = sessionService;
        // Builds offersStream during construction, so promotions() never returns null.
        subscribeToOffers();
    }

    // ==================== SECTION 1: Data Loading & Transformation ====================

    private void subscribeToOffers() {
        // Pairs the promotions state from the primary notices with the store offers state, and
        // maps each pair to a stream of offer sections.
        offersStream = new PairCombiner<>(userSession.getPrimaryNotices(), storeResultSubject)
                .flatMap(pair -> {
                    OperationState<Optional<PromotionsResponse>> promotionsState = pair.getFirst();
                    OperationState<List<Offer>> offersState = pair.getSecond();

                    // Emits only an error holder when the promotions carry an error other than a
                    // missing-product key, no group is usable, and store offers are failed or
                    // empty. For example, any other error key with an empty store list lands here,
                    // while PRODUCT_PARAMETER_NOT_FOUND continues with an empty group.
                    if (hasValidProduct(promotionsState) && isEmptyOfferGroup(promotionsState) && hasNoOffers(offersState)) {
                        return new ValueSubject<>(true, new ValueHolder(offerMapper.resolveErrorCode(promotionsState.getErrors())));
                    }

                    // A failed or empty promotions state becomes PromotionsResponse.empty() here,
                    // so the store offers can still be shown.
                    PromotionsResponse promotionsResponse = resolveOfferGroup(promotionsState);
                    List<Offer> offers = offersState.getData();
                    // Precondition: the store offer list is non-null at this point. A state with
                    // null data that did not match the check above throws NullPointerException.
                    Objects.requireNonNull(offers);

                    return loadOffersWithPromotions(promotionsResponse, offers);
                });
    }

    private Observable<EmailCheckResponse<Optional<OfferSections>>> loadOffersWithPromotions(PromotionsResponse promotionsResponse,
                                                                                                         List<Offer> offers) {
        // With no exclusive offers there is nothing to classify or check, so the store offers
        // alone form the primary section.
        if (isEmptyGroup(promotionsResponse)) {
            ItemSections itemSections = new ItemSections(offers, new ArrayList<>());
            return new ValueSubject<>(true, new ValueHolder<>(Optional.of(itemSections)));
        }

        return sessionService
                .getPrimaryAccount()
                .serialize2()
                .flatMap(optional -> {
                    // An absent account and an account whose client id is null both end up as null
                    // here.
                    String clientId = optional.map(AccountDataBase::getClientId).orElse(null);

                    // Early return if no clientId: skip all async operations
                    if (clientId == null) {
                        Logger.warn(LOG_TAG, "No idClientClm available, skipping promotion checks");
                        // Offers are still classified, but with the OfferItem constructors that
                        // take no multiple-offers flag and without any promotion lookup.
                        OfferSections offerSections = buildOffersWithoutPromotions(promotionsResponse, offers);
                        return new ValueSubject<>(true, new ValueHolder<>(Optional.of(offerSections)));
                    }

                    return loadWithPromotionChecks(promotionsResponse, offers, clientId);
                });
    }

    // ==================== SECTION 2: Offer Building ====================

    private OfferSections buildOffersWithoutPromotions(PromotionsResponse promotionsResponse, List<Offer> offers) {
        // The primary section is NAP online offers followed by the store offers; targeted offers
        // form the exclusive section. Example: promotions [special A, targeted B, neither C] with
        // store [S] give primary [A, S] and exclusive [B], and C is dropped.
        List<Offer> napOffers = new ArrayList<>();
        List<Offer> exclusiveOffers = new ArrayList<>();

        Logger.verbose(LOG_TAG, "START ----- (without promotion checks)");
        classifyOffers(promotionsResponse, napOffers, exclusiveOffers);

        List<Offer> primaryOffers = Stream.concat(napOffers.stream(), offers.stream())
                .collect(Collectors.toList());

        Logger.verbose(LOG_TAG, "END -----");

        return new ItemSections(primaryOffers, exclusiveOffers);
    }

    private Observable<EmailCheckResponse<Optional<OfferSections>>> loadWithPromotionChecks(PromotionsResponse promotionsResponse,
                                                                                                        List<Offer> offers,
                                                                                                        String clientId) {
        List<AbstractExclusiveOffer> exclusiveOffers = promotionsResponse.getExclusiveOffers();
        // With no exclusive offers the store offers are returned alone, and no thread is started.
        if (exclusiveOffers.isEmpty()) {
            ItemSections itemSections = new ItemSections(offers, new ArrayList<>());
            return new ValueSubject<>(true, new ValueHolder<>(Optional.of(itemSections)));
        }

        // Returned at once and filled later from the background thread: first the phase 1
        // sections, then phase 2 sections as promotion checks produce results.
        ValueSubject<EmailCheckResponse<Optional<OfferSections>>> resultSubject = new ValueSubject<>(true);

        // Each call starts its own plain thread, so emissions into resultSubject happen off the
        // caller's thread.
        new Thread(() -> {
            // Phase 1: Emit initial offers immediately
            OfferSections initialOffers = loadInitialOffers(promotionsResponse, offers);
            Logger.debug(LOG_TAG, "Phase 1: Emitting initial offers data");
            resultSubject.emitValue(new ValueHolder<>(Optional.of(initialOffers)));

            // Phase 2: Emit updated offers after promotion checks complete
            emitPromotionResults(exclusiveOffers, offers, clientId, resultSubject);
        }).start();

        return resultSubject;
    }

    // ==================== SECTION 3: Offer Classification ====================

    private Observable<Offer> mapOfferWithoutPromotion(AbstractExclusiveOffer offer) {
        // Used when an exclusive offer has no number to look up. Unlike classifyOffers, an offer
        // that is neither special nor targeted is kept as an exclusive offer, with multipleOffers
        // false.
        logOffer(offer);

        if (offer.isSpecialTemplate()) {
            return new ValueSubject<>(true, new OfferItem(offer, Offer.OfferChannel.ONLINE, false));
        }

        if (offer.isTargeted()) {
            return new ValueSubject<>(true, new OfferItem(offer, Offer.OfferKind.EXCLUSIVE, false));
        }

        Logger.warn(LOG_TAG, "Unknown offer = " + offer);
        return new ValueSubject<>(true, new OfferItem(offer, Offer.OfferKind.EXCLUSIVE, false));
    }

    private void collectNapInStoreOffers(List<AbstractExclusiveOffer> offers, StoreViewData storeOptional,
                                 CombinedResults.Builder builder) {
        for (AbstractExclusiveOffer offer : offers) {
            MagentoProductBase productDetails = offer.getOffer();
            // Offers lacking a keyword or product details add no source to the builder, so the
            // combined result can hold fewer entries than there are offers.
            if (offer.getKeyword() == null || productDetails == null) {
                continue;
            }

            // One source per offer: the order result for this product in the given store. Null
            // data and LOADING states are skipped, so only a settled stock state becomes an
            // OfferItem.
            builder.with(
                    napOfferSource
                            .submitOrder(productDetails, storeOptional)
                            .filter(cartData -> cartData.getData() != null && cartData.getData().state() != StockState.LOADING)
                            .serialize2()
                            .map(cartData -> {
                                OfferItem offerItem = new OfferItem(offer, cartData.getData());
                                logOffer(offer);
                                Logger.verbose(LOG_TAG, "NAP In Store");
                                return offerItem;
                            }));
        }
    }

    /**
     * Resolves one exclusive offer to an Offer stream. Special-template offers map to ONLINE at
     * once, offers without a number fall back to mapOfferWithoutPromotion, and the rest trigger a
     * promotions lookup by number and client id.
     */
    private Observable<Offer> checkPromotionForOffer(AbstractExclusiveOffer offer, String clientId) {
        String number = offer.getNumber();

        if (offer.isSpecialTemplate()) {
            logOffer(offer);
            return new ValueSubject<>(true, new OfferItem(offer, Offer.OfferChannel.ONLINE, false));
        }

        if (number == null) {
            return mapOfferWithoutPromotion(offer);
        }

        ResultSource<PromotionsResponse> resultSource = promotionClient.updateCartAddress(number, clientId);
        // The request is started here, before its results stream is returned to the caller.
        resultSource.start();

        return resultSource.getResults()
                .map(promotionResponseState -> {
                    // True only when the lookup succeeded and returned more than one exclusive
                    // offer. Two offers give true, one or none give false, and any error gives
                    // false.
                    boolean multipleOffers = !promotionResponseState.hasErrors()
                            && promotionResponseState.getValue() != null
                            && promotionResponseState.getValue().getExclusiveOffers() != null
                            && promotionResponseState.getValue().getExclusiveOffers().size() > 1;

                    logOffer(offer);
                    // Targeted and unknown offers both become EXCLUSIVE with the flag; the
                    // branches differ only in the warning logged.
                    if (offer.isTargeted()) {
                        return new OfferItem(offer, Offer.OfferKind.EXCLUSIVE, multipleOffers);
                    }

                    Logger.warn(LOG_TAG, "Unknown offer = " + offer);
                    return new OfferItem(offer, Offer.OfferKind.EXCLUSIVE, multipleOffers);
                });
    }

    /**
     * Returns the payload, or PromotionsResponse.empty() for any failed, null, absent or empty
     * state, so callers never unwrap an empty Optional.
     */
    private PromotionsResponse resolveOfferGroup(OperationState<Optional<PromotionsResponse>> promotionsState) {
        if (isEmptyOfferGroup(promotionsState)) {
            return PromotionsResponse.empty();
        }
        return promotionsState.getData().get();
    }

    private boolean hasValidProduct(OperationState<Optional<PromotionsResponse>> promotionsState) {
        // True only when errors exist and the first one's errorKey differs from
        // PRODUCT_PARAMETER_NOT_FOUND. No errors, a null first error or that key all give false.
        // Assumes a non-empty error list whenever hasErrors is true.
        if (promotionsState.hasErrors() && promotionsState.getErrors().get(0) != null) {
            return !"PRODUCT_PARAMETER_NOT_FOUND".equals(
                    TextUtils.asString(promotionsState.getErrors().get(0).getUserData().get("errorKey")));
        }

        return false;
    }

    private boolean hasNoOffers(OperationState<List<Offer>> offersState) {
        // Any failure counts as having no offers, even when data is present.
        return !offersState.isSuccess() || offersState.getData() == null || offersState.getData().isEmpty();
    }

    private boolean isEmptyOfferGroup(OperationState<Optional<PromotionsResponse>> promotionsState) {
        Optional<PromotionsResponse> optional = promotionsState.getData();

        // Empty covers failure, a null or absent Optional, and a response whose exclusive list is
        // null or empty.
        return !promotionsState.isSuccess() || optional == null || !optional.isPresent() || isEmptyGroup(optional.get());
    }

    private boolean isEmptyGroup(PromotionsResponse promotionsResponse) {
        return promotionsResponse == null || promotionsResponse.getExclusiveOffers() == null || promotionsResponse.getExclusiveOffers().isEmpty();
    }

    private void logOffer(AbstractExclusiveOffer offer) {
        // Falls back to the identifier when the translated title is null or blank.
        String label = Optional.ofNullable(offer.getTitle(offerNameKey))
                .filter(value -> !StringUtils.isBlank(value))
                .orElse(offer.getIdentifier());

        Logger.verbose(LOG_TAG, "Offer \"" + label + "\" type=" + offer.getType() + " gabarit=" + offer.getTemplate());
    }

    /**
     * Appends to the caller's lists: special-template offers go to napOffers as ONLINE, targeted
     * ones go to exclusiveOffers, and all others are only logged.
     */
    private void classifyOffers(PromotionsResponse promotionsResponse, List<Offer> napOffers, List<Offer> exclusiveOffers) {
        if (!isEmptyGroup(promotionsResponse)) {
            for (AbstractExclusiveOffer offer : promotionsResponse.getExclusiveOffers()) {
                logOffer(offer);

                if (offer.isSpecialTemplate()) {
                    Logger.verbose(LOG_TAG, "NAP Online");
                    napOffers.add(new OfferItem(offer, Offer.OfferChannel.ONLINE));
                } else if (offer.isTargeted()) {
                    Logger.verbose(LOG_TAG, "EXCLUSIVE");
                    exclusiveOffers.add(new OfferItem(offer, Offer.OfferKind.EXCLUSIVE));
                } else {
                    Logger.warn(LOG_TAG, "Unknown offer = " + offer);
                }
            }
        }
    }

    private void emitPromotionResults(List<AbstractExclusiveOffer> exclusiveOffers,
                                      List<Offer> offers,
                                      String clientId,
                                      ValueSubject<EmailCheckResponse<Optional<OfferSections>>> resultSubject) {
        CombinedResults.Builder builder = new CombinedResults.Builder();
        // One check source per exclusive offer, in list order.
        for (AbstractExclusiveOffer offer : exclusiveOffers) {
            builder.with(checkPromotionForOffer(offer, clientId));
        }

        // The checks live as long as someone reads this run's result: a new run (the promotions or
        // store results emitting again) or a discarded screen drops the reader, and the checks stop.
        CompositeCancellable promotionChecks = new CompositeCancellable();
        resultSubject.setListener(new ValueSubject.StateListener() {
            @Override
            public void onSubscriptionAdded(ValueSubject observable, boolean wasEmpty) {
            }

            @Override
            public void onLastSubscriptionRemoved(ValueSubject observable) {
                // Cancelling stops the combined checks that are subscribed below through doOnNext.
                promotionChecks.cancel();
            }
        });

        builder.build()
                .map(offersResults -> {
                    List<Offer> napOffers = new ArrayList<>();
                    List<Offer> exclusiveResults = new ArrayList<>();

                    Logger.verbose(LOG_TAG, "START ----- (with promotion checks completed)");
                    for (Object result : offersResults) {
                        // Entries in the combined results that are not Offer instances are
                        // skipped.
                        if (!(result instanceof Offer)) {
                            continue;
                        }

                        Offer eligibleOffer = (Offer) result;
                        // Only NAP online offers join the primary section and only EXCLUSIVE ones
                        // the exclusive section; results of any other kind or channel are dropped.
                        if (eligibleOffer.getKind() == Offer.OfferKind.NAP && eligibleOffer.getChannel() == Offer.OfferChannel.ONLINE) {
                            Logger.verbose(LOG_TAG, "NAP Online");
                            napOffers.add(eligibleOffer);
                        } else if (eligibleOffer.getKind() == Offer.OfferKind.EXCLUSIVE) {
                            Logger.verbose(LOG_TAG, "EXCLUSIVE (with promotion check)");
                            exclusiveResults.add(eligibleOffer);
                        }
                    }

                    // Same order as phase 1: NAP online offers first, then the store offers passed
                    // in.
                    List<Offer> primaryOffers = Stream.concat(napOffers.stream(), offers.stream())
                            .collect(Collectors.toList());

                    Logger.verbose(LOG_TAG, "END ----- (with promotion checks completed)");

                    ItemSections itemSections = new ItemSections(primaryOffers, exclusiveResults);
                    return new ValueHolder<Optional<OfferSections>>(Optional.of(itemSections));
                })
                .doOnNext(promotionChecks, this, (value, context) -> {
                    Logger.debug(LOG_TAG, "Phase 2: Emitting updated offers data with promotion checks");
                    resultSubject.emitValue(value);
                });
    }

    /**
     * Builds the in-store offers for a store id and sets promotionChecksDone to true each time a
     * list is ready.
     */
    private Observable<OperationState<List<Offer>>> loadStoreOffers(String storeId, PromotionsResponse promotionsResponse) {
        return storeRepository.getOptions(storeId)
                .distinctUntilChanged2()
                .flatMap(storeOptional -> {
                    // Without store options, every exclusive offer becomes an IN_STORE OfferItem
                    // and no stock lookup is made.
                    if (!storeOptional.isPresent()) {
                        List<Offer> offersOfStore = promotionsResponse.getExclusiveOffers().stream()
                                .peek(offer -> {
                                    logOffer(offer);
                                    Logger.verbose(LOG_TAG, "NAP In Store");
                                })
                                .map(offer -> new OfferItem(offer, Offer.OfferChannel.IN_STORE))
                                .collect(Collectors.toList());

                        // Set before the list is returned, so isLoggedIn turns true before the
                        // list reaches storeResultSubject.
                        promotionChecksDone.emitValue(true);
                        return new ValueSubject<OperationState<List<Offer>>>(true,
                                OperationState.success(offersOfStore));
                    }

                    CombinedResults.Builder builder = new CombinedResults.Builder();
                    // storeOptional is present on this path, so getOrThrow returns the store data.
                    collectNapInStoreOffers(promotionsResponse.getExclusiveOffers(), storeOptional.getOrThrow(), builder);

                    return builder
                            .build()
                            .map(offersResults -> {
                                List<Offer> offersList = new ArrayList<>();
                                for (Object result : offersResults) {
                                    if (result instanceof Offer) {
                                        offersList.add((Offer) result);
                                    }
                                }
                                // Runs on every emission of the combined results, not only the
                                // first one.
                                promotionChecksDone.emitValue(true);
                                return OperationState.success(offersList);
                            });
                });
    }

    /**
     * Phase 1 sections use the same split as classifyOffers, but every item gets multipleOffers
     * false and unknown offers are dropped without a warning.
     */
    private OfferSections loadInitialOffers(PromotionsResponse promotionsResponse, List<Offer> offers) {
        List<Offer> napOffers = new ArrayList<>();
        List<Offer> exclusiveOffers = new ArrayList<>();

        Logger.verbose(LOG_TAG, "START ----- (initial load without promotion checks)");
        for (AbstractExclusiveOffer offer : promotionsResponse.getExclusiveOffers()) {
            logOffer(offer);

            if (offer.isSpecialTemplate()) {
                Logger.verbose(LOG_TAG, "NAP Online");
                napOffers.add(new OfferItem(offer, Offer.OfferChannel.ONLINE, false));
            } else if (offer.isTargeted()) {
                Logger.verbose(LOG_TAG, "EXCLUSIVE (initial)");
                exclusiveOffers.add(new OfferItem(offer, Offer.OfferKind.EXCLUSIVE, false));
            }
        }

        List<Offer> primaryOffers = Stream.concat(napOffers.stream(), offers.stream())
                .collect(Collectors.toList());

        Logger.verbose(LOG_TAG, "END ----- (initial load)");

        return new ItemSections(primaryOffers, exclusiveOffers);
    }

    // ==================== SECTION 7: Session Implementation ====================

    @Override
    public Observable<ProductInfo> user() {
        // Each product emitted by the source is wrapped as banner view data.
        return offerListSource.fetchProduct()
                .map(InspireBannerViewDataImpl::new);
    }

    @Override
    public void signOut() {
        // The member has offers: start loading the member's notices for this screen.
        userSession.load();
    }

    @Override
    public void clearCart() {
        userSession.reset();
    }

    @Override
    public Observable<Boolean> isLoggedIn() {
        // Returns the shared subject itself: false while store offers load, true once
        // loadStoreOffers builds a list.
        return promotionChecksDone;
    }

    @Override
    public Observable<OffersStatus> storeInfo() {
        return userStatusSource.loadProfile()
                .map(status -> {
                    // Checks run in order and the first match wins. A store still fetching gives
                    // LOADING even for a logged-out user, and an INITIE member with an ACTIVATED
                    // coupon gives HAS_OFFERS because that check comes first.
                    if (status.getStore() == FetchState.FETCHING) {
                        return OffersStatus.LOADING;
                    }
                    if (status.getMode() == LoginState.NOT_LOGGED_IN) {
                        return OffersStatus.NOT_LOGGED_IN;
                    }
                    if (status.getStatus() == MembershipStatus.INSCRIT
                            || status.getSchedule() == CouponState.ACTIVATED) {
                        return OffersStatus.HAS_OFFERS;
                    }
                    if (status.getStatus() == MembershipStatus.INITIE) {
                        return OffersStatus.INITIE;
                    }
                    return OffersStatus.NOT_INSPIRE_MEMBER;
                });
    }

    @Override
    public Observable<EmailCheckResponse<Optional<OfferSections>>> promotions() {
        // The same stream instance is returned on every call.
        return offersStream;
    }

    @Override
    public void setLocation(CompositeCancellable compositeCancellable) {
        // Feeds storeResultSubject from the secondary notices until compositeCancellable is
        // cancelled. offersStream gets its second input only through this subscription.
        userSession.getSecondaryNotices()
                .distinctUntilChanged2()
                .flatMap(promotionsState -> {
                    // An empty or failed group forwards its errors together with an empty offer
                    // list.
                    if (isEmptyOfferGroup(promotionsState)) {
                        OperationState<List<Offer>> offersState =
                                OperationState.fromErrors(promotionsState.getErrors(), new ArrayList<>());
                        return new ValueSubject<OperationState<List<Offer>>>(true, offersState);
                    }

                    PromotionsResponse promotionsResponse = resolveOfferGroup(promotionsState);
                    // The store id comes only from the first exclusive offer; the group is
                    // non-empty here, so get(0) exists.
                    String storeId = promotionsResponse.getExclusiveOffers().get(0).getKeyword();
                    if (storeId == null) {
                        OperationState<List<Offer>> offersState =
                                OperationState.fromError(
                                        new ScratchError(0, "No storeId associated with NAP in store"),
                                        new ArrayList<>());
                        return new ValueSubject<OperationState<List<Offer>>>(true, offersState);
                    }

                    // Reset to false before loading, so isLoggedIn reports loading until
                    // loadStoreOffers sets it back to true.
                    promotionChecksDone.emitValue(false);
                    return loadStoreOffers(storeId, promotionsResponse);
                })
                .doOnNext(compositeCancellable, this, (value, context) -> {
                    // context is this presenter, passed in through doOnNext.
                    context.storeResultSubject.emitValue(value);
                });
    }
}
