/*
 * Turns product-search, facet and category query results into the view data that list and category
 * screens display. `buildProductViewData` maps one product fragment and is reused by
 * `toProductListViewData`, while the cocktail, recipe and wishlist methods build their own item
 * types into an `ItemListViewData`. The facet and category methods build `SearchCategoryViewData`,
 * comparing category ids with ids read from `environment` to pick names, images, colours and
 * navigation type. The class keeps no mutable state, so its methods can be called in any order.
 */
package app.product.attribute

import search.viewdata.SearchCriteria
import api.models.WishlistItem
import app.catalog.EmptyCatalogSearchFactory
import app.delegates.UrlGeneratorService
import app.facets.Facet
import app.facets.Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_BASE
import app.facets.Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_CREAM
import app.facets.Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_FINE_SPIRIT
import app.facets.Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_LIQUEUR
import app.facets.Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_OTHER
import app.facets.Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_ROOT
import app.facets.Facet.CocktailFacet.COCKTAIL_OPPORTUNITY
import app.facets.Facet.CocktailFacet.COCKTAIL_TYPE
import app.product.fragments.ProductViewFragment
import app.resources5.ColorResource
import app.resources5.ImageResource
import app.search.categories.CategoriesCountsResult
import app.search.graphql.CategoriesQuery
import app.search.graphql.FacetsQuery
import app.search.graphql.ProductSearchQuery
import app.store2.EnvironmentBridge
import app.translation.TranslationKey
import app.categories.SearchCategoryItemViewData
import app.categories.SearchCategoryResults
import app.categories.SearchCategoryViewData
import app.categories.SearchCategoryViewData.NavigationType
import app.categories.SearchCategoryViewData.NavigationType.SEARCH_RESULTS
import app.categories.SearchCategoryViewData.NavigationType.SUB_CATEGORIES
import i18n.I18n
import search.viewdata.CocktailViewData
import search.viewdata.FavoriteViewData
import search.viewdata.Filter as Filter2
import app.product.attribute.RecipeAttribute as FilterViewModel
import search.viewdata.ItemListViewData
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductType
import search.viewdata.ProductViewData
import search.viewdata.RecipeViewData
import kotlinx.coroutines.flow.first

