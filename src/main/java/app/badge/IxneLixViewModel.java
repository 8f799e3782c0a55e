/*
 * Loads the twelve-month purchase profile and turns it into page state. The constructor seeds and
 * fills the scope, mirrors the preferred-products loading flag into this page's loading item,
 * starts loadStatistics and reloads on each inspire-card message. handleProfileResult either shows
 * the error dialog or, through showProfile, builds one row per category purchase and binds the
 * preferred products and badges. Rows report taps back through onTap, which picks a preference
 * group by preference id and passes it to the attached view.
 */
package app.badge;

import app.account.ProfileCacheSource;
import app.dialog.ComponentFactory;
import app.dialog.DialogModel;
import app.dialog.DialogViewModel;
import app.di4.ResourceKey;
import app.magento.rest.ErrorMessageResolver;
import app.model4.LoadingState;
import app.profile.ProfileView;
import app.profile.ProfileViewModel;
import app.statistics.ProductDetails;
import app.statistics.PropertyGroup;
import app.statistics.IxneLix;
import app.statistics.StatisticsPeriod;
import app.ui2.Notifier;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import viewmodel.ViewModelComponentFactory;
import reactive3.Mapper;
import i18n.Translator;
import item.LoadingViewModel;
import reactive3.OperationState;
import stream.ObjectStream;

public class IxneLixViewModel extends IxneLixBase implements TapListener, ProfileView {
    private IxneLix selectedProfile;
    private final Translator profileDependency;
    private final ProfileCacheSource profileRepository;
    private final ErrorMessageResolver statisticsSource;
    private final Notifier purchaseRepository;
    private final ViewModelComponentFactory factory;

    public IxneLixViewModel(Translator profileDependency, ProfileCacheSource profileRepository, ErrorMessageResolver statisticsSource, Notifier purchaseRepository, ViewModelComponentFactory factory) {
        this.profileRepository = profileRepository;
        this.profileDependency = profileDependency;
        this.statisticsSource = statisticsSource;
        this.purchaseRepository = purchaseRepository;
        this.factory = factory;
        // Seeds the empty profile list before any other state is written.
        prepareState();
        edit().setTitle(profileDependency.translate(ResourceKey.PURCHASE_PROFILE_TITLE))
                .setUserSegment(createPurchaseButton())
                .setProfileBadges(factory.create(BadgesPresenter.class))
                .setGeneralProfileLabel(ComponentFactory.textOf(profileDependency.translate(ResourceKey.PURCHASE_PROFILE_GENERAL_TITLE)))
                .setPreferredProductsViewModel(factory.create(ProfileModel.class))
                .setLoading(ComponentFactory.createLoadingViewModel(false))
                .setErrorPage(createErrorPage()).apply();
        // Runs after apply() because getView() reads the preferredProductsViewModel the builder
        // just stored; the lambda copies the child's hidden flag onto this page's loading item.
        getView().getLoading().observeValue(LoadingViewModel.IS_HIDDEN)
                .doOnNext(getEvents(), this, (loading, viewModel) -> {
                    ComponentFactory.setLoadingHidden((LoadingViewModel) viewModel.getLoadingIndicator(), loading);
                });
        // loadStatistics needs the loading item and error page set above, so it must follow
        // apply().
        loadStatistics();
        observeInspireCards();
    }

    private void handleProfileResult(OperationState<IxneLix> result) {
        // Four outcomes: failure shows the resolved error code, null data shows the unknown-error
        // text, an empty category list shows the no-profile text, anything else shows the profile.
        if (result.isSuccess()) {
            IxneLix profile = result.getData();
            if (profile != null) {
                if (CollectionUtils.isEmptyList(profile.getCategoryPurchases())) {
                    showError(profileDependency.translate(ResourceKey.NO_PURCHASE_PROFILE));
                    return;
                } else {
                    showProfile(profile);
                    return;
                }
            }
            showError(profileDependency.translate(ResourceKey.ERROR_UNKNOWN_ERROR));
            return;
        }
        // If the resolved message is blank, showError substitutes the unknown-error text.
        showError(statisticsSource.resolveErrorCode(result.getErrors()));
    }

    private void dispatchTap(PropertyGroup propertyGroup, Object value) {
        // Calls showItem on the attached BadgeListView, so a view must be set before taps arrive.
        getValue().showItem(propertyGroup, value);
    }

    private void showError(final String message) {
        String text;
        // Null or blank messages, such as an empty string from the resolver, fall back to the
        // unknown-error text.
        if (!StringUtils.isNotBlank(message)) {
            text = profileDependency.translate(ResourceKey.ERROR_UNKNOWN_ERROR);
        } else {
            text = message;
        }
        // The error path hides the loading item itself; the success path leaves that to the flag
        // mirrored from getView().
        ComponentFactory.setLoadingHidden((LoadingViewModel) getLoadingIndicator(), true);
        ComponentFactory.configureDialog((DialogViewModel) getErrorPage(), text, false);
    }

