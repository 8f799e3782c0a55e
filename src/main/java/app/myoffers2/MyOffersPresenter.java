/*
 * Drives the offers page from session state: the constructor builds every section hidden or empty
 * and stores it through the builder, and the first onActivate subscribes to the session's state
 * and promotion streams. Each state change goes through updateForState, which toggles the
 * progress, error, unavailable and no-offers sections and sets their texts and buttons. While the
 * state is HAS_OFFERS, promotion results fill the two offer lists or show an error, and may
 * trigger a one-time notification prompt and a one-time tooltip. The loadState field is shared by
 * these paths and by button handling in showMessage.
 */
package app.myoffers2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import account.TypedNotice;
import app.account.CheckoutRules;
import app.account.PurchaseView;
import app.account.SessionService;
import app.analytics3.CheckoutTracker;
import app.di4.ResourceKey;
import app.dialog.ComponentFactory;
import app.dialog.DialogModel;
import app.dialog.DialogViewModel;
import app.dispatch.ValueUpdater;
import item.ItemModel;
import item.LoadingViewModel;
import app.model4.EmailCheckResponse;
import app.model4.NoticeType;
import app.model4.Offer;
import app.model4.OfferSections;
import app.model4.OffersStatus;
import payment.PaymentSettings;
import app.privacy.PrivacyCategory;
import app.privacy.PrivacyPreferences;
import viewmodel.ViewModelComponentFactory;
import storage.KeyValueStorage;
import app.ui2.Session;
import app.util.AccountLimits;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import i18n.Translator;
import kiosk.TagHolder;
import reactive3.Observables;
import reactive3.PairCombiner;
import reactive3.ReplayValueSubject;

public class MyOffersPresenter extends MyOffersControllerBase implements IxneLixListener {
    private final Translator resources;
    private final ViewModelComponentFactory apiFactory;
    private final Session offersRepository;
    private final PaymentSettings paymentSettings;
    private final CheckoutRules sessionStore;
    private final PurchaseView permissionRequester;
    private final PrivacyPreferences featureFlags;
    private final SessionService notificationStatus;
    private final KeyValueStorage sharedPreferences;
    private final CheckoutTracker refreshTracker;
    /**
     * Last state applied by updateForState; starting at LOADING means showMessage ignores taps and
     * the promotions subscriber ignores results until a real state arrives.
     */
    private OffersStatus loadState = OffersStatus.LOADING;
    /**
     * Set after the first onActivate so subscriptions are made once, while later activations still
     * reload the offers API.
     */
    private boolean initialized = false;
    /**
     * Holds the latest refresh signal, starting at false; tooltip subscriptions react only to true
     * values.
     */
    private final ReplayValueSubject<Boolean> shouldRefresh = Observables.createWithValue(false);
    /**
     * Direct references to section models that are also stored in the scope, assigned inside the
     * create methods the constructor calls, so visibility can be toggled without getProperty.
     */
    private CompleteRegistrationViewModel noOffersSection;
    /**
     * Holds the banner built by createUnavailableSection; applyOffersData shows it when both offer
     * lists are empty.
     */
    private IxneLixBanner offersSection;
    private LoadingViewModel progressSection;
    private DialogViewModel errorSection;

    public MyOffersPresenter(Translator resources,
                             ViewModelComponentFactory apiFactory,
                             Session offersRepository,
                             PaymentSettings paymentSettings,
                             CheckoutRules sessionStore,
                             PurchaseView permissionRequester,
                             PrivacyPreferences featureFlags,
                             SessionService notificationStatus,
                             KeyValueStorage sharedPreferences,
                             CheckoutTracker refreshTracker) {
        this.resources = resources;
        this.apiFactory = apiFactory;
        this.offersRepository = offersRepository;
        this.paymentSettings = paymentSettings;
        this.sessionStore = sessionStore;
        this.permissionRequester = permissionRequester;
        this.featureFlags = featureFlags;
        this.notificationStatus = notificationStatus;
        this.sharedPreferences = sharedPreferences;
        this.refreshTracker = refreshTracker;
        // Fields must be assigned before this chain, because the create methods read resources and
        // apiFactory and fill the section fields. Nap and exclusive sections start as hidden,
        // empty placeholders that applyOffersData replaces.
        newBuilder()
                .setTitle(resources.translate(ResourceKey.MY_OFFERS_TITLE))
                .setOffersApi(createOffersApi())
                .setProgressSection(createProgressSection())
                .setErrorSection(createErrorSection())
                .setUnavailableSection(createUnavailableSection())
                .setNoOffersSection(createNoOffersSection())
                .setNapSection(createSection(resources.translate(ResourceKey.MY_OFFERS_NAP_SECTION_TITLE)))
                .setExclusiveSection(createSection(resources.translate(ResourceKey.MY_OFFERS_EXCLUSIVE_OFFERS_SECTION_TITLE)))
                .build();
    }

