/*
 * Serves blog posts through a disk-backed cache whose key depends on the current shopping state
 * and the environment. getBlogPosts follows the state stream, and for each emitted value it opens
 * a new cache observation. That request carries the key, an expiry time and the API call used to
 * fetch fresh data.
 */
package app.repository

import api.models.BlogPostsResponse
import api.purchase.BlogPostApi
import app.cache.BlogPostCache
import app.cache.CacheKeys
import app.cache.GenericDataSourceRequest
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.cache.CachePolicy.CachePolicyMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import result.Result
import kotlin.time.Duration.Companion.minutes

class BlogPostsRepositoryImpl(
    private val blogPostApi: BlogPostApi,
    private val blogPostsDataSource: BlogPostCache,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environment: EnvironmentBridge
) : BlogPostsRepository {
    /**
     * flatMapLatest cancels the previous cache observation when a new state value arrives, so
     * results for an outdated language stop flowing after the switch.
     */
    override fun getBlogPosts(requestType: CachePolicyMode): Flow<Result<BlogPostsResponse, Throwable>> {
        return settingsServiceBridge.observeState().flatMapLatest { language ->
            blogPostsDataSource.observe(blogPostDataSourceRequest(language, environment, requestType))
        }
    }
    /**
     * The expiry of 15 minutes becomes 900000 ms. The key passes the "blogPost" prefix, the
     * language and the class's environment to CacheKeys.buildKey.
     */
    private fun blogPostDataSourceRequest(
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicyMode
    ) = GenericDataSourceRequest(
        cacheableId = CacheKeys.buildKey("blogPost", language, environment),
        expiredInMilliseconds = 15.minutes.inWholeMilliseconds,
        requestType = requestType,
        block = blogPostApi::getBlogPosts
    )

    companion object
}
