/*
 * Builds the app-wide injection scope as a lazily created singleton and fills it with its
 * registrations. get() creates the one instance under a class lock, and a flag turns a re-entrant
 * creation into an IllegalStateException instead of a second instance. configure(), an override of
 * the Scope base, first passes app.di4.AppScope.get2() to addChild, then binds two provider-backed
 * keys, then registers one members injector per key class. Each injector is built right there and
 * handed this scope, so every injector constructor runs while configure() is still running.
 */
package app.resources4;

import app.account.injection.LoginFlowActivityInjector;
import app.account.injection.AccountActivityInjector;
import app.account.injection.BillingAddressActivityInjector;
import app.account.injection.CloseAccountActivityInjector;
import app.account.injection.CloseAccountConfirmationActivityInjector;
import app.account.injection.CreateAccountActivityInjector;
import app.account.injection.AccountFragmentInjector;
import app.account.injection.LogoutDialog;
import app.account.injection.PaymentFragmentInjector;
import app.account.injection.ProfileActivityInjector;
import app.account.injection.AccountSettingsFragmentInjector;
import app.account.injection.CardMismatchDialog;
import app.account.injection.SecondaryPaymentFragmentInjector;
import app.shippingaddress.di.EditShippingAddressActivityInjector;
import app.shippingaddress.di.ShippingAddressesActivityInjector;
import app.shippingaddress.di.ShippingAndBillingAddressFormActivityInjector;
import app.product.list.ErrorView;
import app.product.list.ProductAdapter;
import availability.ProductAdapterInjector;
import app.product.list.ProductAvailabilitySectionInjector;
import app.cart.quantity.AddToCartQuantityController;
import app.cart.quantity.CartFragmentInjector;
import app.cart.quantity.FadeImageView;
import app.cart.quantity.FadeImageViewInjector;
import app.cart.quantity.LegalNotesActivityInjector;
import app.cart.quantity.ShoppingCartActivityInjector;
import app.cart.quantity.ToggleAnimationView;
import app.cart.quantity.ToggleAnimationViewInjector;
import search.categories.SearchSubCategoriesFragment;
import categories.SearchSubCategoriesFragmentInjector;
import injectors.AddressVerificationActivityInjector;
import injectors.CheckoutActivityInjector;
import injectors.CheckoutSummaryActivityInjector;
import injectors.ChooseDeliveryActivityInjector;
import injectors.ChooseHomeDeliveryActivityInjector;
import injectors.PaymentActivityInjector;
import injectors.PaymentConfirmationActivityInjector;
import injectors.SearchStoreByPostalCodeActivityInjector;
import checkoutflow.ServiceAndComponent;
import injectors.ServiceAndComponentInjector;
import checkoutflow.ServiceField;
import injectors.ServiceFieldInjector;
import checkoutflow.TypeField;
import injectors.TypeFieldInjector;
import cocktails.CocktailsDetailActivityInjector;
import app.injection8.BaseLoginFlowActivityInjector;
import app.injection8.NavigationActivityInjector;
import app.injection8.DialogActivityInjector;
import app.injection8.GenericNoticeBottomSheetActivityInjector;
import app.injection8.GenericTextActivityInjector;
import app.injection8.ContentActivityInjector;
import app.injection8.LimitationChecker;
import app.injection8.MaintenanceActivityInjector;
import app.injection8.PopupMessageDialog;
import app.injection8.RegistrationActivityInjector;
import app.injection8.ScreenActivityInjector;
import app.injection8.WebBrowserActivityInjector;
import app.injection8.YesNoDialog;
import app.injection8.HomeActivityInjector;
import app.core2.DeviceInfo;
import app.core2.PreferencesInjector;
import app.core2.LocationProvider;
import app.core2.LocationProviderInjector;
import app.core2.PermissionManager;
import app.core2.AnalyticsInjector;
import app.core2.SecureStorage;
import app.core2.SecureStorageInjector;
import app.ui3.BindingDialog;
import app.ui3.FeatureInjector;
import app.ui3.LoginInvitation;
import app.ui3.PresenterInjector;
import app.ui3.PasswordDialogLauncher;
import app.ui3.ListInjector;
import app.favorite.injection.AddToFavoriteActivityInjector;
import app.favorite.di.EditFavoriteCommentInjector;
import app.favorite.edit.EditFavoriteListDialogFragment;
import app.favorite.edit.ServiceHolderFieldInjector;
import app.favorite.list.FavoriteListDetailActivityInjector;
import app.favorite.list.SharedFavoriteListActivityInjector;
import app.favorites.di.EvveNexInjector;
import app.injection7.FavoritesHelper;
import app.injection7.PageInjector;
import search.filters.FilterChoiceListActivityInjector;
import search.filters.FiltersActivityInjector;
import app.fragment.BaseFragment;
import app.fragment.BaseFragmentInjector;
import app.fragment.BaseVMDFragment;
import app.fragment.EmptyFragmentInjector;
import app.fragment.MessageFragment;
import app.fragment.FragmentInjector;
import app.fragment.PilotActivity;
import app.fragment.ViewInjector;
import app.fragment.StateSavingFragment;
import fragments.StateSavingFragmentInjector;
import app.ui.giftcard.ClearableInputLayout;
import app.ui.giftcard.ClearableInputLayoutInjector;
import app.ui.giftcard.DialogEmptyView;
import app.ui.giftcard.GiftCardBalanceInjector;
import app.injection3.HomePhoneViewController;
import homephone.HomePhoneViewControllerInjector;
import app.home.HomeGarraRixViewController;
import app.home.HomeLegacyInjector;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;
import app.inspire2.DalleLiaBinder;
import app.inspire2.AccountInjector;
import app.inspire2.DalleLiaExplanationDialog;
import app.inspire2.DalleLiaExplanationDialogInjector;
import app.inspire2.InspireActivityInjector;
import app.inspire2.DalleLiaStandaloneActivityInjector;
import app.inspire2.InspirePointDetailsActivityInjector;
import app.inspire2.OrientationHandler;
import app.inspire2.OrientationHandlerInjector;
import app.fentaVik.FentaVikActivityInjector;
import app.injection2.LegacyHomeInjector;
import app.injection2.LegacyScreenInjector;
import app.ui.list.BaseProductAdapter;
import app.ui.list.MainInjector;
import app.ui.list.RegisteredViewHolder;
import app.ui.list.ActivityInjector;
import forgotpassword.CreateNewPasswordInjector;
import forgotpassword.LoginInjector;
import forgotpassword.LoginOptionsDialog;
import forgotpassword.LoginOptionsDialogInjector;
import forgotpassword.ReloginPromptDialog;
import forgotpassword.ReloginPromptDialogInjector;
import app.navigation2.MainHostInjector;
import app.navigation2.CardTransitionFragment;
import app.navigation2.MainFragmentInjector;
import app.navigation2.HomeKioskFragment;
import app.navigation2.PromoScreenInjector;
import app.navigation2.InlineMessageView;
import app.navigation2.InlineMessageViewInjector;
import app.navigation2.MainActivityInjector;
import mainscreen.MainContentController;
import mainscreen.MainContentControllerInjector;
import app.navigation2.MainFragmentContainer;
import app.navigation2.MainNavigatorInjector;
import app.myoffers.MyOfferViewInjector;
import app.myoffers.MyOffersFragmentInjector;
import app.myoffers.OfferConditionsActivityInjector;
import app.myoffers.OfferDetailActivityInjector;
import app.injection.productdetails.AddToCartButtonInjector;
import app.injection.productdetails.BaseProductDetailsActivityInjector;
import app.injection.productdetails.CloseDialog;
import app.injection.productdetails.CloseDialogInjector;
import app.injection.productdetails.ProductAvailabilityViewInjector;
import app.injection.productdetails.ProductDetailsViewInjector;
import app.injection.productdetails.ProductDetailsActivityInjector;
import app.injection.productdetails.ProductImageActivityInjector;
import app.injection.productdetails.ProductSummaryInjector;
import app.ixnelix.injection.IxneLixComponentInjector;
import app.ixnelix.injection.IxneLixActivityInjector;
import app.ixnelix.injection.IxneLixListItem;
import app.ixnelix.injection.CategoryProfileFragmentInjector;
import app.ixnelix.injection.IxneLixFragmentInjector;
import app.ixnelix.injection.IxneLixSegmentActivityInjector;
import app.ixnelix.injection.IxneLixFragment;
import app.ixnelix.injection.IxneLixSubComponentInjector;
import app.injection6.PurchaseHistoryActivityInjector;
import app.push.PushServiceInjector;
import app.recent.RecentlyViewedInjector;
import app.inject.BaseRecipeDetailInjector;
import app.inject.RecipeDetailInjector;
import app.inject.RecipeDetailFragment;
import app.inject.RecipeItemInjector;
import app.inject.RecipeFieldInjector;
import app.inject.NoOpRecipeInjector;
import fragment.ProductReviewsFragment;
import fragment.ContextFragmentInjector;
import fragment.ReviewConfirmationDialog;
import fragment.DetailFragmentInjector;
import fragment.ReviewReportBottomSheet;
import fragment.ReviewFragmentInjector;
import fragment.WriteReviewDialog;
import fragment.ProductFragmentInjector;
import rootkeys.RootKey;
import app.injection.RootInjector;
import app.scanhistory2.ScanHistoryActivityInjector;
import scanning.BaseScanActivityInjector;
import scanning.ScanInspireCardStatelessActivityInjector;
import scanning.ScanProductActivityInjector;
import app.data.impl.ScanServiceProvider;
import scanning.ScanViewHolderInjector;
import app.data.impl.ScanService;
import app.injection4.InspireProductListInjector;
import app.injection4.ProductSearchResultsInjector;
import app.di2.DebugMenuActivityInjector;
import app.di2.MoreInfoProvider;
import app.di2.MoreInfoActivityInjector;
import app.di2.SettingsActivityInjector;
import app.di2.ToolbarActivity;
import app.di2.BaseActivityInjector;
import app.di2.ViewBinder;
import app.di2.ServicesInjector;
import app.di6.ShareFavoriteListDialogFragment;
import app.di6.ServiceInjector;
import sharing.ShareContentAnalyticsReceiverInjector;
import app.di.SortOptionsDialog;
import app.di.TokenInjector;
import app.productsheet.StoreLocatorViewHolder;
import app.productsheet.ViewModelInjector;
import app.productsheet.StoreLocatorFragment;
import storelocator2.AnimatedStoreMapController;
import storelocator2.StoreMapInjector;
import storelocator2.PlacesSearchController;
import storelocator2.ProductSectionInjector;
import storelocator2.StoreListAdapter;
import storelocator2.StoreListAdapterInjector;
import storelocator2.StoreLocatorContainerFragment;
import storelocator2.LocatorViewInjector;
import storelocator2.StoreLocatorStandaloneActivityInjector;
import storelocator2.StoreMapController;
import storelocator2.StoreMapTrackerInjector;
import storelocation.StoreSearchFragment;
import storelocation.StoreSearchFragmentInjector;
import app.injection5.OnboardingStoreActivityInjector;
import app.injection5.InspireAddDialog;
import app.injection5.InspireAddDialogInjector;
import app.injection5.LoginDialog;
import app.injection5.LoginDialogInjector;
import storeonboarding.OnboardingCart;
import app.injection5.OnboardingCartInjector;
import storeonboarding.ProductKey;
import storeonboarding.ProductKeyInjector;
import app.toppicks.inject.GardaNiaActivityInjector;
import app.toppicks.inject.GardaNiaFragment;
import app.toppicks.inject.GardaNiaFragmentInjector;