    /**
     * A placeholder list section: titled, with an empty list, and hidden.
     */
    private OffersListView createSection(String str) {
        return OffersSectionImpl.newBuilder()
                .setSectionTitle(ComponentFactory.textOf(str))
                .setOffers(new ArrayList<>())
                .setHidden(true)
                .build();
    }

    private TitledMessageView createUnavailableSection() {
        // Assigns the field and returns the same object, so toggling the field changes the section
        // stored in the scope.
        return this.offersSection = IxneLixBanner.builder()
                .setHidden(true)
                .setTitle(ComponentFactory.textOfKey(this.resources, ResourceKey.MY_OFFERS_PROMOTIONS_UNAVAILABLE_TITLE))
                .setMessage(ComponentFactory.textOfKey(this.resources, ResourceKey.MY_OFFERS_PROMOTIONS_UNAVAILABLE_SUBTITLE))
                .build();
    }

    private DialogModel createErrorSection() {
        return this.errorSection = DialogViewModel.builder()
                .setTitle(this.resources.translate(ResourceKey.PURCHASE_PROFILE_TITLE))
                .setMessage(this.resources.translate(ResourceKey.ERROR_UNKNOWN_ERROR))
                .setHidden(true)
                .build();
    }

    private InspireOffersView createOffersApi() {
        // A fresh offers API view model from the factory, handed this presenter through setValue.
        InspireOffersView offersApi = this.apiFactory.create(InspireOffersView.class);
        offersApi.setValue(this);
        return offersApi;
    }

    private ItemModel createProgressSection() {
        return this.progressSection = ComponentFactory.createLoadingViewModel(false);
    }

    private CompleteRegistrationView createNoOffersSection() {
        String translate = this.resources.translate(ResourceKey.MY_OFFERS_NO_OFFERS_REGISTER_NOW);
        return this.noOffersSection = CompleteRegistrationViewModel.builder()
                .setHidden(true)
                .setCurrentState(OffersStatus.LOADING)
                .setCompleteRegistrationText(ComponentFactory.createLoadingViewModel(Objects.equals(TagHolder.currentTag, "KIOSK")))
                .setCompleteRegistrationButton(ComponentFactory.createActionRow(translate, new MessageAction(this, translate), true))
                .setSubtitle(ComponentFactory.createEmptySpacer())
                .setOffersPrompt(ComponentFactory.textOf(this.resources.translate(ResourceKey.MY_OFFERS_NO_OFFERS_ALREADY_HAVE_A_CARD)))
                .build();
    }

    /**
     * Resets both lists to hidden, empty placeholders and replaces the offers API, so lists from
     * an earlier result do not linger when a new result lacks them.
     */
    private void addDefaultSections() {
        setExclusiveOffersSection(createSection(this.resources.translate(ResourceKey.MY_OFFERS_EXCLUSIVE_OFFERS_SECTION_TITLE)));
        setNapOffersSection(createSection(this.resources.translate(ResourceKey.MY_OFFERS_NAP_SECTION_TITLE)));
        setOffersApi(createOffersApi());
    }

    /**
     * Handles taps from MessageAction buttons. Nothing happens when applyAccountLimit returns true
     * or while loading; when not logged in the tap calls onRefresh, otherwise str, the button's
     * own text, is passed to openUrl.
     */
    private void showMessage(InspireActions actions, String str) {
        if (!AccountLimits.applyAccountLimit(this.paymentSettings, this.sessionStore, this.permissionRequester)) {
            OffersStatus offersStatus = this.loadState;
            if (offersStatus != OffersStatus.LOADING) {
                if (offersStatus == OffersStatus.NOT_LOGGED_IN) {
                    actions.onRefresh();
                } else {
                    actions.openUrl(str);
                }
            }
        }
    }

