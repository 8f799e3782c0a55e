/*
 * Builds the view data for the category search screens by joining flows from the category,
 * category information, product search and facet repositories. Each public member returns a Flow
 * of Result, and combineResults joins several source flows so a mapping lambda can turn their
 * successes into SearchCategoryViewData lists or SearchCategoryResults. The root and sub category
 * id lists are read from the environment once, at construction. getSearchCategoryViewData sorts
 * child categories, then inserts an identifications header and appends a taste section, in that
 * order, into one mutable list. The recipe and cocktail root categories share the same
 * facet-to-image and facet-to-color mappings.
 */
package app.categories

import app.store2.EnvironmentBridge
import api.models.displayableChildrenIds
import app.search.categories.CategoriesInformationProvider
import app.search.categories.CategoryRepository
import search2.SearchStats
import app.product.fragments.ProductFacetsFragment
import app.search.graphql.FacetsQuery
import app.search.graphql.ProductSearchQuery
import i18n.I18n
import kotlinx.coroutines.flow.Flow
import product.search.ProductsSearchRepository
import app.resources5.ColorResource
import app.resources5.ImageResource
import result.Result
import resultflow.combineResults
import result.mapSuccess
import search.viewdata.Catalog
import search.viewdata.ProductAttribute
import search.viewdata.ProductType
import app.facets.Facet
import app.facets.Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_BASE
import app.facets.Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_CREAM
import app.facets.Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_FINE_SPIRIT
import app.facets.Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_LIQUEUR
import app.facets.Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_OTHER
import app.facets.Facet.CocktailFacet.COCKTAIL_MAIN_INGREDIENT_ROOT
import app.facets.Facet.CocktailFacet.COCKTAIL_OPPORTUNITY
import app.facets.Facet.CocktailFacet.COCKTAIL_TYPE
import app.facets.Facet.RecipeFacet.RECIPE_CUISINE_TYPE
import app.facets.Facet.RecipeFacet.RECIPE_DISH_TYPE
import app.facets.Facet.RecipeFacet.RECIPE_MAIN_INGREDIENT
import app.catalog.CriteriaFactory
import app.product3.EvriRelHelper
import app.evrirel.EvriRelCatalog
import app.translation.TranslationKey
import app.product.attribute.ProductSearchListViewDataUseCase

/**
 * Implementation of [SearchCategoryDataSource].
 */
