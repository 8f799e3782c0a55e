/*
 * Presenter that fills the profile card and keeps it in step with two streams. Notifier messages
 * whose scan state is INSPIRE_CARD trigger a twelve-month product load, and primary-account
 * emissions show or hide the card by membership status. The constructor seeds IS_HIDDEN, builds
 * and commits the text and row models, then subscribes, and every subscription is tied to
 * getEventBus. A product response that succeeds and carries a segment name shows that name and the
 * information row; any other response restores the placeholder. Clicks reach the attached
 * ProfileView only when one is present.
 */
package app.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.SessionService;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.dispatch.ValueUpdaterWithResult;
import app.model.AccountDataBase;
import app.model.AssetKey;
import app.model4.EmailCheckResponse;
import app.model4.ProductDateInfo;
import app.model4.LoadingState;
import app.row.Row;
import app.statistics.StatisticsPeriod;
import app.ui2.Notifier;
import app.ui2.ProductSource;
import i18n.Translator;

import app.click.ClickHandler;

import java.util.Optional;

import reactive3.CallbackObserver;
import reactive3.ValidatedObserver;

import textview.TextViewModel;

import user.profile.MembershipStatus;

/**
 * Implementation of {@link ProfileState} for the purchase profile.
 */
public class ProfilePresenter extends ProfileState {
    private final ProductSource profileService;
    private final Translator resources;
    private final Notifier accountService;
    private final SessionService sessionService;

    /**
     * Kept as fields so later updates modify the same models that were committed into the scope.
     * The title field holds the segment-name text and is stored under SEGMENT, while segment holds
     * the translated heading and is stored under TITLE.
     */
    private Row information;
    private Row link;
    private TextViewModel segment;
    private TextViewModel title;

    public ProfilePresenter(final ProductSource profileService,
                            final Translator resources,
                            final Notifier accountService,
                            final SessionService sessionService) {
        this.profileService = profileService;
        this.resources = resources;
        this.accountService = accountService;
        this.sessionService = sessionService;

        // Order matters. initialize defaults IS_HIDDEN before any builder runs, and initBindings
        // must create title and information before the observers can reach showProfile or
        // showNoProfile, which dereference them.
        initialize();
        initBindings();
        observeDalleLia();
        observeProfile();
    }

    private Row buildPurchaseAction() {
        return Row.builder()
                .setTitle(resources.translate(ResourceKey.MY_PURCHASE_PROFILE))
                .setTap(new ClickHandler<ProfilePresenter>(this) {
                    // onClick receives the presenter as self. The view is checked for null because
                    // none may be attached yet.
                    @Override protected void onClick(@NonNull final ProfilePresenter self) {
                        final ProfileView view = self.getValue();
                        if (view != null) {
                            view.onProfileClicked();
                        }
                    }
                })
                .build();
    }

    private void initBindings() {
        segment = ComponentFactory.textOf(resources.translate(ResourceKey.PURCHASE_PROFILE_TYPE));
        link = buildPurchaseAction();
        title = ComponentFactory.textOf("-");
        information = buildSegmentInformationAction();

        setSegmentCode("");

        // Commits a visible card with the placeholder dash text and an empty segment code. A later
        // successful load replaces both.
        edit()
                .withHidden(false)
                .withSegment(title)
                .withTitle(segment)
                .withLink(link)
                .withInformation(information)
                .withSegmentCode("")
                .commit();
    }

    /**
     * Shows the card only for a non-null account whose customer status counts as active. An empty
     * Optional arrives here as null and hides it. For example, NON_MEMBRE hides the card, while
     * any status outside the four excluded ones shows it.
     */
    private void onPurchaseChanged(@Nullable final AccountDataBase account2) {
        if (account2 != null && isMembershipActive(account2.getCustomer())) {
            setIsHidden(false);
        } else {
            setIsHidden(true);
        }
    }

    /**
     * A null status counts as inactive. Every status except the four listed counts as active, so a
     * newly added enum constant would show the card.
     */
    private boolean isMembershipActive(final MembershipStatus membershipStatus) {
        if (membershipStatus == null) {
            return false;
        }
        return membershipStatus != MembershipStatus.INITIE
               && membershipStatus != MembershipStatus.NON_MEMBRE
               && membershipStatus != MembershipStatus.FERME
               && membershipStatus != MembershipStatus.DESACTIVE;
    }

