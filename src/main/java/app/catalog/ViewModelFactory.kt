/*
 * Declares how screen view models are built for search, filters, offers, favourites, points,
 * registration, password recovery and dialogs. Inputs come in three kinds: navigation data for the
 * screen, Flows of values that can change while the screen is shown, such as the current
 * SearchCriteria, and lambdas that return a nullable delegate or listener. Every method that takes
 * such a lambda also takes a CoroutineScope supplied by the caller.
 */
package app.catalog

import com.norvabex.mobile.common.viewmodels.forgotpassword.ForgotPasswordViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.EmptyFentaVikViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.InspireTransactionItemViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.FentaVikView
import com.norvabex.mobile.common.viewmodels.fentaVik.FentaVikViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.MultiProductsNavigationData
import com.norvabex.mobile.common.viewmodels.fentaVik.MultiProductsViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsNavigationData
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsSectionNavigationData
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsSectionViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.ProductsListNavigator
import com.norvabex.mobile.common.viewmodels.fentaVik.ProductsNavigationListener
import com.norvabex.mobile.common.viewmodels.fentaVik.SearchListener
import com.norvabex.mobile.common.viewmodels.purchasehistory.PurchaseHistoryViewModel
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationDelegate
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModel
import registration.success.RegistrationSuccessActions
import registration.success.RegistrationSuccessNavigationData
import com.norvabex.mobile.common.viewmodels.registration.inspire.success.RegistrationSuccessViewModel
import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import com.norvabex.mobile.common.viewmodels.shared.DialogNavigationData
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData
import com.norvabex.mobile.common.viewmodels.shared.TextFieldContent
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import app.offers.NapOfferViewData
import app.offers.Promotion
import search.SearchCategoriesViewModel
import search.filter.FilterOptionsViewModel
import search.filter.FiltersContentViewModel
import search.filter.ItemFiltersNavigationData
import search.filter.SortViewModel
import favorite.detail.FavoriteDetailViewModel
import favorite.detail.FavoriteListDetailNavigationData
import app.store2.SearchFeature
import app.kiosk.search.ProductSearchResultsTabNavigationData
import app.kiosk.search.ProductSearchResultsTabViewModel
import app.inspire3.InspireTransaction
import app.myoffers3.NewArrivalSectionViewModelBase
import app.myoffers3.PromotionListViewModel
import app.cocktail.CocktailDetailsViewModel
import app.transactions.TransactionItemViewData
import app.recentlyviewed.BaseListViewModel
import app.search2.DradaDorCategoryViewModel
import home.AppRatingPromptViewModel
import home.CarouselViewModel
import home.OffersViewModel
import inspire.productlist.ProductListDestination
import inspire.productlist.InspireProductListNavigationData
import product.search.SearchToken
import search.suggestions.SearchBarNavigationData
import search.suggestions.SearchBarViewModel
import search.suggestions.SearchSuggestionsNavigationData
import search.suggestions.SearchSuggestionsViewModel
import search.viewdata.CocktailViewData
import search.viewdata.ItemCategory
import search.viewdata.ProductType
import search.viewdata.ProductViewData
import search.viewdata.SearchCriteria
import itemlist.BannerData
import itemlist.SearchResultsViewModel
import app.forgotpassword.ForgotPasswordView
import app.forgotpassword.NavigationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope

interface ViewModelFactory {
    fun navigationViewModel(navigationData: InspireProductListNavigationData): ProductListDestination

    /**
     * The default create() is evaluated on each call that omits the argument.
     * Implementations cannot redeclare this default and inherit it instead.
     */
    fun errorViewModel(navigationData: ErrorNavigationData = ErrorNavigationData.create()): AlertViewModel

    /**
     * Needs a scope as well as the dialog data; the points, points-section and no-internet
     * builders are the other methods that take a scope without a delegate provider.
     */
    fun dialogViewModel(dialogNavigationData: DialogNavigationData, coroutineScope: CoroutineScope): DialogViewModel

    fun noResultsViewModel(): SearchCategoriesViewModel

    fun pointsSectionViewModel(
        navigationData: PointsSectionNavigationData,
        coroutineScope: CoroutineScope
    ): PointsSectionViewModel

    /**
     * Built from a single transaction item's view data rather than from navigation data.
     */
    fun purchaseHistoryViewModel(transactionItemViewData: TransactionItemViewData): PurchaseHistoryViewModel

    /**
     * Returns a SearchBarViewModel built from SearchBarNavigationData; pointsDetailViewModel
     * likewise returns a SearchSuggestionsViewModel.
     */
    fun pointsSummaryViewModel(
        navigationData: SearchBarNavigationData,
    ): SearchBarViewModel

    fun pointsViewModel(
        navigationData: PointsNavigationData,
        coroutineScope: CoroutineScope
    ): PointsViewModel

    /**
     * The delegate comes through a lambda that may return null, so the view model can be built
     * before a listener exists and ask for it later. Every method below that takes a
     * navigationDelegateProvider follows this pattern.
     */
    fun multiProductsViewModel(
        navigationData: MultiProductsNavigationData,
        navigationDelegateProvider: () -> ProductsNavigationListener?,
        coroutineScope: CoroutineScope
    ): MultiProductsViewModel

