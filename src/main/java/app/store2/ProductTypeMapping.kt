package app.store2

import search.viewdata.ProductType

/**
 * Extension to map ProductType to ContentType
 */
internal fun ProductType.toContentType(): ContentType = when (this) {
    // No else branch, so a new ProductType fails compilation until mapped here; FAVORITE is never
    // produced.
    ProductType.COCKTAIL -> ContentType.COCKTAIL
    ProductType.RECIPE -> ContentType.RECIPE
    // Regular products, private imports, and CMS pages are treated as generic products
    ProductType.REGULAR_PRODUCT,
    ProductType.PRIVATE_IMPORT_PRODUCT,
    ProductType.CMS_PAGE -> ContentType.PRODUCT
}