import com.dralanor.itch.core.Scope;
import com.norvabex.android.SAQApplication;
import com.norvabex.android.account.BaseAccountActivity;
import com.norvabex.android.account.BaseAccountFormView;
import com.norvabex.android.account.BillingAddressActivity;
import com.norvabex.android.account.CloseAccountActivity;
import com.norvabex.android.account.CloseAccountConfirmationActivity;
import com.norvabex.android.account.CreateAccountActivity;
import com.norvabex.android.account.CreateAccountPresenter;
import com.norvabex.android.account.ProfileActivity;
import com.norvabex.android.account.ProfilePresenter;
import com.norvabex.android.checkout.AddressVerificationActivity;
import com.norvabex.android.checkout.CheckoutBaseActivity;
import com.norvabex.android.checkout.CheckoutSummaryActivity;
import com.norvabex.android.checkout.ChooseDeliveryActivity;
import com.norvabex.android.checkout.ChooseHomeDeliveryActivity;
import com.norvabex.android.checkout.PaymentActivity;
import com.norvabex.android.checkout.PaymentConfirmationActivity;
import com.norvabex.android.checkout.SearchStoreByPostalCodeActivity;
import com.norvabex.android.cocktail.CocktailsDetailActivity;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.common.activity.BaseActivityItchInjector;
import com.norvabex.android.common.activity.BaseLoginFlowActivity;
import com.norvabex.android.common.activity.CredentialAwareActivity;
import com.norvabex.android.common.activity.SavedStateActivity;
import com.norvabex.android.common.activity.GenericDialog;
import com.norvabex.android.common.activity.GenericNoticeBottomSheetActivity;
import com.norvabex.android.common.activity.GenericTextActivity;
import com.norvabex.android.common.activity.GiftCardPopupDialog;
import com.norvabex.android.common.activity.GoogleApiActivity;
import com.norvabex.android.common.activity.GoogleApiActivityItchInjector;
import com.norvabex.android.common.activity.MaintenanceActivity;
import com.norvabex.android.common.activity.MessageHelper;
import com.norvabex.android.common.activity.ModalActivity;
import com.norvabex.android.common.activity.ScanHelper;
import com.norvabex.android.common.activity.TwoButtonDialog;
import com.norvabex.android.common.activity.TwoTextDialog;
import com.norvabex.android.common.activity.TwoTextDialogItchInjector;
import com.norvabex.android.common.activity.WebBrowserActivity;
import com.norvabex.android.common.view.BaseInspirePointsView;
import com.norvabex.android.common.view.BaseInspirePointsView_ItchInjector;
import com.norvabex.android.common.view.BaseToolbarView;
import com.norvabex.android.common.view.BaseToolbarView_ItchInjector;
import com.norvabex.android.common.view.CheckoutInspirePointsView;
import com.norvabex.android.common.view.CheckoutInspirePointsView_ItchInjector;
import com.norvabex.android.common.view.InspirePointsViewLarge;
import com.norvabex.android.common.view.InspirePointsViewLarge_ItchInjector;
import com.norvabex.android.common.view.InspirePointsViewSmall;
import com.norvabex.android.common.view.InspirePointsViewSmall_ItchInjector;
import com.norvabex.android.common.view.PaymentGiftCardView;
import com.norvabex.android.common.view.PaymentGiftCardView_ItchInjector;
import com.norvabex.android.common.view.SnackBarView;
import com.norvabex.android.common.view.SnackBarView_ItchInjector;
import com.norvabex.android.view.ClearableTextInputLayout;
import com.norvabex.android.view.ClearableTextInputLayout_ItchInjector;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.common.view.ToolbarView_ItchInjector;
import com.norvabex.android.favorite.add.AddToFavoriteActivity;
import com.norvabex.android.favorite.editcomment.EditFavoriteCommentActivity;
import com.norvabex.android.favorite.list.FavoriteListDetailActivity;
import com.norvabex.android.favorite.list.SharedFavoriteListActivity;
import com.norvabex.android.favorite.lists.EvveNexActivity;
import com.norvabex.android.fcm.SaqFirebaseMessagingService;
import com.norvabex.android.home.legacy.HomeKioskController;
import com.norvabex.android.home.legacy.LegacyHomeOffersController;
import com.norvabex.android.inspire.DeleteDalleLiaDialog;
import com.norvabex.android.inspire.DeleteDalleLiaDialogInjector;
import com.norvabex.android.inspire.DalleLiaActivity;
import com.norvabex.android.inspire.DalleLiaActivityInjector;
import com.norvabex.android.inspire.DalleLiaPresenter;
import com.norvabex.android.inspire.DalleLiaStandaloneActivity;
import com.norvabex.android.inspire.InspirePointDetailsActivity;
import com.norvabex.android.inspire.ManageDalleLiaActivity;
import com.norvabex.android.inspire.ManageDalleLiaActivityInjector;
import com.norvabex.android.fentaVik.FentaVikActivity;
import com.norvabex.android.login.CreateNewPasswordActivity;
import com.norvabex.android.login.CreateNewPasswordViewController;
import com.norvabex.android.login.LoginActivity;
import com.norvabex.android.login.LoginActivityInjector;
import com.norvabex.android.login.LoginPresenter;
import com.norvabex.android.login.LoginPresenterInjector;
import com.norvabex.android.main.BaseMainActivity;
import com.norvabex.android.main.MainActivity;
import com.norvabex.android.moreinfo.DebugMenuActivity;
import com.norvabex.android.moreinfo.LanguageManager;
import com.norvabex.android.moreinfo.MoreInfoActivity;
import com.norvabex.android.moreinfo.SettingsActivity;
import com.norvabex.android.moreinfo.SettingsPresenter;
import com.norvabex.android.moreinfo.SettingsPresenterInjector;
import com.norvabex.android.myoffers.MyOfferView;
import com.norvabex.android.myoffers.OfferCardController;
import com.norvabex.android.myoffers.OfferConditionsActivity;
import com.norvabex.android.myoffers.OfferDetailActivity;
import com.norvabex.android.onboarding.DefineFavoriteStoreOnboardingActivity;
import com.norvabex.android.productdetails.AddToCartButtonView;
import com.norvabex.android.productdetails.BaseProductDetailsActivity;
import com.norvabex.android.productdetails.ProductAvailabilityView;
import com.norvabex.android.productdetails.ProductDetailView;
import com.norvabex.android.productdetails.ProductDetailsActivity;
import com.norvabex.android.productdetails.ProductDetailsAdapter;
import com.norvabex.android.productdetails.ProductDetailsAdapterInjector;
import com.norvabex.android.productdetails.ProductImageActivity;
import com.norvabex.android.purchasehistory.PurchaseHistoryActivity;
import com.norvabex.android.ixnelix.BaseIxneLixFragment;
import com.norvabex.android.ixnelix.IxneLixActivity;
import com.norvabex.android.ixnelix.IxneLixOverviewFragment;
import com.norvabex.android.ixnelix.IxneLixSegmentActivity;
import com.norvabex.android.recipe.BaseRecipeDetailActivity;
import com.norvabex.android.recipe.RecipeDetailActivity;
import com.norvabex.android.recipe.RecipeDetailView;
import com.norvabex.android.recipe.RecipeProductAdapter;
import com.norvabex.android.scan.BaseScanActivity;
import com.norvabex.android.scan.ScanDalleLiaActivity;
import com.norvabex.android.scan.ScanDalleLiaActivityInjector;
import com.norvabex.android.scan.ScanDalleLiaStatelessActivity;
import com.norvabex.android.scan.ScanProductActivity;
import com.norvabex.android.scan.ScanViewHolder;
import com.norvabex.android.scanhistory.ScanHistoryActivity;
import com.norvabex.android.search.filters.FilterChoiceListActivity;
import com.norvabex.android.search.filters.FiltersActivity;
import com.norvabex.android.search.recentlyviewed.RecentlyViewedProductsActivity;
import com.norvabex.android.search.results.ProductAvailabilitySection;
import com.norvabex.android.search.searchresults.InspireProductListActivity;
import com.norvabex.android.search.searchresults.ProductSearchResultsActivity;
import com.norvabex.android.shippingaddress.EditShippingAddressActivity;
import com.norvabex.android.shippingaddress.ShippingAddressesActivity;
import com.norvabex.android.shippingaddress.ShippingAndBillingAddressFormActivity;
import com.norvabex.android.shoppingcart.LegalNotesActivity;
import com.norvabex.android.shoppingcart.ShoppingCartActivity;
import com.norvabex.android.storelocator.StoreLocatorStandaloneActivity;
import com.norvabex.android.toppicks.GardaNiaActivity;
import com.norvabex.android.toppicks.TopPicksFragment;
import com.norvabex.android.utils.ShareContentAnalyticsReceiver;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Final, with a private constructor, so code outside the class can only obtain an instance through
 * get().
 */
