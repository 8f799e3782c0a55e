/*
 * Builds the view models the previews use, implementing ViewModelFactory with PreviewModule
 * services, stubs and fakes in place of live dependencies. One PreviewModule instance serves every
 * provide call. A text formatter, a navigation factory built on it and a fixed Wi-Fi connectivity
 * flow are created once per factory and reused by every view model that takes them. Many
 * constructors receive the factory itself as their ViewModelFactory, so any child view model they
 * request is also built here. The create functions take few or no arguments, fill in sample data
 * and often delegate to a matching override, such as createProductSearchViewModel through
 * pointsSummaryViewModel or the catalog-search helpers through bannerSearchViewModel. Each call
 * constructs a new view model instance.
 */
package preview

import buttons.ButtonModel
import app.cards.CardItem
import app.cards.LocationServiceClient
import app.catalog.CatalogSearchQueries
import app.catalog.EmptyCatalogSearchFactory
import app.catalog.FacetFilterFactory
import app.catalog.ProductTagFactoryImpl
import app.catalog.ViewModelFactory
import app.categories.SearchCategoryViewData
import app.cocktail.CocktailViewModelImpl
import app.cocktail.CocktailDetailsViewModel
import com.norvabex.mobile.common.viewmodels.search.cocktail.categories.CocktailRootCategoriesViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.norvabex.mobile.common.viewmodels.forgotpassword.ForgotPasswordViewModel
import com.norvabex.mobile.common.viewmodels.forgotpassword.ForgotPasswordViewModelImpl
import com.norvabex.mobile.common.viewmodels.fentaVik.EmptyFentaVikViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.EmptyFentaVikViewModelImpl
import com.norvabex.mobile.common.viewmodels.fentaVik.ProductsListNavigator
import com.norvabex.mobile.common.viewmodels.fentaVik.InspireTransactionItemViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.InspireTransactionItemViewModelImpl
import com.norvabex.mobile.common.viewmodels.fentaVik.FentaVikView
import com.norvabex.mobile.common.viewmodels.fentaVik.FentaVikViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.FentaVikViewModelImpl
import com.norvabex.mobile.common.viewmodels.fentaVik.MultiProductsNavigationData
import com.norvabex.mobile.common.viewmodels.fentaVik.ProductsNavigationListener
import com.norvabex.mobile.common.viewmodels.fentaVik.MultiProductsViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.MultiProductsViewModelImpl
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsNavigationData
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsSectionNavigationData
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsSectionViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsSectionViewModelImpl
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.PointsViewModelImpl
import com.norvabex.mobile.common.viewmodels.fentaVik.SearchListener
import com.norvabex.mobile.common.viewmodels.purchasehistory.PurchaseHistoryItemViewModelImpl
import com.norvabex.mobile.common.viewmodels.purchasehistory.PurchaseHistoryViewModel
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationDelegate
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModel
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModelImpl
import com.norvabex.mobile.common.viewmodels.registration.inspire.success.RegistrationSuccessViewModel
import com.norvabex.mobile.common.viewmodels.registration.inspire.success.RegistrationSuccessViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import com.norvabex.mobile.common.viewmodels.shared.DialogNavigationData
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModel
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.ErrorAlertViewModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData
import com.norvabex.mobile.common.viewmodels.shared.TextFieldContent
import com.norvabex.mobile.common.viewmodels.shared.SearchBarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import app.network.ConnectivityState
import evvenex.create.CreateFavoriteListBaseViewModel
import evvenex.create.CreateFavoriteListViewModelImpl
import app.favorites.create.CreateFavoriteListDialogViewModel
import app.favorites.create.CreateFavoriteListDialogViewModelImpl
import app.facets.Facet
import app.fakes.EmptyDataSource
import app.fakes.EmptyDismissListener
import app.fakes.EmptyProductSource
import app.fakes.FakeBannerSource
import app.fakes.FakeProductSource
import app.fakes.FakeStoreRepository
import app.fakes.PointsBalanceSource
import app.fakes.ProductClickHandler
import app.fakes.StoreProductSource
import app.fakes.EvriRelSource
import app.fakes.UnimplementedStoreRepository
import favorite.AddToFavoriteNavigationData
import favorite.AddToFavoriteViewModel
import favorite.AddToFavoriteViewModelImpl
import favorite.detail.FavoriteDetailViewModel
import favorite.detail.FavoriteItemListViewModelImpl
import favorite.detail.FavoriteListDetailNavigationData
import favorite.detail.FavoriteListDetailResultsNavigationData
import favorite.detail.FavoriteListDetailViewModel
import favorite.detail.FavoriteSearchResultsViewModelImpl
import favorites.edit.EditFavoriteListBaseViewModel
import favorites.edit.EditFavoriteListDialogNavigationData
import favorites.edit.EditFavoriteListSheetViewModelImpl
import evvenex.EvveNexViewModel
import evvenex.EvveNexViewModelImpl
import favorite.onboarding2.DefineFavoriteStoreOnboardingViewModelImpl
import favorite.onboarding2.StoreViewModel
import app.favorite.rename.RenameFavoriteListDialogNavigationData
import app.favorite.rename.RenameFavoriteListDialogViewModel
import app.favorite.rename.RenameFavoriteListDialogViewModelImpl
import app.favorite.share.ShareFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListDialogViewModel
import app.favorite.share.ShareFavoriteListDialogViewModelImpl
import search.filter.FilterItemsMapper
import search.filter.FilterOptionsViewModel
import search.filter.FilterViewModelImpl
import search.filter.FiltersContentViewModel
import search.filter.ItemFilterBarViewModelImpl
import search.filter.ItemFiltersNavigationData
import search.filter.SortViewModel
import search.filter.SortViewModelImpl
import common.formatter.NumberFormatter
import home.AppRatingPromptViewModel
import home.AppRatingViewModelImpl
import home.BannersViewModel
import home.FavoriteStoreViewModel
import home.HomeOffersViewModelImpl
import home.HomeGarraRixViewModelImpl
import home.HomeScreenViewModel
import home.HomeViewModelImpl
import home.InspireViewModel
import home.InspireSectionViewModel
import home.OffersViewModel
import home.PostsViewModel
import home.QuebecBlogPostsViewModelImpl
import home.RecentlyViewedProductsViewModel
import home.CarouselViewModel
import home.StoreContentViewModel
import i18n.I18n
import icons.IconModel
import inspire.productlist.InspireProductItemListViewModelImpl
import inspire.productlist.ProductListDestination
import inspire.productlist.InspireProductListNavigationData
import itemlist.BannerData
import itemlist.GenericItemListViewModelImpl
import itemlist.SearchResultsViewModel
import app.kiosk.search.ProductSearchResultsTabNavigationData
import app.kiosk.search.ProductSearchResultsTabViewModel
import app.kiosk.search.ProductSearchResultsTabViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.myoffers3.ExclusivelyForMeSectionViewModelImpl
import app.myoffers3.NewArrivalSectionViewModelBase
import app.myoffers3.NewArrivalSectionViewModel
import app.myoffers3.PromotionListViewModel
import app.offers.NapOfferViewData
import app.offers.Promotion
import app.forgotpassword.ForgotPasswordView
import app.forgotpassword.NavigationData
import app.store3.PlayStoreLinkProvider
import app.preview.DateFormatterImpl
import app.preview.FixedItemsSource
import app.preview.NoOpAnalyticsTracker
import app.preview.PreviewData
import app.preview.PreviewImageProvider
import app.preview.PreviewModule
import app.preview.PreviewStoreRepository
import previewutils.asStateFlow
import previewutils.previewCoroutineScope
import app.search2.DradaDorCategoryViewModel
import app.search2.DradaDorCategoryViewModelImpl
import product.search.SearchToken
import app.transactions.TransactionItemViewData
import app.recentlyviewed.BaseListViewModel
import app.recentlyviewed.RecentlyViewedProductItemListViewModelImpl
import registration.success.RegistrationSuccessActions
import registration.success.RegistrationSuccessNavigationData
import app.resources5.ColorResource
import app.resources5.ImageResource
import rootcategories.SearchRootCategoriesViewModel
import search.SearchCategoriesViewModel
import search.SearchHomeViewModelBase
import search.SearchHomeViewModelImpl
import search.SearchSectionsScreenViewModel
import search.SearchSectionsViewModel
import search.SearchSubCategoriesViewModel
import search.SearchViewModelBase
import search.navigation.SearchCategoryNavigator
import search.navigation.SearchNavigator
import search.navigation.SearchSubCategoriesNavigationData
import app.store2.SearchFeature
import app.stub.StubAnalyticsTracker
import app.stub.StubAppInfo
import app.stub.StubConfig
import app.stub.StubStoreProvider
import app.stub.StubFlagProvider
import app.stub.StubImageConfig
import app.stub.StubLanguageProvider
import app.stub.StubMessageListener
import app.stub.StubSessionProvider
import app.stub.StubProductActions
import app.stub.StubUrlHandler
import app.stub.StubUserState
import search.suggestions.SearchBarNavigationData
import search.suggestions.SearchBarSuggestionsViewModelImpl
import search.suggestions.SearchBarViewModel
import search.suggestions.SearchSuggestionsNavigationData
import search.suggestions.SearchSuggestionsViewModel
import search.suggestions.SearchSuggestionsViewModelImpl
import app.catalog.tabs.HeaderViewModel
import app.catalog.tabs.PrisaRioDetailsViewModel
import app.inspire3.InspireTransaction
import app.translation.TranslationKey
import search.viewdata.Catalog
import search.viewdata.CocktailViewData
import search.viewdata.ItemCategory
import search.viewdata.ProductType
import search.viewdata.ProductViewData
import search.viewdata.SearchCriteria
import search.viewdata.defaultSearchCriteria

