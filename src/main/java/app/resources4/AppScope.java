package app.resources4;

import accounts.BaseAccountActivityInjector;
import accounts.BaseAccountFormViewInjector;
import app.account.injection.BillingAddressActivityInjector;
import app.account.injection.CloseAccountActivityInjector;
import app.account.injection.CloseAccountConfirmationActivityInjector;
import app.account.injection.CreateAccountActivityInjector;
import accounts.CreateAccountPresenterInjector;
import accounts.PaymentFragment;
import app.account.injection.PaymentFragmentInjector;
import app.account.injection.ProfileActivityInjector;
import accounts.ProfilePresenterInjector;
import accounts.SecondaryPaymentFragment;
import app.account.injection.SecondaryPaymentFragmentInjector;
import app.shippingaddress.di.EditShippingAddressActivityInjector;
import app.shippingaddress.di.ShippingAddressesActivityInjector;
import app.shippingaddress.di.ShippingAndBillingAddressFormActivityInjector;
import app.product.list.ErrorView;
import availability.ErrorViewInjector;
import app.product.list.ProductAdapter;
import availability.ProductAdapterInjector;
import app.product.list.ProductAvailabilitySectionInjector;
import app.cart.quantity.AddToCartQuantityController;
import cart.AddToCartQuantityControllerInjector;
import app.cart.quantity.FadeImageView;
import app.cart.quantity.FadeImageViewInjector;
import app.cart.quantity.LegalNotesActivityInjector;
import app.cart.quantity.ShoppingCartActivityInjector;
import app.cart.quantity.ToggleAnimationView;
import app.cart.quantity.ToggleAnimationViewInjector;
import search.categories.SearchSubCategoriesFragment;
import categories.SearchSubCategoriesFragmentInjector;
import injectors.AddressVerificationActivityInjector;
import checkoutflow.CheckoutBaseActivityInjector;
import injectors.CheckoutSummaryActivityInjector;
import injectors.ChooseDeliveryActivityInjector;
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
import commonactivity.CredentialAwareActivityInjector;
import app.injection8.DialogActivityInjector;
import commonactivity.GenericDialogInjector;
import app.injection8.GenericNoticeBottomSheetActivityInjector;
import app.injection8.GenericTextActivityInjector;
import commonactivity.GiftCardPopupDialogInjector;
import app.injection8.LimitationChecker;
import commonactivity.LimitationCheckerInjector;
import app.injection8.MaintenanceActivityInjector;
import commonactivity.MessageHelperInjector;
import commonactivity.ModalActivityInjector;
import app.injection8.PopupMessageDialog;
import commonactivity.PopupMessageDialogInjector;
import commonactivity.ScanHelperInjector;
import commonactivity.TwoButtonDialogInjector;
import app.injection8.WebBrowserActivityInjector;
import app.injection8.YesNoDialog;
import commonactivity.YesNoDialogInjector;
import app.core2.DeviceInfo;
import core.DeviceInfoInjector;
import app.core2.LocationProvider;
import app.core2.LocationProviderInjector;
import app.core2.PermissionManager;
import core.PermissionManagerInjector;
import app.core2.SecureStorage;
import app.core2.SecureStorageInjector;
import app.ui3.BindingDialog;
import dialogs.BindingDialogInjector;
import app.ui3.LoginInvitation;
import dialogs.LoginInvitationInjector;
import app.ui3.PasswordDialogLauncher;
import dialogs.PasswordDialogLauncherInjector;
import app.favorite.injection.AddToFavoriteActivityInjector;
import favoritecomment.EditFavoriteCommentActivityInjector;
import app.favorite.edit.EditFavoriteListDialogFragment;
import favoriteedit.EditFavoriteListDialogFragmentInjector;
import app.favorite.list.FavoriteListDetailActivityInjector;
import app.favorite.list.SharedFavoriteListActivityInjector;
import evvenex.EvveNexActivityInjector;
import app.injection7.FavoritesHelper;
import favorites.FavoritesHelperInjector;
import search.filters.FilterChoiceListActivityInjector;
import search.filters.FiltersActivityInjector;
import app.fragment.BaseFragment;
import app.fragment.BaseFragmentInjector;
import app.fragment.BaseVMDFragment;
import fragments.BaseVMDFragmentInjector;
import app.fragment.MessageFragment;
import fragments.MessageFragmentInjector;
import app.fragment.PilotActivity;
import fragments.PilotActivityInjector;
import app.fragment.StateSavingFragment;
import fragments.StateSavingFragmentInjector;
import app.ui.giftcard.ClearableInputLayout;
import app.ui.giftcard.ClearableInputLayoutInjector;
import app.ui.giftcard.DialogEmptyView;
import giftcard.DialogEmptyViewInjector;
import app.injection3.HomePhoneViewController;
import homephone.HomePhoneViewControllerInjector;
import app.home.HomeGarraRixViewController;
import homepromotion.HomeGarraRixViewControllerInjector;
import app.typekey.TypeKeys;
import injectscopes.ProviderPolicies;
import app.inspire2.DalleLiaBinder;
import dallelia.DalleLiaBinderInjector;
import app.inspire2.DalleLiaExplanationDialog;
import app.inspire2.DalleLiaExplanationDialogInjector;
import dallelia.DalleLiaPresenterInjector;
import app.inspire2.DalleLiaStandaloneActivityInjector;
import app.inspire2.InspirePointDetailsActivityInjector;
import app.inspire2.OrientationHandler;
import app.inspire2.OrientationHandlerInjector;
import app.fentaVik.FentaVikActivityInjector;
import legacyhome.HomeKioskControllerInjector;
import legacyhome.LegacyHomeOffersControllerInjector;
import app.ui.list.BaseProductAdapter;
import lists.BaseProductAdapterInjector;
import app.ui.list.RegisteredViewHolder;
import lists.RegisteredViewHolderInjector;
import loginflow.CreateNewPasswordActivityInjector;
import loginflow.CreateNewPasswordViewControllerInjector;
import forgotpassword.LoginOptionsDialog;
import forgotpassword.LoginOptionsDialogInjector;
import forgotpassword.ReloginPromptDialog;
import forgotpassword.ReloginPromptDialogInjector;
import mainscreen.BaseMainActivityInjector;
import app.navigation2.CardTransitionFragment;
import mainscreen.CardTransitionFragmentInjector;
import app.navigation2.HomeKioskFragment;
import mainscreen.HomeKioskFragmentInjector;
import app.navigation2.InlineMessageView;
import app.navigation2.InlineMessageViewInjector;
import app.navigation2.MainActivityInjector;
import mainscreen.MainContentController;
import mainscreen.MainContentControllerInjector;
import app.navigation2.MainNavigator;
import app.navigation2.MainNavigatorInjector;
import app.myoffers.MyOfferViewInjector;
import offers.MyOffersAdapterInjector;
import offers.MyOffersSectionInjector;
import offers.OfferCardControllerInjector;
import app.myoffers.OfferConditionsActivityInjector;
import app.myoffers.OfferDetailActivityInjector;
import app.myoffers.OfferStyles;
import offers.OfferStylesInjector;
import productpage.AddToCartButtonViewInjector;
import app.injection.productdetails.BaseProductDetailsActivityInjector;
import app.injection.productdetails.CloseDialog;
import app.injection.productdetails.CloseDialogInjector;
import app.injection.productdetails.ProductAvailabilityViewInjector;
import productpage.ProductDetailViewInjector;
import app.injection.productdetails.ProductDetailsActivityInjector;
import app.injection.productdetails.ProductImageActivityInjector;
import productpage.ProductSummaryView;
import productpage.ProductSummaryViewInjector;
import purchaseprofiles.BaseIxneLixFragmentInjector;
import app.ixnelix.injection.IxneLixActivityInjector;
import app.ixnelix.injection.IxneLixListItem;
import purchaseprofiles.IxneLixListItemInjector;
import purchaseprofiles.IxneLixScreenInjector;
import app.ixnelix.injection.IxneLixSegmentActivityInjector;
import purchaseprofiles.IxneLixSummary;
import purchaseprofiles.IxneLixSummaryInjector;
import app.injection6.PurchaseHistoryActivityInjector;
import push.SaqFirebaseMessagingServiceInjector;
import recentlyviewed.RecentlyViewedProductsActivityInjector;
import recipes.BaseRecipeDetailActivityInjector;
import recipes.RecipeDetailActivityInjector;
import app.inject.RecipeDetailFragment;
import recipes.RecipeDetailFragmentInjector;
import recipes.RecipeDetailViewInjector;
import recipes.RecipeProductAdapterInjector;
import fragment.ProductReviewsFragment;
import reviews.ProductReviewsFragmentInjector;
import fragment.ReviewConfirmationDialog;
import reviews.ReviewConfirmationDialogInjector;
import fragment.ReviewReportBottomSheet;
import reviews.ReviewReportBottomSheetInjector;
import fragment.WriteReviewDialog;
import reviews.WriteReviewDialogInjector;
import rootkeys.RootKey;
import rootkeys.RootKeyInjector;
import app.scanhistory2.ScanHistoryActivityInjector;
import scanning.BaseScanActivityInjector;
import scanning.ScanInspireCardStatelessActivityInjector;
import scanning.ScanProductActivityInjector;
import app.data.impl.ScanServiceProvider;
import scanning.ScanViewHolderInjector;
import app.data.impl.ScanService;
import scopes.ParentScope;
import searchresults.InspireProductListActivityInjector;
import searchresults.ProductSearchResultsActivityInjector;
import app.di2.DebugMenuActivityInjector;
import settings.LanguageManagerProvider;
import app.di2.MoreInfoActivityInjector;
import app.di2.SettingsActivityInjector;
import app.di2.ToolbarActivity;
import settings.ToolbarActivityInjector;
import app.di2.ViewBinder;
import settings.ViewBinderInjector;
import app.di6.ShareFavoriteListDialogFragment;
import sharelist.ShareFavoriteListDialogFragmentInjector;
import sharing.ShareContentAnalyticsReceiverInjector;
import app.di.SortOptionsDialog;
import sorting.SortOptionsDialogInjector;
import storefinder.StoreFinderView;
import storefinder.StoreFinderViewInjector;
import app.productsheet.StoreLocatorFragment;
import storefinder.StoreLocatorFragmentInjector;
import storelocator2.AnimatedStoreMapController;
import storelocation.AnimatedStoreMapControllerInjector;
import storelocator2.PlacesSearchController;
import storelocation.PlacesSearchControllerInjector;
import storelocator2.StoreListAdapter;
import storelocator2.StoreListAdapterInjector;
import storelocator2.StoreLocatorContainerFragment;
import storelocation.StoreLocatorContainerFragmentInjector;
import storelocator2.StoreLocatorStandaloneActivityInjector;
import storelocator2.StoreMapController;
import storelocation.StoreMapControllerInjector;
import storelocation.StoreSearchFragment;
import storelocation.StoreSearchFragmentInjector;
import storeonboarding.DefineFavoriteStoreOnboardingActivityInjector;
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
import storepicks.TopPicksFragmentInjector;

