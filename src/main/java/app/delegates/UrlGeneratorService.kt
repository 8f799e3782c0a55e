package app.delegates

import kotlinx.coroutines.flow.Flow

/**
 * The image URLs of a product, by its sku.
 */
interface UrlGeneratorService {
    fun getImageUrl(sku: String): Flow<String>

    /** The image URL, or "" when there is none. */
    suspend fun getImageUrlOrEmpty(sku: String): String

    fun getThumbnailUrl(sku: String): Flow<String>
}
