/*
 * Two streams of blog post lists, each emitting a Result with posts or a Throwable.
 */
package app.blog

import kotlinx.coroutines.flow.Flow
import result.Result

interface BlogPostsSource {
    val featuredBlogPosts: Flow<Result<List<BlogPostViewData>, Throwable>>
    val sampleBlogPosts: Flow<Result<List<BlogPostViewData>, Throwable>>
}