import com.dralanor.itch.core.f_2;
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
import com.norvabex.android.checkout.PaymentActivity;
import com.norvabex.android.checkout.PaymentConfirmationActivity;
import com.norvabex.android.checkout.SearchStoreByPostalCodeActivity;
import com.norvabex.android.cocktail.CocktailsDetailActivity;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.common.activity.BaseActivityItchInjector;
import com.norvabex.android.common.activity.BaseLoginFlowActivity;
import com.norvabex.android.common.activity.CredentialAwareActivity;
import com.norvabex.android.common.activity.DialogActivity;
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
import com.norvabex.android.myoffers.MyOffersAdapter;
import com.norvabex.android.myoffers.MyOffersSection;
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
import com.norvabex.android.ixnelix.IxneLixScreen;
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
 * Process-wide singleton scope. The constructor is private, so code outside this class can obtain
 * the scope only through get(), and at most one instance is ever assigned to the field below.
 */
public final class AppScope extends f_2 {
    /**
     * Volatile so that a thread which sees a non-null value in the unlocked first check in get()
     * also sees a fully constructed object. Without it, the double-checked locking could hand out
     * a partly built instance.
     */
    private static volatile AppScope instance;
    /**
     * Set to true by the first construction attempt and never reset. It therefore keeps saying
     * "construction has begun" even when that attempt ended in an exception.
     */
    private static AtomicBoolean creationStarted = new AtomicBoolean(false);