    fun pointsDetailViewModel(navigationData: SearchSuggestionsNavigationData): SearchSuggestionsViewModel

    fun filterViewModel(): DradaDorCategoryViewModel

    fun forgotPasswordViewModel(
        navigationData: NavigationData,
        navigationDelegateProvider: () -> ForgotPasswordView?,
        coroutineScope: CoroutineScope
    ): ForgotPasswordViewModel

    fun registrationSuccessViewModel(
        navigationData: RegistrationSuccessNavigationData,
        navigationDelegateProvider: () -> RegistrationSuccessActions?,
        coroutineScope: CoroutineScope
    ): RegistrationSuccessViewModel

    /**
     * Takes a fixed list of offers rather than a Flow.
     */
    fun napOffersViewModel(napOffers: List<NapOfferViewData>): NewArrivalSectionViewModelBase

    fun registrationInspireViewModel(
        navigationData: RegistrationInspireNavigationData,
        navigationDelegateProvider: () -> RegistrationInspireNavigationDelegate?,
        coroutineScope: CoroutineScope
    ): RegistrationInspireViewModel

    /**
     * The only provider-based builder with no navigation data; emptyFentaVikViewModel has the same
     * shape but takes a SearchListener provider.
     */
    fun fentaVikViewModel(
        navigationDelegateProvider: () -> FentaVikView?,
        coroutineScope: CoroutineScope
    ): FentaVikViewModel

    fun emptyFentaVikViewModel(
        navigationDelegateProvider: () -> SearchListener?,
        coroutineScope: CoroutineScope
    ): EmptyFentaVikViewModel

    /**
     * The navigation data here is an InspireTransaction itself rather than a dedicated
     * navigation-data type.
     */
    fun inspireTransactionItemViewModel(
        navigationData: InspireTransaction,
        navigationDelegateProvider: () -> ProductsListNavigator?,
        coroutineScope: CoroutineScope
    ): InspireTransactionItemViewModel

    /**
     * Receives its navigation data as a Flow, so the filter options can follow changes rather than
     * one snapshot.
     */
    fun searchSuggestionViewModel(navigationDataFlow: Flow<ItemFiltersNavigationData>): FilterOptionsViewModel

    /**
     * Matches searchResultsViewModel, which takes the same criteria Flow and token plus an
     * optional sorting category.
     */
    fun searchFilterViewModel(
        currentSearchCriteria: Flow<SearchCriteria>,
        searchToken: SearchToken?
    ): FiltersContentViewModel

    fun bannerViewModel(navigationData: ProductSearchResultsTabNavigationData): ProductSearchResultsTabViewModel

    fun cardViewModel(navigationData: FavoriteListDetailNavigationData): FavoriteDetailViewModel

    /**
     * Takes regular and exclusive offers as two separate product lists.
     */
    fun offersViewModel(
        offersData: List<ProductViewData>,
        exclusiveOffersData: List<ProductViewData>
    ): OffersViewModel

    fun exclusiveOffersViewModel(exclusiveOffers: List<Promotion>): PromotionListViewModel

    /**
     * Built directly from the cocktail's view data, with no navigation data.
     */
    fun cocktailCardViewModel(cocktailViewData: CocktailViewData): CocktailDetailsViewModel

    /**
     * Returns a SortViewModel; the sorting category and the token are both nullable here.
     */
    fun searchResultsViewModel(
        currentSearchCriteria: Flow<SearchCriteria>,
        catalogSorting: ItemCategory?,
        searchToken: SearchToken?
    ): SortViewModel

    fun textFieldViewModel(): TopBarModel

    /**
     * onReturnKeyPressed takes a String and onFocusChanged a Boolean; cancel-button visibility is
     * a Flow, so it can change while the field is shown.
     */
    fun searchFieldViewModel(
        placeholderText: String,
        onReturnKeyPressed: (String) -> Unit,
        onFocusChanged: (Boolean) -> Unit,
        onCancelRequested: () -> Unit,
        cancelButtonVisible: Flow<Boolean>
    ): TextFieldContent

    /**
     * Six builders take no input at all: this one, textFieldViewModel, offersPageViewModel,
     * wishlistViewModel, filterViewModel and noResultsViewModel; anything they need must come from
     * the implementation.
     */
    fun storeLocatorViewModel(): BaseListViewModel

    /**
     * Takes only a scope, with no navigation data.
     */
    fun noInternetViewModel(coroutineScope: CoroutineScope): NoInternetViewModel

    fun offersPageViewModel(): CarouselViewModel

    fun wishlistViewModel(): AppRatingPromptViewModel

    /**
     * Requires a non-null search token, unlike searchFilterViewModel and searchResultsViewModel.
     * Banner data is a Flow whose values may be null, so a banner can be absent or arrive later.
     */
    fun bannerSearchViewModel(
        searchCriteria: SearchCriteria,
        searchToken: SearchToken,
        catalogType: ProductType,
        searchFeature: SearchFeature,
        bannerData: Flow<BannerData?>
    ): SearchResultsViewModel
}
