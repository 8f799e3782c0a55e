/*
 * Drives the Inspire header model. The constructor fills every field through the inherited
 * builder, keeps references to the text models it later rewrites, and subscribes to the user
 * profile and to notifier messages. Profile values rewrite the subtitle, the dollars and points
 * value texts and the balance flag, and segment data from a twelve-month product load rewrites the
 * user-segment text. That load runs on loadData and again whenever a notifier message's scan state
 * equals LoadingState.INSPIRE_CARD. Subscriptions are tied to getSession(), and each handler is a
 * static class that receives the screen as an argument.
 */
package app.myoffers2;

import app.di4.ResourceKey;
import app.dialog.ComponentFactory;
import app.dispatch.ValueUpdater;
import i18n.Translator;
import app.model.AssetKey;
import app.model4.EmailCheckResponse;
import app.model4.ProductDateInfo;
import app.model4.LoadingState;
import app.model4.ProductInfo;
import app.model4.ScanState;
import app.statistics.StatisticsPeriod;
import textview.TextViewModel;
import app.ui2.Notifier;
import app.ui2.ProductSource;
import app.ui2.Session;
import app.util2.StringUtils;
import reactive3.CallbackObserver;
import reactive3.PairConsumer;

public class InspireOffersScreen extends InspireOffersViewImpl {

    private final Translator stringResolver;
    private final Session accountService;
    private final ProductSource offerService;
    private final Notifier registrationService;
    private TextViewModel unavailableLabel;
    private TextViewModel notConnectedText;
    private TextViewModel unavailableText;
    private TextViewModel headerText;
    /**
     * Final because it is created before the builder runs and is the same model stored as the user
     * segment; showPlaceholder and applyInspireStatus rewrite it in place.
     */
    private final TextViewModel separatorText;

    public InspireOffersScreen(final Translator stringResolver, final Session accountService, final ProductSource offerService, final Notifier registrationService) {
        this.stringResolver = stringResolver;
        this.accountService = accountService;
        this.offerService = offerService;
        this.registrationService = registrationService;
        this.separatorText = ComponentFactory.textOf("-");

        // Every value goes into the property bag before commit releases it; the bind methods
        // called inside this chain also assign the fields that the handlers later write to.
        this.builder()
                .setInspireLogo(ComponentFactory.createImage(AssetKey.INSPIRE_CARD_ICON))
                .setInspireTitle(bindHeaderTitle())
                .setInspireSubtitle(bindNotConnectedTitle())
                .setDollarsLabel(ComponentFactory.textOf(stringResolver.translate(ResourceKey.HOME_INSPIRE_DOLLARS)))
                .setDollarsValue(bindUnavailableLabel())
                .setPointsLabel(ComponentFactory.textOf(stringResolver.translate(ResourceKey.HOME_INSPIRE_POINTS)))
                .setPointsValue(bindUnavailableText())
                .setIxneLixButton(ComponentFactory.createActionRow(stringResolver.translate(ResourceKey.PURCHASE_PROFILE_TITLE), new ProfileClickHandler(this)))
                .setUserSegment(separatorText)
                .setShouldDisplayBalance(false)
                .setHidden(false)
                .commit();

        // Subscriptions start after commit, when the fields that applyAccount writes to are
        // already assigned; points are loaded only by loadData or a card event.
        this.subscribeInspireStatus();
        this.subscribeOffers();
    }

    /**
     * Each bind method creates a text model from a translated string, stores it in a field and
     * returns it, so the builder and later updates refer to the same object; the dollars and
     * points values both start with the same unavailable text.
     */
    private TextViewModel bindUnavailableLabel() {
        this.unavailableLabel = ComponentFactory.textOf(this.stringResolver.translate(ResourceKey.PURCHASE_PROFILE_UNAVAILABLE));
        return this.unavailableLabel;
    }

    private TextViewModel bindNotConnectedTitle() {
        this.notConnectedText = ComponentFactory.textOf(this.stringResolver.translate(ResourceKey.HOME_INSPIRE_NOT_CONNECTED_TITLE));
        return this.notConnectedText;
    }

    private TextViewModel bindHeaderTitle() {
        this.headerText = ComponentFactory.textOf(this.stringResolver.translate(ResourceKey.MY_OFFERS_INSPIRE_HEADER_TITLE));
        return this.headerText;
    }

