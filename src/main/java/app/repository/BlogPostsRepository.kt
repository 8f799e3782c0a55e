/*
 * Contract for reading blog posts, where the caller picks the cache policy mode for each request.
 */
package app.repository

import api.models.BlogPostsResponse
import app.cache.CachePolicy.CachePolicyMode
import kotlinx.coroutines.flow.Flow
import result.Result

interface BlogPostsRepository {
    fun getBlogPosts(requestType: CachePolicyMode): Flow<Result<BlogPostsResponse, Throwable>>
}