class ProductSearchListViewDataUseCase(
    private val urlGeneratorService: UrlGeneratorService,
    private val recipeCookingTimeFormatterUseCase: CookingTimeParser,
    private val productFormatFormatterUseCase: VolumeFormatter,
    private val environment: EnvironmentBridge,
    private val i18N: I18n,
) {
    /**
     * Gives a translated display name for five featured categories and null for every other id, so
     * the caller can fall back to the name from the query. Branches are tested top to bottom and
     * the first equal id wins.
     */
    private fun featuredCategoryName(id: String?): String? = when (id) {
        environment.newArrivalsCategoryId() -> i18N.translate(TranslationKey.SEARCH_HOME_FEATURED_CATEGORY_NAP)
        environment.espaceQuebecCategoryId() -> i18N.translate(TranslationKey.SEARCH_HOME_FEATURED_CATEGORY_ESPACE_QC)
        environment.lowAlcoholCategoryId() -> i18N.translate(TranslationKey.SEARCH_HOME_FEATURED_CATEGORY_LOW_ALCOHOL)
        environment.bioCategoryId() -> i18N.translate(TranslationKey.SEARCH_HOME_FEATURED_CATEGORY_BIO)
        environment.promoCategoryId() -> i18N.translate(TranslationKey.SEARCH_HOME_FEATURED_CATEGORY_RABATES)
        else -> null
    }

    /**
     * Picks the illustration for a category id by comparing it with each configured id in order,
     * so the first match wins. Ids not listed here get null and the view data carries no image.
     */
    private fun categoryFor(id: String?): ImageResource? = when (id) {
        environment.beerCategoryId() -> ImageResource.CategoryBeer
        environment.wineCategoryId() -> ImageResource.CategoryWine
        environment.honeyWineCategoryId() -> ImageResource.CategoryHoneyWine
        environment.portFortifiedWineCategoryId() -> ImageResource.CategoryPortFortifiedWine
        environment.dessertWineCategoryId() -> ImageResource.CategoryDessertWine
        environment.champagneSparklingWineCategoryId() -> ImageResource.CategoryChampagneSparklingWine
        environment.ciderCategoryId() -> ImageResource.CategoryCider
        environment.pearCiderCategoryId() -> ImageResource.CategoryPearCider
        environment.aperitifCategoryId() -> ImageResource.CategoryAperitif
        environment.coolerPremixedCocktailCategoryId() -> ImageResource.CategoryCoolerPremixedCocktail
        environment.sakeCategoryId() -> ImageResource.CategorySake
        environment.spiritCategoryId() -> ImageResource.CategorySpirit
        environment.newArrivalsCategoryId() -> ImageResource.NewArrivalsCellier
        environment.lowAlcoholCategoryId() -> ImageResource.CategoryLowAlcohol
        environment.promoCategoryId() -> ImageResource.CategoryPromo
        environment.valuePicksCategoryId() -> ImageResource.CategoryValuePicks
        environment.bioCategoryId() -> ImageResource.CategoryBio
        environment.espaceQuebecCategoryId() -> ImageResource.CategoryEspaceQuebec
        environment.nouveauteCategoryId() -> ImageResource.CategoryNouveaute
        environment.nonAlcoholicProductCategoryId() -> ImageResource.CategoryNonAlcoholicProduct
        else -> null
    }

    /**
     * The five promotional ids always open search results, even when they have children. Any other
     * category opens a sub-category level only when its filtered displayable children are
     * non-empty. For example, a category with children ["a", "b"] where only "a" is displayable
     * gets SUB_CATEGORIES, and the same category with neither displayable gets SEARCH_RESULTS.
     */
    private fun resolveCategorySearchType(
        category: CategoriesQuery.Category,
        childrenIds: List<String>,
    ): SearchCategoryViewData.NavigationType = when (category.id) {
        environment.newArrivalsCategoryId(),
        environment.promoCategoryId(),
        environment.nouveauteCategoryId(),
        environment.lowAlcoholCategoryId(),
        environment.valuePicksCategoryId(),
        -> SearchCategoryViewData.NavigationType.SEARCH_RESULTS
        else -> when {
            childrenIds.isNotEmpty() -> SearchCategoryViewData.NavigationType.SUB_CATEGORIES
            else -> SearchCategoryViewData.NavigationType.SEARCH_RESULTS
        }
    }

    /**
     * Background colour for a category tile. Every id not listed, including null, falls back to
     * WHITE.
     */
    private fun categoryColor(categoryId: String?): ColorResource {
        return when (categoryId) {
            environment.lowAlcoholCategoryId() -> ColorResource.PALE_SEAFOAM
            environment.promoCategoryId() -> ColorResource.BORDEAU_200
            environment.valuePicksCategoryId() -> ColorResource.BELUGA
            environment.bioCategoryId() -> ColorResource.SPRING_BLOSSOM
            environment.espaceQuebecCategoryId() -> ColorResource.WIZARD_WHITE
            environment.nouveauteCategoryId() -> ColorResource.KANSAS_GRAIN
            else -> ColorResource.WHITE
        }
    }

    /**
     * Fills each field from the fragment's attribute and price fragments. Every lookup is chained
     * with ?. so a null fragment or missing attribute block leaves the fields null instead of
     * throwing. The method suspends only when the fragment has no image and the URL must be taken
     * from the generator's flow.
     */
    suspend fun buildProductViewData(
        productViewFragment: ProductViewFragment?,
    ): ProductViewData? {
        val attributes = productViewFragment?.productAttributesFragment
        // Availability defaults to an empty list rather than null, so `availability` always
        // receives a list.
        val listOfAvailability = attributes?.let { ProductAttributes.availabilityList(it, i18N) }
            ?: listOf()
        return ProductViewData(
            id = productViewFragment?.externalId,
            sku = productViewFragment?.sku,
            name = productViewFragment?.name,
            marketing = attributes
                ?.let {
                    // The joined marketing text is turned to null when it is empty, so an
                    // attribute with no values counts the same as a missing one.
                    ProductAttributes.joinAttributeValues(
                        it,
                        ProductAttribute.MARKETING,
                    )
                }
                ?.takeIf { !it.isNullOrEmpty() },
            marketingUrl = attributes
                ?.let { ProductAttributes.findStringAttribute(it, ProductAttribute.MARKETING_URL) }
                ?.takeIf { !it.isNullOrEmpty() },
            quebecOrigin = attributes?.let { ProductAttributes.originQuebec(it) },
            averageRating = attributes?.let { ProductAttributes.averageRating(it) },
            reviewsCount = attributes
                ?.let { ProductAttributes.parseIntAttribute(it, ProductAttribute.REVIEWS_COUNT) },
            vintage = attributes
                ?.let { ProductAttributes.findStringAttribute(it, ProductAttribute.VINTAGE) },
            price = productViewFragment
                ?.price
                ?.productViewPriceFragment
                ?.let { ProductAttributes.basePrice(it) },
            fullPrice = productViewFragment
                ?.price
                ?.productViewPriceFragment
                ?.let { ProductAttributes.unitPrice(it) },
            representationalFee = attributes?.let { ProductAttributes.representationalFee(it) },
            // Without an image in the fragment, the URL is generated from the SKU
            imageUrl = productViewFragment?.images?.firstOrNull()?.url
                ?: productViewFragment?.sku?.let { urlGeneratorService.getImageUrl(it).first() },
            productIdentity = attributes
                ?.let {
                    ProductAttributes.findStringAttribute(
                        it,
                        ProductAttribute.PRODUCT_IDENTITY,
                    )
                },
            quantityFormat = (attributes?.let {
                // The volume formatter runs only when the quantity-format attribute is present;
                // otherwise `quantityFormat` stays null.
                ProductAttributes.findStringAttribute(
                    it,
                    ProductAttribute.QUANTITY_FORMAT,
                )
            })?.let { productFormatFormatterUseCase.formatVolume(it) },
            evriRelName = attributes
                ?.let { ProductAttributes.findStringAttribute(it, ProductAttribute.TASTE_TAG) },
            evriRelUrl = attributes
                ?.let { ProductAttributes.findStringAttribute(it, ProductAttribute.TASTE_TAG_URL) },
            availability = listOfAvailability,
            country = attributes
                ?.let { ProductAttributes.findStringAttribute(it, ProductAttribute.COUNTRY) },
            catalogType = ProductType.Companion.fromValue(attributes?.let { ProductAttributes.findStringAttribute(it, ProductAttribute.CATALOG_TYPE) }),
            analyticsViewData = ProductAnalyticsViewData(
                bonusPoints = attributes?.let { ProductAttributes.bonusPoints(it) },
                region = attributes?.let {
                    ProductAttributes.findStringAttribute(
                        it,
                        ProductAttribute.REGION,
                    )
                },
                particularities = ProductAttributes.attributeValues(
                    attributes,
                    ProductAttribute.PARTICULARITIES,
                ),
            ),
            bonusPoints = attributes?.let { ProductAttributes.bonusPoints(it) },
            webExclusivePrice = attributes?.let {
                // `toBoolean` gives true only for "true" in any letter case; any other text gives
                // false, and a missing attribute gives null.
                ProductAttributes.findStringAttribute(
                    it,
                    ProductAttribute.WEB_EXCLUSIVE_PRICE,
                )
            }?.toBoolean(),
            active = attributes?.let { ProductAttributes.isActive(it) },
        )
    }

    /**
     * Builds cocktail cards (`CocktailViewData`), not product cards. The lambda always returns a
     * value, so `mapNotNull` keeps every item. A null item still yields a card with null sku, name
     * and image and an empty tag list.
     */
    fun toProductSearchViewData(
        productSearch: ProductSearchQuery.ProductSearch,
        searchCriteria: SearchCriteria,
    ): ItemListViewData {
        val totalCount = productSearch.totalCount
        val cocktails = productSearch.items?.mapNotNull {
            val fragment = it?.productView?.productViewFragment
            val attributes = fragment?.productAttributesFragment
            val image = fragment?.images?.firstOrNull()?.url
            val name = fragment?.name
            val sku = fragment?.sku
            // Tags are the values of the main-alcohol attributes followed by the extenders, in the
            // fixed order of the list below. Duplicates are kept. For example, base ["Gin"],
            // liqueur ["Triple sec"] and extenders ["Tonic"] give ["Gin", "Triple sec", "Tonic"].
            val ingredientList = buildList {
                listOf(
                    CocktailAttribute.COCKTAIL_MAIN_ALCOHOLS_BASE,
                    CocktailAttribute.COCKTAIL_MAIN_ALCOHOLS_CREAM,
                    CocktailAttribute.COCKTAIL_MAIN_ALCOHOLS_LIQUEUR,
                    CocktailAttribute.COCKTAIL_MAIN_ALCOHOLS_FINE_SPIRIT,
                    CocktailAttribute.COCKTAIL_MAIN_ALCOHOLS_OTHER,
                    CocktailAttribute.COCKTAIL_EXTENDERS,
                ).forEach { addAll(attributes?.let { attr -> ProductAttributes.attributeValues(attr, it) } ?: emptyList()) }
            }
            CocktailViewData(
                sku = sku,
                name = name,
                imageUrl = image,
                tags = ingredientList,
            )
        } ?: listOf()
        // The key comes from the criteria's cache key, so lists built from equal criteria share a
        // key.
        val searchKey = searchCriteria.cacheKey()
        return ItemListViewData(
            key = searchKey,
            count = totalCount,
            items = cocktails,
            initialSearchCriteria = searchCriteria,
        )
    }

    /**
     * Keeps only the `ProductViewData` items whose sku equals the sku of some wishlist product,
     * and wraps each one with that entry's id, comment and rating. The list order is kept, and
     * when several wishlist entries share a sku the first one is used. A product with a null sku
     * never matches and is dropped.
     */
    fun withWishlistItems(
        itemListViewData: ItemListViewData,
        wishlistItems: List<WishlistItem>,
    ): ItemListViewData {
        // The count is copied from the incoming list, not recounted. With count 40 and 3 matching
        // favourites, the result has count 40 and 3 items.
        val totalCount = itemListViewData.count
        val products = itemListViewData.items
            .filterIsInstance<ProductViewData>()
            .mapNotNull { product ->
                wishlistItems
                    .find { it.product?.sku?.let { id -> id == product.sku } == true }
                    ?.let {
                        FavoriteViewData(
                            productViewData = product,
                            favoriteId = it.id,
                            comment = it.description,
                            userRating = it.rating,
                        )
                    }
            }

        // The returned list keeps the incoming key but uses fresh empty-catalog criteria in place
        // of the original ones.
        val listFilters = EmptyCatalogSearchFactory().emptyCatalog()

        return ItemListViewData(
            key = itemListViewData.key,
            count = totalCount,
            items = products,
            initialSearchCriteria = listFilters,
        )
    }

    /**
     * Each item goes through `buildProductViewData` one after another, so any image-URL lookups
     * from the flow run in sequence, not in parallel.
     */
    suspend fun toProductListViewData(
        productSearch: ProductSearchQuery.ProductSearch,
        searchCriteria: SearchCriteria,
    ): ItemListViewData {
        val totalCount = productSearch.totalCount
        val products = productSearch.items?.mapNotNull {
            val fragment = it?.productView?.productViewFragment
            buildProductViewData(fragment)
        } ?: listOf()
        val searchKey = searchCriteria.cacheKey()
        return ItemListViewData(
            key = searchKey,
            count = totalCount,
            items = products,
            initialSearchCriteria = searchCriteria,
        )
    }

    /**
     * Uses `map`, so a null item still produces a `RecipeViewData` whose fields are null.
     */
    fun toRecipeListViewData(
        productSearch: ProductSearchQuery.ProductSearch,
        searchCriteria: SearchCriteria,
    ): ItemListViewData {
        val totalCount = productSearch.totalCount
        val recipes = productSearch.items?.map {
            val fragment = it?.productView?.productViewFragment
            val attributes = fragment?.productAttributesFragment
            // Collects the dish types the user selected, lowercased for comparison.
            // Multiple-choice filters give all their selected values, single-choice filters give
            // their one value if set, and range filters give none. With no dish-type filter the
            // list is empty. This is recomputed for each item, although it depends only on the
            // criteria.
            val filteredDishTypes = searchCriteria.filters
                .find { filter -> filter.key == FilterViewModel.DISH_TYPE.key }
                ?.let { dishTypeFilter ->
                    when (dishTypeFilter) {
                        is Filter2.MultipleChoiceFilter ->
                            dishTypeFilter.selected.map { value -> value.value }

                        is Filter2.RangeAndMultipleChoiceFilter,
                        is Filter2.RangeFilter,
                        -> emptyList()

                        is Filter2.SingleChoiceFilter ->
                            listOfNotNull(dishTypeFilter.selected?.value)
                    }
                }
                ?.map { it.lowercase() }
                .orEmpty()

            // `recipeInfo` holds title and value pairs for preparation time, cooking time and
            // servings. Missing attributes are dropped by `listOfNotNull`. Every value, servings
            // included, is passed through `parseCookingTime`.
            RecipeViewData(
                sku = fragment?.sku,
                name = fragment?.name,
                imageUrl = fragment?.images?.firstOrNull()?.url,
                recipeInfo = listOfNotNull(
                    attributes?.let {
                        ProductAttributes.labelledStringAttribute(
                            it,
                            FilterViewModel.PREPARATION_TIME,
                            i18N,
                        )
                    },
                    attributes?.let {
                        ProductAttributes.labelledStringAttribute(
                            it,
                            FilterViewModel.COOKING_TIME,
                            i18N,
                        )
                    },
                    attributes?.let {
                        ProductAttributes.labelledStringAttribute(
                            it,
                            FilterViewModel.SERVINGS,
                            i18N,
                        )
                    },
                ).map { (title, value) ->
                    title to recipeCookingTimeFormatterUseCase.parseCookingTime(value)
                },
                dishType = attributes?.let {
                    ProductAttributes.attributeValues(
                        it,
                        FilterViewModel.DISH_TYPE,
                    )
                }?.filter {
                    // Shows only the dish types that match the user's selection, comparing both
                    // sides in lower case. With no selection, all dish types are shown. For
                    // example, a selection of ["entrée"] and an attribute of ["Entrée", "Dessert"]
                    // give "Entrée".
                    filteredDishTypes.isEmpty() ||
                        filteredDishTypes.contains(it.lowercase())
                }?.joinToString(", "),
                pairingGroups = ProductAttributes.attributeValues(attributes, FilterViewModel.PAIRING_GROUPS),
            )
        } ?: listOf()
        val searchKey = searchCriteria.cacheKey()
        return ItemListViewData(
            key = searchKey,
            count = totalCount,
            items = recipes,
            initialSearchCriteria = searchCriteria,
        )
    }

    /**
     * Uses the first facet whose attribute equals `facetId`. Each bucket with a title becomes a
     * level-1 entry whose id and name are both that title and which opens search results. Its
     * count is 0 when the bucket is not a scalar bucket. If no facet matches, the list is empty
     * but the total count still comes from the search.
     */
    fun toFacetViewData(
        facetsSearch: FacetsQuery.FacetsProductSearch?,
        facetId: String,
    ): SearchCategoryResults {
        val facet = facetsSearch?.facets
            ?.find { facet -> facet?.productFacetsFragment?.attribute?.let { it == facetId } ?: false }
        val buckets = facet?.productFacetsFragment?.buckets
            ?.mapNotNull {
                it?.title?.let { title ->
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = title,
                            name = title,
                            count = it.onScalarBucket?.count ?: 0,
                            level = 1,
                            facet = Facet.Companion.fromKey(facetId),
                            imageResource = null,
                            navigationType = NavigationType.SEARCH_RESULTS,
                        ),
                    )
                }
            }
            ?: listOf()
        val totalItems = facetsSearch?.totalCount ?: 0
        return SearchCategoryResults(buckets, totalItems)
    }

    /**
     * Keeps every facet whose attribute is in `facetIds`, in the order the response gives them,
     * not the order of `facetIds`. Each one becomes a level-2 entry whose navigation comes from
     * `toSearchType`.
     */
    fun toFacetViewDataByIds(
        facetsSearch: FacetsQuery.FacetsProductSearch?,
        facetIds: List<String>,
    ): SearchCategoryResults {
        val categories = facetsSearch?.facets
            ?.filter { facet -> facet?.productFacetsFragment?.attribute?.let { facetIds.contains(it) } ?: false }
            ?.mapNotNull {
                it?.productFacetsFragment?.let { fragment ->
                    SearchCategoryItemViewData.Category(
                        SearchCategoryViewData(
                            id = fragment.attribute,
                            name = fragment.title,
                            count = fragment.buckets.sumOf {
                                // A facet's count is the sum of its scalar bucket counts, with
                                // other buckets adding 0. For example, buckets of 3, 5 and one
                                // non-scalar bucket give 8.
                                it?.onScalarBucket?.count ?: 0
                            },
                            level = 2,
                            facet = Facet.Companion.fromKey(fragment.attribute),
                            imageResource = null,
                            navigationType = toSearchType(Facet.Companion.fromKey(fragment.attribute)),
                        ),
                    )
                }
            }
            ?: listOf()
        val totalItems = facetsSearch?.totalCount ?: 0
        return SearchCategoryResults(categories, totalItems)
    }

    /**
     * The displayable children keep the order of `category.children`. The name is the featured
     * translation if there is one, otherwise the query's name, otherwise an empty string. Count
     * and level fall back to 0 when missing.
     */
    fun toCategoryViewData(
        category: CategoriesQuery.Category,
        categoriesCountsResult: CategoriesCountsResult,
        displayableChildrenIds: List<String>,
    ): SearchCategoryViewData {
        val displayableChildrenForCategory = category.children
            .orEmpty()
            .filter { displayableChildrenIds.contains(it) }
        return SearchCategoryViewData(
            id = category.id,
            name = featuredCategoryName(category.id) ?: category.name.orEmpty(),
            childrenIds = displayableChildrenForCategory,
            imageResource = categoryFor(category.id),
            urlPath = category.urlPath,
            count = categoriesCountsResult.categoriesCountMap[category.id] ?: 0,
            level = category.level ?: 0,
            navigationType = resolveCategorySearchType(category, displayableChildrenForCategory),
            backgroundColor = categoryColor(category.id),
        )
    }

    /**
     * Recipe facets and the cocktail type and opportunity facets lead straight to search results,
     * while the main-ingredient facets open a sub-category level. There is no else branch, so a
     * new `Facet` subtype or cocktail facet must be handled here for this `when` to stay
     * exhaustive.
     */
    fun toSearchType(
        facet: Facet?,
        default: NavigationType = SEARCH_RESULTS,
    ): NavigationType {
        return when (facet) {
            is Facet.RecipeFacet -> SEARCH_RESULTS
            is Facet.CocktailFacet -> when (facet) {
                COCKTAIL_TYPE -> SEARCH_RESULTS
                COCKTAIL_OPPORTUNITY -> SEARCH_RESULTS
                COCKTAIL_MAIN_INGREDIENT_LIQUEUR,
                COCKTAIL_MAIN_INGREDIENT_CREAM,
                COCKTAIL_MAIN_INGREDIENT_FINE_SPIRIT,
                COCKTAIL_MAIN_INGREDIENT_BASE,
                COCKTAIL_MAIN_INGREDIENT_OTHER,
                COCKTAIL_MAIN_INGREDIENT_ROOT,
                -> SUB_CATEGORIES
            }

            // Only a null facet uses the caller's default.
            null -> default
        }
    }
}