/**
 * i18N is the only constructor input. It goes to FacetFilterFactory and to the view models that
 * take an I18n, so all text in one preview comes from the same translations.
 */
class PreviewViewModelFactory(private val i18N: I18n) : ViewModelFactory {
    /**
     * Created once per factory; every provide call in this class goes through this single module,
     * so whether repeated calls return the same service instance is decided by PreviewModule.
     */
    private val services = PreviewModule()
    /**
     * FilterViewModelImpl reuses this formatter directly, and navigationFactory is built on it, so
     * both format with the same i18N.
     */
    private val textFormatter = FacetFilterFactory(i18N)
    /**
     * Built once from textFormatter and the address service, then shared by the catalog, search
     * and offer view models. It is also used directly to make SearchCriteria in
     * createDefaultCatalogViewModel, createBannerSearchViewModel, createProductSearchViewModel and
     * createCatalogSearchViewModel.
     */
    private val navigationFactory = CatalogSearchQueries(
        textFormatter,
        services.provideAddressService(),
    )
    /**
     * flowOf emits ConnectivityState.WIFI once and then completes. Both NoInternetViewModel
     * builders and both registration builders receive this same flow, so they only ever see a
     * Wi-Fi state and never a change.
     */
    private val connectionType = flowOf(ConnectivityState.WIFI)

    /**
     * Delegates to createListViewModel, so this default entry point and navigated creation build
     * the same view model. Here the criteria come from ProductViewData.defaultSearchCriteria.
     */
    fun createListNavigation(): AddToFavoriteViewModel {
        // The criteria come from the shared ProductViewData default, so changing that default
        // changes what this preview starts with.
        val searchCriteria = ProductViewData.defaultSearchCriteria
        val navigationData = AddToFavoriteNavigationData(searchCriteria, "")

        return createListViewModel(navigationData)
    }