class CategoriesUseCaseImpl(
    private val categoriesRepository: CategoryRepository,
    private val categoriesInformationRepository: CategoriesInformationProvider,
    private val productSearchRepository: ProductsSearchRepository,
    private val facetsRepository: SearchStats,
    private val searchCriteriaFactory: CriteriaFactory,
    private val environment: EnvironmentBridge,
    private val productSearchListViewDataUseCase: ProductSearchListViewDataUseCase,
    private val prisaRioUseCase: EvriRelCatalog,
    private val i18N: I18n,
) : SearchCategoryDataSource {

    /**
     * The order of this list matters: trendingSections sorts root categories by their index here,
     * so reordering these six ids reorders the output.
     */
    private val rootCategoryIds = listOf(
        environment.firstRootCategoryId(),
        environment.secondRootCategoryId(),
        environment.thirdRootCategoryId(),
        environment.fourthRootCategoryId(),
        environment.fifthRootCategoryId(),
        environment.sixthRootCategoryId()
    )

    /**
     * These ids are only used together with the root ids to fetch categories and information, so
     * their order here has no effect on sorting; trendingSections orders them by count.
     */
    private val subCategoryIds = listOf(
        environment.firstSubCategoryId(),
        environment.secondSubCategoryId(),
        environment.thirdSubCategoryId(),
        environment.fourthSubCategoryId(),
        environment.fifthSubCategoryId(),
        environment.sixthSubCategoryId(),
        environment.seventhSubCategoryId(),
        environment.eighthSubCategoryId(),
        environment.ninthSubCategoryId(),
        environment.tenthSubCategoryId(),
        environment.eleventhSubCategoryId(),
        environment.twelfthSubCategoryId(),
        environment.thirteenthSubCategoryId()
    )

    /**
     * Works in place on the already sorted list. The header goes before the first Category whose
     * id is one of the three identification ids. Since getSearchCategoryViewData sorts those
     * categories last, the header heads that trailing group. Example: [A, B, Id1, Id2] gives index
     * 2 and becomes [A, B, Header, Id1, Id2]. Only Category items are tested, so other items never
     * match.
     */
    private fun addIdentifications(results: MutableList<SearchCategoryItemViewData>) {
        val identificationsTitle = SearchCategoryItemViewData.Header(
            id = "espace_quebec_identifications_categories",
            title = i18N.translate(TranslationKey.SEARCH_CATEGORY_DISCOVER_IDENTIFICATIONS)
        )
        // The header goes right before the first identification category
        val firstSubCategoryIndex = results.indexOfFirst {
            it is SearchCategoryItemViewData.Category && listOf(
                environment.firstIdentificationCategoryId(),
                environment.secondIdentificationCategoryId(),
                environment.thirdIdentificationCategoryId()
            ).contains(it.searchCategory.id)
        }
        // indexOfFirst returns -1 when nothing matches; adding at -1 would throw
        // IndexOutOfBoundsException, so the list is left unchanged instead.
        if (firstSubCategoryIndex != -1) {
            results.add(firstSubCategoryIndex, identificationsTitle)
        }
    }

    /**
     * Takes the first non-null facet whose attribute equals the PASTILLE_GOUT key and appends at
     * most one section to the end of the list. Nothing is added if the facets are null, no facet
     * matches, its buckets are null, or no bucket yields view data.
     */
    private fun addPrisaRioSection(
        results: MutableList<SearchCategoryItemViewData>,
        facetsData: FacetsQuery.FacetsData
    ) {
        val prisaRioSectionFacet = facetsData.productSearch.facets?.filterNotNull()?.firstOrNull {
            it.productFacetsFragment.attribute == ProductAttribute.PASTILLE_GOUT.key
        }
        prisaRioSectionFacet?.productFacetsFragment?.buckets?.let {
            val prisaRioViewData = buildPrisaRio(it.filterNotNull())

            // An empty result would produce a header with no tags under it, so the section is
            // skipped.
            if (prisaRioViewData.isNotEmpty()) {
                SearchCategoryItemViewData.PrisaRioSection(
                    header = i18N.translate(TranslationKey.SEARCH_CATEGORY_TASTE_TAGS_HEADER),
                    sections = groupPrisaRio(prisaRioViewData)
                ).let {
                    results.add(it)
                }
            }
        }
    }

    /**
     * The when has no else branch, so it compiles only while it covers every Facet case; a new
     * case needs a branch here. All six main ingredient facets share one color, and the recipe
     * facets get null, so callers receive a nullable color.
     */
    private fun mapCocktailType(facet: Facet) = when (facet) {
        COCKTAIL_MAIN_INGREDIENT_ROOT,
        COCKTAIL_MAIN_INGREDIENT_CREAM,
        COCKTAIL_MAIN_INGREDIENT_FINE_SPIRIT,
        COCKTAIL_MAIN_INGREDIENT_LIQUEUR,
        COCKTAIL_MAIN_INGREDIENT_OTHER,
        COCKTAIL_MAIN_INGREDIENT_BASE -> ColorResource.COCKTAIL_INGREDIENT_300
        COCKTAIL_TYPE -> ColorResource.COCKTAIL_TYPE_300
        COCKTAIL_OPPORTUNITY -> ColorResource.COCKTAIL_OCCASION_300
        RECIPE_MAIN_INGREDIENT -> null
        RECIPE_DISH_TYPE -> null
        RECIPE_CUISINE_TYPE -> null
    }

    /**
     * Like mapCocktailType, this must stay exhaustive. Each recipe facet has its own image, while
     * the six main ingredient facets share one.
     */
    private fun mapFacetType(facet: Facet) = when (facet) {
        RECIPE_MAIN_INGREDIENT -> ImageResource.RecipeFacetMainIngredient
        RECIPE_DISH_TYPE -> ImageResource.RecipeFacetDishType
        RECIPE_CUISINE_TYPE -> ImageResource.RecipeFacetCuisineType

        COCKTAIL_MAIN_INGREDIENT_ROOT,
        COCKTAIL_MAIN_INGREDIENT_CREAM,
        COCKTAIL_MAIN_INGREDIENT_LIQUEUR,
        COCKTAIL_MAIN_INGREDIENT_FINE_SPIRIT,
        COCKTAIL_MAIN_INGREDIENT_OTHER,
        COCKTAIL_MAIN_INGREDIENT_BASE -> ImageResource.CocktailFacetMain
        COCKTAIL_TYPE -> ImageResource.CocktailFacetType
        COCKTAIL_OPPORTUNITY -> ImageResource.CocktailFacetOpportunity
    }

    /**
     * Searches products with availability criteria for the catalog, unwraps productSearch, then
     * turns its facets into category view data. A null facet list yields an empty list, not a
     * failure. The catalog's catalogType picks the recipe or cocktail mapping.
     */
    private fun getSearchRootCategories(catalog: Catalog): Flow<Result<List<SearchCategoryViewData>, Throwable>> {
        return productSearchRepository.getProducts(
            searchCriteria = searchCriteriaFactory.createAvailabilityCriteria(catalog = catalog)
        )
            .mapSuccess { data ->
                data.productSearch
            }
            .mapSuccess { data ->
                data.facets?.buildCategoryViewData(data.totalCount, catalog.catalogType).orEmpty()
            }
    }

    /**
     * Only buckets with an onScalarBucket produce an entry, and its id serves as both label and
     * icon key. Entries are sorted by position in getAllPrisaRio; unknown labels get Int.MAX_VALUE
     * and go last, keeping bucket order because sortedBy is stable. Example: reference [a, b, c]
     * and buckets [c, x, a] give a (0), c (2), x (MAX).
     */
    private fun buildPrisaRio(
        buckets: List<ProductFacetsFragment.Bucket>
    ): List<EvriRelSectionViewData.EvriRelViewData> {
        val prisaRioList = prisaRioUseCase.getAllPrisaRio()
        return buckets
            .mapNotNull { bucket ->
                bucket.onScalarBucket?.let {
                    EvriRelSectionViewData.EvriRelViewData(
                        icon = EvriRelHelper.toEvriRelItem(
                            evriRelName = it.id,
                            i18N = i18N
                        ),
                        label = it.id,
                        count = it.count
                    )
                }
            }
            .sortedBy { prisaRioList.indexOf(it.label).takeIf { index -> index >= 0 } ?: Int.MAX_VALUE }
    }

    /**
     * Splits tags into four groups by whether the label appears in each group's list. A label in
     * two lists shows in both sections, and a label in none is dropped. Sections are emitted in
     * the order wine, whisky, gin, rum, whatever the fetch order above.
     */
    private fun groupPrisaRio(
        prisaRio: List<EvriRelSectionViewData.EvriRelViewData>
    ): List<EvriRelSectionViewData> {

        val winePrisaRio = prisaRioUseCase.getWinePrisaRio()
        val wineEvriRelViewDatas = prisaRio.filter {
            winePrisaRio.toSet().contains(it.label)
        }
        val rumPrisaRio = prisaRioUseCase.getRumPrisaRio()
        val rumEvriRelViewDatas = prisaRio.filter {
            rumPrisaRio.toSet().contains(it.label)
        }
        val ginPrisaRio = prisaRioUseCase.getGinPrisaRio()
        val ginEvriRelViewDatas = prisaRio.filter {
            ginPrisaRio.toSet().contains(it.label)
        }
        val whiskyPrisaRio = prisaRioUseCase.getWhiskyPrisaRio()
        val whiskyEvriRelViewDatas = prisaRio.filter {
            whiskyPrisaRio.toSet().contains(it.label)
        }
        // Counts the sections that will be emitted. Titles appear only when at least two are
        // emitted: wine plus rum gives 2, so both get titles; wine alone gives one untitled
        // section.
        val numberOfNonEmptyLists = listOf(
            wineEvriRelViewDatas,
            rumEvriRelViewDatas,
            ginEvriRelViewDatas,
            whiskyEvriRelViewDatas
        ).count { it.isNotEmpty() }

        return buildList {
            if (wineEvriRelViewDatas.isNotEmpty()) {
                EvriRelSectionViewData(
                    sectionTitle = i18N.translate(TranslationKey.TASTE_TAGS_DETAILS_WINES_TITLE)
                        .takeIf { numberOfNonEmptyLists >= 2 },
                    prisaRio = wineEvriRelViewDatas
                ).let {
                    add(it)
                }
            }
            if (whiskyEvriRelViewDatas.isNotEmpty()) {
                EvriRelSectionViewData(
                    sectionTitle = i18N.translate(TranslationKey.TASTE_TAGS_DETAILS_FINE_SPIRITS_TITLE)
                        .takeIf { numberOfNonEmptyLists >= 2 },
                    prisaRio = whiskyEvriRelViewDatas
                ).let {
                    add(it)
                }
            }
            if (ginEvriRelViewDatas.isNotEmpty()) {
                EvriRelSectionViewData(
                    sectionTitle = i18N.translate(TranslationKey.TASTE_TAGS_DETAILS_SPIRITS_GIN_TITLE)
                        .takeIf { numberOfNonEmptyLists >= 2 },
                    prisaRio = ginEvriRelViewDatas
                ).let {
                    add(it)
                }
            }
            if (rumEvriRelViewDatas.isNotEmpty()) {
                EvriRelSectionViewData(
                    sectionTitle = i18N.translate(TranslationKey.TASTE_TAGS_DETAILS_SPIRITS_RUM_TITLE)
                        .takeIf { numberOfNonEmptyLists >= 2 },
                    prisaRio = rumEvriRelViewDatas
                ).let {
                    add(it)
                }
            }
        }
    }

    /**
     * For RECIPE the attribute goes through fromRecipeKey. For COCKTAIL only COCKTAIL_TYPE and
     * COCKTAIL_OPPORTUNITY are kept, so main ingredient facets never appear here; popularSections
     * adds a single root entry for them. Other product types yield an empty list. Every entry gets
     * the same search totalCount (0 when null) and level 1.
     */
    private fun List<ProductSearchQuery.Facet?>.buildCategoryViewData(
        totalCount: Int?,
        type: ProductType
    ): List<SearchCategoryViewData> {
        return filterNotNull().mapNotNull { facet ->
            val facetType = when (type) {
                ProductType.RECIPE -> Facet.fromRecipeKey(facet.productFacetsFragment.attribute)
                ProductType.COCKTAIL -> Facet
                    .fromCocktailKey(facet.productFacetsFragment.attribute)
                    .takeIf { it in listOf(COCKTAIL_TYPE, COCKTAIL_OPPORTUNITY) }
                else -> null
            }
            // A null facetType drops the facet through mapNotNull. The navigation type is resolved
            // separately, with Facet.fromKey on the raw attribute.
            facetType?.let {
                SearchCategoryViewData(
                    id = it.key,
                    name = facet.productFacetsFragment.title,
                    count = totalCount ?: 0,
                    level = 1,
                    facet = it,
                    imageResource = mapFacetType(it),
                    navigationType = productSearchListViewDataUseCase.toSearchType(
                        facet = Facet.fromKey(facet.productFacetsFragment.attribute)
                    ),
                    backgroundColor = mapCocktailType(it)
                )
            }
        }
    }

    /**
     * Joins the category, all category counts and that category's information, then builds a
     * single view data whose displayable children come from the information result.
     */
    override fun getCategoryById(id: String): Flow<Result<SearchCategoryViewData, Throwable>> =
        combineResults(
            categoriesRepository.getCategory(id = id),
            categoriesRepository.getCategoriesCounts(),
            categoriesInformationRepository.getCategoriesInformationById(id = id)
        ) { category, categoryCounts, categoryInformation ->
            productSearchListViewDataUseCase.toCategoryViewData(
                category = category,
                categoriesCountsResult = categoryCounts,
                displayableChildrenIds = categoryInformation
                    .displayableChildrenIds()
            )
        }

    /**
     * Queries facets with new arrivals criteria for the given catalog and picks out the facet
     * matching facetId.
     */
    override fun getCategoryFacet(
        facetId: String,
        catalog: Catalog
    ): Flow<Result<SearchCategoryResults, Throwable>> {
        return facetsRepository.getFacets(
            searchCriteria = searchCriteriaFactory.createNewArrivalsCriteria(
                catalog = catalog
            )
        ).mapSuccess {
            productSearchListViewDataUseCase.toFacetViewData(it.productSearch, facetId)
        }
    }

    /**
     * The getter builds a new flow on each access. It uses cocktail new arrivals facets and keeps
     * five main ingredient keys; COCKTAIL_MAIN_INGREDIENT_ROOT is not among them.
     */
    override val defaultCategory: Flow<Result<SearchCategoryResults, Throwable>> get() {
        return facetsRepository.getFacets(
            searchCriteria = searchCriteriaFactory.createNewArrivalsCriteria(
                catalog = Catalog.COCKTAIL
            )
        ).mapSuccess {
            productSearchListViewDataUseCase.toFacetViewDataByIds(
                it.productSearch,
                listOf(
                    COCKTAIL_MAIN_INGREDIENT_BASE.key,
                    COCKTAIL_MAIN_INGREDIENT_CREAM.key,
                    COCKTAIL_MAIN_INGREDIENT_FINE_SPIRIT.key,
                    COCKTAIL_MAIN_INGREDIENT_LIQUEUR.key,
                    COCKTAIL_MAIN_INGREDIENT_OTHER.key
                )
            )
        }
    }

    /**
     * Fetches root and sub categories together. Root categories sort by their configured index,
     * and all others get Int.MAX_VALUE, so they follow and are ordered by descending count.
     * Example: roots [R1, R2] with S1 = 50 and S2 = 80 give R1, R2, S2, S1.
     */
    override val trendingSections: Flow<Result<List<SearchCategoryViewData>, Throwable>> get() =
        combineResults(
            categoriesRepository.getCategories(rootCategoryIds + subCategoryIds),
            categoriesRepository.getCategoriesCounts(),
            categoriesInformationRepository.getCategoriesInformationByIds(rootCategoryIds + subCategoryIds)
        ) { categories, categoryCounts, categoryInformation ->
            categories.map {
                productSearchListViewDataUseCase.toCategoryViewData(
                    category = it,
                    categoriesCountsResult = categoryCounts,
                    displayableChildrenIds = categoryInformation
                        .displayableChildrenIds()
                )
            }.sortedWith(
                // Root categories first, in their configured order
                compareBy<SearchCategoryViewData> { category ->
                    rootCategoryIds.indexOf(category.id).takeIf { index -> index >= 0 } ?: Int.MAX_VALUE
                }.thenByDescending { category ->
                    category.count
                }
            )
        }

    /**
     * Puts a built entry for COCKTAIL_MAIN_INGREDIENT_ROOT first, followed by the cocktail type
     * and opportunity categories. Its name comes from the facet's name rather than from i18N, and
     * no count is passed.
     */
    override val popularSections: Flow<Result<List<SearchCategoryViewData>, Throwable>> get() =
        getSearchRootCategories(Catalog.COCKTAIL)
            .mapSuccess { categoryList ->
                buildList {
                    val root = SearchCategoryViewData(
                        id = COCKTAIL_MAIN_INGREDIENT_ROOT.key,
                        name = COCKTAIL_MAIN_INGREDIENT_ROOT.name,
                        level = 1,
                        imageResource = mapFacetType(COCKTAIL_MAIN_INGREDIENT_ROOT),
                        facet = COCKTAIL_MAIN_INGREDIENT_ROOT,
                        navigationType = productSearchListViewDataUseCase.toSearchType(COCKTAIL_MAIN_INGREDIENT_ROOT),
                        backgroundColor = mapCocktailType(COCKTAIL_MAIN_INGREDIENT_ROOT)
                    )

                    add(root)
                    addAll(categoryList)
                }
            }

    //Recipe
    override val searchSections: Flow<Result<List<SearchCategoryViewData>, Throwable>> get() =
        getSearchRootCategories(Catalog.RECIPE)

    /**
     * A null input passes null child ids and url path to the category calls, while the information
     * and facet calls get empty defaults. The inner combineResults pairs categories with counts so
     * the outer lambda can destructure them. totalCount comes from that counts result.
     */
    override fun getSearchCategoryViewData(
        searchCategoryViewData: SearchCategoryViewData?,
    ): Flow<Result<SearchCategoryResults, Throwable>> = combineResults(
        combineResults(
            categoriesRepository.getCategories(searchCategoryViewData?.childrenIds),
            categoriesRepository.getCategoriesCounts(searchCategoryViewData?.urlPath),
        ) { categories, categoryCounts -> categories to categoryCounts },
        categoriesInformationRepository.getCategoriesInformationByIds(searchCategoryViewData?.childrenIds.orEmpty()),
        facetsRepository.getFacets(
            searchCriteria = searchCriteriaFactory.createUrlPathCriteria(
                urlPath = searchCategoryViewData?.urlPath.orEmpty(),
                catalog = Catalog.PRODUCT
            )
        )
    ) { (categories, categoryCounts), categoryInformation, facetData ->
        categories.map {
            SearchCategoryItemViewData.Category(
                productSearchListViewDataUseCase.toCategoryViewData(
                    category = it,
                    categoriesCountsResult = categoryCounts,
                    displayableChildrenIds = categoryInformation
                        .displayableChildrenIds()
                )
            )
        }.filter {
            // Zero-count categories are removed before addIdentifications runs, so if every
            // identification category is at zero, no header is added.
            it.searchCategory.count > 0
        }.sortedWith(
            // Identification categories go last, in a fixed order
            compareByDescending<SearchCategoryItemViewData.Category> { category ->
                if (category.searchCategory.id in listOf(
                        environment.firstIdentificationCategoryId(),
                        environment.secondIdentificationCategoryId(),
                        environment.thirdIdentificationCategoryId()
                    )
                ) {
                    // With descending order, Int.MIN_VALUE sorts these after every real count.
                    // Example: A = 5, Id2 = 9, B = 12, Id1 = 3 gives B, A, then Id1 and Id2,
                    // ordered by the thenBy rank 1, 2, 3. Other categories all rank 0, so equal
                    // counts keep their order.
                    Int.MIN_VALUE
                } else {
                    category.searchCategory.count
                }
            }.thenBy { category ->
                when (category.searchCategory.id) {
                    environment.firstIdentificationCategoryId() -> 1
                    environment.secondIdentificationCategoryId() -> 2
                    environment.thirdIdentificationCategoryId() -> 3
                    else -> 0
                }
            }
        ).toMutableList<SearchCategoryItemViewData>().apply {
            // The header is inserted first, and the taste section is then appended at the end,
            // after the identification categories.
            addIdentifications(this)
            addPrisaRioSection(this, facetData)
        }
            .let { displayableSubCategories ->
                SearchCategoryResults(
                    results = displayableSubCategories,
                    totalCount = categoryCounts.totalCount
                )
            }
    }

    private companion object {
    }

}
