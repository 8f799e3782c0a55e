/*
 * Turns each ViewModelFactory method into a Koin lookup: every override calls get<T> with a lambda
 * that builds the parameters T is resolved with. Most private helpers wrap their arguments with
 * parametersOf in a fixed order. A few hand the work to builders on the target types, such as
 * OffersViewModel.combineOffers, so those types decide the layout. Koin runs the parameter lambda
 * only while resolving the definition. Screens that navigate receive a provider function and a
 * CoroutineScope rather than a resolved delegate, so the delegate is looked up whenever the view
 * model calls the provider.
 */
package app.catalog

import com.norvabex.mobile.common.viewmodels.forgotpassword.ForgotPasswordViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.EmptyFentaVikViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.InspireTransactionItemViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.FentaVikViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.MultiProductsViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsSectionViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.SearchListener
import com.norvabex.mobile.common.viewmodels.fentaVik.ProductsListNavigator
import com.norvabex.mobile.common.viewmodels.fentaVik.ProductsNavigationListener
import com.norvabex.mobile.common.viewmodels.fentaVik.FentaVikView
import com.norvabex.mobile.common.viewmodels.fentaVik.MultiProductsNavigationData
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsNavigationData
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsSectionNavigationData
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModel
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationDelegate
import com.norvabex.mobile.common.viewmodels.registration.inspire.success.RegistrationSuccessViewModel
import com.norvabex.mobile.common.viewmodels.purchasehistory.PurchaseHistoryViewModel
import com.norvabex.mobile.common.viewmodels.shared.DialogNavigationData
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModel
import com.norvabex.mobile.common.viewmodels.shared.TextFieldContent
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData
import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import search.filter.FilterOptionsViewModel
import search.filter.FiltersContentViewModel
import search.filter.ItemFiltersNavigationData
import search.filter.SortViewModel
import app.store2.SearchFeature
import app.kiosk.search.ProductSearchResultsTabNavigationData
import app.kiosk.search.ProductSearchResultsTabViewModel
import favorite.detail.FavoriteDetailViewModel
import favorite.detail.FavoriteListDetailNavigationData
import home.AppRatingPromptViewModel
import home.CarouselViewModel
import home.OffersViewModel
import product.search.SearchToken
import search.viewdata.CocktailViewData
import search.viewdata.ItemCategory
import search.viewdata.ProductType
import search.viewdata.ProductViewData
import search.viewdata.SearchCriteria
import app.myoffers3.NewArrivalSectionViewModelBase
import app.myoffers3.PromotionListViewModel
import app.offers.NapOfferViewData
import app.offers.Promotion
import registration.success.RegistrationSuccessActions
import registration.success.RegistrationSuccessNavigationData
import app.forgotpassword.ForgotPasswordView
import app.forgotpassword.NavigationData
import app.inspire3.InspireTransaction
import app.transactions.TransactionItemViewData
import app.recentlyviewed.BaseListViewModel
import app.search2.DradaDorCategoryViewModel
import app.cocktail.CocktailDetailsViewModel
import inspire.productlist.ProductListDestination
import inspire.productlist.InspireProductListNavigationData
import search.suggestions.SearchBarNavigationData
import search.suggestions.SearchBarViewModel
import search.suggestions.SearchSuggestionsNavigationData
import search.suggestions.SearchSuggestionsViewModel
import itemlist.BannerData
import itemlist.SearchResultsViewModel
import search.SearchCategoriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * Resolves view models through Koin, handing each one its construction parameters.
 */
class ViewModelLocator : KoinComponent, ViewModelFactory {

    /**
     * Builds an empty holder, so the TopBarModel definition it feeds receives no positional values
     * and cannot read any.
     */
    private fun loadingStateParams() = parametersOf()

    /**
     * Holds the list as the single positional parameter; an empty list is still passed, so the
     * definition always gets a list even when there are no offers.
     */
    private fun napOffersParams(
        napOffers: List<NapOfferViewData>
    ) = parametersOf(napOffers)

