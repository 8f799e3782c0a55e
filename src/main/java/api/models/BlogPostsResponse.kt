/*
 * Serializable wrapper around a list of blog posts, with an empty companion for extensions.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.models.BlogPostsResponse")
data class BlogPostsResponse(
    val posts: List<BlogPostResponse>,
) {
    companion object
}
