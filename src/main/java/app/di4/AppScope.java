/*
 * Builds the application's single injection scope. get2 creates one AppScope lazily under a
 * class-level lock. configure then registers two filters and two child modules, followed by three
 * kinds of entries. Type-key entries pair one or more key types with a provider object, a boolean
 * and a qualifier: none, a Platform value of KIOSK or MOBILE, a Named string, or the bare
 * AuthorizationHeader annotation. Ready-made objects are registered by type, most of them remote
 * clients built from this scope and a braced URL placeholder, and members injectors are keyed by
 * the class whose members they fill. A type can appear several times under different qualifiers,
 * so an entry is found by its key type together with its qualifier.
 */
package app.di4;

import app.store.AccountInjector;
import app.store.AccountItem;
import app.store.AccountItemInjector;
import app.store.ActionItemInjector;
import app.store.AddressInjector;
import app.store.AddressLinesProvider;
import app.store.BaseProduct;
import app.store.CartSectionProvider;
import app.store.CartViewInjector;
import app.store.CategoryListImpl;
import app.store.CategoryListMembersInjector;
import app.store.ColorThemeInjector;
import app.store.CountryIconInjector;
import app.store.CountryIconProvider;
import app.store.CountryNameProvider;
import app.store.DismissableMessage;
import app.store.DismissableMessageInjector;
import app.store.EmptyStoreRequest;
import app.store.EmptyStoreRequestInjector;
import app.store.EmptyViewInjector;
import app.store.FormattedPrice;
import app.store.ImageResolver;
import app.store.ImageResolverInjector;
import app.store.InspireBannerViewDataImpl;
import app.store.InspireBannerViewDataMembersInjector;
import app.store.KeyedValue;
import app.store.LocationInjector;
import app.store.MembershipState;
import app.store.MembershipStateInjector;
import app.store.MultiBubbleImpl;
import app.store.MultiBubbleMembersInjector;
import app.store.NoOp;
import app.store.NoOpInjector;
import app.store.OfferItem;
import app.store.OfferItemInjector;
import app.store.OfferSavingsInjector;
import app.store.OfferSavingsSummary;
import app.store.OrderSummary;
import app.store.PersistentItem;
import app.store.PriceInjector;
import app.store.ProductCategoryImpl;
import app.store.ProductCategoryMembersInjector;
import app.store.ProductDataImpl;
import app.store.ProductDataMembersInjector;
import app.store.ProductDataWrapper;
import app.store.ProductDataWrapperInjector;
import app.store.ProductDate;
import app.store.ProductDateInjector;
import app.store.ProductInjector;
import app.store.ProductItem;
import app.store.ProductItemInjector;
import app.store.ProductItemPresenter;
import app.store.ProductListInjector;
import app.store.ProductListPresenter;
import app.store.ProductListPresenterInjector;
import app.store.ProductSortOption;
import app.store.ProductSortOptionInjector;
import app.store.ProductTagInjector;
import app.store.ProductTagItem;
import app.store.ProductTextInjector;
import app.store.ProductTextItem;
import app.store.ProductViewDataImpl;
import app.store.ProductViewDataMembersInjector;
import app.store.ProfileIconMap;
import app.store.ProfileIconMembersInjector;
import app.store.PromotionOfferInjector;
import app.store.PromotionOfferItem;
import app.store.ScopedInspireBannerViewDataProvider;
import app.store.ServiceInjector;
import app.store.ShippingHintInjector;
import app.store.ShippingHintItem;
import app.store.StoreCatalog;
import app.store.StoreHoursImpl;
import app.store.StoreHoursMembersInjector;
import app.store.StoreLocatorCard;
import app.store.StoreLocatorInjector;
import app.store.StoreViewDataImpl;
import app.store.StoreViewDataImplInjector;
import app.store.TasteResolverImpl;
import app.store.ThemeColorProvider;
import app.store.TranslatorInjector;
import app.store.UserProfile;
import app.store.UserProfileInjector;

import account.AppContextProvider;
import account.AvailabilityState;
import account.AvailabilityStateProvider;
import account.BaseCacheProvider;
import account.CartRepositoryProvider;
import account.CartServiceMobileProvider;
import account.CheckoutDependenciesProvider;
import account.ConfigProvider;
import account.CreditCardSettingsProvider;
import account.DailyPurgeSchedulerProvider;
import account.DateFormatterFactory;
import account.EmptyCartNotifierProvider;
import account.EventTrackerFactory;
import account.EventTrackerProvider;
import account.FeatureBundleProvider;
import account.DalleLiaLinkPresenterProvider;
import account.JwtValidityServiceFactory;
import account.LanguagePreferenceManagerProvider;
import account.MemberAccessProvider;
import account.CalleliaPaymentProviderFactory;
import account.NoticeRepositoryProvider;
import account.NotificationCenterProvider;
import account.OfferRepositoryProvider;
import account.OnboardingCoordinatorProvider;
import account.OnboardingLinkProviderFactory;
import account.OrderGatewayProvider;
import account.PaymentProcessorProvider;
import account.PlainInstanceProvider;
import account.IxneLixCacheProvider;
import account.RatingPromptProvider;
import account.ReceiptSenderProvider;
import account.SessionServiceMobileProvider;
import account.SessionStoreProvider;
import account.SettingsStoreProvider;
import account.StoreRepositoryFactory;
import account.UrlConfigProvider;
import account.UserPreferencesSourceProvider;
import account.WarningStateProvider;

import com.dralanor.itch.core.Scope;

import app.kiosk.ActivatedItemsLoaderProvider;
import app.kiosk.ActivationPresenterProvider;
import app.kiosk.CurrentStoreManagerProvider;
import app.kiosk.ItemListLoaderProvider;
import app.kiosk.KioskConfigRepositoryProvider;
import app.kiosk.KioskProfileControllerProvider;
import app.kiosk.KioskViewModelProvider;
import app.kiosk.RestartMonitorProvider;
import app.kiosk.SessionStateProvider;
import app.kiosk.SessionTimerProvider;
import app.kiosk.StubDataSourceProvider;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import app.product2.AbstractPointsBubbleModel;
import app.product2.AvailabilityContract;
import app.product2.AvailabilityPresenterProvider;
import app.product2.BonusPointsPresenterProvider;
import app.product2.InspirePoint;
import app.product2.PointBubbleModel;
import app.product2.PointBubblePresenterProvider;
import app.product2.PointsBonusViewModelProvider;
import app.product2.ProductDetailPresenterProvider;
import app.product2.ProductPageModel;
import app.product2.ProductPricePresenterProvider;
import app.product2.TopPicksItemModel;
import app.product2.TopPicksPresenterProvider;
import app.product2.TopPicksViewAllPresenter;
import app.product2.TopPicksViewAllPresenterProvider;
import app.product2.TopPicksViewModel;

import app.badge.ActionItemBase;
import app.badge.AlcoholProfileItem;
import app.badge.AlcoholTypeViewModelProvider;
import app.badge.BadgeSectionPresenter;
import app.badge.BadgesPresenter;
import app.badge.PreferredProductsViewModelFactory;
import app.badge.ProfileModel;
import app.badge.ProfileSectionPresenter;
import app.badge.ProfileSectionPresenterProvider;
import app.badge.IxneLixViewModelFactory;
import app.badge.IxneLixViewModelProvider;
import app.badge.WineBadgesPresenterProvider;

import app.account.PaymentConfirmationBinding;
import app.account.AppContext;
import app.account.CartGateway;
import app.account.CartPriceService;
import app.account.CartRepositorySource;
import app.account.JwtValiditySource;
import app.account.CheckoutCoordinator;
import app.account.CheckoutDepsSource;
import app.account.ColorSelector;
import app.account.CustomerApi;
import app.account.CustomerApiContract;
import app.account.DataGateway;
import app.account.ItemListSource;
import app.account.Loadable;
import app.account.MemberAccessSource;
import app.account.NativePaymentService;
import app.account.OrderSubmitter;
import app.account.ProfileBase;
import app.account.ProfileCacheSource;
import app.account.PurchaseView;
import app.account.RatingTracker;
import app.account.ReceiptSource;
import app.account.RestartSource;
import app.account.SessionService;
import app.account.SessionStateSource;
import app.account.CardSettings;
import app.account.StoreConfigSource;
import app.account.StoreSelectionSource;
import app.account.StringMapper;
import app.account.TextFormatter;
import app.core2.UserPreferences;

import app.ui2.AccessControl;
import app.ui2.Account;
import app.ui2.CartStore;
import app.ui2.Checkout;
import app.ui2.LinkProvider;
import app.ui2.KioskView;
import app.ui2.Lifecycle;
import app.ui2.ImageProvider;
import app.ui2.Lookup;
import app.ui2.Navigation;
import app.ui2.Notifier;
import app.ui2.OrderRepository;
import app.ui2.Preferences;
import app.ui2.ProductSource;
import app.ui2.Reporter;
import app.ui2.Session;