    private void showProfileItems(final IxneLix profile) {
        // Each ProductDetails becomes a row via ProfileItemMapper, and the whole list is replaced
        // through putValue.
        setGeneralAlcoholProfiles(ObjectStream.of(profile.getCategoryPurchases())
                .map(new ProfileItemMapper(this, this.factory)).toList());
    }

    private void showProfile(final IxneLix profile) {
        // Stored first so onTap can resolve taps against this profile.
        selectedProfile = profile;
        showProfileItems(profile);
        MessageArguments arguments = new MessageArguments("", profile.getPref5Ids());
        getView().bind(arguments);
        getBadgesPresenter().bindBadges(profile);
        // The attached view must be a BadgeListView, or this call throws ClassCastException.
        getBadgesPresenter().setValue(getValue());
    }

    @Override
    public void onProfileClicked() {
    }

    @Override
    public void onTap(IxneLix.Property2 property2, Object value) {
        // Taps before the first successful profile are ignored.
        if (selectedProfile != null) {
            // Needs a non-null id, since its hashCode is taken directly.
            String s = property2.getPreferenceId();
            // c starts at a value no case below uses, so an id other than 05, 06 or 08 dispatches
            // nothing.
            char c = 65535;
            // The hash switch narrows the candidates and the equals check confirms the exact id
            // before c is set.
            switch (s.hashCode()) {
                case 1541:
                    if (s.equals("05")) {
                        c = 0;
                        break;
                    }
                    break;
                case 1542:
                    if (s.equals("06")) {
                        c = 1;
                        break;
                    }
                    break;
                case 1544:
                    if (s.equals("08")) {
                        c = 2;
                        break;
                    }
                    break;
            }
            // 05 maps to spirit preferences, 06 to vin preferences and 08 to mous preferences.
            switch (c) {
                case 0:
                    dispatchTap(selectedProfile.getSpiritPreferences(), value);
                    return;
                case 1:
                    dispatchTap(selectedProfile.getVinPreferences(), value);
                    return;
                case 2:
                    dispatchTap(selectedProfile.getMousPreferences(), value);
                    return;
            }
        }
    }

    @Override
    public void setSegmentCode(String segmentCode) {
        BadgeListView up = getValue();
        // The title is shown only when a view is attached and the code is non-empty; otherwise the
        // call does nothing.
        if (up != null && segmentCode != null && !segmentCode.isEmpty()) {
            up.showTitle(segmentCode);
        }
    }

    // Reloads the statistics whenever an inspire card message arrives.
    private void observeInspireCards() {
        purchaseRepository.messages().doOnNext(getEvents(), this, (message, viewModel) -> {
            if (message.getScanState() == LoadingState.INSPIRE_CARD) {
                viewModel.loadStatistics();
            }
        });
    }

    private DialogModel createErrorPage() {
        return DialogViewModel.builder()
                .setTitle(profileDependency.translate(ResourceKey.PURCHASE_PROFILE_TITLE))
                .setMessage(profileDependency.translate(ResourceKey.ERROR_UNKNOWN_ERROR))
                .setHidden(true)
                .build();
    }

    private ProfileViewModel createPurchaseButton() {
        // The child view model gets this as its value before loadData runs.
        ProfileViewModel viewModel = factory.create(ProfileViewModel.class, false);
        viewModel.setValue(this);
        viewModel.loadData();
        return viewModel;
    }

    private void loadStatistics() {
        ComponentFactory.setLoadingHidden((LoadingViewModel) getLoadingIndicator(), false);
        ComponentFactory.setDialogHidden((DialogViewModel) getErrorPage(), true);
        // Each call starts a new fetch whose subscription joins getEvents(), so the inspire-card
        // observer can start several fetches over time.
        profileRepository.fetchProfile(StatisticsPeriod.TWELVE_MONTHS).doOnNext(getEvents(), this, (result, owner) -> {
            owner.handleProfileResult(result);
        });
    }

    private static class ProfileItemMapper implements Mapper<ProductDetails, AlcoholProfileItem> {
        private final TapListener listener;
        private final ViewModelComponentFactory factory;

        public ProfileItemMapper(TapListener listener, ViewModelComponentFactory factory) {
            this.listener = listener;
            this.factory = factory;
        }

        @Override
        public AlcoholProfileItem apply(ProductDetails value) {
            // The factory receives the details with the row class; the listener set afterwards is
            // this view model, passed in as TapListener.
            AlcoholProfileItem result = factory.create(AlcoholProfileItem.class, value);
            result.setValue(listener);
            return result;
        }
    }
}
