/*
 * Builds fake implementations of app services for previews. Each provide function creates a new
 * instance on every call, so two calls never share state. The return type, not the function name,
 * says which interface is served. The nested classes emit fixed values, or none, and ignore
 * writes.
 */
package app.preview

import app.favorite2.AddToFavoriteChangesUseCase
import app.favorite2.AddToFavoriteNavigationUseCase
import app.blog.BlogPostsSampleSource
import app.search.filters.CatalogSearchUseCase
import app.categories.FeaturedCategoriesUseCase
import app.categories.SearchCategoryDataSource
import app.cocktail2.CocktailDetailSource
import app.cocktail2.CocktailDetailUseCase
import app.fakes.FakeCocktailRepository
import app.settings3.SettingsDefaults
import app.exhibition.ExhibitionTabsUseCase
import app.fakes.FakeCategoryFacetRepository
import app.fakes.FakeCategoryRepository
import app.cocktail2.FakeFeaturedCocktailUseCase
import app.fakes.FakeFilterTabSource
import app.fakes.FakeKeywordHistory
import app.fakes.FakeListRepository
import app.fakes.FakeProductDetailSource
import app.fakes.FakeProductSearch
import app.fakes.FakeSearchDataSource
import app.fakes.FakeSuggestionSource
import app.fakes.FakeWishlistRepository
import app.fakes.ProductClickHandler
import app.fakes.ProductStateHandler
import app.fakes.SearchFilterListener
import app.fakes.SearchStateHandler
import app.fakes.UnimplementedStoreRepository
import evvenex.FavoriteListContent
import app.favorite.detail.FavoriteListDetailViewData
import app.favorite.detail.WishlistApi
import brarivex.EvveNexUseCase
import brarivex.LocalSortingUseCase
import flow.extensions.stateFlowOf
import app.forgotpassword.ForgotPasswordState
import app.forgotpassword.ForgotPasswordUseCase
import i18n.I18n
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import app.store2.CartStateProvider
import app.productsearch.sku.ProductsBySkuUseCase
import app.search4.ProductSearchUseCase
import app.recentlyviewed2.RecentlyViewedProductsUseCase
import app.registration.inspire.RegistrationInspireViewDataError
import app.registration.inspire.RegistrationInspireUseCase
import app.registration.inspire.RegistrationInspireViewState
import app.registration.inspire.SaveRegistrationResult
import result.Result
import search.viewdata.ProductViewData
import search.viewdata.SearchCriteria
import search.viewdata.ItemListViewData
import app.search4.SearchCriteriaStore
import searchterm.SearchTermUseCase
import app.settings4.ConstantSettings
import app.searchhistory.SearchHistoryUseCase
import app.search6.SearchService

/**
 * Provides fake service implementations used by previews.
 */
class PreviewModule {

    fun provideAddressService(): CatalogSearchUseCase = FakeSearchDataSource()

    fun provideCheckoutService(): BlogPostsSampleSource =
        BlogPostsSampleSource()

    fun provideCouponService(): CocktailDetailSource =
        FakeFeaturedCocktailUseCase()

    fun provideFilterService(): WishlistApi = FakeWishlistRepository()

    fun provideLoyaltyService(): RecentlyViewedProductsUseCase =
        PreviewAdvertisement()

    fun provideLocationService(): SearchService = FakeSuggestionSource()

    fun provideMapService(): SearchCriteriaStore = SearchStateHandler()

    fun provideNotificationService(): ForgotPasswordUseCase =
        PreviewEmailSubscription()

    fun provideOrderService(): ProductsBySkuUseCase = FakeProductDetailSource()

    fun provideProductService(): SearchCategoryDataSource = FakeCategoryRepository()

    fun provideRatingService(): ExhibitionTabsUseCase =
        FakeFilterTabSource()

    fun provideRecipeService(): ConstantSettings = ConstantStore()

    fun provideRegistrationInspireUseCase(): RegistrationInspireUseCase = PreviewCardEntry()

    fun provideReviewService(): ProductSearchUseCase =
        FakeProductSearch()

    fun provideSearchService(): CocktailDetailUseCase = FakeCocktailRepository()

    fun provideSearchTermStore(): SearchTermUseCase = PreviewSearchTermState()

    fun provideSortService(): LocalSortingUseCase = SortIndexProvider()

    fun provideStoreSearchService(): AddToFavoriteChangesUseCase =
        ProductStateHandler()

    fun provideSupportService(): SearchFilterListener = SearchFilterListener()

    fun provideTrackingService(): EvveNexUseCase = FakeListRepository()