    private void loadInspireCards() {
        // Requests twelve months of products. The observer is registered with getEventBus and
        // receives the presenter as self.
        profileService.loadProducts(StatisticsPeriod.TWELVE_MONTHS)
                .serialize2()
                .subscribeOn(new ValidatedObserver<EmailCheckResponse<ProductDateInfo>, ProfilePresenter>(getEventBus(), this) {
                    @Override
                    protected void onValidated(final EmailCheckResponse<ProductDateInfo> response, @NonNull final ProfilePresenter self) {
                        // All three checks must pass. For example, a successful response with data
                        // but a null segment name still falls back to the placeholder.
                        if (response.isSuccessful() && response.getData() != null
                            && response.getData().getSegmentName() != null) {
                            onProfileLoaded(self, response.getData());
                        } else {
                            onNoProfile(self);
                        }
                    }
                });
    }

    private void showNoProfile() {
        // Restores the state initBindings set: dash title, hidden information row and empty
        // segment code.
        title.setText("-");
        information.setHidden(true);
        setSegmentCode("");
    }

    private void showProfile(final ProductDateInfo dalleLia) {
        title.setText(dalleLia.getSegmentName());
        information.setHidden(false);

        // A null description leaves the previous segment code in place. After showNoProfile it
        // stays empty; after an earlier success it keeps that older code.
        final String clientType = dalleLia.getSegmentDescription();
        if (clientType != null) {
            setSegmentCode(clientType);
        }
    }

    private void observeDalleLia() {
        accountService.messages()
                .doOnNext(getEventBus(), this, (value, self) -> {
                    // Only the INSPIRE_CARD state triggers a load, and all other messages are
                    // ignored. getScanState must be non-null, because it is the receiver of
                    // equals.
                    if (value.getScanState().equals(LoadingState.INSPIRE_CARD)) {
                        self.loadInspireCards();
                    }
                });
    }

    private void observeProfile() {
        // PurchaseObserver handles each emission of the primary account stream.
        sessionService.getPrimaryAccount()
                .doOnEachState(getEventBus(), this, new PurchaseObserver());
    }

    /**
     * These static entry points take the presenter explicitly as self, matching how the observers
     * hand it over.
     */
    static void onProfileUpdated(@NonNull final ProfilePresenter self,
                                 @Nullable final AccountDataBase account) {
        self.onPurchaseChanged(account);
    }

    static void onNoProfile(@NonNull final ProfilePresenter self) {
        self.showNoProfile();
    }

    static void onProfileLoaded(@NonNull final ProfilePresenter self, final ProductDateInfo dalleLia) {
        self.showProfile(dalleLia);
    }

    private Row buildSegmentInformationAction() {
        return Row.builder()
                .setImageResource(AssetKey.SEGMENT_INFORMATION)
                .setTap(new ClickHandler<ProfilePresenter>(this) {
                    @Override
                    protected void onClick(@NonNull final ProfilePresenter self) {
                        // Sends the view the segment code current at tap time.
                        final ProfileView view = self.getValue();
                        if (view != null) {
                            view.setSegmentCode(getSegmentCode());
                        }
                    }
                })
                .build();
    }

    @Override
    public void bind(@NonNull final Boolean value) {
        segment.setHidden(value);
        link.setEnabled(value);
        link.setHidden(!value);

        if (!value) {
            setTap(new SegmentUpdater(this));
        }
    }

    @Override
    public void loadData() {
        loadInspireCards();
    }

    /**
     * Tap callback installed by bind(false). On each value change with a view available, it sends
     * the presenter's current segment code and ignores the value itself.
     */
    private static class SegmentUpdater extends ValueUpdaterWithResult<ProfilePresenter, ProfileView,
            Object> {
        public SegmentUpdater(@NonNull final ProfilePresenter self) {
            super(self);
        }

        @Override
        protected void onValueChanged(@NonNull final ProfilePresenter self, final Object value,
                                      @NonNull final ProfileView view) {
            view.setSegmentCode(self.getSegmentCode());
        }
    }

    /**
     * Unwraps the Optional to a nullable account, so onPurchaseChanged treats an empty Optional as
     * no account.
     */
    private static class PurchaseObserver extends CallbackObserver<Optional<AccountDataBase>,
            ProfilePresenter> {
        @Override
        public void onValue(@NonNull Optional<AccountDataBase> value,
                            @NonNull final ProfilePresenter self) {
            onProfileUpdated(self, value.orElse(null));
        }
    }
}