    /**
     * Receives this factory as its ViewModelFactory, so any child view model it asks for is built
     * by the preview factory. The tracking and store-search services come from the shared
     * PreviewModule.
     */
    fun createListViewModel(navigationData: AddToFavoriteNavigationData): AddToFavoriteViewModel {
        return AddToFavoriteViewModelImpl(
            navigationData,
            services.provideTrackingService(),
            services.provideStoreSearchService(),
            i18N,
            this,
        )
    }

    fun createTextButton(
        text: String = "Test",
    ): VMDButtonViewModel<VMDTextContent> {
        // Each call makes a new preview coroutine scope for the button. Called with no argument,
        // the label is "Test".
        return VMDComponents.Button.withText(text, previewCoroutineScope())
    }

    fun cocktailCatalogViewModel(): SearchViewModelBase<SearchNavigator> {
        // analyticsService and featuredCocktailUseCase are passed by name. The coupon service from
        // PreviewModule fills the featured-cocktail slot, and a fresh NoOpAnalyticsTracker is made
        // per call.
        return CocktailRootCategoriesViewModelImpl(
            this,
            services.provideProductService(),
            navigationFactory,
            i18N,
            analyticsService = NoOpAnalyticsTracker(),
            featuredCocktailUseCase = services.provideCouponService(),
        )
    }

    fun createCocktailFacetViewModel(): SearchSectionsScreenViewModel<SearchCategoryNavigator> {
        // Fixed sample category with id "1", a count of 123 and the COCKTAIL_TYPE facet, drawn
        // with the cocktail facet image and the ingredient background colour.
        val category = SearchCategoryViewData(
            id = "1",
            name = "Ingrédient principal",
            count = 123,
            facet = Facet.CocktailFacet.COCKTAIL_TYPE,
            imageResource = ImageResource.CocktailFacetMain,
            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
            backgroundColor = ColorResource.COCKTAIL_INGREDIENT_400,
        )
        // Pairs the category with Catalog.COCKTAIL and the attribute "desserts".
        // createRecipeCatalogViewModel builds the same screen with Catalog.RECIPE and the same
        // attribute.
        val args = SearchSubCategoriesNavigationData(
            categoryViewData = category,
            catalog = Catalog.COCKTAIL,
            categoryAttribute = "desserts",
        )

        // Same constructor and argument order as in createRecipeCatalogViewModel; only the
        // navigation data differs, so the two previews show how one screen renders two catalogs.
        return SearchSubCategoriesViewModel(
            args,
            navigationFactory,
            this,
            i18N,
            services.provideProductService(),
            NoOpAnalyticsTracker(),
        )
    }

    fun createFavoriteListViewModel(): CreateFavoriteListBaseViewModel {
        // Uses the same tracking service and i18N as createProductListViewModel, but this one also
        // receives the factory itself as its third argument.
        return CreateFavoriteListViewModelImpl(
            services.provideTrackingService(),
            i18N,
            this,
        )
    }

    fun createProductListViewModel(): CreateFavoriteListDialogViewModel {
        // The dialog variant takes only the tracking service and i18N, with no factory, so it
        // cannot request child view models from here.
        return CreateFavoriteListDialogViewModelImpl(
            services.provideTrackingService(),
            i18N,
        )
    }

    internal fun createSearchPromptViewModel(): StoreViewModel {
        // Built entirely from stubs and a FakeStoreRepository, with no PreviewModule service. Each
        // call gets new instances of all four dependencies.
        return DefineFavoriteStoreOnboardingViewModelImpl(
            StubProductActions(),
            i18N,
            FakeStoreRepository(),
            StubAnalyticsTracker()
        )
    }

    /**
     * Uses the defaults from DialogNavigationData.createSample() and previewCoroutineScope().
     * dialogViewModel, by contrast, uses the caller's data and scope.
     */
    fun createDialogViewModel(): DialogViewModel {
        return DialogViewModelImpl(
            DialogNavigationData.createSample(),
            previewCoroutineScope()
        )
    }

    fun createNoResultsViewModel(): EditFavoriteListBaseViewModel {
        // Fixed navigation data ("123", "list") with no caller input. The tracking service and
        // i18N are the only other inputs.
        return EditFavoriteListSheetViewModelImpl(
            EditFavoriteListDialogNavigationData("123", "list"),
            services.provideTrackingService(),
            i18N,
        )
    }

    /**
     * navigationData is named; the remaining arguments are positional and must keep the
     * constructor's order.
     */
    fun createFilterPanelViewModel(): FavoriteListDetailViewModel {
        return FavoriteSearchResultsViewModelImpl(
            navigationData = FavoriteListDetailResultsNavigationData("123", "name"),
            services.provideFilterService(),
            services.provideTrackingService(),
            StubAnalyticsTracker(),
            i18N,
            this,
            services.provideRecipeService(),
        )
    }

    fun createSortPanelViewModel(): EvveNexViewModel {
        // All seven arguments are positional: tracking, filter and sort services first, then i18N,
        // a stub tracker, the factory and the recipe service. Reordering them would bind services
        // to the wrong constructor parameters.
        return EvveNexViewModelImpl(
            services.provideTrackingService(),
            services.provideFilterService(),
            services.provideSortService(),
            i18N,
            StubAnalyticsTracker(),
            this,
            services.provideRecipeService(),
        )

    }

    fun createBasketViewModel(): StoreContentViewModel {
        // c is a PreviewStoreRepository and fills the first parameter. The store product source,
        // tag factory, both trackers, catalog search factory and message listener are all made new
        // on each call.
        val c = PreviewStoreRepository()
        return FavoriteStoreViewModel(
            c,
            StoreProductSource(),
            i18N,
            ProductTagFactoryImpl(),
            StubAnalyticsTracker(),
            NoOpAnalyticsTracker(),
            EmptyCatalogSearchFactory(),
            StubMessageListener(),
        )
    }

