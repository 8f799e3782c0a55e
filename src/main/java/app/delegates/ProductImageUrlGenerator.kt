package app.delegates

import app.store2.EnvironmentBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * A product's image URL is the product media base URL (the environment's hostName, which carries
 * the "productMediaUrl" setting) followed by the sku; the media host serves one size, so the
 * thumbnail is the same image.
 */
class ProductImageUrlGenerator(private val environment: EnvironmentBridge) : UrlGeneratorService {

    override fun getImageUrl(sku: String): Flow<String> = flowOf(imageUrl(sku))

    override suspend fun getImageUrlOrEmpty(sku: String): String = if (sku.isBlank()) "" else imageUrl(sku)

    override fun getThumbnailUrl(sku: String): Flow<String> = getImageUrl(sku)

    private fun imageUrl(sku: String): String = environment.hostName + sku
}