    private TextViewModel bindUnavailableText() {
        this.unavailableText = ComponentFactory.textOf(this.stringResolver.translate(ResourceKey.PURCHASE_PROFILE_UNAVAILABLE));
        return this.unavailableText;
    }

    private void subscribeInspireStatus() {
        accountService.user().doOnEachState(getSession(), this, new ProfileLoadHandler());
    }

    /**
     * Each call requests a new twelve-month product load and attaches another InspireStatusHandler
     * under getSession(), whether it comes from loadData or from a card event.
     */
    private void subscribePoints() {
        this.offerService.loadProducts(StatisticsPeriod.TWELVE_MONTHS).serialize2().doOnNext(getSession(), this, new InspireStatusHandler());
    }

    /**
     * Writes the product's image URL string into the dollars value text and its name into the
     * points value text, picks the subtitle from the description or the brand, and sets the
     * balance flag from isAvailable().
     */
    private void applyAccount(ProductInfo product) {
        this.unavailableLabel.setText(product.getImageUrl());
        this.unavailableText.setText(product.getName());

        String description = product.getDescription();
        String brand = product.getBrand();
        this.applyConnectionText(description, brand);

        this.setShouldDisplayBalance(product.isAvailable());
    }

    private void showPlaceholder() {
        this.separatorText.setText("-");
    }

    /**
     * A blank segment name falls back to "-"; otherwise the name is written unchanged, so "Gold"
     * shows as "Gold".
     */
    private void applyInspireStatus(final ProductDateInfo status) {
        final String userSegment = status.getSegmentName();
        if (StringUtils.isBlank(userSegment)) {
            showPlaceholder();
            return;
        }
        this.separatorText.setText(userSegment);
    }

    private void subscribeOffers() {
        this.registrationService.messages().doOnNext(getSession(), this, new CardEventHandler());
    }

    /**
     * Prefers the first message when it is not blank, so ("", "Acme") shows "Acme"; when both are
     * blank, the previous text stays. Hidden is then set from isEmpty2 on both messages.
     */
    private void applyConnectionText(final String message1, final String message2) {
        if (StringUtils.isNotBlank(message1)) {
            this.notConnectedText.setText(message1);
        } else if (StringUtils.isNotBlank(message2)) {
            this.notConnectedText.setText(message2);
        }
        this.notConnectedText.setHidden(StringUtils.isEmpty2(message1) && StringUtils.isEmpty2(message2));
    }

    @Override
    public void loadData() {
        this.subscribePoints();
    }

    private static class ProfileLoadHandler extends CallbackObserver<ProductInfo, InspireOffersScreen> {
        @Override
        public void onValue(final ProductInfo account, final InspireOffersScreen screen) {
            screen.applyAccount(account);
        }
    }

    private static class InspireStatusHandler implements PairConsumer<EmailCheckResponse<ProductDateInfo>, InspireOffersScreen> {
        @Override
        public void accept(final EmailCheckResponse<ProductDateInfo> response, final InspireOffersScreen screen) {
            // A failed response, missing data or a null segment name resets the text to the
            // placeholder; a non-null but blank name is caught by applyInspireStatus instead.
            if (!response.isSuccessful() || response.getData() == null || response.getData().getSegmentName() == null) {
                screen.showPlaceholder();
                return;
            }
            screen.applyInspireStatus(response.getData());
        }
    }

    private static class CardEventHandler implements PairConsumer<ScanState, InspireOffersScreen> {
        @Override
        public void accept(final ScanState state, final InspireOffersScreen screen) {
            // Only the INSPIRE_CARD state triggers a reload of segment data; other notifier
            // messages are ignored.
            if (state.getScanState().equals(LoadingState.INSPIRE_CARD)) {
                screen.subscribePoints();
            }
        }
    }

    private static class ProfileClickHandler extends ValueUpdater<InspireOffersView, IxneLixListener> {
        public ProfileClickHandler(final InspireOffersView observer) {
            super(observer);
        }

        @Override
        protected void onValueChanged(final InspireOffersView observer, final IxneLixListener value) {
            value.onAction();
        }
    }
}
