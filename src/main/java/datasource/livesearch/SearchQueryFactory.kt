/*
 * Builds ApolloRequest objects for the search screens' GraphQL queries. Each builder pairs a query
 * with the adapter's toJson and fromJson functions and the caller's policy mode. It also adds a
 * cache key from CacheKeys.buildKey, mixed with language and environment. Suggestion, count and
 * search requests also pass a lifetime in milliseconds. Nullable lists go through
 * Optional.presentIfNotNull, so a null list is sent as an absent variable and appears as the text
 * null in the key.
 */
package datasource.livesearch

import app.cache.CacheKeys
import app.graphql.adapters.CategoriesDataAdapter
import app.graphql.adapters.FacetSearchDataAdapter
import app.graphql.adapters.ProductSearchDataAdapter
import app.graphql.adapters.ProductSearchQueryDataAdapter
import app.graphql.adapters.ProductSearchWrapperAdapter
import app.graphql.adapters.SuggestionsDataAdapter
import app.search.OrderBy
import app.search.SearchClauseInput
import app.search.graphql.CategoriesQuery
import app.search.graphql.FacetsQuery
import app.search.graphql.FacetsTotalCountQuery
import app.search.graphql.ProductCountSearchQuery
import app.search.graphql.ProductSearchQuery
import app.search.graphql.ProductSuggestionsQuery
import app.store2.EnvironmentBridge
import app.store2.Language
import com.apollographql.apollo3.api.Optional
import app.cache.CachePolicy.CachePolicyMode
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

object SearchQueryFactory {

    fun facets(
        phrase: String,
        attributes: List<SearchClauseInput>?,
        requestType: CachePolicyMode,
        language: Language,
        environment: EnvironmentBridge,
    ): ApolloRequest<FacetsQuery.FacetsData> {
        val query = FacetsQuery(phrase, Optional.presentIfNotNull(attributes))
        // The key text joins the phrase, the attribute list's string form and the query id, so
        // changing any of them gives a separate cache entry.
        val cacheKey = CacheKeys.buildKey(
            "facets_${phrase}_${attributes}_${query.id()}",
            language,
            environment
        )
        return ApolloRequest(
            query, ProductSearchDataAdapter::toJson, ProductSearchDataAdapter::fromJson,
            cacheKey, requestType
        )
    }

    fun facetsTotalCount(
        phrase: String,
        attributes: List<SearchClauseInput>?,
        requestType: CachePolicyMode,
        language: Language,
        environment: EnvironmentBridge,
    ): ApolloRequest<FacetsTotalCountQuery.FacetsTotalCountData> {
        val query = FacetsTotalCountQuery(phrase, Optional.presentIfNotNull(attributes))
        // The facets_total_count_ prefix keeps these keys apart from the facets keys built from
        // the same phrase and attributes.
        val cacheKey = CacheKeys.buildKey(
            "facets_total_count_${phrase}_${attributes}_${query.id()}",
            language,
            environment
        )
        return ApolloRequest(
            query, ProductSearchWrapperAdapter::toJson, ProductSearchWrapperAdapter::fromJson,
            cacheKey, requestType
        )
    }

    fun categories(
        ids: List<String>?,
        requestType: CachePolicyMode,
        language: Language,
        environment: EnvironmentBridge,
    ): ApolloRequest<CategoriesQuery.CategoriesData> {
        val query = CategoriesQuery(Optional.presentIfNotNull(ids))
        // The key text is only the ids list's string form, for example [a, b] for ids a and b, or
        // null when no list is passed.
        val cacheKey = CacheKeys.buildKey(
            "$ids",
            language,
            environment
        )
        return ApolloRequest(
            query, CategoriesDataAdapter::toJson, CategoriesDataAdapter::fromJson,
            cacheKey, requestType
        )
    }

    fun productSuggestions(
        phrase: String,
        attributes: List<SearchClauseInput>?,
        requestType: CachePolicyMode,
        language: Language,
        environment: EnvironmentBridge,
    ): ApolloRequest<ProductSuggestionsQuery.Data> {
        val query = ProductSuggestionsQuery(phrase, Optional.presentIfNotNull(attributes))
        val cacheKey = CacheKeys.buildKey(
            "${phrase}_${attributes}_${query.id()}",
            language,
            environment
        )
        // Four hours expressed in milliseconds, 14,400,000, handed to ApolloRequest as its sixth
        // argument; the facets, facetsTotalCount and categories builders leave that argument out.
        val ttlHours = 4.hours.inWholeMilliseconds
        return ApolloRequest(
            query, SuggestionsDataAdapter::toJson, SuggestionsDataAdapter::fromJson,
            cacheKey, requestType, ttlHours
        )
    }

    fun productCount(
        attributes: List<SearchClauseInput>?,
        requestType: CachePolicyMode,
        language: Language,
        environment: EnvironmentBridge,
    ): ApolloRequest<ProductCountSearchQuery.Data> {
        val query = ProductCountSearchQuery(Optional.presentIfNotNull(attributes))
        // There is no phrase here, so requests with equal attribute lists share one key per
        // language and environment.
        val cacheKey = CacheKeys.buildKey(
            "${attributes}_${query.id()}",
            language,
            environment
        )
        // Five minutes in milliseconds, 300,000.
        val ttlMin = 5.minutes.inWholeMilliseconds
        return ApolloRequest(
            query, FacetSearchDataAdapter::toJson, FacetSearchDataAdapter::fromJson,
            cacheKey, requestType, ttlMin
        )
    }

    fun productSearch(
        phrase: String,
        currentPage: Int,
        pageSize: Int,
        attributes: List<SearchClauseInput>?,
        requestType: CachePolicyMode,
        language: Language,
        environment: EnvironmentBridge,
        sortOrder: List<OrderBy>
    ): ApolloRequest<ProductSearchQuery.Data> {
        // sortOrder is a non-null list, so presentIfNotNull always sends it, even when empty. The
        // page and size are wrapped in Optional.Present, so they are sent even when zero.
        val query =
            ProductSearchQuery(phrase, Optional.presentIfNotNull(attributes), Optional.presentIfNotNull(sortOrder), Optional.Present(currentPage), Optional.Present(pageSize))
        // Page and size are part of the key, so each page is cached on its own. Page 2 with size
        // 20, for example, ends the key text in _2_20_ followed by the query id.
        val cacheKey = CacheKeys.buildKey(
            "${phrase}_${attributes}_${sortOrder}_${currentPage}_${pageSize}_${query.id()}",
            language,
            environment
        )
        val ttlMin = 5.minutes.inWholeMilliseconds
        return ApolloRequest(
            query,
            ProductSearchQueryDataAdapter::toJson,
            ProductSearchQueryDataAdapter::fromJson,
            cacheKey,
            requestType,
            ttlMin
        )
    }


}