public final class AppScope extends Scope {
    /**
     * Volatile, so a thread that reads a non-null value in the unlocked first check of get() also
     * sees the object as it was when construction finished. It stays null until new AppScope()
     * returns.
     */
    private static volatile AppScope instance;
    /**
     * Set to true by the first creation attempt and never reset in this class. If new AppScope()
     * throws, instance stays null while this flag stays true, so every later get() throws
     * IllegalStateException instead of trying again.
     */
    private static AtomicBoolean creationStarted = new AtomicBoolean(false);

    /**
     * Private, so the only construction path is the one inside get().
     */
    private AppScope() { }

    /**
     * Double-checked locking. The unlocked null check lets calls made after creation return
     * without taking the lock. The second check, inside the lock, stops two threads that both saw
     * null from creating two instances.
     */
    public static AppScope get() {
        if (instance == null) {
            // The lock is the class object and is reentrant, so a get() call made by the
            // constructing thread itself passes straight through and reaches the flag check. Other
            // threads wait here until construction ends. They then find instance set and return
            // it, or, if construction threw, they hit the flag and throw as well.
            synchronized (AppScope.class) {
                if (instance == null) {
                    // A second creation attempt means get() was reached again while the scope was still being built
                    if (!creationStarted.compareAndSet(false, true)) {
                        // Example: code run during new AppScope() calls AppScope.get() on the same
                        // thread. instance is still null, compareAndSet(false, true) fails because
                        // the flag is already true, and this exception comes out of that inner
                        // call.
                        throw new IllegalStateException("Scope.get() cannot be called while initializing. For example: check for any Scope.get().inject(this) in objects provided by configurators");
                    }
                    // The field is written only after the constructor returns, so both null checks
                    // still see null during construction. That is why re-entry is caught by the
                    // flag and not by the null checks.
                    instance = new AppScope();
                }
            }
        }
        // Returns the same object on every call that succeeds. No path returns null, because a
        // failed or re-entrant creation throws instead.
        return instance;
    }

