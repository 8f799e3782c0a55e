/*
 * Answers image requests with constants: every sku, including an unknown one, maps to the same
 * fixed address for full images and for thumbnails, and each flow emits it once.
 */
package app.preview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.delegates.UrlGeneratorService

class PreviewImageProvider : UrlGeneratorService {

    override fun getImageUrl(sku: String): Flow<String> =
        flowOf("https://picsum.photos/500")

    /**
     * The sku is ignored here as well, so every sku gets the same result.
     */
    override suspend fun getImageUrlOrEmpty(sku: String) = ""

    override fun getThumbnailUrl(sku: String): Flow<String> =
        flowOf("https://picsum.photos/500")
}