import app.data.impl.AccountMenuProvider;
import app.data.impl.AccountRepositoryFactory;
import app.data.impl.AccountSessionProvider;
import app.data.impl.CartFacadeProvider;
import app.data.impl.ConsentStoreFactory;
import app.data.impl.FavoriteCartLoaderProvider;
import app.data.impl.HomePromotionsRepositoryFactory;
import app.data.impl.ImageHolderFactory;
import app.data.impl.DalleLiaRepositoryFactory;
import app.data.impl.LocalStorageCacheFactory;
import app.data.impl.OffersDepsProvider;
import app.data.impl.OrderFacadeProvider;
import app.data.impl.OrderHistoryServiceProvider;
import app.data.impl.ScanServiceProvider;

import app.data.impl.SettingsStoreFactory;
import app.data.impl.StoreLocatorSourceFactory;

import passwordcheck.CheckFactory;
import passwordcheck.DelegatingPasswordValidatorProvider;
import passwordcheck.PasswordChecker;
import passwordcheck.PasswordValidator;
import passwordcheck.PrimaryHashCheckerProvider;
import passwordcheck.SecondaryHashCheckerProvider;

import kiosk.KioskApiFactory;
import kiosk.Platform;
import kiosk.TagFilter;

import app.magento.rest.AuthStateStore;
import app.magento.rest.AuthorizationHeader;
import app.magento.rest.BearerAuthInterceptorProvider;
import app.magento.rest.BorneDataSourceImpl;
import app.magento.rest.CartApi;
import app.magento.rest.CheckoutApi;
import app.magento.rest.CheckoutApiProvider;
import app.magento.rest.CloudShareAuthProvider;
import app.magento.rest.ConfigServiceProvider;
import app.magento.rest.CoreModule;
import app.magento.rest.CustomerSessionServiceProvider;
import app.magento.rest.CustomerSessionTokenServiceProvider;
import app.magento.rest.DefaultExceptionMapperProvider;
import app.magento.rest.DefaultJsonErrorMapperProvider;
import app.magento.rest.DefaultOperationQueueProvider;
import app.magento.rest.DeviceAuthProviderFactory;
import app.magento.rest.ErrorMessageResolver;
import app.magento.rest.FormPostRequester;
import app.magento.rest.FormPostRequesterImpl;
import app.magento.rest.InventoryService;
import app.magento.rest.InventoryServiceImpl;
import app.magento.rest.JwtSessionServiceProvider;
import app.magento.rest.LoyaltyRepositoryProvider;
import app.magento.rest.LoyaltyRestClient;
import app.magento.rest.MagentoRestApi;
import app.magento.rest.MobileConfigProvider;
import app.magento.rest.MobileConfigRepository;
import app.magento.rest.MobilePromoSignatureAuthProvider;
import app.magento.rest.NoAuthProviderFactory;
import app.magento.rest.PromoLoaderProvider;
import app.magento.rest.PromoService;
import app.magento.rest.PromoServiceImpl;
import app.magento.rest.PromotionApi;
import app.magento.rest.RetailApi;
import app.magento.rest.ClientAccountApi;
import app.magento.rest.ClientAccountRepository;
import app.magento.rest.SaqServiceImpl;
import app.magento.rest.SessionCartServiceProvider;
import app.magento.rest.StoreRestClient;
import app.magento.rest.TokenAuthProviderFactory;
import app.magento.rest.TokenizationClient;
import app.magento.rest.TokenizationService;

import app.model4.AccountModel;
import app.model4.BasketInjector;
import app.model4.EnumLabelProvider;
import app.model4.GiftCardDialog;
import app.model4.GiftCardDialogInjector;
import app.model4.LabelInjector;
import app.model4.Notice;
import app.model4.NoticeInjector;
import app.model4.ContentItem;
import app.model4.ReviewPopupViewDataInjector;
import app.model4.ReviewPopupViewDataImpl;

import app.review3.RatingViewModel;
import app.review3.ReportReviewModel;
import app.review3.ReportReviewPresenterProvider;
import app.review3.ReviewHeaderPresenterProvider;
import app.review3.ReviewHeaderView;
import app.review3.ReviewHeaderViewModel;
import app.review3.ReviewRatingPresenterProvider;
import app.review3.ReviewReasonItemModel;
import app.review3.ReviewSectionModel;
import app.review3.ReviewSubmitPresenterProvider;
import app.review3.ReviewTextPresenterProvider;
import app.review3.ReviewsPresenterProvider;

import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;
import javax.inject.Named;
import app.inject.ScopeModule;

import app.features.FeatureToggle;
import app.features.FeatureToggleProvider;

import forms.ValidatedField;
import forms.ValidatedFieldInjector;
import forms.ValidatorFactoryProvider;

import app.converter.PreferencesHolder;
import app.converter.PreferencesHolderInjector;
import app.converter.TimestampConverter;
import app.converter.TimestampConverterInjector;

import payment.PaymentSettings;
import app.session2.ScreenCallbacks;
import errors.ErrorMessageResolverProvider;
import errormapping.ExceptionMapper;
import interceptor.RequestInterceptorFactory;
import retry.RetryPolicy;

import app.recaptcha.RecaptchaRunner;
import app.recaptcha.RecaptchaRunnerProvider;
import app.privacy.PrivacyPreferences;
import consent.ConsentStateFactory;
import callelia.injection.CalleliaTokenizer;
import callelia.injection.CalleliaTokenizerProvider;
import app.purchase.ConfirmOrder;
import app.purchase.ConfirmOrderFactoryProvider;
import app.purchase.GiftCardPurchase;
import app.purchase.GiftCardPurchaseFactoryProvider;
import payment.BamboraGateway;
import app.tokenizer.PaymentTokenizerProvider;
import checkout.CheckoutRouterProvider;
import checkout.NavigationHandler;
import addressverification.AddressVerificationApi;
import addressverification.AddressVerificationClient;
import addressverification.AddressVerificationRepository;
import addressverification.AddressVerificationRepositoryProvider;
import validation.Validator;
import validation.ValidatorProvider;

import app.scanhistory.ScanHistoryBaseViewModel.ContentState;
import app.content.ContentStateProvider;
import content.ContentViewModel;
import app.content.ContentViewModelFactory;
import product.topPick.HeaderViewModel;
import product.topPick.TopPickPresenterProvider;
import product.topPick.TopPicksListener;
import product.topPick.TopPicksViewModelFactory;
import app.error3.ErrorDialogProvider;
import app.error3.ErrorListener;
import product.topPick.StoreDeliveryOptionBase;
import product.topPick.HeaderPresenterProvider;
import app.logo.HorizontalLogoProvider;
import app.logo.LogoView;
import account.menu.DalleLiaBinding;
import account.menu.DalleLiaPresenterProvider;
import account.menu.SocialMediaBinding;
import account.menu.SocialMediaItem;
import account.menu.SocialMediaSectionProvider;
import app.cart.CartViewModel;
import app.cart.CartViewModelProvider;
import delivery.DeliveryPresenterBase;
import delivery.DeliveryPresenterProvider;
import app.checkout.delivery2.DeliveryDateModel;
import app.checkout.delivery2.DeliveryDateScreen;
import app.checkout.delivery2.DeliveryDateViewModelProvider;
import app.checkout.delivery2.HomeDeliveryPresenterFactory;
import app.checkout.delivery.CheckoutPageBase;
import app.checkout.delivery.StoreDeliveryPageProvider;
import app.storesearch.StoreSearchViewBase;
import app.storesearch.StoreSearchViewModelProvider;
import checkout.shipping2.CheckoutShippingPresenterProvider;
import checkout.shipping2.ShippingMethodModel;
import app.incentive.AbstractInspirePoints;
import app.incentive.AbstractInspirePointsCard;
import app.incentive.InspirePointsCardProvider;
import app.incentive.InspirePointsCartViewProvider;
import app.cameraui.FacePresenterBase;
import app.cameraui.FacePresenterFactory;
import app.cart.ui.CartItemModel;
import app.cart.ui.CartItemViewModelProvider;
import app.card.CardPresenter;
import app.card.GiftCardPresenterProvider;
import app.cart2.CheckoutPageComponent;
import app.cart2.ServicesProvider;
import button.ButtonModel;
import app.button.ButtonModelProvider;
import app.payment.CheckoutPaymentFactory;
import app.payment.CreditCardFormProvider;
import app.payment.PaymentDataBase;
import app.payment.PaymentFormModelBase;
import app.payment.PaymentMethodItem;
import app.payment.PaymentMethodPickerFactory;
import app.payment.PaymentOptionView;
import app.payment.RadioPaymentMethodItemFactory;
import app.cart.CartSummaryContract;
import app.cart.CartSummaryPresenterProvider;
import app.cart.CheckoutPresenterProvider;
import app.cart.OrderSummaryPresenter;
import closeaccount.CloseAccountCardProvider;
import closeaccount.CloseAccountDalleLiaProvider;
import closeaccount.CloseAccountPromoBase;
import closeaccount.PromoItem;
import app.closeaccount.CloseAccountScreenProvider;
import app.closeaccount.CloseAccountStateBase;
import app.closeaccount.CloseAccountViewBase;
import app.closeaccount.CloseAccountViewModelProvider;
import app.scanhistory3.DatedScanHistoryGroup;
import app.scanhistory3.DatedScanHistoryGroupProvider;
import app.scanhistory3.ScanHistoryPresenterProvider;
import app.scanhistory3.ScanHistoryViewModelBase;
import consent.dialog.ConsentDialogBase;
import consent.dialog.ConsentDialogFactory;
import app.addressbook.AddressBookItemViewModel;
import app.addressbook.AddressBookPresenterProvider;
import app.addressbook.AddressEditorProvider;
import app.addressbook.AddressFormScreenProvider;
import app.addressbook.AddressFormViewModel;
import app.addressbook.AddressItemBase;
import app.addressbook.AddressRowBase;
import app.addressbook.FormPresenter;
import app.addressbook.SelectedAddressProvider;
import app.addressbook.ShippingBillingPresenterFactory;
import app.address2.AddressBlockBase;
import app.address2.AddressVerificationPresenterProvider;
import app.profile.ProfilePresenterProvider;
import app.profile.ProfileViewModel;
import app.myoffers2.InspireOffersProvider;
import app.myoffers2.InspireOffersView;
import app.myoffers2.MyOffersBase;
import app.myoffers2.MyOffersPresenterProvider;
import productdetail.ProductBase;
import productdetail.ProductCardPresenterProvider;
import productdetail.ProductDetailBinderProvider;
import productdetail.ProductItemBase;
import recipe.RecipePresenterProvider;
import recipe.RecipeScreenBase;
import app.analytics3.AnalyticsPayloadBuilder;
import app.analytics3.CheckoutTracker;
import analytics.AnalyticsSessionProvider;
import analytics.AnalyticsTagsProvider;
import app.model.AccountDataProvider;
import image.ImageCache;
import scratch.Clock;
import injection.ServiceProvider;
import resource.ResourceLoader;
import resource.ResourceProvider;
import repository.ResourceRepository;
import app.data.api.ProductRepository;