    fun createStoreSelectorViewModel(): HomeScreenViewModel {
        // Receives the factory as its second argument, so any child view model it requests is
        // built by this factory. The loyalty service is the only PreviewModule service; the other
        // sources are fakes or empty sources.
        return HomeViewModelImpl(
            StubFlagProvider(),
            this,
            StubAnalyticsTracker(),
            NoOpAnalyticsTracker(),
            StubConfig(),
            StubUrlHandler(),
            FakeProductSource(),
            EmptyProductSource(),
            EmptyDataSource(),
            services.provideLoyaltyService(),
        )
    }

    /**
     * FakeProductSource is instantiated twice, and each instance builds the list for one of the
     * two product-list arguments.
     */
    override fun offersViewModel(
        offersData: List<ProductViewData>,
        exclusiveOffersData: List<ProductViewData>,
    ): OffersViewModel {
        // Previews always show the fake product lists, not the given data
        return HomeOffersViewModelImpl(
            i18N,
            StubAnalyticsTracker(),
            ProductTagFactoryImpl(),
            StubConfig(),
            navigationFactory,
            ProductClickHandler(),
            FakeProductSource().buildProductList(),
            FakeProductSource().buildProductList(),
        )
    }

    override fun offersPageViewModel(): CarouselViewModel {
        // Fed by the loyalty service, a new tag factory and a no-op tracker. The shared
        // navigationFactory builds any search criteria it needs.
        return RecentlyViewedProductsViewModel(
            services.provideLoyaltyService(),
            ProductTagFactoryImpl(),
            i18N,
            NoOpAnalyticsTracker(),
            navigationFactory,
        )
    }

    override fun storeLocatorViewModel(): BaseListViewModel {
        // Receives the factory, the same loyalty service used by offersPageViewModel and an
        // UnimplementedStoreRepository. The language provider, tag factory, click handler and
        // config are stubs made per call.
        return RecentlyViewedProductItemListViewModelImpl(
            this,
            services.provideLoyaltyService(),
            StubLanguageProvider(),
            ProductTagFactoryImpl(),
            ProductClickHandler(),
            i18N,
            UnimplementedStoreRepository(),
            StubConfig(),
        )
    }

    fun createWishlistViewModel(): BannersViewModel {
        // Banner content comes from FakeBannerSource. Navigation criteria come from the shared
        // navigationFactory, and the message listener is a stub.
        return HomeGarraRixViewModelImpl(
            FakeBannerSource(),
            NoOpAnalyticsTracker(),
            navigationFactory,
            StubMessageListener(),
            i18N,
        )
    }

    override fun filterViewModel(): DradaDorCategoryViewModel {
        // Image settings and app config are stubs. The rating service is the only PreviewModule
        // service used here.
        return DradaDorCategoryViewModelImpl(
            StubImageConfig(),
            StubConfig(),
            navigationFactory,
            i18N,
            StubLanguageProvider(),
            services.provideRatingService(),
        )
    }

    /**
     * Same view model as navigationViewModel, started with an empty product list.
     */
    fun createLoyaltyHeaderViewModel(): ProductListDestination {
        return InspireProductItemListViewModelImpl(
            InspireProductListNavigationData(emptyList()),
            this,
            services.provideOrderService(),
            StubLanguageProvider(),
            ProductTagFactoryImpl(),
            ProductClickHandler(),
            i18N,
        )
    }

    /**
     * Same arguments as createLoyaltyHeaderViewModel, except that the caller's navigation data is
     * passed through instead of an empty list.
     */
    override fun navigationViewModel(navigationData: InspireProductListNavigationData): ProductListDestination {
        return InspireProductItemListViewModelImpl(
            navigationData,
            this,
            services.provideOrderService(),
            StubLanguageProvider(),
            ProductTagFactoryImpl(),
            ProductClickHandler(),
            i18N,
        )
    }

    override fun forgotPasswordViewModel(
        navigationData: NavigationData,
        navigationDelegateProvider: () -> ForgotPasswordView?,
        coroutineScope: CoroutineScope,
    ): ForgotPasswordViewModel {
        // Navigation data and the delegate provider pass through unchanged, but the caller's
        // coroutineScope is not used; the view model runs in a new previewCoroutineScope(). The
        // notification service comes from PreviewModule.
        return ForgotPasswordViewModelImpl(
            navigationData,
            navigationDelegateProvider,
            previewCoroutineScope(),
            i18N,
            services.provideNotificationService(),
        )
    }

    /**
     * The card state goes straight into PointsBalanceSource. To preview each state, call this once
     * per BalanceState.
     */
    fun createDalleLiaViewModel(dalleLiaState: PointsBalanceSource.BalanceState): InspireViewModel {
        return InspireSectionViewModel(
            i18N,
            PointsBalanceSource(dalleLiaState),
            StubAnalyticsTracker(),
        )
    }

    /**
     * Returns a NoInternetViewModel typed as a TopBarModel, built the same way as
     * noInternetViewModel from i18N and the shared Wi-Fi flow.
     */
    override fun textFieldViewModel(): TopBarModel {
        return NoInternetViewModel(
            i18N,
            connectionType,
        )
    }

    /**
     * The coroutineScope argument is not used, because this constructor takes only i18N and the
     * connectivity flow.
     */
    override fun noInternetViewModel(coroutineScope: CoroutineScope): NoInternetViewModel {
        return NoInternetViewModel(
            i18N,
            connectionType,
        )
    }

    /**
     * Builds the same view model as fentaVikViewModel but fed the given items. The
     * delegate provider always returns null, so no navigation delegate is attached.
     */
    fun createFentaVikViewModel(items: List<InspireTransaction>): FentaVikViewModel {
        return FentaVikViewModelImpl(
            previewCoroutineScope(),
            { null },
            i18N,
            FixedItemsSource(items),
            this,
        )
    }

