/*
 * Builds a Koin module of data-layer singletons: a formatter, a store link provider, six
 * Apollo-backed disk caches and repositories bound to their interfaces. Koin creates each single
 * on its first request and reuses it afterwards. Each get() is resolved by the parameter type the
 * constructor expects, so the order of declarations does not matter. Every requested type must be
 * registered in some loaded module.
 */
package di

import app.store2.ShoppingStateProvider
import app.store2.StoreInfo
import app.store3.PlayStoreLinkProvider
import common.formatter.NumberFormatter
import app.cache.category.ApolloFileCache
import app.catalog.FacetFilterFactory
import app.catalog.FilterFactory
import app.search.categories.CategoryRepository
import app.search.categories.CategoryRepositoryImpl
import app.settings2.DeviceSettingsRepositoryImpl
import app.settings2.SettingsRepository
import cache.apollo.FacetsDiskCache
import cache.apollo.FacetsTotalCountDiskCache
import cache.apollo.ProductCountSearchDiskCache
import cache.apollo.ProductSearchDiskCache
import cache.apollo.ProductSuggestionsDiskCache
import livesearch.client.ApolloClientProviderImpl
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import product.search.ProductSearchRepositoryImpl
import product.search.ProductsSearchRepository
import product.search.SearchHistoryRepositoryImpl
import productsettings.ProductsRepository
import productsettings.ProductsRepositoryImpl
import search2.SearchStats
import search2.SearchStatsImpl
import searchhistory.SearchHistoryStore

val dataModule = module {
    single {
        NumberFormatter(get<ShoppingStateProvider>())
    }
    single {
        PlayStoreLinkProvider(get<StoreInfo>())
    }

    // The live-search data: one disk cache folder a query under the shared cache path, then the
    // repositories that read through them.
    single { ApolloFileCache(get<ApolloClientProviderImpl>(), cachePath("categories"), get()) }
    // Each cache gets a distinct folder name, because two caches given the same name would share
    // one directory.
    single { FacetsDiskCache(get<ApolloClientProviderImpl>(), cachePath("facets"), get()) }
    single { FacetsTotalCountDiskCache(get<ApolloClientProviderImpl>(), cachePath("facetsTotalCount"), get()) }
    single { ProductCountSearchDiskCache(get<ApolloClientProviderImpl>(), cachePath("productCount"), get()) }
    single { ProductSearchDiskCache(get<ApolloClientProviderImpl>(), cachePath("productSearch"), get()) }
    single { ProductSuggestionsDiskCache(get<ApolloClientProviderImpl>(), cachePath("productSuggestions"), get()) }
    // This and the following definitions are registered under the interface type, so a consumer
    // must request FilterFactory; get<FacetFilterFactory>() would not find this entry.
    single<FilterFactory> { FacetFilterFactory(get()) }
    single<SearchStats> { SearchStatsImpl(get(), get(), get(), get(), get()) }
    single<ProductsSearchRepository> { ProductSearchRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    single<CategoryRepository> { CategoryRepositoryImpl(get(), get(), get(), get(), get()) }
    single<SettingsRepository> { DeviceSettingsRepositoryImpl(get(), get(), get()) }
    single<ProductsRepository> { ProductsRepositoryImpl(get()) }
    single<SearchHistoryStore> { SearchHistoryRepositoryImpl(get(), get()) }
}

/**
 * Appends the name to the String registered under the qualifier diskCachePath. With a base of
 * /cache, cachePath("facets") gives /cache/facets, and a base that ends in a slash gives a double
 * slash.
 */
private fun Scope.cachePath(name: String): String = get<String>(named("diskCachePath")) + "/" + name