    /**
     * One positional parameter for PromotionListViewModel: the promotions list exactly as given,
     * with no filtering or ordering here.
     */
    private fun exclusiveOffersParams(
        exclusiveOffers: List<Promotion>
    ) = parametersOf(exclusiveOffers)

    /**
     * Supplies no values; compare storeLocatorViewModel, which calls get with no parameter lambda
     * at all.
     */
    private fun dradaDorCategoryParams() = parametersOf()

    /**
     * Gets the holder from SearchBarViewModel.createNavigation, so that type decides the parameter
     * layout; its result must be a Koin parameter holder because it is the body of the lambda
     * passed to get.
     */
    private fun orderDetailsParams(
        navigationData: SearchBarNavigationData
    ) = SearchBarViewModel.createNavigation(navigationData)

    /**
     * Wraps the cocktail data as the only parameter for CocktailDetailsViewModel.
     */
    private fun cocktailParams(navigationData: CocktailViewData) =
        parametersOf(navigationData)

    /**
     * Order is data, then scope; the PointsViewModel definition must read them in these positions,
     * because Koin matches positional parameters by index or by type.
     */
    private fun pointsParams(
        navigationData: PointsNavigationData,
        coroutineScope: CoroutineScope
    ) = parametersOf(navigationData, coroutineScope)

    /**
     * Three values in the order data, provider, scope, the layout shared by the other navigating
     * screens. The provider is passed as a function and not invoked here, so the navigator is
     * looked up only when the view model calls it, and it may yield null at that time.
     */
    private fun inspireTransactionItemParams(
        navigationData: InspireTransaction,
        navigationDelegateProvider: () -> ProductsListNavigator?,
        coroutineScope: CoroutineScope
    ) = parametersOf(navigationData, navigationDelegateProvider, coroutineScope)

    /**
     * Combines the two lists through OffersViewModel.combineOffers, whose result serves as the
     * parameter holder; both lists are passed even when empty.
     */
    private fun offersParams(
        offersData: List<ProductViewData>,
        exclusiveOffersData: List<ProductViewData>
    ) = OffersViewModel.combineOffers(offersData, exclusiveOffersData)

    /**
     * One parameter: the error data that errorViewModel forwards under the name
     * errorDescriptionNavigationData.
     */
    private fun errorViewParams(
        errorDescriptionNavigationData: ErrorNavigationData
    ) = parametersOf(errorDescriptionNavigationData)

    /**
     * Five values in the order placeholder, return-key callback, focus callback, cancel callback,
     * visibility flow. The two single-argument callbacks share the erased type Function1, so
     * reading them by type cannot tell them apart, and the definition has to read them by
     * position.
     */
    private fun searchFieldParams(
        placeholderText: String,
        onReturnKeyPressed: (String) -> Unit,
        onFocusChanged: (Boolean) -> Unit,
        onCancelRequested: () -> Unit,
        cancelButtonVisible: Flow<Boolean>
    ) = parametersOf(placeholderText, onReturnKeyPressed, onFocusChanged, onCancelRequested, cancelButtonVisible)

    /**
     * Passes the flow itself rather than a collected value, so FilterOptionsViewModel can observe
     * every later emission of filter navigation data.
     */
    private fun navigationFlowParams(navigationDataFlow: Flow<ItemFiltersNavigationData>) =
        parametersOf(navigationDataFlow)

    /**
     * Gets the holder from SearchSuggestionsViewModel.createNavigation, leaving the parameter
     * layout to that type.
     */
    private fun pointsSummaryParams(
        navigationData: SearchSuggestionsNavigationData
    ) = SearchSuggestionsViewModel.createNavigation(navigationData)

    /**
     * Same data, provider, scope order as the other navigating screens; the provider's nullable
     * result lets it report that no ForgotPasswordView is available.
     */
    private fun forgotPasswordParams(
        navigationData: NavigationData,
        navigationDelegateProvider: () -> ForgotPasswordView?,
        coroutineScope: CoroutineScope
    ) = parametersOf(navigationData, navigationDelegateProvider, coroutineScope)