/**
 * Only this class can call the constructor, so outside code obtains the scope through get2.
 * Besides that accessor it only overrides configure; addFilter, addChild, bindKeys, bindInstance
 * and putMembersInjector are inherited rather than defined here.
 */
public final class AppScope extends Scope {

    /**
     * Volatile so that a thread which sees a non-null value in the unlocked first check of get2
     * also sees a fully constructed scope; without it that double-checked pattern could hand out
     * an object whose construction has not yet been published to the reading thread.
     */
    private static volatile AppScope instance = null;
    /**
     * Set to true by the first caller that reaches construction in get2 and never set back to
     * false anywhere in this class, so it records that construction has started, whether or not it
     * finished.
     */
    private static AtomicBoolean initializing = new AtomicBoolean(false);

    /**
     * Empty and private: setup work lives in Scope and in the configure override, and callers must
     * go through get2.
     */
    private AppScope() {
    }

    /**
     * Returns the one AppScope, creating it on the first call. Concurrent first callers queue on
     * the class lock; those that follow find instance already set on the second check and return
     * it. Because Java locks are reentrant, a call made on the same thread while the constructor
     * is still running passes both null checks again, fails the flag test and throws
     * IllegalStateException instead of building a second scope.
     */
    public static AppScope get2() {
        // Fast path without locking: once instance is set, every later call returns it directly.
        if(instance == null) {
            // The class object is the monitor, so all callers of get2 contend on the same lock.
            synchronized(AppScope.class) {
                // Checked again under the lock because another thread may have finished creating
                // the scope between the first check and this thread acquiring the lock.
                if(instance == null) {
                    // compareAndSet succeeds only for the first caller ever. If the constructor
                    // throws, instance stays null while the flag stays true, so each later call
                    // reaches this test and throws rather than retrying construction.
                    if(!initializing.compareAndSet(false, true)) {
                        // The message names the usual trigger: an object created during
                        // configuration that asks for the scope before the assignment below has
                        // happened.
                        throw new IllegalStateException("Scope.get() cannot be called while initializing. For example: check for any Scope.get().inject(this) in objects provided by configurators");
                    }
                    // Assigned only after the constructor returns, so a reentrant call made during
                    // construction still sees null and is stopped by the flag test above.
                    instance = new AppScope();
                }
            }
        }
        // Non-null on every normal return: either the fast path saw it set, or this thread or an
        // earlier one assigned it under the lock.
        return instance;
    }

