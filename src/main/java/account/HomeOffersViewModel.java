/*
 * Assembles the home screen state into two ValueSubjects: offerFeedState holds exclusive offers
 * and current products, and accountState holds the account banner. Exclusive offers come from
 * filtered navigator notices. Products come from loginManager items, resubscribed on every card id
 * change. The banner comes from AccountObserver, whose subscription starts only through refresh().
 * Each offer update copies the current state, changes one part and emits the copy under the
 * object's lock. An expiry tracker limits how often the profile syncer restarts.
 */
package account;

import app.model.InspireBanner;
import app.model.MagentoProductBase;

import app.task.Dispatcher;

import app.bridges.EnvironmentConfig;

import app.account.ColorSelector;
import app.account.ItemListSource;
import app.account.MemberAccessSource;
import app.account.ProfileBase;
import app.account.PurchaseView;
import app.account.SessionService;

import app.expiry.ConfiguredExpiryPolicy;

import app.magento.rest.PromoService;

import app.model4.OfferType;
import app.model4.FetchState;

import app.session2.SessionListener;
import app.session2.SessionError;

import app.ui2.KioskView;

import app.util2.CollectionUtils;

import connectivity.ConnectionTypeProvider;
import connectivity.ConnectionTypeProvider.ConnectionType;

import kiosk.TagHolder;

import promotions2.AbstractExclusiveOffer;

import reactive3.Cancellables;
import reactive3.Observable;
import reactive3.Observable.Subscription;
import reactive3.PairCombiner;
import reactive3.ValueSubject;

import storelocator3.HomeOffers;
import storelocator3.HomeOffersBase;

import user.profile.LoginState;

import app.analytics3.CheckoutTracker;

import payment.PaymentSettings;

import app.account.CardSettings;
import app.account.CheckoutDepsSource;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel of the home screen offers.
 */
public class HomeOffersViewModel extends BaseViewModel implements CheckoutDepsSource {

    /**
     * Replaced on each card id change. The previous subscription is cancelled first, so only one
     * promotions subscription feeds products.
     */
    private Subscription promotionsSubscription;
    /**
     * Set by subscribeAccount, which runs only through refresh(). It is cancelled before each
     * resubscription.
     */
    private Subscription accountSubscription;
    private final ValueSubject<HomeOffersBase> offerFeedState = new ValueSubject<>(true);
    private final ValueSubject<InspireBanner> accountState = new ValueSubject<>(true);
    private final ColorSelector appLifecycle;
    private final ConnectionTypeProvider connectivity;
    private final SessionService productStore;
    private final ProfileBase offerSyncer;
    private final MemberAccessSource navigator;
    private final ItemListSource loginManager;
    private final SessionListener errorReporter;
    private final PaymentSettings settingsProvider;
    /**
     * Built from the environment config rather than injected. refreshIfStale consults it before
     * restarting the profile syncer.
     */
    private final ConfiguredExpiryPolicy offerTracker;
    private final CardSettings settings;
    private final Dispatcher dispatcher;
    private final KioskView analyticsLogger;

    HomeOffersViewModel(SessionService sessionService,
                        ProfileBase profileBase,
                        PromoService promoService,
                        MemberAccessSource navigator,
                        EnvironmentConfig environmentConfig,
                        ColorSelector appLifecycle,
                        PurchaseView purchaseView,
                        ConnectionTypeProvider connectivity,
                        ItemListSource loginManager,
                        CardSettings cardSettings,
                        Dispatcher dispatcher,
                        SessionListener errorReporter,
                        CheckoutTracker eventLogger,
                        PaymentSettings settingsProvider,
                        String screenName,
                        KioskView analyticsLogger) {
        super(connectivity, environmentConfig, promoService, purchaseView, eventLogger, screenName);
        this.appLifecycle = appLifecycle;
        this.connectivity = connectivity;
        this.productStore = sessionService;
        this.offerSyncer = profileBase;
        this.navigator = navigator;
        this.loginManager = loginManager;
        this.errorReporter = errorReporter;
        this.settingsProvider = settingsProvider;

        this.offerTracker = new ConfiguredExpiryPolicy(environmentConfig);
        this.settings = cardSettings;
        this.dispatcher = dispatcher;
        this.analyticsLogger = analyticsLogger;

        // Started before the observers are wired, so the tracker is already running when the first
        // foreground event calls refreshIfStale.
        offerTracker.start();

        observeLoginState();

        observeOffers();

        observeForeground();

        observeSettings();
    }

