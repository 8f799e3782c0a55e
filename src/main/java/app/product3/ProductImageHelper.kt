package app.product3

data object ProductImageHelper {

    /**
     * Builds an optimized image URL for a product's image.
     *
     * @param imageUrl The base image URL
     * @param maxWidth The width to request
     * @return The URL with optimization parameters, or null if imageUrl is null
     */
    fun buildImageUrl(imageUrl: String?, maxWidth: Int?): String? {
        // A null imageUrl returns null; otherwise the three query parameters follow a "?" after
        // it.
        return imageUrl?.let {
            "${it}?optimize=high&fit=bounds&width=${maxWidth}"
        }
    }
}