    /**
     * Shows only the no-offers section: progress, banner and error are hidden, its state is
     * updated, and the prompt's flag is true only for INITIE.
     */
    private void hideSectionsForState(OffersStatus offersStatus) {
        this.progressSection.setHidden(true);
        this.offersSection.setHidden(true);
        this.errorSection.setHidden(true);
        this.noOffersSection.setHidden(false);
        this.noOffersSection.setCurrentState(offersStatus);
        this.noOffersSection.setOffersPrompt(ComponentFactory.createTextWithFlag(this.resources.translate(ResourceKey.MY_OFFERS_NO_OFFERS_ALREADY_HAVE_A_CARD), offersStatus == OffersStatus.INITIE));
    }

    /**
     * Secondary offers feed the exclusive section and primary offers the nap section. Example: no
     * secondary and two primary offers leave the exclusive placeholder hidden and show the nap
     * section with both; two empty lists show the unavailable banner instead.
     */
    private void applyOffersData(OfferSections offersSections) {
        addDefaultSections();
        List<Offer> secondaryOffers = offersSections.getSecondaryOffers();
        List<Offer> primaryOffers = offersSections.getPrimaryOffers();
        if (CollectionUtils.isEmptyList(secondaryOffers) && CollectionUtils.isEmptyList(primaryOffers)) {
            this.offersSection.setHidden(false);
            return;
        }
        this.offersSection.setHidden(true);
        if (CollectionUtils.isNotEmptyList(secondaryOffers)) {
            setExclusiveOffersSection(OffersSectionImpl.newBuilder()
                    .setSectionTitle(ComponentFactory.textOf(this.resources.translate(ResourceKey.MY_OFFERS_EXCLUSIVE_OFFERS_SECTION_TITLE)))
                    .setOffers(secondaryOffers)
                    .setHidden(false)
                    .build());
        }
        if (CollectionUtils.isNotEmptyList(primaryOffers)) {
            setNapOffersSection(OffersSectionImpl.newBuilder()
                    .setSectionTitle(ComponentFactory.textOf(this.resources.translate(ResourceKey.MY_OFFERS_NAP_SECTION_TITLE)))
                    .setOffers(primaryOffers)
                    .setHidden(false)
                    .build());
        }
    }