    fun provideWeatherService(): SearchHistoryUseCase = FakeKeywordHistory()

    fun provideWishlistService(): AddToFavoriteNavigationUseCase =
        ProductClickHandler()

    fun provideCartRepository(): CartStateProvider =
        UnimplementedStoreRepository()

    /**
     * The only provider with a parameter: the given I18n is passed straight to the fake, which
     * builds its category data from it.
     */
    fun provideI18nFormatter(i18N: I18n): FeaturedCategoriesUseCase =
        FakeCategoryFacetRepository(i18N)

    /**
     * Orders favorite list details by id and ignores moves, so the order shown never follows a
     * drag.
     */
    class SortIndexProvider : LocalSortingUseCase {
        private val sortIndices = flowOf(emptyList<Int>())
        override suspend fun getComparator(): Comparator<FavoriteListDetailViewData> =
            compareBy<FavoriteListDetailViewData> { item -> item.id }

        // Neither the lists nor the indices are read, so out-of-range fromIndex or toIndex values
        // cause no error and change no order.
        override fun moveList(
            lists: List<FavoriteListContent>,
            fromIndex: Int,
            toIndex: Int,
        ) {
            // NO-OP in preview
        }
    }

    /**
     * The state stays Idle for good: sendEmail and reset change nothing, so a screen waiting for a
     * sent or failed state never receives one.
     */
    class PreviewEmailSubscription : ForgotPasswordUseCase {

        override val state: Flow<ForgotPasswordState> = flowOf(ForgotPasswordState.Idle)

        override suspend fun sendEmail(email: String) {
            // NO-OP
        }

        override fun reset() {
            // NO-OP
        }
    }

    class PreviewAdvertisement : RecentlyViewedProductsUseCase {

        /**
         * Emits one success with key "preview", count 0 and no items, so collectors get an empty
         * result rather than a failure.
         */
        override fun getRecentlyViewedProducts(): Flow<Result<ItemListViewData, Throwable>> = flowOf(
            Result.Success(
                ItemListViewData(
                    key = "preview",
                    count = 0,
                    items = emptyList(),
                    initialSearchCriteria = SearchCriteria(
                        filters = emptyList(),
                        sortOrder = emptyList(),
                    ),
                ),
            ),
        )

        override fun recentlyViewedProductsForCarousel(): Flow<List<ProductViewData>> = flowOf(
            emptyList(),
        )

        /**
         * isLoading is read when this is called, after construction has set it, so declaring it
         * below does no harm. The flow always emits false.
         */
        override fun hasRecentlyViewedProducts(): Flow<Boolean> = this.isLoading

        /**
         * The sku is dropped, so the results above stay empty no matter how many products are
         * marked as viewed.
         */
        override suspend fun markProductAsViewed(sku: String) {
            // NO-OP
        }

        private val isLoading = flowOf(false)
    }

    class ConstantStore : ConstantSettings {
        /**
         * flowOf() with no arguments completes without emitting. Calling first() on it throws
         * NoSuchElementException, and collect just ends. Because setConstant stores nothing, no
         * value ever appears.
         */
        override fun <T> getConstant(constant: SettingsDefaults<T>): Flow<T> = flowOf()

        override fun <T> setConstant(constant: SettingsDefaults<T>, value: T) {
            // NO-OP in preview
        }
    }

    class PreviewSearchTermState : SearchTermUseCase {
        /**
         * The term never changes, because search ignores its argument.
         */
        private val currentTerm = stateFlowOf("")

        override val searchTerm: StateFlow<String> = currentTerm

        override fun search(term: String) {
            // NO-OP in preview
        }
    }

    /**
     * Keeps the registration screen in Loading: state emits only that value, and none of the show,
     * clear, dismiss, accept or decline calls change it.
     */
    class PreviewCardEntry : RegistrationInspireUseCase {
        override fun state(): Flow<RegistrationInspireViewState> = flowOf(RegistrationInspireViewState.Loading)

        override fun showLoading() {}

        override fun showDone() {}

        override fun clearError() {}

        override fun dismissError() {}

        override fun acceptCommunications() {}

        override fun declineCommunications() {}

        override fun reset() {
            // NO-OP in preview
        }

        /**
         * Every card number, valid or not, returns the same fixed success.
         */
        override suspend fun saveRegistration(cardNumber: String): SaveRegistrationResult = SaveRegistrationResult.Success("1234")

        /**
         * Returns no errors whether acceptConditions is true or false.
         */
        override fun validateConditions(acceptConditions: Boolean): List<RegistrationInspireViewDataError.ErrorType> = emptyList()
    }
}