    /**
     * Copies the current state, or starts empty, so each update emits a new object instead of
     * changing the one subscribers hold. Each exclusive offer's inner offer is then set from the
     * same index in the current list; three current entries copy indices 0 to 2. The copy must
     * hold an entry at every index the current list has.
     */
    private HomeOffers createOfferState() {
        HomeOffersBase current = offerFeedState.getValue();
        HomeOffers offers = current != null ? new HomeOffers(current) : new HomeOffers();
        if (current != null && current.getExclusiveOffers() != null) {
            for (int index = 0; index < current.getExclusiveOffers().size(); index++) {
                offers.getExclusiveOffers().get(index).setOffer(current.getExclusiveOffers().get(index).getOffer());
            }
        }
        return offers;
    }

    /**
     * Keeps, in order, only offers that are both targeted and special layout. An empty input gives
     * an empty list.
     */
    private List<AbstractExclusiveOffer> filterValidOffers(List<AbstractExclusiveOffer> list) {
        List<AbstractExclusiveOffer> list1 = new ArrayList<>();
        for (AbstractExclusiveOffer offer : list) {
            if (offer.isTargeted() && offer.isSpecialLayout()) {
                list1.add(offer);
            }
        }
        return list1;
    }

    /**
     * Synchronized with updateProducts because both read, copy and re-emit offerFeedState. Without
     * the lock, two concurrent updates could start from the same state and one change would be
     * lost. Only exclusive offers change here; products carry over.
     */
    private synchronized void updateOffers(List<AbstractExclusiveOffer> exclusive) {
        HomeOffers offers = createOfferState();
        offers.setExclusiveOffers(exclusive);
        offerFeedState.emitValue(offers);
    }

    /**
     * Replaces the current products and keeps the exclusive offers. An empty list clears the
     * products.
     */
    private synchronized void updateProducts(List<MagentoProductBase> products) {
        HomeOffers offers = createOfferState();
        offers.setCurrentOffers(products);
        offerFeedState.emitValue(offers);
    }

    /**
     * Restarts the tracker before onStart, so calls made before it next expires do nothing.
     */
    private void refreshIfStale() {
        if (offerTracker.isExpired()) {
            offerTracker.start();
            offerSyncer.onStart();
        }
    }

    /**
     * These package-level accessors let AccountObserver and PromotionsObserver reach private state
     * without widening the fields.
     */
    static SessionListener getErrorReporter(HomeOffersViewModel viewModel) {
        return viewModel.errorReporter;
    }

    static ConfiguredExpiryPolicy getOfferTracker(HomeOffersViewModel viewModel) {
        return viewModel.offerTracker;
    }

    /**
     * Returns the raw ValueSubject so AccountObserver can emit into it.
     */
    static ValueSubject getAccountState(HomeOffersViewModel viewModel) {
        return viewModel.accountState;
    }

    static SessionService getProductStore(HomeOffersViewModel viewModel) {
        return viewModel.productStore;
    }

    static void setOffers(HomeOffersViewModel viewModel, List list) {
        viewModel.updateOffers(list);
    }

    static void setProducts(HomeOffersViewModel viewModel, List list) {
        viewModel.updateProducts(list);
    }

    /**
     * Cancels before subscribing, so repeated card id changes never stack subscriptions. Products
     * are delivered on the dispatcher.
     */
    private void subscribePromotions() {
        Cancellables.cancelQuietly(promotionsSubscription);
        promotionsSubscription = loginManager.observeItems().observeOn(dispatcher).subscribeOn(new PromotionsObserver(this));
    }