    /**
     * Records the state before rendering so showMessage and the promotions subscriber see it.
     * LOADING and HAS_OFFERS both show only the progress section; HAS_OFFERS also calls signOut on
     * the session, and its offers arrive through subscribeToOffers. The other three named states
     * show the no-offers section with state-specific subtitle and button text; any other value
     * only updates loadState.
     */
    private void updateForState(OffersStatus offersStatus) {
        this.loadState = offersStatus;
        switch (offersStatus) {
            case LOADING:
                showLoadingState();
                return;
            case HAS_OFFERS:
                showLoadingState();
                this.offersRepository.signOut();
                return;
            case NOT_LOGGED_IN: {
                hideSectionsForState(offersStatus);
                String subtitle;
                // Throws if the current tag is null. The two branches differ only in the subtitle
                // text.
                if (TagHolder.currentTag.equals("KIOSK")) {
                    subtitle = this.resources.translate(ResourceKey.MY_OFFERS_NO_OFFERS_NOT_LOGGED_IN_SUBTITLE_KIOSK);
                    this.noOffersSection.setSubtitle(ComponentFactory.createTextButton(subtitle,
                            this.resources.translate(ResourceKey.CLICK_HERE),
                            false,
                            new MessageAction(this, subtitle)));
                } else {
                    subtitle = this.resources.translate(ResourceKey.MY_OFFERS_NO_OFFERS_NOT_LOGGED_IN_SUBTITLE);
                    this.noOffersSection.setSubtitle(ComponentFactory.createTextButton(subtitle,
                            this.resources.translate(ResourceKey.CLICK_HERE),
                            false,
                            new MessageAction(this, subtitle)));
                }
                String completeRegistrationLabel = this.resources.translate(ResourceKey.MY_OFFERS_NO_OFFERS_CREATE_ACCOUNT_NOW);
                // Replaces the button built in createNoOffersSection, this time through the
                // two-argument createActionRow.
                this.noOffersSection.setCompleteRegistrationButton(ComponentFactory.createActionRow(completeRegistrationLabel, new MessageAction(this, completeRegistrationLabel)));
                return;
            }
            case NOT_INSPIRE_MEMBER: {
                hideSectionsForState(offersStatus);
                String subtitle = this.resources.translate(ResourceKey.MY_OFFERS_NO_OFFERS_NOT_INSPIRE_SUBTITLE);
                this.noOffersSection.setSubtitle(ComponentFactory.createTextButton(subtitle, this.resources.translate(ResourceKey.CLICK_HERE), false, new MessageAction(this, subtitle)));
                String completeRegistrationLabel = this.resources.translate(ResourceKey.MY_OFFERS_NO_OFFERS_COMPLETE_REGISTRATION);
                this.noOffersSection.setCompleteRegistrationButton(ComponentFactory.createActionRow(completeRegistrationLabel, new MessageAction(this, completeRegistrationLabel)));
                return;
            }
            case INITIE: {
                hideSectionsForState(offersStatus);
                String subtitle = this.resources.translate(ResourceKey.MORE_INSPIRE_DESCRIPTION_SUBSCRIPTION);
                this.noOffersSection.setSubtitle(ComponentFactory.createTextButton(subtitle, this.resources.translate(ResourceKey.CLICK_HERE), false, new MessageAction(this, subtitle)));
                String completeRegistrationLabel = this.resources.translate(ResourceKey.MORE_INSPIRE_SUBSCRIPTION_INSPIRE);
                this.noOffersSection.setCompleteRegistrationButton(ComponentFactory.createActionRow(completeRegistrationLabel, new MessageAction(this, completeRegistrationLabel)));
                return;
            }
            default:
                return;
        }
    }

    /**
     * Each state from storeInfo, after distinctUntilChanged2, is applied with updateForState; the
     * subscription is registered on getScheduler and receives this presenter as an argument.
     */
    private void subscribeToState() {
        this.offersRepository.storeInfo()
                .distinctUntilChanged2()
                .doOnNext(getScheduler(), this, (loadState, presenter) -> presenter.updateForState(loadState));
    }

