/*
 * Caches BlogPostsResponse values through DiskBackedDataSource, with files kept under the
 * "blogPost" subdirectory of the given base path.
 */
package app.cache

import api.models.BlogPostsResponse
import kotlinx.serialization.json.Json
import okio.FileSystem

class BlogPostCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem,
) : DiskBackedDataSource<BlogPostsResponse>(
    json = json,
    dataSerializer = BlogPostsResponse.serializer(),
    diskCachePath = "$diskCachePath/blogPost",
    fileSystem = fileSystem
)