    override fun inspireTransactionItemViewModel(
        navigationData: InspireTransaction,
        navigationDelegateProvider: () -> ProductsListNavigator?,
        coroutineScope: CoroutineScope,
    ): InspireTransactionItemViewModel {
        // The caller's navigation data and delegate provider pass through, while the scope is
        // replaced by a preview scope. NumberFormatter gets its own StubLanguageProvider, separate
        // from the one passed just before it.
        return InspireTransactionItemViewModelImpl(
            navigationData,
            navigationDelegateProvider,
            previewCoroutineScope(),
            this,
            StubStoreProvider(),
            DateFormatterImpl(),
            i18N,
            StubLanguageProvider(),
            NumberFormatter(StubLanguageProvider()),
        )
    }

    override fun multiProductsViewModel(
        navigationData: MultiProductsNavigationData,
        navigationDelegateProvider: () -> ProductsNavigationListener?,
        coroutineScope: CoroutineScope,
    ): MultiProductsViewModel {
        // Navigation data and delegate provider pass through unchanged. PreviewImageProvider
        // supplies images, and the scope is again a new preview scope.
        return MultiProductsViewModelImpl(
            navigationData,
            navigationDelegateProvider,
            previewCoroutineScope(),
            i18N,
            PreviewImageProvider(),
        )
    }

    override fun pointsSectionViewModel(
        navigationData: PointsSectionNavigationData,
        coroutineScope: CoroutineScope,
    ): PointsSectionViewModel {
        // The factory is the fourth argument, so child view models come from here. As in
        // inspireTransactionItemViewModel, the number formatter has its own language-provider
        // stub.
        return PointsSectionViewModelImpl(
            navigationData,
            previewCoroutineScope(),
            i18N,
            this,
            StubLanguageProvider(),
            NumberFormatter(StubLanguageProvider()),
        )
    }

    /**
     * catalogSorting and searchToken are passed in the reverse of their parameter order; the
     * constructor takes the token first. A null token becomes a new one, a null sorting PRODUCT.
     */
    override fun searchResultsViewModel(
        currentSearchCriteria: Flow<SearchCriteria>,
        catalogSorting: ItemCategory?,
        searchToken: SearchToken?,
    ): SortViewModel {
        return SortViewModelImpl(
            searchToken ?: SearchToken.newToken(),
            catalogSorting ?: ItemCategory.PRODUCT,
            currentSearchCriteria,
            services.provideMapService(),
            services.provideAddressService(),
            i18N,
        )
    }

    override fun searchSuggestionViewModel(
        navigationDataFlow: Flow<ItemFiltersNavigationData>,
    ): FilterOptionsViewModel {
        // navigationDataFlow is passed straight through, so the filter bar follows whatever the
        // caller emits. createDefaultCatalogViewModel feeds this same constructor a flow that
        // holds one value.
        return ItemFilterBarViewModelImpl(
            navigationDataFlow,
            i18N,
            services.provideMapService(),
            services.provideSupportService(),
            services.provideAddressService(),
        )
    }

    fun createDefaultCatalogViewModel(): FilterOptionsViewModel {
        // Wraps one ItemFiltersNavigationData in flowOf, so the filter bar receives a single value
        // and then completes. That value holds availability criteria for Catalog.PRODUCT, category
        // PRODUCT and a new search token.
        return ItemFilterBarViewModelImpl(
            flowOf(
                ItemFiltersNavigationData(
                    navigationFactory.createAvailabilityCriteria(Catalog.PRODUCT),
                    ItemCategory.PRODUCT,
                    SearchToken.newToken(),
                )
            ),
            i18N,
            services.provideMapService(),
            services.provideSupportService(),
            services.provideAddressService(),
        )
    }

    /**
     * Only title and subtitle text are set; the other Content fields are null. flowOf emits
     * this banner once and completes, so the banner is never replaced.
     */
    fun createBannerSearchViewModel(): SearchResultsViewModel {
        val searchCriteria = navigationFactory.createAvailabilityCriteria(Catalog.PRODUCT)
        val extraBanner = BannerData(
            title = BannerData.Content("Title", null, null),
            subtitle = BannerData.Content("Subtitle", null, null),
        )

        // Goes through this factory's bannerSearchViewModel, so the result is a
        // GenericItemListViewModelImpl with REGULAR_PRODUCT and REFINE_BY_CATEGORY and a fresh
        // search token.
        return bannerSearchViewModel(
            searchCriteria,
            SearchToken.newToken(),
            ProductType.REGULAR_PRODUCT,
            SearchFeature.REFINE_BY_CATEGORY,
            flowOf(extraBanner),
        )
    }

    override fun searchFilterViewModel(
        currentSearchCriteria: Flow<SearchCriteria>,
        searchToken: SearchToken?,
    ): FiltersContentViewModel {
        // A null searchToken becomes a new token. currentSearchCriteria passes through unchanged,
        // and the factory itself is the fourth argument.
        return FilterViewModelImpl(
            searchToken ?: SearchToken.newToken(),
            currentSearchCriteria,
            services.provideSupportService(),
            this,
            services.provideAddressService(),
            i18N,
            FilterItemsMapper(),
            textFormatter,
        )
    }

    fun createCheckoutViewModel(): PostsViewModel {
        // The checkout service and the product service both come from PreviewModule; the analytics
        // tracker and config are stubs.
        return QuebecBlogPostsViewModelImpl(
            i18N,
            StubAnalyticsTracker(),
            services.provideCheckoutService(),
            StubConfig(),
            services.provideProductService(),
        )
    }