    /**
     * Empty on purpose, so get() and the guard around it are the only gate to creating the scope.
     */
    private AppScope() { }

    /**
     * Returns the single scope and creates it on first use. Once the field is set, callers take
     * the fast path and never lock. Only callers that arrive while it is still null contend for
     * the class lock.
     */
    public static AppScope get() {
        if (instance == null) {
            synchronized (AppScope.class) {
                // Checked again under the lock, because another thread may have assigned the
                // instance while this one was waiting.
                if (instance == null) {
                    // A second creation attempt means get() was reached again while the scope was still being built
                    if (!creationStarted.compareAndSet(false, true)) {
                        // Java monitors are reentrant, so a nested call to get() from the same
                        // thread during creation gets past the lock and reaches this throw rather
                        // than deadlocking. The throw also fires on every later call if a
                        // construction threw: the flag stays true while the instance stays null,
                        // so there is no second attempt.
                        throw new IllegalStateException("Scope.get() cannot be called while initializing. For example: check for any Scope.get().inject(this) in objects provided by configurators");
                    }
                    // The field is written only after the constructor returns. Until then it reads
                    // as null, and the flag is what separates a first attempt from a re-entry.
                    instance = new AppScope();
                }
            }
        }
        // Always non-null here. Either it was already set, or this call just assigned it; any
        // failed path threw before reaching this line.
        return instance;
    }