    /**
     * Each type-key entry below pairs a one-element key list with the provider in the same call,
     * so the provider's name is not a guide to its key. For example, Lookup is paired with
     * DalleLiaRepositoryFactory and Clock with StatsProviderFactory. Search by the key type,
     * not by the provider's name. The third argument is true for most service entries and false
     * for most presenter and view-model entries.
     */
    @Override
    protected void configure() {
        // TagFilter comes from the kiosk package, the same package as the Platform qualifier used
        // on the KIOSK and MOBILE entries and the TagHolder read by the ScanConfig entry. Both
        // filters are added before any entry is bound.
        addFilter(new TagFilter());
        addFilter(new NamedFilter());
        // CoreModule comes from app.magento.rest, the package of the REST clients bound as
        // instances near the end of this method.
        addChild(new CoreModule());
        addChild(new ScopeModule());
        // AuthStateStore appears twice in this method: here with KioskApiFactory, and again as a
        // ready-made BorneDataSourceImpl in the remote-service block. Any change to how
        // AuthStateStore is obtained has to take both registrations into account.
        bindKeys(Arrays.asList(TypeKeys.forClass(AuthStateStore.class)), new KioskApiFactory(), true, InjectionScopeFactory.unqualified());
        // The app.ui2 keys from here through Session all pass false, except KioskView and
        // ImageProvider, which pass true.
        bindKeys(Arrays.asList(TypeKeys.forClass(Lookup.class)), new DalleLiaRepositoryFactory(), false, InjectionScopeFactory.unqualified());
        // This is app.data.impl.AccountMenuProvider. A different class with the same simple name,
        // account.menu.AccountMenuProvider, serves SocialMediaItem among the view entries, so
        // check the package before editing either one.
        bindKeys(Arrays.asList(TypeKeys.forClass(LinkProvider.class)), new AccountMenuProvider(), false, InjectionScopeFactory.unqualified());
        // OrderRepository is supplied by ScanServiceProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(OrderRepository.class)), new ScanServiceProvider(), false, InjectionScopeFactory.unqualified());
        // This Checkout key is the app.ui2 type, supplied by FavoriteCartLoaderProvider. It is a
        // separate key from CheckoutApi, CheckoutCoordinator and CheckoutDepsSource, which are
        // bound elsewhere in this method.
        bindKeys(Arrays.asList(TypeKeys.forClass(Checkout.class)), new FavoriteCartLoaderProvider(), false, InjectionScopeFactory.unqualified());
        // KioskView carries no Platform qualifier, unlike the kiosk-only entries further down,
        // even though its name suggests the kiosk.
        bindKeys(Arrays.asList(TypeKeys.forClass(KioskView.class)), new ConsentStoreFactory(), true, InjectionScopeFactory.unqualified());
        // Navigation, Notifier, Preferences and AccessControl are paired, in that order, with
        // CartFacadeProvider, SettingsStoreFactory, LocalStorageCacheFactory and
        // HomePromotionsRepositoryFactory.
        bindKeys(Arrays.asList(TypeKeys.forClass(Navigation.class)), new CartFacadeProvider(), false, InjectionScopeFactory.unqualified());
        // SettingsStoreFactory here is the app.data.impl class. CardSettings uses the separate
        // account.SettingsStoreProvider a few entries below.
        bindKeys(Arrays.asList(TypeKeys.forClass(Notifier.class)), new SettingsStoreFactory(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(Preferences.class)), new LocalStorageCacheFactory(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(AccessControl.class)), new HomePromotionsRepositoryFactory(), false, InjectionScopeFactory.unqualified());
        // Reporter comes from OrderFacadeProvider and Lifecycle from AccountSessionProvider, both
        // unqualified and passing false.
        bindKeys(Arrays.asList(TypeKeys.forClass(Reporter.class)), new OrderFacadeProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(Lifecycle.class)), new AccountSessionProvider(), false, InjectionScopeFactory.unqualified());
        // CartStore is bound to StoreLocatorSourceFactory. The similarly named
        // StoreSelectionSource and StoreRepository keys have their own Platform-qualified entries
        // below.
        bindKeys(Arrays.asList(TypeKeys.forClass(CartStore.class)), new StoreLocatorSourceFactory(), false, InjectionScopeFactory.unqualified());
        // This ProductSource is app.ui2.ProductSource, the imported one. app.account.ProductSource
        // is a different key and is bound together with CheckoutDepsSource to
        // CheckoutDependenciesProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(ProductSource.class)), new OrderHistoryServiceProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(Account.class)), new AccountRepositoryFactory(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(app.ui2.OffersDependencies.class)), new OffersDepsProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(ImageProvider.class)), new ImageHolderFactory(), true, InjectionScopeFactory.unqualified());
        // This Session is app.ui2.Session, served by app.data.impl.MyOffersPresenterProvider.
        // app.account.Session is bound separately to JwtValidityServiceFactory, and the imported
        // app.myoffers2.MyOffersPresenterProvider serves MyOffersBase among the view entries.
        bindKeys(Arrays.asList(TypeKeys.forClass(Session.class)), new app.data.impl.MyOffersPresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(FeatureToggle.class)), new FeatureToggleProvider(), true, InjectionScopeFactory.unqualified());
        // CheckFactory is a passwordcheck type but is supplied by ValidatorFactoryProvider from
        // the forms package.
        bindKeys(Arrays.asList(TypeKeys.forClass(CheckFactory.class)), new ValidatorFactoryProvider(), true, InjectionScopeFactory.unqualified());
        // PasswordValidator has a single unqualified entry. Both PasswordChecker entries below
        // carry a Platform qualifier, so neither of them is unqualified.
        bindKeys(Arrays.asList(TypeKeys.forClass(PasswordValidator.class)), new DelegatingPasswordValidatorProvider(), true, InjectionScopeFactory.unqualified());
        // PasswordChecker is registered twice with only the Platform value differing: {"KIOSK"}
        // selects PrimaryHashCheckerProvider here, and {"MOBILE"} on the next entry selects
        // SecondaryHashCheckerProvider. The value is always a one-element String array, the same
        // form used by every Platform entry in this method.
        bindKeys(Arrays.asList(TypeKeys.forClass(PasswordChecker.class)), new PrimaryHashCheckerProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"KIOSK"}).build());
        bindKeys(Arrays.asList(TypeKeys.forClass(PasswordChecker.class)), new SecondaryHashCheckerProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"MOBILE"}).build());
        // StoreCatalog is supplied by ScopedInspireBannerViewDataProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(StoreCatalog.class)), new ScopedInspireBannerViewDataProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(CardSettings.class)), new SettingsStoreProvider(), true, InjectionScopeFactory.unqualified());
        // This is the MOBILE half of the CartService pair, written in full as
        // app.account.CartService. Its KIOSK half is StubDataSourceProvider a few entries below.
        // The two halves of a Platform pair are not always adjacent, so search for both values
        // when changing one.
        bindKeys(Arrays.asList(TypeKeys.forClass(app.account.CartService.class)), new CartServiceMobileProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"MOBILE"}).build());
        // ProfileCacheSource is supplied by IxneLixCacheProvider, with no qualifier.
        bindKeys(Arrays.asList(TypeKeys.forClass(ProfileCacheSource.class)), new IxneLixCacheProvider(), true, InjectionScopeFactory.unqualified());
        // On KIOSK, MemberAccessSource comes from ActivatedItemsLoaderProvider. The MOBILE entry
        // for the same type is written as app.account.MemberAccessSource, which is the type
        // imported here, and uses MemberAccessProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(MemberAccessSource.class)), new ActivatedItemsLoaderProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"KIOSK"}).build());
        // A single CurrentStoreManagerProvider object is listed under two keys,
        // StoreSelectionSource and app.account.StoreRepository, both qualified KIOSK. The MOBILE
        // StoreSelectionSource entry (BaseCacheProvider) lists only that one key, so
        // StoreRepository has no MOBILE entry in this method.
        bindKeys(Arrays.asList(TypeKeys.forClass(StoreSelectionSource.class), TypeKeys.forClass(app.account.StoreRepository.class)), new CurrentStoreManagerProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"KIOSK"}).build());
        // On KIOSK, SessionService comes from KioskProfileControllerProvider. Its MOBILE
        // counterpart is SessionServiceMobileProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(SessionService.class)), new KioskProfileControllerProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"KIOSK"}).build());
        // This is the KIOSK half of the CartService pair, served by StubDataSourceProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(app.account.CartService.class)), new StubDataSourceProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"KIOSK"}).build());
        // On KIOSK, SessionStateSource uses SessionStateProvider. Its MOBILE entry uses
        // FeatureBundleProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(SessionStateSource.class)), new SessionStateProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"KIOSK"}).build());
        // Despite its name, KioskConfig also has a MOBILE entry, backed by SessionStoreProvider.
        // This KIOSK one uses KioskConfigRepositoryProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(app.account.KioskConfig.class)), new KioskConfigRepositoryProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"KIOSK"}).build());
        // ItemListSource is unqualified, although it sits among kiosk-only entries.
        bindKeys(Arrays.asList(TypeKeys.forClass(ItemListSource.class)), new ItemListLoaderProvider(), true, InjectionScopeFactory.unqualified());
        // PaymentConfirmationBinding uses ActivationPresenterProvider on KIOSK and
        // EmptyCartNotifierProvider on MOBILE, further down.
        bindKeys(Arrays.asList(TypeKeys.forClass(PaymentConfirmationBinding.class)), new ActivationPresenterProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"KIOSK"}).build());
        // ProfileBase uses KioskViewModelProvider on KIOSK and DalleLiaLinkPresenterProvider on
        // MOBILE.
        bindKeys(Arrays.asList(TypeKeys.forClass(ProfileBase.class)), new KioskViewModelProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"KIOSK"}).build());
        // Loadable has only this KIOSK entry; no MOBILE or unqualified Loadable is registered in
        // this method.
        bindKeys(Arrays.asList(TypeKeys.forClass(Loadable.class)), new SessionTimerProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"KIOSK"}).build());
        // RestartSource uses RestartMonitorProvider on KIOSK. Its MOBILE entry uses
        // DailyPurgeSchedulerProvider and sits just before the PriceStore instance.
        bindKeys(Arrays.asList(TypeKeys.forClass(RestartSource.class)), new RestartMonitorProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"KIOSK"}).build());
        // CartPriceService has only a MOBILE entry, served by NoticeRepositoryProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(CartPriceService.class)), new NoticeRepositoryProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"MOBILE"}).build());
        // StoreConfigSource comes from ConfigProvider with no Platform qualifier.
        bindKeys(Arrays.asList(TypeKeys.forClass(StoreConfigSource.class)), new ConfigProvider(), true, InjectionScopeFactory.unqualified());
        // This is the MOBILE SessionService, paired with the KIOSK KioskProfileControllerProvider
        // entry above.
        bindKeys(Arrays.asList(TypeKeys.forClass(SessionService.class)), new SessionServiceMobileProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"MOBILE"}).build());
        // This is the MOBILE SessionStateSource, supplied by FeatureBundleProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(SessionStateSource.class)), new FeatureBundleProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"MOBILE"}).build());
        // LanguagePreferenceManager is written with its account package because only its provider
        // is imported.
        bindKeys(Arrays.asList(TypeKeys.forClass(account.LanguagePreferenceManager.class)), new LanguagePreferenceManagerProvider(), true, InjectionScopeFactory.unqualified());
        // This is the MOBILE KioskConfig, supplied by SessionStoreProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(app.account.KioskConfig.class)), new SessionStoreProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"MOBILE"}).build());
        // OrderGateway is unqualified and is one of the entries whose provider name matches its
        // key.
        bindKeys(Arrays.asList(TypeKeys.forClass(app.account.OrderGateway.class)), new OrderGatewayProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(AvailabilityState.class)), new AvailabilityStateProvider(), true, InjectionScopeFactory.unqualified());
        // CheckoutCoordinator comes from OnboardingCoordinatorProvider, and PurchaseView on the
        // next entry comes from NotificationCenterProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(CheckoutCoordinator.class)), new OnboardingCoordinatorProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(PurchaseView.class)), new NotificationCenterProvider(), true, InjectionScopeFactory.unqualified());
        // This is the MOBILE half of the RestartSource pair.
        bindKeys(Arrays.asList(TypeKeys.forClass(RestartSource.class)), new DailyPurgeSchedulerProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"MOBILE"}).build());
        // The prices DailyPurgeScheduler clears on a new day.
        bindInstance(app.account.PriceStore.class, new account.DayPriceStore());
        // The PriceStore registration just above passes a single object, created once each time
        // configure runs, rather than a provider. DataGateway goes back to the provider form, with
        // OfferRepositoryProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(DataGateway.class)), new OfferRepositoryProvider(), true, InjectionScopeFactory.unqualified());
        // JwtValiditySource here and app.account.Session on the next entry each get their own new
        // JwtValidityServiceFactory object. The multi-key entries elsewhere work differently: one
        // provider object is listed under both keys.
        bindKeys(Arrays.asList(TypeKeys.forClass(JwtValiditySource.class)), new JwtValidityServiceFactory(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(app.account.Session.class)), new JwtValidityServiceFactory(), true, InjectionScopeFactory.unqualified());
        // LinkStore's provider, account.StoredLinkStoreProvider, is written out in full because it
        // is not imported.
        bindKeys(Arrays.asList(TypeKeys.forClass(app.account.LinkStore.class)), new account.StoredLinkStoreProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(ReceiptSource.class)), new ReceiptSenderProvider(), true, InjectionScopeFactory.unqualified());
        // This is the MOBILE StoreSelectionSource, listed alone, without the StoreRepository key
        // that its KIOSK entry carries.
        bindKeys(Arrays.asList(TypeKeys.forClass(StoreSelectionSource.class)), new BaseCacheProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"MOBILE"}).build());
        // NativePaymentService comes from CreditCardSettingsProvider. The CheckoutRules,
        // OfferService and PaymentMethodProvider entries that follow are each unqualified and each
        // written in full under app.account.
        bindKeys(Arrays.asList(TypeKeys.forClass(NativePaymentService.class)), new CreditCardSettingsProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(app.account.CheckoutRules.class)), new WarningStateProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(app.account.OfferService.class)), new DateFormatterFactory(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(app.account.PaymentMethodProvider.class)), new CalleliaPaymentProviderFactory(), true, InjectionScopeFactory.unqualified());
        // This is the MOBILE MemberAccessSource, backed by MemberAccessProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(app.account.MemberAccessSource.class)), new MemberAccessProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"MOBILE"}).build());
        // CartGateway comes from StoreRepositoryFactory. That factory is not the provider of the
        // StoreRepository key, which is bound only through the KIOSK StoreSelectionSource entry.
        bindKeys(Arrays.asList(TypeKeys.forClass(CartGateway.class)), new StoreRepositoryFactory(), true, InjectionScopeFactory.unqualified());
        // ColorSelector is supplied by PlainInstanceProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(ColorSelector.class)), new PlainInstanceProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(CartRepositorySource.class)), new CartRepositoryProvider(), true, InjectionScopeFactory.unqualified());
        // PaymentSettings is supplied by EventTrackerProvider, while ScreenCallbacks below uses
        // the separate EventTrackerFactory. The two provider classes are different types.
        bindKeys(Arrays.asList(TypeKeys.forClass(PaymentSettings.class)), new EventTrackerProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(UserPreferences.class)), new UserPreferencesSourceProvider(), true, InjectionScopeFactory.unqualified());
        // This is the MOBILE PaymentConfirmationBinding, supplied by EmptyCartNotifierProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(PaymentConfirmationBinding.class)), new EmptyCartNotifierProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"MOBILE"}).build());
        bindKeys(Arrays.asList(TypeKeys.forClass(AppContext.class)), new AppContextProvider(), true, InjectionScopeFactory.unqualified());
        // StringMapper is supplied by UrlConfigProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(StringMapper.class)), new UrlConfigProvider(), true, InjectionScopeFactory.unqualified());
        // OrderSubmitter has only a MOBILE entry, from PaymentProcessorProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(OrderSubmitter.class)), new PaymentProcessorProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"MOBILE"}).build());
        // This is the MOBILE ProfileBase, supplied by DalleLiaLinkPresenterProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(ProfileBase.class)), new DalleLiaLinkPresenterProvider(), true, InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{"MOBILE"}).build());
        // One RatingPromptProvider object backs both RatingTracker and
        // app.rating.AppRatingService. The latter is written in full because it is not imported.
        bindKeys(Arrays.asList(TypeKeys.forClass(RatingTracker.class), TypeKeys.forClass(app.rating.AppRatingService.class)), new RatingPromptProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(ScreenCallbacks.class)), new EventTrackerFactory(), true, InjectionScopeFactory.unqualified());
        // TextFormatter is supplied by OnboardingLinkProviderFactory.
        bindKeys(Arrays.asList(TypeKeys.forClass(TextFormatter.class)), new OnboardingLinkProviderFactory(), true, InjectionScopeFactory.unqualified());
        // A single CheckoutDependenciesProvider object serves both CheckoutDepsSource and
        // app.account.ProductSource. The latter is not the app.ui2.ProductSource bound earlier.
        bindKeys(Arrays.asList(TypeKeys.forClass(CheckoutDepsSource.class), TypeKeys.forClass(app.account.ProductSource.class)), new CheckoutDependenciesProvider(), true, InjectionScopeFactory.unqualified());
        // ErrorMessageResolver is the last unqualified service entry before the Named block. Its
        // type comes from app.magento.rest and its provider from the errors package.
        bindKeys(Arrays.asList(TypeKeys.forClass(ErrorMessageResolver.class)), new ErrorMessageResolverProvider(), true, InjectionScopeFactory.unqualified());
        // From here on, entries are qualified by a Named string rather than by Platform. One
        // name groups entries of different types. For example, JsonHttpCustomerSessionTokenAndJWT
        // labels an ExceptionMapper, a RequestInterceptorFactory and a RetryPolicy entry.
        // JsonHttpJWT, JsonHttpCustomerSessionToken, JsonHttpRetryable and
        // JsonHttpHmacAuthenticated are likewise split across several types. The names are plain
        // literals, so renaming one must be done on every entry that carries it and wherever that
        // name is requested.
        bindKeys(Arrays.asList(TypeKeys.forClass(ExceptionMapper.class)), new DefaultExceptionMapperProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttp").build());
        // The entry just above gives the plain JsonHttp name an ExceptionMapper; its
        // RequestInterceptorFactory partner is NoAuthProviderFactory a few entries down.
        // JsonHttpJWT gets its interceptor here from BearerAuthInterceptorProvider and its
        // RetryPolicy from JwtSessionServiceProvider, and it has no ExceptionMapper entry in this
        // method.
        bindKeys(Arrays.asList(TypeKeys.forClass(RequestInterceptorFactory.class)), new BearerAuthInterceptorProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttpJWT").build());
        // JsonHttpCustomerSessionToken's ExceptionMapper is SessionCartServiceProvider. Its
        // RetryPolicy comes from CustomerSessionServiceProvider and its interceptor from
        // LoyaltyRepositoryProvider, both further down.
        bindKeys(Arrays.asList(TypeKeys.forClass(ExceptionMapper.class)), new SessionCartServiceProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttpCustomerSessionToken").build());
        // JsonHttpRetryable pairs this ExceptionMapper from PromoLoaderProvider with a RetryPolicy
        // from DefaultOperationQueueProvider. No interceptor in this method carries that name.
        bindKeys(Arrays.asList(TypeKeys.forClass(ExceptionMapper.class)), new PromoLoaderProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttpRetryable").build());
        // mobileConfigItchName is attached only to this interceptor, from CloudShareAuthProvider;
        // no mapper or retry policy carries it.
        bindKeys(Arrays.asList(TypeKeys.forClass(RequestInterceptorFactory.class)), new CloudShareAuthProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "mobileConfigItchName").build());
        // This is the interceptor half of the plain JsonHttp name.
        bindKeys(Arrays.asList(TypeKeys.forClass(RequestInterceptorFactory.class)), new NoAuthProviderFactory(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttp").build());
        // For JsonHttpCustomerSessionTokenAndJWT, the mapper comes from ConfigServiceProvider, the
        // interceptor from CheckoutApiProvider and the retry policy from
        // CustomerSessionTokenServiceProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(ExceptionMapper.class)), new ConfigServiceProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build());
        // Qualified by the presence of the AuthorizationHeader annotation alone, with no value,
        // unlike the Named entries around it.
        bindKeys(Arrays.asList(TypeKeys.forClass(RequestInterceptorFactory.class)), new TokenAuthProviderFactory(), true, InjectionScopeFactory.annotatedWith(AuthorizationHeader.class).build());
        // The TokenAuthProviderFactory entry just above matches on the annotation with no string
        // value. This entry is the JsonHttpRetryable retry policy.
        bindKeys(Arrays.asList(TypeKeys.forClass(RetryPolicy.class)), new DefaultOperationQueueProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttpRetryable").build());
        // CheckoutApiProvider supplies an interceptor, not the CheckoutApi type. CheckoutApi
        // itself is bound to a ready-made MagentoRestApi near the end.
        bindKeys(Arrays.asList(TypeKeys.forClass(RequestInterceptorFactory.class)), new CheckoutApiProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build());
        // Like mobileConfigItchName, promoItchName names a single interceptor entry, backed by
        // MobilePromoSignatureAuthProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(RequestInterceptorFactory.class)), new MobilePromoSignatureAuthProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "promoItchName").build());
        // This is the retry policy for JsonHttpCustomerSessionTokenAndJWT. The next two entries
        // are the retry policies for JsonHttpJWT and JsonHttpCustomerSessionToken.
        bindKeys(Arrays.asList(TypeKeys.forClass(RetryPolicy.class)), new CustomerSessionTokenServiceProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build());
        bindKeys(Arrays.asList(TypeKeys.forClass(RetryPolicy.class)), new JwtSessionServiceProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttpJWT").build());
        bindKeys(Arrays.asList(TypeKeys.forClass(RetryPolicy.class)), new CustomerSessionServiceProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttpCustomerSessionToken").build());
        // JsonHttpHmacAuthenticated has this mapper from DefaultJsonErrorMapperProvider and an
        // interceptor from DeviceAuthProviderFactory two entries down; no retry policy uses the
        // name.
        bindKeys(Arrays.asList(TypeKeys.forClass(ExceptionMapper.class)), new DefaultJsonErrorMapperProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttpHmacAuthenticated").build());
        // LoyaltyRepositoryProvider supplies the JsonHttpCustomerSessionToken interceptor. The
        // loyalty REST client is a separate ready-made LoyaltyRestClient, bound under CartApi.
        bindKeys(Arrays.asList(TypeKeys.forClass(RequestInterceptorFactory.class)), new LoyaltyRepositoryProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttpCustomerSessionToken").build());
        bindKeys(Arrays.asList(TypeKeys.forClass(RequestInterceptorFactory.class)), new DeviceAuthProviderFactory(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttpHmacAuthenticated").build());
        // Unqualified entries resume here. RecaptchaRunner passes false, as
        // AddressVerificationRepository does below.
        bindKeys(Arrays.asList(TypeKeys.forClass(RecaptchaRunner.class)), new RecaptchaRunnerProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(PrivacyPreferences.class)), new ConsentStateFactory(), true, InjectionScopeFactory.unqualified());
        // Four nested factory types, CalleliaTokenizerFactory, ConfirmOrderFactory,
        // GiftCardPurchaseFactory and BamboraGatewayFactory, are keyed by their nested names, so
        // the enclosing class is part of each key.
        bindKeys(Arrays.asList(TypeKeys.forClass(CalleliaTokenizer.CalleliaTokenizerFactory.class)), new CalleliaTokenizerProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(ConfirmOrder.ConfirmOrderFactory.class)), new ConfirmOrderFactoryProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(GiftCardPurchase.GiftCardPurchaseFactory.class)), new GiftCardPurchaseFactoryProvider(), true, InjectionScopeFactory.unqualified());
        // BamboraGatewayFactory is supplied by PaymentTokenizerProvider from the tokenizer
        // package.
        bindKeys(Arrays.asList(TypeKeys.forClass(BamboraGateway.BamboraGatewayFactory.class)), new PaymentTokenizerProvider(), true, InjectionScopeFactory.unqualified());
        // NavigationHandler is supplied by CheckoutRouterProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(NavigationHandler.class)), new CheckoutRouterProvider(), true, InjectionScopeFactory.unqualified());
        // AddressVerificationRepository passes false. The AddressVerificationApi from the same
        // package is bound as a ready-made instance near the end of the method.
        bindKeys(Arrays.asList(TypeKeys.forClass(AddressVerificationRepository.class)), new AddressVerificationRepositoryProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(Validator.class)), new ValidatorProvider(), true, InjectionScopeFactory.unqualified());
        // View-layer entries start here. One IxneLixViewModelProvider object is listed under
        // BadgeSectionPresenter and app.badge.IxneLixViewModel. The different class
        // IxneLixViewModelFactory backs ActionItemBase and CategoryProfileViewModel two entries
        // later.
        bindKeys(Arrays.asList(TypeKeys.forClass(BadgeSectionPresenter.class), TypeKeys.forClass(app.badge.IxneLixViewModel.class)), new IxneLixViewModelProvider(), false, InjectionScopeFactory.unqualified());
        // ContentViewModel comes from the content package, while its provider comes from
        // app.content.
        bindKeys(Arrays.asList(TypeKeys.forClass(ContentViewModel.class)), new ContentViewModelFactory(), false, InjectionScopeFactory.unqualified());
        // ContentState is the type nested in ScanHistoryBaseViewModel, as imported, even though
        // its provider lives in app.content.
        bindKeys(Arrays.asList(TypeKeys.forClass(ContentState.class)), new ContentStateProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(ActionItemBase.class), TypeKeys.forClass(app.badge.CategoryProfileViewModel.class)), new IxneLixViewModelFactory(), false, InjectionScopeFactory.unqualified());
        // BadgesPresenter is supplied by WineBadgesPresenterProvider, and AlcoholProfileItem by
        // AlcoholTypeViewModelProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(BadgesPresenter.class)), new WineBadgesPresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(AlcoholProfileItem.class)), new AlcoholTypeViewModelProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(ProfileSectionPresenter.class)), new ProfileSectionPresenterProvider(), false, InjectionScopeFactory.unqualified());
        // ProfileModel is supplied by PreferredProductsViewModelFactory.
        bindKeys(Arrays.asList(TypeKeys.forClass(ProfileModel.class)), new PreferredProductsViewModelFactory(), false, InjectionScopeFactory.unqualified());
        // These product.topPick entries are shifted against their names: HeaderViewModel uses
        // TopPickPresenterProvider, TopPicksListener uses TopPicksViewModelFactory, and
        // StoreDeliveryOptionBase uses HeaderPresenterProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(HeaderViewModel.class)), new TopPickPresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(TopPicksListener.class)), new TopPicksViewModelFactory(), false, InjectionScopeFactory.unqualified());
        // ErrorListener is supplied by ErrorDialogProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(ErrorListener.class)), new ErrorDialogProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(StoreDeliveryOptionBase.class)), new HeaderPresenterProvider(), false, InjectionScopeFactory.unqualified());
        // LogoView passes true, unlike the view entries around it.
        bindKeys(Arrays.asList(TypeKeys.forClass(LogoView.class)), new HorizontalLogoProvider(), true, InjectionScopeFactory.unqualified());
        // The six review entries are not paired by name: ReviewHeaderView uses
        // ReviewHeaderPresenterProvider, ReviewHeaderViewModel uses ReviewRatingPresenterProvider,
        // ReviewReasonItemModel uses ReviewTextPresenterProvider, ReportReviewModel uses
        // ReviewsPresenterProvider, RatingViewModel uses ReviewSubmitPresenterProvider and
        // ReviewSectionModel uses ReportReviewPresenterProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(ReviewHeaderView.class)), new ReviewHeaderPresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(ReviewHeaderViewModel.class)), new ReviewRatingPresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(ReviewReasonItemModel.class)), new ReviewTextPresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(ReportReviewModel.class)), new ReviewsPresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(RatingViewModel.class)), new ReviewSubmitPresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(ReviewSectionModel.class)), new ReportReviewPresenterProvider(), false, InjectionScopeFactory.unqualified());
        // DalleLiaBinding and SocialMediaBinding come from the account.menu package, as do their
        // providers.
        bindKeys(Arrays.asList(TypeKeys.forClass(DalleLiaBinding.class)), new DalleLiaPresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(SocialMediaBinding.class)), new SocialMediaSectionProvider(), false, InjectionScopeFactory.unqualified());
        // This is account.menu.AccountMenuProvider, written in full because the imported
        // app.data.impl.AccountMenuProvider already occupies the simple name.
        bindKeys(Arrays.asList(TypeKeys.forClass(SocialMediaItem.class)), new account.menu.AccountMenuProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(CartViewModel.class)), new CartViewModelProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(DeliveryPresenterBase.class)), new DeliveryPresenterProvider(), false, InjectionScopeFactory.unqualified());
        // One HomeDeliveryPresenterFactory object is listed under DeliveryDateScreen and
        // app.checkout.delivery2.HomeDeliveryPresenter.
        bindKeys(Arrays.asList(TypeKeys.forClass(DeliveryDateScreen.class), TypeKeys.forClass(app.checkout.delivery2.HomeDeliveryPresenter.class)), new HomeDeliveryPresenterFactory(), false, InjectionScopeFactory.unqualified());
        // DeliveryDateModel is supplied by DeliveryDateViewModelProvider, and CheckoutPageBase on
        // the next entry by StoreDeliveryPageProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(DeliveryDateModel.class)), new DeliveryDateViewModelProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(CheckoutPageBase.class)), new StoreDeliveryPageProvider(), false, InjectionScopeFactory.unqualified());
        // One StoreSearchViewModelProvider object is listed under StoreSearchViewBase and
        // app.storesearch.StoreSearchViewModel.
        bindKeys(Arrays.asList(TypeKeys.forClass(StoreSearchViewBase.class), TypeKeys.forClass(app.storesearch.StoreSearchViewModel.class)), new StoreSearchViewModelProvider(), false, InjectionScopeFactory.unqualified());
        // ShippingMethodModel is supplied by CheckoutShippingPresenterProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(ShippingMethodModel.class)), new CheckoutShippingPresenterProvider(), false, InjectionScopeFactory.unqualified());
        // AbstractInspirePointsCard comes from InspirePointsCardProvider, and
        // AbstractInspirePoints on the next entry from InspirePointsCartViewProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(AbstractInspirePointsCard.class)), new InspirePointsCardProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(AbstractInspirePoints.class)), new InspirePointsCartViewProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(FacePresenterBase.class)), new FacePresenterFactory(), false, InjectionScopeFactory.unqualified());
        // CartItemModel is supplied by CartItemViewModelProvider, and CardPresenter on the next
        // entry by GiftCardPresenterProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(CartItemModel.class)), new CartItemViewModelProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(CardPresenter.class)), new GiftCardPresenterProvider(), false, InjectionScopeFactory.unqualified());
        // CheckoutPageComponent is supplied by ServicesProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(CheckoutPageComponent.class)), new ServicesProvider(), false, InjectionScopeFactory.unqualified());
        // The key type comes from the button package and its provider from app.button.
        bindKeys(Arrays.asList(TypeKeys.forClass(ButtonModel.class)), new ButtonModelProvider(), false, InjectionScopeFactory.unqualified());
        // The four payment entries are shifted against their names: PaymentOptionView uses
        // PaymentMethodPickerFactory, PaymentMethodItem uses RadioPaymentMethodItemFactory,
        // PaymentFormModelBase uses CheckoutPaymentFactory and PaymentDataBase uses
        // CreditCardFormProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(PaymentOptionView.class)), new PaymentMethodPickerFactory(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(PaymentMethodItem.class)), new RadioPaymentMethodItemFactory(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(PaymentFormModelBase.class)), new CheckoutPaymentFactory(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(PaymentDataBase.class)), new CreditCardFormProvider(), false, InjectionScopeFactory.unqualified());
        // OrderSummaryPresenter is supplied by CheckoutPresenterProvider. It is a different type
        // from app.store.OrderSummary, which has a members injector below.
        bindKeys(Arrays.asList(TypeKeys.forClass(OrderSummaryPresenter.class)), new CheckoutPresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(CartSummaryContract.class)), new CartSummaryPresenterProvider(), false, InjectionScopeFactory.unqualified());
        // CloseAccountPromoBase is supplied by CloseAccountCardProvider, and PromoItem by
        // CloseAccountDalleLiaProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(CloseAccountPromoBase.class)), new CloseAccountCardProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(PromoItem.class)), new CloseAccountDalleLiaProvider(), false, InjectionScopeFactory.unqualified());
        // The next two entries each list one provider object under a base type and its concrete
        // type: CloseAccountViewBase with CloseAccountViewModel, then CloseAccountStateBase with
        // CloseAccountScreen.
        bindKeys(Arrays.asList(TypeKeys.forClass(CloseAccountViewBase.class), TypeKeys.forClass(app.closeaccount.CloseAccountViewModel.class)), new CloseAccountViewModelProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(CloseAccountStateBase.class), TypeKeys.forClass(app.closeaccount.CloseAccountScreen.class)), new CloseAccountScreenProvider(), false, InjectionScopeFactory.unqualified());
        // DatedScanHistoryGroup is supplied by DatedScanHistoryGroupProvider, and
        // ScanHistoryViewModelBase on the next entry by ScanHistoryPresenterProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(DatedScanHistoryGroup.class)), new DatedScanHistoryGroupProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(ScanHistoryViewModelBase.class)), new ScanHistoryPresenterProvider(), false, InjectionScopeFactory.unqualified());
        // ConsentDialogBase is supplied by ConsentDialogFactory.
        bindKeys(Arrays.asList(TypeKeys.forClass(ConsentDialogBase.class)), new ConsentDialogFactory(), false, InjectionScopeFactory.unqualified());
        // AddressBookItemViewModel is supplied by AddressEditorProvider, and AddressItemBase on
        // the next entry by SelectedAddressProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(AddressBookItemViewModel.class)), new AddressEditorProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(AddressItemBase.class)), new SelectedAddressProvider(), false, InjectionScopeFactory.unqualified());
        // The next three address entries each list a single provider object under two keys:
        // AddressFormViewModel with AddressFormScreen, AddressRowBase with
        // ShippingBillingPresenter, and FormPresenter with AddressBookPresenter.
        bindKeys(Arrays.asList(TypeKeys.forClass(AddressFormViewModel.class), TypeKeys.forClass(app.addressbook.AddressFormScreen.class)), new AddressFormScreenProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(AddressRowBase.class), TypeKeys.forClass(app.addressbook.ShippingBillingPresenter.class)), new ShippingBillingPresenterFactory(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(FormPresenter.class), TypeKeys.forClass(app.addressbook.AddressBookPresenter.class)), new AddressBookPresenterProvider(), false, InjectionScopeFactory.unqualified());
        // AddressBlockBase is supplied by AddressVerificationPresenterProvider from app.address2.
        bindKeys(Arrays.asList(TypeKeys.forClass(AddressBlockBase.class)), new AddressVerificationPresenterProvider(), false, InjectionScopeFactory.unqualified());
        // ProfileViewModel is supplied by ProfilePresenterProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(ProfileViewModel.class)), new ProfilePresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(InspireOffersView.class)), new InspireOffersProvider(), false, InjectionScopeFactory.unqualified());
        // This MyOffersPresenterProvider is the imported app.myoffers2 class, not the
        // app.data.impl class that serves app.ui2.Session.
        bindKeys(Arrays.asList(TypeKeys.forClass(MyOffersBase.class)), new MyOffersPresenterProvider(), false, InjectionScopeFactory.unqualified());
        // The app.product2 entries are mostly shifted against their names: InspirePoint uses
        // PointsBonusViewModelProvider, AvailabilityContract uses BonusPointsPresenterProvider,
        // ProductPageModel uses ProductPricePresenterProvider, AbstractPointsBubbleModel uses
        // TopPicksPresenterProvider and TopPicksItemModel uses ProductDetailPresenterProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(InspirePoint.class)), new PointsBonusViewModelProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(AvailabilityContract.class)), new BonusPointsPresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(TopPicksViewAllPresenter.class)), new TopPicksViewAllPresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(ProductPageModel.class)), new ProductPricePresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(AbstractPointsBubbleModel.class)), new TopPicksPresenterProvider(), false, InjectionScopeFactory.unqualified());
        // PointBubbleModel and TopPicksViewAllPresenter are the two product2 keys whose provider
        // names match them.
        bindKeys(Arrays.asList(TypeKeys.forClass(PointBubbleModel.class)), new PointBubblePresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(TopPicksItemModel.class)), new ProductDetailPresenterProvider(), false, InjectionScopeFactory.unqualified());
        // The product page's presenter opens links through the scope's Navigator; the page's own
        // activity hands out the one that navigates nowhere (BaseActivity.createTracker).
        bindInstance(app.navigation.Navigator.class, new app.navigation.NoOpNavigationListener());
        // TopPicksViewModel, placed after the Navigator instance, comes from
        // AvailabilityPresenterProvider, while AvailabilityContract above comes from
        // BonusPointsPresenterProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(TopPicksViewModel.class)), new AvailabilityPresenterProvider(), false, InjectionScopeFactory.unqualified());
        // The key here is productdetail.ProductItem, listed with ProductItemBase.
        // app.store.ProductItem is a different class and is handled by a members injector below.
        bindKeys(Arrays.asList(TypeKeys.forClass(ProductItemBase.class), TypeKeys.forClass(productdetail.ProductItem.class)), new ProductDetailBinderProvider(), false, InjectionScopeFactory.unqualified());
        // ProductBase is supplied by ProductCardPresenterProvider, and RecipeScreenBase on the
        // next entry by RecipePresenterProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(ProductBase.class)), new ProductCardPresenterProvider(), false, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(RecipeScreenBase.class)), new RecipePresenterProvider(), false, InjectionScopeFactory.unqualified());
        // The analytics keys pass true: CheckoutTracker comes from AnalyticsSessionProvider and
        // AnalyticsPayloadBuilder from AnalyticsTagsProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(CheckoutTracker.class)), new AnalyticsSessionProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(AnalyticsPayloadBuilder.class)), new AnalyticsTagsProvider(), true, InjectionScopeFactory.unqualified());
        // JsonHttpAuthentication sits here, away from the other Named entries, and labels only
        // this ExceptionMapper from AccountDataProvider. A search for Named values has to cover
        // the whole method.
        bindKeys(Arrays.asList(TypeKeys.forClass(ExceptionMapper.class)), new AccountDataProvider(), true, InjectionScopeFactory.annotatedWith(Named.class).withValue("value", "JsonHttpAuthentication").build());
        // The remaining type-key entries take nested provider classes of app.di5.AppProviders,
        // written in full each time.
        bindKeys(Arrays.asList(TypeKeys.forClass(ImageCache.class)), new app.di5.AppProviders.ImageCacheProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(Clock.class)), new app.di5.AppProviders.StatsProviderFactory(), true, InjectionScopeFactory.unqualified());
        // ServiceProvider is the type from the injection package, supplied by LocalizerProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(ServiceProvider.class)), new app.di5.AppProviders.LocalizerProvider(), true, InjectionScopeFactory.unqualified());
        // ResourceLoader comes from FileStoreProvider, ResourceRepository from RepositoryProvider,
        // and ResourceProvider from ResourceProviderFactory.
        bindKeys(Arrays.asList(TypeKeys.forClass(ResourceLoader.class)), new app.di5.AppProviders.FileStoreProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(ResourceRepository.class)), new app.di5.AppProviders.RepositoryProvider(), true, InjectionScopeFactory.unqualified());
        bindKeys(Arrays.asList(TypeKeys.forClass(ResourceProvider.class)), new app.di5.AppProviders.ResourceProviderFactory(), true, InjectionScopeFactory.unqualified());
        // ProductRepository is supplied by the nested CredentialsProvider.
        bindKeys(Arrays.asList(TypeKeys.forClass(ProductRepository.class)), new app.di5.AppProviders.CredentialsProvider(), true, InjectionScopeFactory.unqualified());
        // Remote services, each created with the placeholder of its base URL
        bindInstance(PromoService.class, new PromoServiceImpl(this, "{promoBaseUrl}"));
        // Each client is constructed right here with this scope as its first argument, while
        // configure is still running, so at that moment the members injectors further down have
        // not yet been added.
        bindInstance(TokenizationService.class, new TokenizationClient(this, "{norterexServiceBaseUrl}"));
        bindInstance(AuthStateStore.class, new BorneDataSourceImpl(this, "{kioskLocalApiUrl}"));
        bindInstance(ClientAccountApi.class, new ClientAccountRepository(this, "{restApiVrSaqAbcUrl}"));
        // {userServiceBaseUrl} is passed to four clients: RetailApi, CheckoutApi,
        // CustomerApiContract and AddressVerificationApi.
        bindInstance(RetailApi.class, new StoreRestClient(this, "{userServiceBaseUrl}"));
        bindInstance(PromotionApi.class, new SaqServiceImpl(this, "{restApiVrSaqPrcodsUrl}"));
        bindInstance(CheckoutApi.class, new MagentoRestApi(this, "{userServiceBaseUrl}"));
        // FormPostRequester uses the Callelia service placeholder. The Callelia tokenizer factory
        // is a separate type-key entry above.
        bindInstance(FormPostRequester.class, new FormPostRequesterImpl(this, "{calleliaServiceBaseUrl}"));
        // The key MobileConfigProvider is bound to a MobileConfigRepository instance; the
        // interceptor used for mobile config is the separate mobileConfigItchName entry.
        bindInstance(MobileConfigProvider.class, new MobileConfigRepository(this, "{mobileConfigBaseUrl}"));
        // InventoryService is the last client before the ScanConfig lambda.
        bindInstance(InventoryService.class, new InventoryServiceImpl(this, "{inventoryApiBaseUrl}"));
        // EventTracker's scan_type: a kiosk scans with its physical scanner, a phone with the camera.
        bindInstance(app.account.ScanConfig.class, () -> "KIOSK".equals(kiosk.TagHolder.currentTag));
        // The ScanConfig lambda just above reads kiosk.TagHolder.currentTag each time it is
        // called, not when configure runs. Writing the comparison as "KIOSK".equals(...) means a
        // null tag gives false, and the comparison is case-sensitive, so "kiosk" also gives false.
        // CartApi is backed by LoyaltyRestClient.
        bindInstance(CartApi.class, new LoyaltyRestClient(this, "{restApiVrSaqInspireUrl}"));
        // CustomerApiContract is bound to a CustomerApi instance, and AddressVerificationApi on
        // the next entry to AddressVerificationClient; both use the user service placeholder.
        bindInstance(CustomerApiContract.class, new CustomerApi(this, "{userServiceBaseUrl}"));
        bindInstance(AddressVerificationApi.class, new AddressVerificationClient(this, "{userServiceBaseUrl}"));
        // Members injectors
        putMembersInjector(StoreHoursImpl.class, new StoreHoursMembersInjector(this));
        // Each members injector is keyed by the class whose members it fills and receives this
        // scope. Names need not match: ProductItemPresenter is handled by
        // app.store.ProductInjector, while ContentItem is handled by the different class
        // app.model4.ProductInjector.
        putMembersInjector(ProductSortOption.class, new ProductSortOptionInjector(this));
        // This ProductItem is app.store.ProductItem, not the productdetail.ProductItem used as a
        // type key above.
        putMembersInjector(ProductItem.class, new ProductItemInjector(this));
        putMembersInjector(MultiBubbleImpl.class, new MultiBubbleMembersInjector(this));
        putMembersInjector(ProductListPresenter.class, new ProductListPresenterInjector(this));
        putMembersInjector(ProductItemPresenter.class, new ProductInjector(this));
        putMembersInjector(ValidatedField.class, new ValidatedFieldInjector(this));
        // ThemeColorProvider, like CountryNameProvider, CountryIconProvider and
        // AddressLinesProvider below, is a class whose members get filled, not a provider
        // registered for a type key.
        putMembersInjector(ThemeColorProvider.class, new ColorThemeInjector(this));
        putMembersInjector(ProductViewDataImpl.class, new ProductViewDataMembersInjector(this));
        // PersistentItem is handled by AccountInjector, and OrderSummary on the next entry by
        // ServiceInjector.
        putMembersInjector(PersistentItem.class, new AccountInjector(this));
        putMembersInjector(OrderSummary.class, new ServiceInjector(this));
        putMembersInjector(AccountItem.class, new AccountItemInjector(this));
        putMembersInjector(MembershipState.class, new MembershipStateInjector(this));
        // app.model4.ProductInjector is written in full because the imported
        // app.store.ProductInjector already occupies the simple name.
        putMembersInjector(ContentItem.class, new app.model4.ProductInjector(this));
        putMembersInjector(ImageResolver.class, new ImageResolverInjector(this));
        putMembersInjector(OfferSavingsSummary.class, new OfferSavingsInjector(this));
        // CartSectionProvider is handled by ProductListInjector.
        putMembersInjector(CartSectionProvider.class, new ProductListInjector(this));
        putMembersInjector(TimestampConverter.class, new TimestampConverterInjector(this));
        // AccountModel is handled by BasketInjector.
        putMembersInjector(AccountModel.class, new BasketInjector(this));
        putMembersInjector(UserProfile.class, new UserProfileInjector(this));
        putMembersInjector(ReviewPopupViewDataImpl.class, new ReviewPopupViewDataInjector(this));
        // CountryNameProvider is handled by LocationInjector.
        putMembersInjector(CountryNameProvider.class, new LocationInjector(this));
        putMembersInjector(EmptyStoreRequest.class, new EmptyStoreRequestInjector(this));
        putMembersInjector(ProductDataImpl.class, new ProductDataMembersInjector(this));
        putMembersInjector(OfferItem.class, new OfferItemInjector(this));
        putMembersInjector(CountryIconProvider.class, new CountryIconInjector(this));
        putMembersInjector(CategoryListImpl.class, new CategoryListMembersInjector(this));
        putMembersInjector(Notice.class, new NoticeInjector(this));
        putMembersInjector(PromotionOfferItem.class, new PromotionOfferInjector(this));
        putMembersInjector(ProductTextItem.class, new ProductTextInjector(this));
        // AddressLinesProvider is handled by AddressInjector, and EnumLabelProvider on the next
        // entry by LabelInjector.
        putMembersInjector(AddressLinesProvider.class, new AddressInjector(this));
        putMembersInjector(EnumLabelProvider.class, new LabelInjector(this));
        putMembersInjector(ShippingHintItem.class, new ShippingHintInjector(this));
        putMembersInjector(StoreLocatorCard.class, new StoreLocatorInjector(this));
        putMembersInjector(ProductCategoryImpl.class, new ProductCategoryMembersInjector(this));
        putMembersInjector(ProductDate.class, new ProductDateInjector(this));
        putMembersInjector(DismissableMessage.class, new DismissableMessageInjector(this));
        // app.store.ActionItem is written in full because it is not imported. It is a different
        // type from ActionItemBase in app.badge.
        putMembersInjector(app.store.ActionItem.class, new ActionItemInjector(this));
        putMembersInjector(PreferencesHolder.class, new PreferencesHolderInjector(this));
        putMembersInjector(NoOp.class, new NoOpInjector(this));
        putMembersInjector(GiftCardDialog.class, new GiftCardDialogInjector(this));
        // BaseProduct is handled by CartViewInjector.
        putMembersInjector(BaseProduct.class, new CartViewInjector(this));
        putMembersInjector(ProductTagItem.class, new ProductTagInjector(this));
        // FormattedPrice is handled by PriceInjector.
        putMembersInjector(FormattedPrice.class, new PriceInjector(this));
        putMembersInjector(ProfileIconMap.class, new ProfileIconMembersInjector(this));
        putMembersInjector(ProductDataWrapper.class, new ProductDataWrapperInjector(this));
        // TasteResolverImpl is handled by TranslatorInjector, and KeyedValue on the next entry by
        // EmptyViewInjector.
        putMembersInjector(TasteResolverImpl.class, new TranslatorInjector(this));
        putMembersInjector(KeyedValue.class, new EmptyViewInjector(this));
        putMembersInjector(InspireBannerViewDataImpl.class, new InspireBannerViewDataMembersInjector(this));
        // StoreViewDataImpl is the last registration that configure makes.
        putMembersInjector(StoreViewDataImpl.class, new StoreViewDataImplInjector(this));
    }
}