    override fun bannerViewModel(navigationData: ProductSearchResultsTabNavigationData): ProductSearchResultsTabViewModel {
        // Receives the factory, so view models the tab requests are built here. The map service is
        // the only PreviewModule service used.
        return ProductSearchResultsTabViewModelImpl(
            navigationData,
            this,
            i18N,
            services.provideMapService(),
        )
    }

    fun createOrderHistoryViewModel(): SearchViewModelBase<SearchNavigator> {
        // Same root-categories shape as cocktailCatalogViewModel, but only navigationAnalytics is
        // named and there is no featured-cocktail argument.
        return SearchRootCategoriesViewModel(
            this,
            services.provideProductService(),
            navigationFactory,
            i18N,
            navigationAnalytics = NoOpAnalyticsTracker(),
        )
    }

    override fun napOffersViewModel(napOffers: List<NapOfferViewData>): NewArrivalSectionViewModelBase {
        // napOffers is the only caller-supplied input and goes last. It is forwarded unchanged,
        // unlike the lists given to offersViewModel.
        return NewArrivalSectionViewModel(
            ProductTagFactoryImpl(),
            i18N,
            StubStoreProvider(),
            StubConfig(),
            services.provideProductService(),
            navigationFactory,
            StubLanguageProvider(),
            StubAnalyticsTracker(),
            NoOpAnalyticsTracker(),
            services.provideWishlistService(),
            napOffers,
        )
    }

    override fun exclusiveOffersViewModel(exclusiveOffers: List<Promotion>): PromotionListViewModel {
        // exclusiveOffers is forwarded unchanged as the last argument. The wishlist service is
        // shared with napOffersViewModel through PreviewModule.
        return ExclusivelyForMeSectionViewModelImpl(
            ProductTagFactoryImpl(),
            i18N,
            services.provideWishlistService(),
            NoOpAnalyticsTracker(),
            navigationFactory,
            exclusiveOffers,
        )
    }

    fun createRecipeCatalogViewModel(): SearchSectionsScreenViewModel<SearchCategoryNavigator> {
        // Recipe sample using the RECIPE_DISH_TYPE facet and a null background colour. It keeps
        // the same id "1" and count 123 as the cocktail sample.
        val category = SearchCategoryViewData(
            id = "1",
            name = "Desserts",
            count = 123,
            facet = Facet.RecipeFacet.RECIPE_DISH_TYPE,
            imageResource = ImageResource.CategoryBeer,
            navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
            backgroundColor = null,
        )
        val args = SearchSubCategoriesNavigationData(
            categoryViewData = category,
            catalog = Catalog.RECIPE,
            categoryAttribute = "desserts",
        )

        return SearchSubCategoriesViewModel(
            args,
            navigationFactory,
            this,
            i18N,
            services.provideProductService(),
            NoOpAnalyticsTracker(),
        )
    }

    override fun cardViewModel(navigationData: FavoriteListDetailNavigationData): FavoriteDetailViewModel {
        // Thirteen positional arguments, ending with StubUserState(false). Only navigationData
        // comes from the caller, and reordering the list would bind the stubs to the wrong
        // parameters.
        return FavoriteItemListViewModelImpl(
            navigationData,
            services.provideFilterService(),
            services.provideTrackingService(),
            StubLanguageProvider(),
            ProductTagFactoryImpl(),
            i18N,
            this,
            StubAnalyticsTracker(),
            NoOpAnalyticsTracker(),
            UnimplementedStoreRepository(),
            StubConfig(),
            ProductClickHandler(),
            StubUserState(false),
        )
    }

    /**
     * isInitie is the only input that varies. The navigation data is the fixed
     * PreviewData.defaultFormState, and the delegate provider always returns null,
     * so no navigation delegate is attached.
     */
    fun createRegistrationInspireViewModel(isInitie: Boolean): RegistrationInspireViewModel {
        return RegistrationInspireViewModelImpl(
            PreviewData.defaultFormState,
            { null },
            previewCoroutineScope(),
            i18N,
            services.provideRegistrationInspireUseCase(),
            StubUserState(isInitie),
            StubImageConfig(),
            connectionType,
            StubSessionProvider(),
            StubAnalyticsTracker(),
            this,
        )
    }

    override fun registrationInspireViewModel(
        navigationData: RegistrationInspireNavigationData,
        navigationDelegateProvider: () -> RegistrationInspireNavigationDelegate?,
        coroutineScope: CoroutineScope,
    ): RegistrationInspireViewModel {
        // Every argument is named, so their order can change without effect.
        // userAccountServiceBridge is fixed to StubUserState(true), whereas
        // createRegistrationInspireViewModel lets the caller pick the flag. The caller's scope is
        // replaced by previewCoroutineScope().
        return RegistrationInspireViewModelImpl(
            navigationData = navigationData,
            navigationDelegateProvider = navigationDelegateProvider,
            coroutineScope = previewCoroutineScope(),
            i18N = i18N,
            useCase = services.provideRegistrationInspireUseCase(),
            userAccountServiceBridge = StubUserState(true),
            resourceServiceBridge = StubImageConfig(),
            connectivityState = connectionType,
            cardServiceBridge = StubSessionProvider(),
            analyticsServiceBridge = StubAnalyticsTracker(),
            viewModelFactory = this,
        )
    }

    override fun registrationSuccessViewModel(
        navigationData: RegistrationSuccessNavigationData,
        navigationDelegateProvider: () -> RegistrationSuccessActions?,
        coroutineScope: CoroutineScope,
    ): RegistrationSuccessViewModel {
        // StubAppInfo(true) is fixed here, while wishlistViewModel uses StubAppInfo(false). The
        // caller's scope is again replaced by a preview scope.
        return RegistrationSuccessViewModelImpl(
            navigationData,
            navigationDelegateProvider,
            previewCoroutineScope(),
            i18N,
            StubAppInfo(true),
        )
    }