    /**
     * The token is nullable but keeps its slot even when null, so the flow is always first and the
     * token always second.
     */
    private fun searchCriteriaFlowParams(
        currentSearchCriteria: Flow<SearchCriteria>,
        searchToken: SearchToken?
    ) = parametersOf(currentSearchCriteria, searchToken)

    /**
     * Data first, then scope; dialogs get no navigation provider, unlike the three-value helpers.
     */
    private fun dialogParams(
        dialogNavigationData: DialogNavigationData,
        coroutineScope: CoroutineScope
    ) = parametersOf(dialogNavigationData, coroutineScope)

    /**
     * Three slots in the order criteria flow, category, token; either of the last two may be null,
     * and a null still occupies its position.
     */
    private fun searchResultsParams(
        currentSearchCriteria: Flow<SearchCriteria>,
        catalogSorting: ItemCategory?,
        searchToken: SearchToken?
    ) = parametersOf(currentSearchCriteria, catalogSorting, searchToken)

    /**
     * Gets the holder from SearchResultsViewModel.createViewModel. Unlike searchResultsParams, the
     * criteria arrive as a single SearchCriteria value and the token is non-null, while the banner
     * arrives as a flow whose emissions may be null.
     */
    private fun bannerSearchParams(
        searchCriteria: SearchCriteria,
        searchToken: SearchToken,
        catalogType: ProductType,
        searchFeature: SearchFeature,
        bannerData: Flow<BannerData?>
    ) = SearchResultsViewModel.createViewModel(searchCriteria, searchToken, catalogType, searchFeature, bannerData)

    /**
     * One parameter for ProductSearchResultsTabViewModel, used by bannerViewModel.
     */
    private fun transactionDetailHeaderParams(navigationData: ProductSearchResultsTabNavigationData) =
        parametersOf(navigationData)

    /**
     * Wraps a single transaction item for PurchaseHistoryViewModel.
     */
    private fun purchaseHistoryParams(
        transactionItemViewData: TransactionItemViewData
    ) = parametersOf(transactionItemViewData)

    /**
     * The holder comes from FavoriteDetailViewModel.createNavigationRoute; used by cardViewModel.
     */
    private fun addToListParams(
        navigationData: FavoriteListDetailNavigationData
    ) = FavoriteDetailViewModel.createNavigationRoute(navigationData)

    /**
     * Empty holder for SearchCategoriesViewModel, used by noResultsViewModel.
     */
    private fun catalogFilterParams() = parametersOf()

    /**
     * The holder comes from ProductListDestination.toRoute; the type resolved with it is the
     * destination itself, not a view model.
     */
    private fun orderNavigationParams(
        purchaseDetail: InspireProductListNavigationData
    ) = ProductListDestination.toRoute(purchaseDetail)

    /**
     * Data, provider, scope for RegistrationSuccessViewModel; the provider yields
     * RegistrationSuccessActions or null.
     */
    private fun paymentSuccessParams(
        navigationData: RegistrationSuccessNavigationData,
        navigationDelegateProvider: () -> RegistrationSuccessActions?,
        coroutineScope: CoroutineScope
    ) = parametersOf(navigationData, navigationDelegateProvider, coroutineScope)

    /**
     * Data, provider, scope for MultiProductsViewModel, the same three-slot layout as the other
     * navigating screens.
     */
    private fun multiProductsParams(
        navigationData: MultiProductsNavigationData,
        navigationDelegateProvider: () -> ProductsNavigationListener?,
        coroutineScope: CoroutineScope
    ) = parametersOf(navigationData, navigationDelegateProvider, coroutineScope)