    // Registers the providers and the injector of every injectable type
    @Override
    protected void p() {
    // ParentScope.get() is called before any entry of this scope is added. If this method runs
    // while AppScope is still being created, nothing reached through the parent may call
    // AppScope.get(). Doing so would hit the re-entry guard in get() and throw
    // IllegalStateException.
    u(ParentScope.get());
    // The key is wrapped in a one-element list built from a single class. A new provider instance
    // is created on each run of this method, with the same true flag and default policy as the
    // entry below.
    y(Arrays.asList(new TypeKeys.TypeKey[]{TypeKeys.forClass(LanguageManager.class)}), new LanguageManagerProvider(), true, ProviderPolicies.defaultPolicy());
    // Same shape as the entry above: one key, a fresh provider, and identical flag and policy
    // arguments.
    y(Arrays.asList(new TypeKeys.TypeKey[]{TypeKeys.forClass(ScanService.class)}), new ScanServiceProvider(), true, ProviderPolicies.defaultPolicy());
    // Each line from here on pairs a class literal with a new injector that is handed this scope.
    // All of them are constructed eagerly, every time this method runs, not on first lookup. An
    // injector constructor that calls AppScope.get() before the instance is assigned reaches the
    // re-entry guard and throws.
    v(OfferStyles.class, new OfferStylesInjector(this));
    v(GiftCardPopupDialog.class, new GiftCardPopupDialogInjector(this));
    // Injector class names follow three patterns here: SomethingInjector, Something_ItchInjector
    // and SomethingItchInjector. When adding an entry, use the injector class that actually exists
    // for the type rather than guessing from the pattern.
    v(BaseToolbarView.class, new BaseToolbarView_ItchInjector(this));
    v(DalleLiaActivity.class, new DalleLiaActivityInjector(this));
    v(ManageDalleLiaActivity.class, new ManageDalleLiaActivityInjector(this));
    v(YesNoDialog.class, new YesNoDialogInjector(this));
    v(FavoriteListDetailActivity.class, new FavoriteListDetailActivityInjector(this));
    v(PurchaseHistoryActivity.class, new PurchaseHistoryActivityInjector(this));
    v(GenericTextActivity.class, new GenericTextActivityInjector(this));
    v(CreateNewPasswordActivity.class, new CreateNewPasswordActivityInjector(this));
    v(OrientationHandler.class, new OrientationHandlerInjector(this));
    v(PaymentFragment.class, new PaymentFragmentInjector(this));
    v(CheckoutBaseActivity.class, new CheckoutBaseActivityInjector(this));
    v(BaseProductAdapter.class, new BaseProductAdapterInjector(this));
    v(CloseAccountActivity.class, new CloseAccountActivityInjector(this));
    v(SearchSubCategoriesFragment.class, new SearchSubCategoriesFragmentInjector(this));
    v(MaintenanceActivity.class, new MaintenanceActivityInjector(this));
    v(ScanHelper.class, new ScanHelperInjector(this));
    v(InspirePointsViewSmall.class, new InspirePointsViewSmall_ItchInjector(this));
    v(CredentialAwareActivity.class, new CredentialAwareActivityInjector(this));
    v(ClearableInputLayout.class, new ClearableInputLayoutInjector(this));
    v(StoreLocatorStandaloneActivity.class, new StoreLocatorStandaloneActivityInjector(this));
    v(FadeImageView.class, new FadeImageViewInjector(this));
    v(CreateAccountActivity.class, new CreateAccountActivityInjector(this));
    v(RegisteredViewHolder.class, new RegisteredViewHolderInjector(this));
    v(CloseDialog.class, new CloseDialogInjector(this));
    v(IxneLixSegmentActivity.class, new IxneLixSegmentActivityInjector(this));
    v(InspireAddDialog.class, new InspireAddDialogInjector(this));
    v(PaymentConfirmationActivity.class, new PaymentConfirmationActivityInjector(this));
    v(DeleteDalleLiaDialog.class, new DeleteDalleLiaDialogInjector(this));
    v(GoogleApiActivity.class, new GoogleApiActivityItchInjector(this));
    v(BaseAccountFormView.class, new BaseAccountFormViewInjector(this));
    v(SettingsPresenter.class, new SettingsPresenterInjector(this));
    v(IxneLixActivity.class, new IxneLixActivityInjector(this));
    v(ProfilePresenter.class, new ProfilePresenterInjector(this));
    v(ToolbarActivity.class, new ToolbarActivityInjector(this));
    v(CardTransitionFragment.class, new CardTransitionFragmentInjector(this));
    v(HomeGarraRixViewController.class, new HomeGarraRixViewControllerInjector(this));
    v(HomePhoneViewController.class, new HomePhoneViewControllerInjector(this));
    v(ProductDetailsActivity.class, new ProductDetailsActivityInjector(this));
    v(InspirePointsViewLarge.class, new InspirePointsViewLarge_ItchInjector(this));
    v(ProductKey.class, new ProductKeyInjector(this));
    v(SortOptionsDialog.class, new SortOptionsDialogInjector(this));
    v(FavoritesHelper.class, new FavoritesHelperInjector(this));
    v(BaseScanActivity.class, new BaseScanActivityInjector(this));
    v(ViewBinder.class, new ViewBinderInjector(this));
    v(SecondaryPaymentFragment.class, new SecondaryPaymentFragmentInjector(this));
    v(SettingsActivity.class, new SettingsActivityInjector(this));
    v(LoginOptionsDialog.class, new LoginOptionsDialogInjector(this));
    v(MoreInfoActivity.class, new MoreInfoActivityInjector(this));
    v(BaseProductDetailsActivity.class, new BaseProductDetailsActivityInjector(this));
    v(GenericNoticeBottomSheetActivity.class, new GenericNoticeBottomSheetActivityInjector(this));
    v(DefineFavoriteStoreOnboardingActivity.class, new DefineFavoriteStoreOnboardingActivityInjector(this));
    v(ShareFavoriteListDialogFragment.class, new ShareFavoriteListDialogFragmentInjector(this));
    v(ModalActivity.class, new ModalActivityInjector(this));
    v(OfferConditionsActivity.class, new OfferConditionsActivityInjector(this));
    v(SharedFavoriteListActivity.class, new SharedFavoriteListActivityInjector(this));
    v(LocationProvider.class, new LocationProviderInjector(this));
    v(MyOffersSection.class, new MyOffersSectionInjector(this));
    v(DalleLiaStandaloneActivity.class, new DalleLiaStandaloneActivityInjector(this));
    v(StoreLocatorFragment.class, new StoreLocatorFragmentInjector(this));
    v(PasswordDialogLauncher.class, new PasswordDialogLauncherInjector(this));
    v(ProductSearchResultsActivity.class, new ProductSearchResultsActivityInjector(this));
    v(CreateAccountPresenter.class, new CreateAccountPresenterInjector(this));
    v(ScanViewHolder.class, new ScanViewHolderInjector(this));
    v(InlineMessageView.class, new InlineMessageViewInjector(this));
    v(WebBrowserActivity.class, new WebBrowserActivityInjector(this));
    v(OnboardingCart.class, new OnboardingCartInjector(this));
    v(IxneLixScreen.class, new IxneLixScreenInjector(this));
    v(ScanHistoryActivity.class, new ScanHistoryActivityInjector(this));
    v(BaseLoginFlowActivity.class, new BaseLoginFlowActivityInjector(this));
    v(SearchStoreByPostalCodeActivity.class, new SearchStoreByPostalCodeActivityInjector(this));
    v(PaymentGiftCardView.class, new PaymentGiftCardView_ItchInjector(this));
    v(ProductAvailabilityView.class, new ProductAvailabilityViewInjector(this));
    v(BindingDialog.class, new BindingDialogInjector(this));
    v(StoreListAdapter.class, new StoreListAdapterInjector(this));
    v(MainNavigator.class, new MainNavigatorInjector(this));
    v(ProductDetailsAdapter.class, new ProductDetailsAdapterInjector(this));
    v(LimitationChecker.class, new LimitationCheckerInjector(this));
    v(BaseMainActivity.class, new BaseMainActivityInjector(this));
    v(StoreLocatorContainerFragment.class, new StoreLocatorContainerFragmentInjector(this));
    v(DeviceInfo.class, new DeviceInfoInjector(this));
    v(HomeKioskController.class, new HomeKioskControllerInjector(this));
    v(ScanDalleLiaStatelessActivity.class, new ScanInspireCardStatelessActivityInjector(this));
    v(AnimatedStoreMapController.class, new AnimatedStoreMapControllerInjector(this));
    v(ShippingAddressesActivity.class, new ShippingAddressesActivityInjector(this));
    v(PlacesSearchController.class, new PlacesSearchControllerInjector(this));
    v(RecipeDetailFragment.class, new RecipeDetailFragmentInjector(this));
    v(ShoppingCartActivity.class, new ShoppingCartActivityInjector(this));
    v(InspireProductListActivity.class, new InspireProductListActivityInjector(this));
    v(AddToFavoriteActivity.class, new AddToFavoriteActivityInjector(this));
    v(PermissionManager.class, new PermissionManagerInjector(this));
    v(PilotActivity.class, new PilotActivityInjector(this));
    // This entry uses the ItchInjector form without an underscore, unlike the _ItchInjector view
    // entries. It is imported from the same package as the BaseActivity class it pairs with.
    v(BaseActivity.class, new BaseActivityItchInjector(this));
    v(DalleLiaPresenter.class, new DalleLiaPresenterInjector(this));
    v(ScanDalleLiaActivity.class, new ScanDalleLiaActivityInjector(this));
    v(BaseRecipeDetailActivity.class, new BaseRecipeDetailActivityInjector(this));
    v(GardaNiaFragment.class, new GardaNiaFragmentInjector(this));
    v(StoreMapController.class, new StoreMapControllerInjector(this));
    v(DebugMenuActivity.class, new DebugMenuActivityInjector(this));
    v(RecipeDetailActivity.class, new RecipeDetailActivityInjector(this));
    v(GardaNiaActivity.class, new GardaNiaActivityInjector(this));
    v(LegacyHomeOffersController.class, new LegacyHomeOffersControllerInjector(this));
    v(TwoButtonDialog.class, new TwoButtonDialogInjector(this));
    v(RecentlyViewedProductsActivity.class, new RecentlyViewedProductsActivityInjector(this));
    v(EvveNexActivity.class, new EvveNexActivityInjector(this));
    v(ErrorView.class, new ErrorViewInjector(this));
    v(ProductReviewsFragment.class, new ProductReviewsFragmentInjector(this));
    v(TypeField.class, new TypeFieldInjector(this));
    v(ShippingAndBillingAddressFormActivity.class, new ShippingAndBillingAddressFormActivityInjector(this));
    v(ToggleAnimationView.class, new ToggleAnimationViewInjector(this));
    v(ProductDetailView.class, new ProductDetailViewInjector(this));
    v(IxneLixListItem.class, new IxneLixListItemInjector(this));
    v(BaseVMDFragment.class, new BaseVMDFragmentInjector(this));
    v(ProductAvailabilitySection.class, new ProductAvailabilitySectionInjector(this));
    v(RecipeDetailView.class, new RecipeDetailViewInjector(this));
    v(LegalNotesActivity.class, new LegalNotesActivityInjector(this));
    // SAQApplicationInjector has no import, so it resolves from app.resources4, the package of
    // this class. Moving AppScope to another package requires adding an import for it.
    v(SAQApplication.class, new SAQApplicationInjector(this));
    v(StoreSearchFragment.class, new StoreSearchFragmentInjector(this));
    v(DalleLiaExplanationDialog.class, new DalleLiaExplanationDialogInjector(this));
    v(FentaVikActivity.class, new FentaVikActivityInjector(this));
    v(AddToCartButtonView.class, new AddToCartButtonViewInjector(this));
    v(ScanProductActivity.class, new ScanProductActivityInjector(this));
    v(TwoTextDialog.class, new TwoTextDialogItchInjector(this));
    v(MyOffersAdapter.class, new MyOffersAdapterInjector(this));
    v(CheckoutSummaryActivity.class, new CheckoutSummaryActivityInjector(this));
    v(MessageHelper.class, new MessageHelperInjector(this));
    v(ToolbarView.class, new ToolbarView_ItchInjector(this));
    v(LoginActivity.class, new LoginActivityInjector(this));
    v(ProductSummaryView.class, new ProductSummaryViewInjector(this));
    v(RootKey.class, new RootKeyInjector(this));
    v(EditFavoriteListDialogFragment.class, new EditFavoriteListDialogFragmentInjector(this));
    v(EditFavoriteCommentActivity.class, new EditFavoriteCommentActivityInjector(this));
    v(CocktailsDetailActivity.class, new CocktailsDetailActivityInjector(this));
    v(FilterChoiceListActivity.class, new FilterChoiceListActivityInjector(this));
    v(LoginDialog.class, new LoginDialogInjector(this));
    v(ServiceAndComponent.class, new ServiceAndComponentInjector(this));
    v(BaseInspirePointsView.class, new BaseInspirePointsView_ItchInjector(this));
    v(RecipeProductAdapter.class, new RecipeProductAdapterInjector(this));
    v(AddToCartQuantityController.class, new AddToCartQuantityControllerInjector(this));
    v(FiltersActivity.class, new FiltersActivityInjector(this));
    v(HomeKioskFragment.class, new HomeKioskFragmentInjector(this));
    v(CheckoutInspirePointsView.class, new CheckoutInspirePointsView_ItchInjector(this));
    v(MyOfferView.class, new MyOfferViewInjector(this));
    v(DalleLiaBinder.class, new DalleLiaBinderInjector(this));
    v(IxneLixSummary.class, new IxneLixSummaryInjector(this));
    v(CloseAccountConfirmationActivity.class, new CloseAccountConfirmationActivityInjector(this));
    v(ReloginPromptDialog.class, new ReloginPromptDialogInjector(this));
    v(DialogEmptyView.class, new DialogEmptyViewInjector(this));
    v(WriteReviewDialog.class, new WriteReviewDialogInjector(this));
    v(MainContentController.class, new MainContentControllerInjector(this));
    v(OfferCardController.class, new OfferCardControllerInjector(this));
    v(MainActivity.class, new MainActivityInjector(this));
    v(StoreFinderView.class, new StoreFinderViewInjector(this));
    v(DialogActivity.class, new DialogActivityInjector(this));
    v(BaseFragment.class, new BaseFragmentInjector(this));
    v(AddressVerificationActivity.class, new AddressVerificationActivityInjector(this));
    v(EditShippingAddressActivity.class, new EditShippingAddressActivityInjector(this));
    v(ReviewConfirmationDialog.class, new ReviewConfirmationDialogInjector(this));
    v(ProductImageActivity.class, new ProductImageActivityInjector(this));
    v(BaseIxneLixFragment.class, new BaseIxneLixFragmentInjector(this));
    v(BillingAddressActivity.class, new BillingAddressActivityInjector(this));
    v(PaymentActivity.class, new PaymentActivityInjector(this));
    v(StateSavingFragment.class, new StateSavingFragmentInjector(this));
    v(LoginPresenter.class, new LoginPresenterInjector(this));
    v(ProfileActivity.class, new ProfileActivityInjector(this));
    v(BaseAccountActivity.class, new BaseAccountActivityInjector(this));
    v(MessageFragment.class, new MessageFragmentInjector(this));
    v(SecureStorage.class, new SecureStorageInjector(this));
    v(ShareContentAnalyticsReceiver.class, new ShareContentAnalyticsReceiverInjector(this));
    v(PopupMessageDialog.class, new PopupMessageDialogInjector(this));
    v(TopPicksFragment.class, new TopPicksFragmentInjector(this));
    v(ReviewReportBottomSheet.class, new ReviewReportBottomSheetInjector(this));
    v(ChooseDeliveryActivity.class, new ChooseDeliveryActivityInjector(this));
    v(SnackBarView.class, new SnackBarView_ItchInjector(this));
    v(SaqFirebaseMessagingService.class, new SaqFirebaseMessagingServiceInjector(this));
    v(ProductAdapter.class, new ProductAdapterInjector(this));
    v(LoginInvitation.class, new LoginInvitationInjector(this));
    v(OfferDetailActivity.class, new OfferDetailActivityInjector(this));
    v(CreateNewPasswordViewController.class, new CreateNewPasswordViewControllerInjector(this));
    v(ServiceField.class, new ServiceFieldInjector(this));
    v(InspirePointDetailsActivity.class, new InspirePointDetailsActivityInjector(this));
    // A new type that needs injection from this scope needs its own line here. Adding it to the
    // import list alone creates no entry.
    v(GenericDialog.class, new GenericDialogInjector(this));
  }
}