    fun createDefaultShoppingList(): RenameFavoriteListDialogViewModel {
        // Fixed navigation data ("id", "Liste 2025") handed to createShoppingListViewModel, so
        // both functions build the same view model.
        return createShoppingListViewModel(
            RenameFavoriteListDialogNavigationData("id", "Liste 2025")
        )
    }

    /**
     * Through navigation this always gets an empty item list; use
     * createFentaVikViewModel to preview with transactions. In this constructor the
     * scope comes before the delegate provider, unlike the item and multi-product view models,
     * where navigation data leads.
     */
    override fun fentaVikViewModel(
        navigationDelegateProvider: () -> FentaVikView?,
        coroutineScope: CoroutineScope,
    ): FentaVikViewModel {
        return FentaVikViewModelImpl(
            previewCoroutineScope(),
            navigationDelegateProvider,
            i18N,
            FixedItemsSource(emptyList()),
            this,
        )
    }

    fun createShoppingListViewModel(
        navigationData: RenameFavoriteListDialogNavigationData,
    ): RenameFavoriteListDialogViewModel {
        // Navigation data passes through. The filter and tracking services come from
        // PreviewModule, as in createStoreDetailsViewModel.
        return RenameFavoriteListDialogViewModelImpl(
            navigationData,
            services.provideFilterService(),
            services.provideTrackingService(),
            i18N,
        )
    }

    override fun emptyFentaVikViewModel(
        navigationDelegateProvider: () -> SearchListener?,
        coroutineScope: CoroutineScope,
    ): EmptyFentaVikViewModel {
        // Takes only a scope, the delegate provider and i18N. The caller's scope is replaced by a
        // preview scope.
        return EmptyFentaVikViewModelImpl(
            previewCoroutineScope(),
            navigationDelegateProvider,
            i18N,
        )
    }

    fun createDepotNoticeState(): CardItem.DepotNoticeCard {
        // The message is translated once, when the card is built. The close button's content is a
        // state flow holding one IconModel, and its action is an empty lambda, so tapping it
        // changes nothing.
        return CardItem.DepotNoticeCard(
            message = i18N.translate(TranslationKey.SAQ_DEPOT_NOTICE),
            warningIcon = IconModel(
                image = ImageResource.WarningRound,
            ),
            closeButton = ButtonModel(
                content = IconModel(ImageResource.Close).asStateFlow(),
                action = {}
            ),
        )
    }

    override fun pointsDetailViewModel(navigationData: SearchSuggestionsNavigationData): SearchSuggestionsViewModel {
        // The weather and location services, the shared navigationFactory and the search-term
        // store come from PreviewModule. pointsSummaryViewModel takes the same weather and
        // location services.
        return SearchSuggestionsViewModelImpl(
            navigationData,
            services.provideWeatherService(),
            services.provideLocationService(),
            navigationFactory,
            services.provideSearchTermStore(),
            i18N,
        )
    }

    fun createProductSearchViewModel(
        placeholderText: String = "Rechercher des produits",
        isFocused: Boolean = false,
    ): SearchBarViewModel {
        // The suggestions criteria use an empty search term on Catalog.PRODUCT, and universal
        // search is on.
        val navigationData = SearchBarNavigationData(
            placeholderText = placeholderText,
            suggestionsSearchCriteria = navigationFactory.createSearchTermCriteria("", Catalog.PRODUCT),
            isUniversalSearchEnabled = true,
        )
        // Built through the pointsSummaryViewModel override, so searchBar must exist before focus
        // and text can be set on it.
        val searchViewModel = pointsSummaryViewModel(navigationData)
        // For previews, set initial focus and a sample search term
        searchViewModel.searchBar.setFocused(isFocused)
        // The text is always "cabernet", whatever isFocused is, and it is set after focus.
        searchViewModel.searchBar.textField.setText("cabernet")
        return searchViewModel
    }

    override fun wishlistViewModel(): AppRatingPromptViewModel {
        // StubAppInfo(false) feeds the store link provider. The dismiss listener is an empty one,
        // and the tracker is a no-op.
        return AppRatingViewModelImpl(
            i18N,
            EmptyDismissListener(),
            PlayStoreLinkProvider(StubAppInfo(false)),
            NoOpAnalyticsTracker(),
        )
    }

    override fun pointsSummaryViewModel(navigationData: SearchBarNavigationData): SearchBarViewModel {
        // Receives the factory, so the view models it requests come from here. It takes no i18N
        // argument.
        return SearchBarSuggestionsViewModelImpl(
            navigationData,
            services.provideWeatherService(),
            services.provideLocationService(),
            this,
        )
    }

    override fun searchFieldViewModel(
        placeholderText: String,
        onReturnKeyPressed: (String) -> Unit,
        onFocusChanged: (Boolean) -> Unit,
        onCancelRequested: () -> Unit,
        cancelButtonVisible: Flow<Boolean>,
    ): TextFieldContent {
        // The callbacks and the cancel-button flow pass through unchanged. The search-term store
        // is the same provider call used by pointsDetailViewModel.
        return SearchBarViewModelImpl(
            placeholderText,
            onReturnKeyPressed,
            onFocusChanged,
            onCancelRequested,
            cancelButtonVisible,
            services.provideSearchTermStore(),
            i18N,
        )
    }

    fun createSearchLoaderViewModel(): SearchHomeViewModelBase {
        // services.provideI18nFormatter(i18N) builds a formatter from this factory's I18n;
        // noResultsViewModel makes the same call.
        return SearchHomeViewModelImpl(
            i18N,
            this,
            navigationFactory,
            NoOpAnalyticsTracker(),
            services.provideI18nFormatter(i18N),
        )
    }

    override fun cocktailCardViewModel(cocktailViewData: CocktailViewData): CocktailDetailsViewModel {
        // cocktailViewData passes through. The search service comes from PreviewModule, and the
        // factory and the shared navigationFactory are passed along.
        return CocktailViewModelImpl(
            cocktailViewData,
            services.provideSearchService(),
            this,
            navigationFactory,
            i18N,
        )
    }