    /**
     * Data, provider, scope for RegistrationInspireViewModel; the provider yields the delegate or
     * null.
     */
    private fun registrationInspireParams(
        navigationData: RegistrationInspireNavigationData,
        navigationDelegateProvider: () -> RegistrationInspireNavigationDelegate?,
        coroutineScope: CoroutineScope
    ) = parametersOf(navigationData, navigationDelegateProvider, coroutineScope)

    /**
     * No navigation data here: the holder starts with the provider, so the scope sits in the
     * second slot, not the third as in the three-value helpers.
     */
    private fun fentaVikParams(
        navigationDelegateProvider: () -> FentaVikView?,
        coroutineScope: CoroutineScope
    ) = parametersOf(navigationDelegateProvider, coroutineScope)

    /**
     * The layout matches fentaVikParams: provider first, then scope.
     */
    private fun emptyFentaVikParams(
        navigationDelegate: () -> SearchListener?,
        coroutineScope: CoroutineScope
    ) = parametersOf(navigationDelegate, coroutineScope)

    /**
     * Data then scope, the same two-slot layout as pointsParams.
     */
    private fun pointsSectionParams(
        navigationData: PointsSectionNavigationData,
        coroutineScope: CoroutineScope
    ) = parametersOf(navigationData, coroutineScope)

    /**
     * The lambda runs while Koin resolves OffersViewModel, so the two lists are combined only at
     * resolution time, once per call.
     */
    override fun offersViewModel(
        offersData: List<ProductViewData>,
        exclusiveOffersData: List<ProductViewData>
    ): OffersViewModel =
        get<OffersViewModel> { offersParams(offersData, exclusiveOffersData) }

    /**
     * Resolves ProductSearchResultsTabViewModel from the tab navigation data.
     */
    override fun bannerViewModel(navigationData: ProductSearchResultsTabNavigationData): ProductSearchResultsTabViewModel =
        get<ProductSearchResultsTabViewModel> { transactionDetailHeaderParams(navigationData) }

    /**
     * Forwards all five arguments to bannerSearchParams in the same order; every argument is
     * non-null, and only the banner flow's emissions may be null.
     */
    override fun bannerSearchViewModel(searchCriteria: SearchCriteria, searchToken: SearchToken, catalogType: ProductType, searchFeature: SearchFeature, bannerData: Flow<BannerData?>): SearchResultsViewModel =
        get<SearchResultsViewModel> { bannerSearchParams(searchCriteria,searchToken, catalogType, searchFeature, bannerData)}

    /**
     * The return type is inferred as FavoriteDetailViewModel from the get call.
     */
    override fun cardViewModel(navigationData: FavoriteListDetailNavigationData) =
        get<FavoriteDetailViewModel> { addToListParams(navigationData) }

    /**
     * Resolves TopBarModel with the empty holder from loadingStateParams.
     */
    override fun textFieldViewModel() = get<TopBarModel>{loadingStateParams()}

    /**
     * Resolves SearchCategoriesViewModel with the empty holder from catalogFilterParams.
     */
    override fun noResultsViewModel() = get<SearchCategoriesViewModel> { catalogFilterParams() }

    /**
     * Calls get with no parameter lambda, so Koin passes no parameters to the BaseListViewModel
     * definition.
     */
    override fun storeLocatorViewModel(): BaseListViewModel = get<BaseListViewModel>()

    /**
     * Resolves PurchaseHistoryViewModel from one transaction item.
     */
    override fun purchaseHistoryViewModel(transactionItemViewData: TransactionItemViewData) =
        get<PurchaseHistoryViewModel> { purchaseHistoryParams(transactionItemViewData) }

    /**
     * The named argument connects the two parameter names; AlertViewModel receives the error data
     * as its only parameter.
     */
    override fun errorViewModel(errorNavigationData: ErrorNavigationData): AlertViewModel =
        get<AlertViewModel> { errorViewParams(errorDescriptionNavigationData = errorNavigationData) }