    // Registers the providers and the injector of every injectable type
    @Override
    protected void configure() {
    // The parent scope (app.di4.AppScope) is fetched before any entry of this scope is added. If this method runs
    // while AppScope is still being created, nothing reached through the parent may call
    // AppScope.get(). Doing so would hit the re-entry guard in get() and throw
    // IllegalStateException.
    addChild(app.di4.AppScope.get2());
    // Both bindings come after addChild and before the first putMembersInjector call, so they are
    // already registered when any injector below is constructed. Each wraps one type key in a
    // fixed-size list from Arrays.asList, and each gets a new provider object every time
    // configure() runs.
    bindKeys(Arrays.asList(new TypeKeys[]{TypeKeys.forClass(LanguageManager.class)}), new MoreInfoProvider(), true, InjectionScopeFactory.getDefault());
    // Takes the same trailing arguments as the LanguageManager binding, true and the default
    // InjectionScopeFactory. Only the key and the provider differ.
    bindKeys(Arrays.asList(new TypeKeys[]{TypeKeys.forClass(ScanService.class)}), new ScanServiceProvider(), true, InjectionScopeFactory.getDefault());
    // Each line from here on pairs a class literal with a new injector that is handed this scope.
    // All of them are constructed eagerly, every time this method runs, not on first lookup. An
    // injector constructor that calls AppScope.get() before the instance is assigned reaches the
    // re-entry guard and throws.
    // The view-based My Offers screen (navigation2.MyOffersFragment, OfferStyles, MyOffersAdapter) repeats the
    // one MainActivity shows (com.norvabex.android.myoffers.MyOffersFragment, not itch-injected); it stays out.
    putMembersInjector(GiftCardPopupDialog.class, new ContentActivityInjector(this));
    // The registrations are not grouped by feature, and the only effect of their order is
    // construction order. If an injector constructor throws, configure() stops there and none of
    // the entries after it are registered. Each injector whose name ends in ItchInjector or
    // _ItchInjector is imported from the same package as its key class, and it is registered like
    // any other.
    putMembersInjector(BaseToolbarView.class, new BaseToolbarView_ItchInjector(this));
    // When an injector is constructed with this, the entries registered after it are not yet
    // present in the scope. DalleLiaActivity, ManageDalleLiaActivity and DeleteDalleLiaDialog take
    // injectors from their own inspire package. DalleLiaStandaloneActivity, DalleLiaPresenter,
    // DalleLiaExplanationDialog and DalleLiaBinder take theirs from app.inspire2.
    putMembersInjector(DalleLiaActivity.class, new DalleLiaActivityInjector(this));
    putMembersInjector(ManageDalleLiaActivity.class, new ManageDalleLiaActivityInjector(this));
    putMembersInjector(YesNoDialog.class, new HomeActivityInjector(this));
    // The favorite injectors come from several packages: app.favorite.list, here and for
    // SharedFavoriteListActivity; app.favorite.injection for AddToFavoriteActivity;
    // app.favorite.di for EditFavoriteCommentActivity; app.favorite.edit for
    // EditFavoriteListDialogFragment; app.favorites.di for EvveNexActivity; and app.di6 for
    // ShareFavoriteListDialogFragment.
    putMembersInjector(FavoriteListDetailActivity.class, new FavoriteListDetailActivityInjector(this));
    putMembersInjector(PurchaseHistoryActivity.class, new PurchaseHistoryActivityInjector(this));
    // Keys from the common activity package take injectors from app.injection8. The exceptions are
    // BaseActivity, GoogleApiActivity and TwoTextDialog, whose ItchInjector classes are imported
    // from that same activity package.
    putMembersInjector(GenericTextActivity.class, new GenericTextActivityInjector(this));
    putMembersInjector(CreateNewPasswordActivity.class, new CreateNewPasswordInjector(this));
    putMembersInjector(OrientationHandler.class, new OrientationHandlerInjector(this));
    putMembersInjector(LogoutDialog.class, new PaymentFragmentInjector(this));
    // CheckoutActivityInjector is imported from the injectors package. So are the injectors for
    // the other checkout-package screens registered below: summary, delivery choice, home
    // delivery, payment, payment confirmation, address verification and postal-code store search.
    putMembersInjector(CheckoutBaseActivity.class, new CheckoutActivityInjector(this));
    putMembersInjector(BaseProductAdapter.class, new MainInjector(this));
    // Every key imported from the account package takes its injector from app.account.injection,
    // including the presenters, BaseAccountFormView and BaseAccountActivity.
    putMembersInjector(CloseAccountActivity.class, new CloseAccountActivityInjector(this));
    // The key is imported from search.categories and its injector from the categories package.
    putMembersInjector(SearchSubCategoriesFragment.class, new SearchSubCategoriesFragmentInjector(this));
    putMembersInjector(MaintenanceActivity.class, new MaintenanceActivityInjector(this));
    // Written with its full package because the imported PaymentActivityInjector is a different
    // class, from the injectors package, and PaymentActivity uses it further down.
    putMembersInjector(ScanHelper.class, new app.injection8.PaymentActivityInjector(this));
    putMembersInjector(InspirePointsViewSmall.class, new InspirePointsViewSmall_ItchInjector(this));
    putMembersInjector(CredentialAwareActivity.class, new NavigationActivityInjector(this));
    // ClearableInputLayout, imported from app.ui.giftcard, is a separate class from
    // ClearableTextInputLayout, which has its own entry and injector further down.
    putMembersInjector(ClearableInputLayout.class, new ClearableInputLayoutInjector(this));
    putMembersInjector(StoreLocatorStandaloneActivity.class, new StoreLocatorStandaloneActivityInjector(this));
    putMembersInjector(FadeImageView.class, new FadeImageViewInjector(this));
    putMembersInjector(CreateAccountActivity.class, new CreateAccountActivityInjector(this));
    putMembersInjector(RegisteredViewHolder.class, new ActivityInjector(this));
    putMembersInjector(CloseDialog.class, new CloseDialogInjector(this));
    // These three key classes are not imported, so both the keys and their injectors are written
    // with full package paths. Each injector comes from the same package as its key.
    putMembersInjector(popups.SystemParameterDialog.class, new popups.SystemParameterDialogInjector(this));
    putMembersInjector(consent.dialog.ConsentDialog.class, new consent.dialog.ConsentDialogInjector(this));
    putMembersInjector(notices.CancellablePopup.class, new notices.CancellablePopupInjector(this));
    // All the ixnelix injectors, for both the activities and the fragments and list item, are
    // imported from app.ixnelix.injection.
    putMembersInjector(IxneLixSegmentActivity.class, new IxneLixSegmentActivityInjector(this));
    putMembersInjector(InspireAddDialog.class, new InspireAddDialogInjector(this));
    putMembersInjector(PaymentConfirmationActivity.class, new PaymentConfirmationActivityInjector(this));
    putMembersInjector(DeleteDalleLiaDialog.class, new DeleteDalleLiaDialogInjector(this));
    putMembersInjector(GoogleApiActivity.class, new GoogleApiActivityItchInjector(this));
    // This AccountActivityInjector is the imported app.account.injection class. The app.injection8
    // class of the same name is written in full further down, for MessageHelper.
    putMembersInjector(BaseAccountFormView.class, new AccountActivityInjector(this));
    putMembersInjector(SettingsPresenter.class, new SettingsPresenterInjector(this));
    putMembersInjector(IxneLixActivity.class, new IxneLixActivityInjector(this));
    putMembersInjector(ProfilePresenter.class, new AccountSettingsFragmentInjector(this));
    putMembersInjector(ToolbarActivity.class, new BaseActivityInjector(this));
    putMembersInjector(CardTransitionFragment.class, new MainFragmentInjector(this));
    putMembersInjector(HomeGarraRixViewController.class, new HomeLegacyInjector(this));
    putMembersInjector(HomePhoneViewController.class, new HomePhoneViewControllerInjector(this));
    putMembersInjector(ProductDetailsActivity.class, new ProductDetailsActivityInjector(this));
    putMembersInjector(InspirePointsViewLarge.class, new InspirePointsViewLarge_ItchInjector(this));
    putMembersInjector(ProductKey.class, new ProductKeyInjector(this));
    putMembersInjector(SortOptionsDialog.class, new TokenInjector(this));
    putMembersInjector(FavoritesHelper.class, new PageInjector(this));
    // Of the keys imported from the scan package, BaseScanActivity, ScanProductActivity,
    // ScanDalleLiaStatelessActivity and ScanViewHolder take injectors from the scanning package.
    // Only ScanDalleLiaActivity takes one from the scan package itself.
    putMembersInjector(BaseScanActivity.class, new BaseScanActivityInjector(this));
    putMembersInjector(ViewBinder.class, new ServicesInjector(this));
    putMembersInjector(CardMismatchDialog.class, new SecondaryPaymentFragmentInjector(this));
    putMembersInjector(SettingsActivity.class, new SettingsActivityInjector(this));
    putMembersInjector(LoginOptionsDialog.class, new LoginOptionsDialogInjector(this));
    putMembersInjector(MoreInfoActivity.class, new MoreInfoActivityInjector(this));
    putMembersInjector(BaseProductDetailsActivity.class, new BaseProductDetailsActivityInjector(this));
    putMembersInjector(GenericNoticeBottomSheetActivity.class, new GenericNoticeBottomSheetActivityInjector(this));
    putMembersInjector(DefineFavoriteStoreOnboardingActivity.class, new OnboardingStoreActivityInjector(this));
    // ServiceInjector here is the imported app.di6 class. The app.injection8 class of the same
    // name is written in full for LimitationChecker.
    putMembersInjector(ShareFavoriteListDialogFragment.class, new ServiceInjector(this));
    // Written in full because the imported ProfileActivityInjector is the app.account.injection
    // class, which ProfileActivity uses.
    putMembersInjector(ModalActivity.class, new app.injection8.ProfileActivityInjector(this));
    putMembersInjector(OfferConditionsActivity.class, new OfferConditionsActivityInjector(this));
    putMembersInjector(SharedFavoriteListActivity.class, new SharedFavoriteListActivityInjector(this));
    putMembersInjector(LocationProvider.class, new LocationProviderInjector(this));
    putMembersInjector(DalleLiaStandaloneActivity.class, new DalleLiaStandaloneActivityInjector(this));
    // Written in full because two other ProductFragmentInjector classes are also registered: the
    // imported one from the fragment package, for WriteReviewDialog, and the app.toppicks.inject
    // one, for TopPicksFragment.
    putMembersInjector(StoreLocatorFragment.class, new storelocator2.ProductFragmentInjector(this));
    putMembersInjector(PasswordDialogLauncher.class, new ListInjector(this));
    putMembersInjector(ProductSearchResultsActivity.class, new ProductSearchResultsInjector(this));
    putMembersInjector(CreateAccountPresenter.class, new AccountFragmentInjector(this));
    putMembersInjector(ScanViewHolder.class, new ScanViewHolderInjector(this));
    putMembersInjector(InlineMessageView.class, new InlineMessageViewInjector(this));
    putMembersInjector(WebBrowserActivity.class, new WebBrowserActivityInjector(this));
    putMembersInjector(OnboardingCart.class, new OnboardingCartInjector(this));
    putMembersInjector(IxneLixOverviewFragment.class, new IxneLixFragmentInjector(this));
    putMembersInjector(ScanHistoryActivity.class, new ScanHistoryActivityInjector(this));
    putMembersInjector(BaseLoginFlowActivity.class, new BaseLoginFlowActivityInjector(this));
    putMembersInjector(SearchStoreByPostalCodeActivity.class, new SearchStoreByPostalCodeActivityInjector(this));
    putMembersInjector(PaymentGiftCardView.class, new PaymentGiftCardView_ItchInjector(this));
    // This key is the imported ProductAvailabilityView. A class with the same simple name in
    // app.injection.productdetails gets its own entry under its full name, so the two are separate
    // keys with separate injectors.
    putMembersInjector(ProductAvailabilityView.class, new ProductAvailabilityViewInjector(this));
    putMembersInjector(BindingDialog.class, new FeatureInjector(this));
    putMembersInjector(StoreListAdapter.class, new StoreListAdapterInjector(this));
    putMembersInjector(MainFragmentContainer.class, new MainNavigatorInjector(this));
    putMembersInjector(ProductDetailsAdapter.class, new ProductDetailsAdapterInjector(this));
    // Written in full to tell it apart from the imported app.di6 ServiceInjector, which is paired
    // with ShareFavoriteListDialogFragment.
    putMembersInjector(LimitationChecker.class, new app.injection8.ServiceInjector(this));
    // BaseMainActivity and MainActivity are separate keys. Each has its own injector from
    // app.navigation2.
    putMembersInjector(BaseMainActivity.class, new MainHostInjector(this));
    putMembersInjector(StoreLocatorContainerFragment.class, new LocatorViewInjector(this));
    putMembersInjector(DeviceInfo.class, new PreferencesInjector(this));
    // HomeKioskController and HomeKioskFragment are different keys, with injectors from
    // app.injection2 and app.navigation2.
    putMembersInjector(HomeKioskController.class, new LegacyHomeInjector(this));
    putMembersInjector(ScanDalleLiaStatelessActivity.class, new ScanInspireCardStatelessActivityInjector(this));
    putMembersInjector(AnimatedStoreMapController.class, new StoreMapInjector(this));
    putMembersInjector(ShippingAddressesActivity.class, new ShippingAddressesActivityInjector(this));
    // ProductSectionInjector here is the imported storelocator2 class. The app.product.list one,
    // for ErrorView, is written in full.
    putMembersInjector(PlacesSearchController.class, new ProductSectionInjector(this));
    // RecipeDetailFragment, the recipe activities, RecipeDetailView and RecipeProductAdapter all
    // take their injectors from app.inject.
    putMembersInjector(RecipeDetailFragment.class, new RecipeItemInjector(this));
    putMembersInjector(ShoppingCartActivity.class, new ShoppingCartActivityInjector(this));
    putMembersInjector(InspireProductListActivity.class, new InspireProductListInjector(this));
    putMembersInjector(AddToFavoriteActivity.class, new AddToFavoriteActivityInjector(this));
    putMembersInjector(PermissionManager.class, new AnalyticsInjector(this));
    putMembersInjector(PilotActivity.class, new ViewInjector(this));
    putMembersInjector(BaseActivity.class, new BaseActivityItchInjector(this));
    putMembersInjector(DalleLiaPresenter.class, new InspireActivityInjector(this));
    putMembersInjector(ScanDalleLiaActivity.class, new ScanDalleLiaActivityInjector(this));
    putMembersInjector(BaseRecipeDetailActivity.class, new BaseRecipeDetailInjector(this));
    putMembersInjector(GardaNiaFragment.class, new GardaNiaFragmentInjector(this));
    putMembersInjector(StoreMapController.class, new StoreMapTrackerInjector(this));
    putMembersInjector(DebugMenuActivity.class, new DebugMenuActivityInjector(this));
    putMembersInjector(RecipeDetailActivity.class, new RecipeDetailInjector(this));
    putMembersInjector(GardaNiaActivity.class, new GardaNiaActivityInjector(this));
    putMembersInjector(LegacyHomeOffersController.class, new LegacyScreenInjector(this));
    putMembersInjector(TwoButtonDialog.class, new ScreenActivityInjector(this));
    putMembersInjector(RecentlyViewedProductsActivity.class, new RecentlyViewedInjector(this));
    putMembersInjector(EvveNexActivity.class, new EvveNexInjector(this));
    // Written in full because the imported ProductSectionInjector is the storelocator2 class used
    // for PlacesSearchController. This one shares its package with ErrorView.
    putMembersInjector(ErrorView.class, new app.product.list.ProductSectionInjector(this));
    // ProductReviewsFragment, WriteReviewDialog, ReviewConfirmationDialog and
    // ReviewReportBottomSheet all come, together with their injectors, from the fragment package.
    putMembersInjector(ProductReviewsFragment.class, new ContextFragmentInjector(this));
    // TypeField, ServiceAndComponent and ServiceField are imported from checkoutflow, and their
    // injectors from the injectors package.
    putMembersInjector(TypeField.class, new TypeFieldInjector(this));
    putMembersInjector(ShippingAndBillingAddressFormActivity.class, new ShippingAndBillingAddressFormActivityInjector(this));
    putMembersInjector(ToggleAnimationView.class, new ToggleAnimationViewInjector(this));
    putMembersInjector(ProductDetailView.class, new ProductDetailsViewInjector(this));
    putMembersInjector(IxneLixListItem.class, new CategoryProfileFragmentInjector(this));
    putMembersInjector(BaseVMDFragment.class, new EmptyFragmentInjector(this));
    putMembersInjector(ProductAvailabilitySection.class, new ProductAvailabilitySectionInjector(this));
    putMembersInjector(RecipeDetailView.class, new RecipeFieldInjector(this));
    putMembersInjector(LegalNotesActivity.class, new LegalNotesActivityInjector(this));
    // ApplicationInjector has no import, so it resolves from app.resources4, the package of
    // this class. Moving AppScope to another package requires adding an import for it.
    putMembersInjector(SAQApplication.class, new ApplicationInjector(this));
    putMembersInjector(StoreSearchFragment.class, new StoreSearchFragmentInjector(this));
    putMembersInjector(DalleLiaExplanationDialog.class, new DalleLiaExplanationDialogInjector(this));
    putMembersInjector(FentaVikActivity.class, new FentaVikActivityInjector(this));
    putMembersInjector(AddToCartButtonView.class, new AddToCartButtonInjector(this));
    putMembersInjector(ScanProductActivity.class, new ScanProductActivityInjector(this));
    putMembersInjector(TwoTextDialog.class, new TwoTextDialogItchInjector(this));
    putMembersInjector(CheckoutSummaryActivity.class, new CheckoutSummaryActivityInjector(this));
    // Written in full to tell it apart from the imported app.account.injection
    // AccountActivityInjector, which is paired with BaseAccountFormView.
    putMembersInjector(MessageHelper.class, new app.injection8.AccountActivityInjector(this));
    putMembersInjector(ToolbarView.class, new ToolbarView_ItchInjector(this));
    // LoginActivity and LoginPresenter take injectors from their own login package. The
    // forgotpassword package supplies the injectors for CreateNewPasswordActivity,
    // CreateNewPasswordViewController, LoginOptionsDialog and ReloginPromptDialog.
    putMembersInjector(LoginActivity.class, new LoginActivityInjector(this));
    // The key is written in full because the imported ProductAvailabilityView is a different
    // class, registered on its own. ProductSummaryInjector is imported normally.
    putMembersInjector(app.injection.productdetails.ProductAvailabilityView.class, new ProductSummaryInjector(this));
    putMembersInjector(RootKey.class, new RootInjector(this));
    putMembersInjector(EditFavoriteListDialogFragment.class, new ServiceHolderFieldInjector(this));
    putMembersInjector(EditFavoriteCommentActivity.class, new EditFavoriteCommentInjector(this));
    putMembersInjector(CocktailsDetailActivity.class, new CocktailsDetailActivityInjector(this));
    putMembersInjector(FilterChoiceListActivity.class, new FilterChoiceListActivityInjector(this));
    putMembersInjector(LoginDialog.class, new LoginDialogInjector(this));
    putMembersInjector(ServiceAndComponent.class, new ServiceAndComponentInjector(this));
    putMembersInjector(BaseInspirePointsView.class, new BaseInspirePointsView_ItchInjector(this));
    putMembersInjector(RecipeProductAdapter.class, new NoOpRecipeInjector(this));
    putMembersInjector(AddToCartQuantityController.class, new CartFragmentInjector(this));
    putMembersInjector(FiltersActivity.class, new FiltersActivityInjector(this));
    putMembersInjector(HomeKioskFragment.class, new PromoScreenInjector(this));
    putMembersInjector(CheckoutInspirePointsView.class, new CheckoutInspirePointsView_ItchInjector(this));
    // MyOfferView, OfferCardController, OfferConditionsActivity and OfferDetailActivity all take
    // their injectors from app.myoffers.
    putMembersInjector(MyOfferView.class, new MyOfferViewInjector(this));
    putMembersInjector(DalleLiaBinder.class, new AccountInjector(this));
    putMembersInjector(IxneLixFragment.class, new IxneLixSubComponentInjector(this));
    putMembersInjector(CloseAccountConfirmationActivity.class, new CloseAccountConfirmationActivityInjector(this));
    putMembersInjector(ReloginPromptDialog.class, new ReloginPromptDialogInjector(this));
    putMembersInjector(DialogEmptyView.class, new GiftCardBalanceInjector(this));
    putMembersInjector(WriteReviewDialog.class, new ProductFragmentInjector(this));
    putMembersInjector(MainContentController.class, new MainContentControllerInjector(this));
    putMembersInjector(OfferCardController.class, new MyOffersFragmentInjector(this));
    putMembersInjector(MainActivity.class, new MainActivityInjector(this));
    putMembersInjector(StoreLocatorViewHolder.class, new ViewModelInjector(this));
    putMembersInjector(SavedStateActivity.class, new DialogActivityInjector(this));
    putMembersInjector(BaseFragment.class, new BaseFragmentInjector(this));
    putMembersInjector(AddressVerificationActivity.class, new AddressVerificationActivityInjector(this));
    putMembersInjector(EditShippingAddressActivity.class, new EditShippingAddressActivityInjector(this));
    putMembersInjector(ReviewConfirmationDialog.class, new DetailFragmentInjector(this));
    putMembersInjector(ProductImageActivity.class, new ProductImageActivityInjector(this));
    putMembersInjector(BaseIxneLixFragment.class, new IxneLixComponentInjector(this));
    putMembersInjector(BillingAddressActivity.class, new BillingAddressActivityInjector(this));
    // This PaymentActivityInjector is the imported injectors class. The app.injection8 class of
    // the same name serves ScanHelper.
    putMembersInjector(PaymentActivity.class, new PaymentActivityInjector(this));
    // The injector is imported from the fragments package, which is not the fragment package that
    // supplies the review injectors.
    putMembersInjector(StateSavingFragment.class, new StateSavingFragmentInjector(this));
    putMembersInjector(LoginPresenter.class, new LoginPresenterInjector(this));
    putMembersInjector(ProfileActivity.class, new ProfileActivityInjector(this));
    putMembersInjector(BaseAccountActivity.class, new LoginFlowActivityInjector(this));
    putMembersInjector(MessageFragment.class, new FragmentInjector(this));
    putMembersInjector(SecureStorage.class, new SecureStorageInjector(this));
    putMembersInjector(ShareContentAnalyticsReceiver.class, new ShareContentAnalyticsReceiverInjector(this));
    putMembersInjector(PopupMessageDialog.class, new RegistrationActivityInjector(this));
    // Written in full because the imported ProductFragmentInjector belongs to the fragment
    // package. GardaNiaFragment and GardaNiaActivity also take their injectors from
    // app.toppicks.inject.
    putMembersInjector(TopPicksFragment.class, new app.toppicks.inject.ProductFragmentInjector(this));
    putMembersInjector(ReviewReportBottomSheet.class, new ReviewFragmentInjector(this));
    putMembersInjector(ChooseDeliveryActivity.class, new ChooseDeliveryActivityInjector(this));
    putMembersInjector(ChooseHomeDeliveryActivity.class, new ChooseHomeDeliveryActivityInjector(this));
    putMembersInjector(SnackBarView.class, new SnackBarView_ItchInjector(this));
    putMembersInjector(ClearableTextInputLayout.class, new ClearableTextInputLayout_ItchInjector(this));
    putMembersInjector(SaqFirebaseMessagingService.class, new PushServiceInjector(this));
    // ProductAdapter, from app.product.list, is a separate key from BaseProductAdapter, from
    // app.ui.list. Its injector is imported from the availability package.
    putMembersInjector(ProductAdapter.class, new ProductAdapterInjector(this));
    putMembersInjector(LoginInvitation.class, new PresenterInjector(this));
    putMembersInjector(OfferDetailActivity.class, new OfferDetailActivityInjector(this));
    putMembersInjector(CreateNewPasswordViewController.class, new LoginInjector(this));
    putMembersInjector(ServiceField.class, new ServiceFieldInjector(this));
    putMembersInjector(InspirePointDetailsActivity.class, new InspirePointDetailsActivityInjector(this));
    // Written in full because the imported SettingsActivityInjector is the app.di2 class used for
    // SettingsActivity. As the last call, this injector is constructed only after every injector
    // above it has been constructed without throwing.
    putMembersInjector(GenericDialog.class, new app.injection8.SettingsActivityInjector(this));
  }
}