    fun createSelectByLinkViewModel(): SearchResultsViewModel {
        // Uses empty catalog criteria from EmptyCatalogSearchFactory. flowOf(null) emits a single
        // null and completes, so no banner data reaches the list.
        val searchCriteria = EmptyCatalogSearchFactory().emptyCatalog()

        return bannerSearchViewModel(
            searchCriteria,
            SearchToken.newToken(),
            ProductType.REGULAR_PRODUCT,
            SearchFeature.SELECT_BY_LINK,
            flowOf(null),
            )
    }

    override fun pointsViewModel(navigationData: PointsNavigationData, coroutineScope: CoroutineScope): PointsViewModel {
        // Navigation data passes through, the scope is a new preview scope, and the number
        // formatter gets its own language-provider stub.
        return PointsViewModelImpl(
            navigationData,
            previewCoroutineScope(),
            i18N,
            NumberFormatter(StubLanguageProvider()),
        )
    }

    fun createCatalogSearchViewModel(catalog: Catalog, searchFeature: SearchFeature): SearchResultsViewModel {
        // The ProductType comes from the catalog's catalogType rather than from a parameter,
        // unlike createBannerSearchViewModel, which fixes REGULAR_PRODUCT. flowOf(null) means no
        // banner data.
        return bannerSearchViewModel(
            navigationFactory.createAvailabilityCriteria(catalog),
            SearchToken.newToken(),
            catalog.catalogType,
            searchFeature,
            flowOf(null),
        )
    }

    override fun errorViewModel(navigationData: ErrorNavigationData): AlertViewModel {
        // Only i18N is passed by name. navigationData is forwarded as given.
        return ErrorAlertViewModel(
            navigationData,
            i18N = i18N,
        )
    }

    fun createStoreDetailsViewModel(): ShareFavoriteListDialogViewModel {
        // Fixed navigation data with a null third field. The filter and tracking services come
        // from PreviewModule.
        return ShareFavoriteListDialogViewModelImpl(
            ShareFavoriteListDialogNavigationData("123", "name", null),
            services.provideFilterService(),
            services.provideTrackingService(),
            NoOpAnalyticsTracker(),
            i18N,
        )
    }

    override fun purchaseHistoryViewModel(transactionItemViewData: TransactionItemViewData): PurchaseHistoryViewModel {
        // transactionItemViewData passes through, and the factory is the second argument. The
        // tracker, language provider, tag factory and click handler are made new per call.
        return PurchaseHistoryItemViewModelImpl(
            transactionItemViewData,
            this,
            i18N,
            NoOpAnalyticsTracker(),
            StubLanguageProvider(),
            ProductTagFactoryImpl(),
            ProductClickHandler(),
        )
    }

    fun createProductReviewViewModel(): HeaderViewModel {
        // EvriRelSource supplies the sample data. The product service and the shared
        // navigationFactory come from this factory.
        return PrisaRioDetailsViewModel(
            i18N,
            EvriRelSource(),
            services.provideProductService(),
            navigationFactory,
            StubLanguageProvider(),
        )
    }

    override fun dialogViewModel(
        dialogNavigationData: DialogNavigationData,
        coroutineScope: CoroutineScope,
    ): DialogViewModel {
        // This is the only override that uses the caller's coroutineScope as given. All the others
        // that take a scope replace it with previewCoroutineScope() or leave it unused.
        return DialogViewModelImpl(
            dialogNavigationData,
            coroutineScope,
        )
    }

    fun createEditableTitleViewModel(initialTitle: String, initialSuffix: String): ToolbarViewModelBase {
        // Both strings become state flows holding their initial values. ToolbarViewModelImpl takes
        // the title first, then the suffix.
        return ToolbarViewModelImpl(
            initialTitle.asStateFlow(),
            initialSuffix.asStateFlow(),
        )
    }

    /**
     * createBannerSearchViewModel, createSelectByLinkViewModel and createCatalogSearchViewModel
     * all end here. The five inputs pass straight through, and every other dependency is fixed.
     */
    override fun bannerSearchViewModel(
        searchCriteria: SearchCriteria,
        searchToken: SearchToken,
        catalogType: ProductType,
        searchFeature: SearchFeature,
        bannerData: Flow<BannerData?>,
    ): SearchResultsViewModel {
        // All twenty arguments are named, so their order does not matter. The service-to-slot
        // mapping is that the review service fills searchService, the recipe service fills
        // flagProvider, the weather service fills translucentElementProvider and the map service
        // fills searchCriteriaStore.
        return GenericItemListViewModelImpl(
            searchCriteria = searchCriteria,
            searchToken = searchToken,
            catalogType = catalogType,
            searchFeature = searchFeature,
            bannerData = bannerData,
            searchService = services.provideReviewService(),
            languageProvider = StubLanguageProvider(),
            flagProvider = services.provideRecipeService(),
            i18n = i18N,
            viewModelFactory = this,
            navigationFactory = navigationFactory,
            productTagFactory = ProductTagFactoryImpl(),
            translucentElementProvider = services.provideWeatherService(),
            config = StubConfig(),
            cartStateProvider = services.provideCartRepository(),
            cardsConfig = LocationServiceClient(),
            searchCriteriaStore = services.provideMapService(),
            analytics = StubAnalyticsTracker(),
            analyticsTracker = NoOpAnalyticsTracker(),
            clickHandler = ProductClickHandler(),
        )
    }

    override fun noResultsViewModel(): SearchCategoriesViewModel {
        // Only the I18n formatter and a no-op tracker are passed. This view model gets no factory,
        // so it cannot request child view models from here.
        return SearchSectionsViewModel(
            services.provideI18nFormatter(i18N),
            NoOpAnalyticsTracker(),
        )
    }
}