    /**
     * Resolves PromotionListViewModel from the promotions list.
     */
    override fun exclusiveOffersViewModel(exclusiveOffers: List<Promotion>): PromotionListViewModel =
        get<PromotionListViewModel> { exclusiveOffersParams(exclusiveOffers) }

    /**
     * Resolves TextFieldContent; none of the callbacks is invoked during resolution, they are only
     * placed into the holder.
     */
    override fun searchFieldViewModel(
        placeholderText: String,
        onReturnKeyPressed: (String) -> Unit,
        onFocusChanged: (Boolean) -> Unit,
        onCancelRequested: () -> Unit,
        cancelButtonVisible: Flow<Boolean>
    ) = get<TextFieldContent> { searchFieldParams(placeholderText, onReturnKeyPressed, onFocusChanged, onCancelRequested, cancelButtonVisible)}

    /**
     * Builds its empty holder inline instead of through a helper, to the same effect as
     * loadingStateParams.
     */
    override fun wishlistViewModel(): AppRatingPromptViewModel = get<AppRatingPromptViewModel> { parametersOf() }

    /**
     * No parameter lambda, so CarouselViewModel is resolved with nothing passed in.
     */
    override fun offersPageViewModel(): CarouselViewModel = get<CarouselViewModel>()

    /**
     * Resolves DradaDorCategoryViewModel with an empty holder.
     */
    override fun filterViewModel(): DradaDorCategoryViewModel  =
        get<DradaDorCategoryViewModel> { dradaDorCategoryParams() }

    /**
     * Resolves NewArrivalSectionViewModelBase from the offer list.
     */
    override fun napOffersViewModel(
        napOffers: List<NapOfferViewData>
    ): NewArrivalSectionViewModelBase =
        get<NewArrivalSectionViewModelBase> { napOffersParams(napOffers) }

    /**
     * Resolves FilterOptionsViewModel from a flow of filter navigation data.
     */
    override fun searchSuggestionViewModel(
        navigationDataFlow: Flow<ItemFiltersNavigationData>
    ) = get<FilterOptionsViewModel> { navigationFlowParams(navigationDataFlow) }

    /**
     * Resolves SearchSuggestionsViewModel through pointsSummaryParams.
     */
    override fun pointsDetailViewModel(navigationData: SearchSuggestionsNavigationData) =
        get<SearchSuggestionsViewModel> { pointsSummaryParams(navigationData) }

    /**
     * Resolves SearchBarViewModel through orderDetailsParams.
     */
    override fun pointsSummaryViewModel(navigationData: SearchBarNavigationData): SearchBarViewModel =
        get<SearchBarViewModel> { orderDetailsParams(navigationData) }

    /**
     * Resolves CocktailDetailsViewModel from the cocktail data.
     */
    override fun cocktailCardViewModel(cocktailViewData: CocktailViewData) =
        get<CocktailDetailsViewModel> { cocktailParams(cocktailViewData) }

    /**
     * Each call builds a new holder; whether Koin also builds a new ForgotPasswordViewModel
     * depends on how the type is declared in the Koin module.
     */
    override fun forgotPasswordViewModel(
        navigationData: NavigationData,
        navigationDelegateProvider: () -> ForgotPasswordView?,
        coroutineScope: CoroutineScope
    ) = get<ForgotPasswordViewModel> { forgotPasswordParams(navigationData, navigationDelegateProvider, coroutineScope) }

    /**
     * Resolves DialogViewModel from the dialog data and the caller's scope.
     */
    override fun dialogViewModel(dialogNavigationData: DialogNavigationData, coroutineScope: CoroutineScope) =
        get<DialogViewModel> { dialogParams(dialogNavigationData, coroutineScope) }

    /**
     * Resolves FiltersContentViewModel; a null token is passed through as null.
     */
    override fun searchFilterViewModel(
        currentSearchCriteria: Flow<SearchCriteria>,
        searchToken: SearchToken?
    ) = get<FiltersContentViewModel> { searchCriteriaFlowParams(currentSearchCriteria, searchToken) }