    private void observeOffers() {
        HomeOffersViewModel viewModel = this;
        // Notices are ignored unless they are successful, present and non-empty. A filtered result
        // that is empty also leaves the existing exclusive offers in place rather than clearing
        // them.
        navigator.getPrimaryNotices().observeOn(dispatcher).subscribeOn((subscription, offers) -> {
            if (offers.isSuccess() && offers.getData().isPresent() && CollectionUtils.isNotEmptyList(offers.getData().get().getExclusiveOffers())) {
                List<AbstractExclusiveOffer> list = viewModel.filterValidOffers(offers.getData().get().getExclusiveOffers());
                if (CollectionUtils.isNotEmptyList(list)) {
                    viewModel.updateOffers(list);
                }
            }
        });
    }

    private void subscribeAccount() {
        accountSubscription = offerSyncer.loadProfile().subscribeOn(new AccountObserver(this));
    }

    /**
     * Cancels the old account stream so only one AccountObserver writes accountState.
     */
    private void resubscribeAccount() {
        Cancellables.cancelQuietly(accountSubscription);
        subscribeAccount();
    }

    private void observeLoginState() {
        HomeOffersViewModel viewModel = this;
        // Items load only when all three hold: the device is online, no usable exclusive offer is
        // held (none, or NO_DATA_AVAILABLE), and the banner reports a settled not-logged-in user.
        new PairCombiner<>(connectivity.getConnectionTypeLiveData(), accountState).subscribeOn((subscription, pair) -> {

            if (pair.getFirst() != ConnectionType.NO_INTERNET) {
                HomeOffersBase current = viewModel.offerFeedState.getValue();
                if ((current == null || current.getExclusiveOffer() == null || current.getExclusiveOffer().type() == OfferType.NO_DATA_AVAILABLE) && pair.getSecond().getInspireData().getMode() == LoginState.NOT_LOGGED_IN && pair.getSecond().getInspireData().getStore() != FetchState.FETCHING) {
                    viewModel.loginManager.loadIfNeeded();
                }
            }
        });
    }

    private void observeSettings() {
        HomeOffersViewModel viewModel = this;
        // Each card id is shown through the kiosk view and restarts the promotions subscription,
        // so products follow the current card.
        settings.observeCardId().observeOn(dispatcher).subscribeOn((subscription, cardId) -> {
            viewModel.analyticsLogger.showMessage(cardId);
            viewModel.subscribePromotions();
        });
    }

    private void observeForeground() {
        HomeOffersViewModel viewModel = this;
        // Only the foreground role triggers a stale check; other roles are ignored.
        appLifecycle.getColor().subscribeOn((subscription, color) -> {
            if (color == ColorSelector.ColorRole.foreground) {
                viewModel.refreshIfStale();
            }
        });
    }

    @Override
    public Observable<InspireBanner> fetchProduct() {
        // Each request for the banner may restart the profile syncer if the tracker has expired.
        refreshIfStale();
        return accountState;
    }

    @Override
    public void refresh() {
        // Resubscribes the profile before resetting the notices source, which restarts both the
        // banner feed and the exclusive-offer feed.
        resubscribeAccount();
        navigator.reset();
    }

    @Override
    public Observable<HomeOffersBase> fetchOffers() {
        // Calls loadIfNeeded before returning, so asking for offers can start loading the items
        // list.
        loginManager.loadIfNeeded();
        return offerFeedState;
    }

    /**
     * Holds the view model through ParentEmitter and receives product lists on the dispatcher.
     */
    private static class PromotionsObserver extends Observable.ParentEmitter<List<MagentoProductBase>, HomeOffersViewModel> {

        PromotionsObserver(HomeOffersViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public void onEmit(Subscription subscription, List<MagentoProductBase> products, HomeOffersViewModel viewModel) {
            // When the current tag is KIOSK, an empty list is reported. It is still passed on, so
            // the current products are cleared rather than kept.
            if (CollectionUtils.isEmptyList(products) && TagHolder.currentTag.equals("KIOSK")) {
                getErrorReporter(viewModel).notifyError(SessionError.home_offer_no_data_available, "Received empty list of products in promotions");
            }
            setProducts(viewModel, products);
        }
    }
}
