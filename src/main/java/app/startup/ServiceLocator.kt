package app.startup

import app.session.AnalyticsService
import app.session.SessionResettable
import app.session.Shutdownable
import app.catalog.api.ProductCatalogService
import app.categories.SearchCategoryDataSource
import favorites.FavoriteUseCase
import app.inspire3.CustomerRegistrationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import recaptcha.TokenGenerator
import app.recentlyviewed2.RecentlyViewedProductsUseCase

/**
 * Centralized service locator for accessing services from Koin dependency injection.
 */
object ServiceLocator : KoinComponent {

    private fun provideCatalogService(): FavoriteUseCase = get()

    private fun provideCartService(): SearchCategoryDataSource = get()

    private fun provideShutdownableService(): Shutdownable = get()

    private fun provideProfileService(): ProductCatalogService = get()

    private fun provideAnalyticsService(): AnalyticsService =
        get()

    private fun provideSessionResettableService(): SessionResettable =
        get()

    private fun provideStoreService(): TokenGenerator = get()

    private fun provideRegistrationRepository(): CustomerRegistrationRepository =
        get()

    private fun provideRecentlyViewedProductsUseCase(): RecentlyViewedProductsUseCase = get()

    /**
     * Each service is resolved from Koin on first access and then kept for the life of this
     * object, so a restarted Koin is not seen here. Kotlin's default lazy is synchronized, so
     * concurrent first calls resolve once. If the resolve throws, for example before
     * KoinBootstrap.initialize, nothing is cached and the next call tries again. The getters of
     * these delegated properties are renamed so they do not clash with the public get functions.
     */
    @get:JvmName("catalogServiceValue")
    private val catalogService: FavoriteUseCase by lazy(::provideCatalogService)

    @get:JvmName("cartServiceValue")
    private val cartService: SearchCategoryDataSource by lazy(::provideCartService)

    @get:JvmName("profileServiceValue")
    private val profileService: ProductCatalogService by lazy(::provideProfileService)

    @get:JvmName("storeServiceValue")
    private val storeService: TokenGenerator by lazy(::provideStoreService)

    @get:JvmName("shutdownableServiceValue")
    private val shutdownableService: Shutdownable by lazy(::provideShutdownableService)

    @get:JvmName("sessionResettableServiceValue")
    private val sessionResettableService: SessionResettable by lazy(::provideSessionResettableService)

    @get:JvmName("registrationRepositoryValue")
    private val registrationRepository: CustomerRegistrationRepository by lazy(::provideRegistrationRepository)

    @get:JvmName("analyticsServiceValue")
    private val analyticsService: AnalyticsService by lazy(::provideAnalyticsService)

    @get:JvmName("recentlyViewedProductsUseCaseValue")
    private val recentlyViewedProductsUseCase: RecentlyViewedProductsUseCase by lazy(::provideRecentlyViewedProductsUseCase)

    /**
     * These getters are the only access points, and each one triggers at most one successful
     * lookup.
     */
    fun getCartService(): SearchCategoryDataSource = cartService

    fun getCatalogService(): FavoriteUseCase = catalogService

    fun getShutdownableService(): Shutdownable = shutdownableService

    fun getSessionResettableService(): SessionResettable = sessionResettableService

    fun getAnalyticsService(): AnalyticsService = analyticsService

    fun getProfileService(): ProductCatalogService = profileService

    fun getStoreService(): TokenGenerator = storeService

    fun getRecentlyViewedProductsUseCase(): RecentlyViewedProductsUseCase = recentlyViewedProductsUseCase
}