    /**
     * Resolves SortViewModel from the criteria flow, optional category and optional token.
     */
    override fun searchResultsViewModel(
        currentSearchCriteria: Flow<SearchCriteria>,
        catalogSorting: ItemCategory?,
        searchToken: SearchToken?
    ) = get<SortViewModel> { searchResultsParams(currentSearchCriteria, catalogSorting, searchToken) }

    /**
     * Resolves ProductListDestination, not a view model, from the product list data.
     */
    override fun navigationViewModel(navigationData: InspireProductListNavigationData) =
        get<ProductListDestination> { orderNavigationParams(navigationData) }

    /**
     * Resolves MultiProductsViewModel with the data, provider, scope layout.
     */
    override fun multiProductsViewModel(
        navigationData: MultiProductsNavigationData,
        navigationDelegateProvider: () -> ProductsNavigationListener?,
        coroutineScope: CoroutineScope
    ) = get<MultiProductsViewModel> { multiProductsParams(navigationData, navigationDelegateProvider, coroutineScope) }

    /**
     * Resolves RegistrationSuccessViewModel through paymentSuccessParams.
     */
    override fun registrationSuccessViewModel(
        navigationData: RegistrationSuccessNavigationData,
        navigationDelegateProvider: () -> RegistrationSuccessActions?,
        coroutineScope: CoroutineScope
    ) = get<RegistrationSuccessViewModel> { paymentSuccessParams(navigationData, navigationDelegateProvider, coroutineScope) }

    /**
     * Resolves RegistrationInspireViewModel with the data, provider, scope layout.
     */
    override fun registrationInspireViewModel(
        navigationData: RegistrationInspireNavigationData,
        navigationDelegateProvider: () -> RegistrationInspireNavigationDelegate?,
        coroutineScope: CoroutineScope
    ) = get<RegistrationInspireViewModel> { registrationInspireParams(navigationData, navigationDelegateProvider, coroutineScope) }

    /**
     * Resolves InspireTransactionItemViewModel; the provider is passed uninvoked.
     */
    override fun inspireTransactionItemViewModel(
        navigationData: InspireTransaction,
        navigationDelegateProvider: () -> ProductsListNavigator?,
        coroutineScope: CoroutineScope
    ) = get<InspireTransactionItemViewModel> { inspireTransactionItemParams(navigationData, navigationDelegateProvider, coroutineScope) }

    /**
     * Resolves FentaVikViewModel from the provider and scope alone.
     */
    override fun fentaVikViewModel(
        navigationDelegateProvider: () -> FentaVikView?,
        coroutineScope: CoroutineScope
    ) = get<FentaVikViewModel> { fentaVikParams(navigationDelegateProvider, coroutineScope) }

    /**
     * Declares its return type explicitly; the parameters use the same two-slot layout as
     * fentaVikViewModel.
     */
    override fun emptyFentaVikViewModel(
        navigationDelegateProvider: () -> SearchListener?,
        coroutineScope: CoroutineScope
    ): EmptyFentaVikViewModel =
        get<EmptyFentaVikViewModel> { emptyFentaVikParams(navigationDelegateProvider, coroutineScope) }

    /**
     * Resolves PointsViewModel with data, then scope.
     */
    override fun pointsViewModel(
        navigationData: PointsNavigationData,
        coroutineScope: CoroutineScope
    ) = get<PointsViewModel> { pointsParams(navigationData, coroutineScope) }

    /**
     * Resolves PointsSectionViewModel with data, then scope.
     */
    override fun pointsSectionViewModel(
        navigationData: PointsSectionNavigationData,
        coroutineScope: CoroutineScope
    ) = get<PointsSectionViewModel> { pointsSectionParams(navigationData, coroutineScope) }

    /**
     * The scope is the only parameter and is wrapped inline, with no navigation data or provider.
     */
    override fun noInternetViewModel(coroutineScope: CoroutineScope) =
        get<NoInternetViewModel> { parametersOf(coroutineScope) }
}