    /**
     * Pairs the latest promotion response with the logged-in flag; results are ignored unless
     * loadState is HAS_OFFERS. A successful response with data fills the lists, a failed one shows
     * its error, and a successful one with empty data changes nothing.
     */
    private void subscribeToOffers() {
        new PairCombiner<>(
                this.offersRepository.promotions()
                        .distinctUntilChanged2(),
                this.offersRepository.isLoggedIn())
                .subscribeWithParent(getScheduler(), this, (pair, cancellable, presenter) -> {
                    if (this.loadState == OffersStatus.HAS_OFFERS) {
                        EmailCheckResponse response = pair.getFirst();
                        boolean booleanValue = pair.getSecond().booleanValue();
                        if (response.isSuccessful() && ((Optional) response.getData()).isPresent()) {
                            OfferSections offerSections = (OfferSections) ((Optional) response.getData()).get();
                            this.applyOffersData(offerSections);
                            // True when at least one primary offer has the IN_STORE channel.
                            boolean anyMatch = offerSections.getPrimaryOffers()
                                    .stream()
                                    .anyMatch(offer -> offer.getChannel() == Offer.OfferChannel.IN_STORE);
                            // Example: logged in with an in-store offer hides progress, may ask
                            // for notifications and arms the tooltip; logged out with an in-store
                            // offer keeps progress visible and only arms the tooltip.
                            if (booleanValue || !anyMatch) {
                                this.progressSection.setHidden(true);
                                this.askNotificationPermission();
                            }
                            if (anyMatch) {
                                // Registered on the cancellable handed to this callback rather
                                // than on getScheduler; a true value shows the tooltip through
                                // showNapTooltip.
                                this.shouldRefresh.filter(shouldRefresh -> shouldRefresh)
                                        .doOnNext(cancellable, this, (shouldRefresh, presenterContext) -> presenterContext.showNapTooltip());
                            }
                        } else if (!response.isSuccessful()) {
                            this.showError(response.getError().getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * A blank message falls back to the generic unknown-error text. Only progress is hidden; other
     * sections keep their visibility.
     */
    private void showError(String str) {
        if (StringUtils.isNotBlank(str)) {
            this.errorSection.setMessage(str);
        } else {
            this.errorSection.setMessage(this.resources.translate(ResourceKey.ERROR_UNKNOWN_ERROR));
        }
        this.errorSection.setHidden(false);
        this.progressSection.setHidden(true);
    }

    private void showLoadingState() {
        this.progressSection.setHidden(false);
        this.offersSection.setHidden(true);
        this.errorSection.setHidden(true);
        this.noOffersSection.setHidden(true);
    }

    /**
     * The stored flag, set in showNapTooltip, limits the tooltip to one showing per stored
     * preferences.
     */
    private Boolean shouldShowNapTooltip() {
        return !this.sharedPreferences.getBoolean("nap_tooltip_shown", false);
    }

    /**
     * All four must hold: the MOBILE tag, not asked before, the FIREBASE_DATA privacy category
     * enabled, and notificationStatus reporting logged in.
     */
    private Boolean shouldAskNotificationPermission() {
        return TagHolder.currentTag.equals("MOBILE") &&
                !this.sharedPreferences.getBoolean("ask_user_notification", false) &&
                this.featureFlags.isEnabled(PrivacyCategory.FIREBASE_DATA) &&
                this.notificationStatus.isLoggedIn();
    }

    private void showNapTooltip() {
        if (shouldShowNapTooltip()) {
            // The flag is written only when actions are attached, so with none attached the
            // tooltip stays pending for a later true signal.
            InspireActions actions = getValue();
            if (actions != null) {
                this.sharedPreferences.putBoolean("nap_tooltip_shown", true);
                actions.trackEvent(this.resources.translate(ResourceKey.MY_OFFERS_NAP_TOOLTIP_TITLE),
                        this.resources.translate(ResourceKey.MY_OFFERS_NAP_TOOLTIP_MESSAGE),
                        10000L);
            }
        }
    }

    private void askNotificationPermission() {
        if (shouldAskNotificationPermission()) {
            // Writing the flag after the request means the prompt is requested at most once per
            // stored preferences.
            this.permissionRequester.setItem(new TypedNotice(NoticeType.NOTIFICATIONS_PERMISSION));
            this.sharedPreferences.putBoolean("ask_user_notification", true);
        }
    }

    /**
     * Entry point MessageAction uses to run showMessage with its stored text.
     */
    static void dispatchMessage(MyOffersPresenter presenter, InspireActions inspireActions, String str) {
        presenter.showMessage(inspireActions, str);
    }

    @Override
    public void onActivate() {
        // Every activation tracks the request and reloads the offers API; clearing, subscribing
        // and location setup run only the first time, with the promotions subscriber set up before
        // the state subscriber.
        this.refreshTracker.trackLoginRequested();
        getOffersApi().loadData();
        if (!this.initialized) {
            this.offersRepository.clearCart();
            subscribeToOffers();
            this.offersRepository.setLocation(getScheduler());
            subscribeToState();
        }
        this.initialized = true;
    }

    @Override
    public void setShouldRefresh(boolean z) {
        // Each true value reaches every tooltip subscription armed in subscribeToOffers.
        this.shouldRefresh.emitValue(Boolean.valueOf(z));
    }

    @Override
    public void onAction() {
        // Forwards to onRetry on the attached actions; does nothing when none are attached.
        InspireActions actions = getValue();
        if (actions != null) {
            actions.onRetry();
        }
    }

    /**
     * Binds a button to its own text; when ValueUpdater calls onValueChanged with the presenter
     * and its actions, that text goes to showMessage.
     */
    private static class MessageAction extends ValueUpdater<MyOffersPresenter, InspireActions> {
        private final String message;

        public MessageAction(MyOffersPresenter presenter, String message) {
            super(presenter);
            this.message = message;
        }

        @Override
        protected void onValueChanged(MyOffersPresenter presenter, InspireActions inspireActions) {
            MyOffersPresenter.dispatchMessage(presenter, inspireActions, this.message);
        }
    }
}
