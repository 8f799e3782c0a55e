package search.viewdata

import app.translation.TranslationKey

/**
 * The catalogs a search can run against: the product type its criteria filter on, the sorting
 * family its default sort comes from, and the label shown for it.
 */
enum class Catalog(val catalogType: ProductType, val catalogSorting: ItemCategory, val label: TranslationKey) {
    PRODUCT(ProductType.REGULAR_PRODUCT, ItemCategory.PRODUCT, TranslationKey.SEARCH_CATALOG_PRODUCT),
    PRIVATE_IMPORT_PRODUCT(ProductType.PRIVATE_IMPORT_PRODUCT, ItemCategory.PRODUCT, TranslationKey.SEARCH_CATALOG_PRIVATE_IMPORT_PRODUCT),
    RECIPE(ProductType.RECIPE, ItemCategory.RECIPE, TranslationKey.SEARCH_CATALOG_RECIPE),
    COCKTAIL(ProductType.COCKTAIL, ItemCategory.COCKTAIL, TranslationKey.SEARCH_CATALOG_COCKTAIL),
    ARTICLE(ProductType.CMS_PAGE, ItemCategory.OTHER, TranslationKey.SEARCH_CATALOG_OTHER),
    OFFER(ProductType.CMS_PAGE, ItemCategory.OTHER, TranslationKey.SEARCH_CATALOG_OTHER),
}
