/*
 * Builds product search results as flows of item list view data. Both public searches go through
 * searchProductsWithToken, which resolves criteria from the token store and queries the repository
 * again whenever those criteria change. getSearchResults maps the raw search by catalog type.
 * getProducts also merges a device setting and a banner flow and, unless told not to, rebuilds the
 * list with a banner header and an SAQ depot notice. Errors pass through mapSuccess unchanged, so
 * only successful results are transformed.
 */
package app.search4

import i18n.I18n
import app.member.ChannelType
import app.product.attribute.ProductSearchListViewDataUseCase
import app.resources5.ImageResource
import app.search.graphql.ProductSearchQuery
import app.settings3.SettingsDefaults
import app.settings4.ConstantSettings
import app.store2.EnvironmentBridge
import app.translation.TranslationKey
import itemlist.BannerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import product.search.ProductsSearchRepository
import product.search.SearchCriteriaStore as SearchTokenCriteriaStore
import product.search.SearchToken
import search.viewdata.BannerViewData
import search.viewdata.ItemListViewData
import search.viewdata.ItemViewData
import search.viewdata.ProductType
import search.viewdata.SAQDepotNoticeViewData
import search.viewdata.SearchCriteria
import search.viewdata.hasCatalogType
import result.Result
import result.mapSuccess

/**
 * The token store is the product.search SearchCriteriaStore, imported under an alias so it does
 * not clash with this package's own SearchCriteriaStore.
 */
class ProductSearchUseCaseImpl(
    private val productSearchRepository: ProductsSearchRepository,
    private val deviceSettingsUseCase: ConstantSettings,
    private val environmentBridge: EnvironmentBridge,
    private val i18N: I18n,
    private val searchTokenRepository: SearchTokenCriteriaStore,
    private val productSearchListViewDataUseCase: ProductSearchListViewDataUseCase,
) : ProductSearchUseCase {

    /**
     * The notice is always built; whether it shows is carried only by isRemoved, which is set
     * after construction through apply.
     */
    private fun createSaqDepotNotice(isRemoved: Boolean): SAQDepotNoticeViewData =
        SAQDepotNoticeViewData(
            message = i18N.translate(TranslationKey.SAQ_DEPOT_NOTICE),
            warningIcon = ImageResource.WarningRound,
            closeIcon = ImageResource.Close,
        ).apply { this.isRemoved = isRemoved }

    private fun searchProductsWithToken(
        searchCriteria: SearchCriteria,
        searchToken: SearchToken? = null,
    ): Flow<Result<ProductSearchQuery.ProductSearch, Throwable>> {
        // flatMapLatest cancels a running repository query when the store emits newer criteria.
        // The lambda's searchCriteria shadows the parameter, so the criteria emitted by the store,
        // not the ones passed in, drive the query.
        return mapSuccess(
            searchTokenRepository
                .getCriteriaFlow(searchToken, searchCriteria)
                .flatMapLatest { searchCriteria ->
                    productSearchRepository
                        .getProducts(searchCriteria)
                },
        ) { productSearch -> productSearch.productSearch }
    }

    private fun mapBannerToListItem(bannerData: BannerData?): BannerViewData? {
        val title = bannerData?.title
        val subTitle = bannerData?.subtitle
        // A null bannerData, or one with neither a title nor a subtitle, yields no banner item at
        // all.
        if (title == null && subTitle == null) return null

        val titleBanner = title?.let { titleData ->
            BannerViewData.Banner(
                text = titleData.text,
                backgroundColor = titleData.backgroundColor,
                textColor = titleData.textColor,
                type = BannerViewData.Type.TITLE,
            )
        }

        val subTitleBanner = subTitle?.let { subTitleBannerData ->
            BannerViewData.Banner(
                text = subTitleBannerData.text,
                backgroundColor = subTitleBannerData.backgroundColor,
                textColor = subTitleBannerData.textColor,
                type = BannerViewData.Type.SUBTITLE,
            )
        }

        // If only one part is present, the list holds just that part.
        return BannerViewData(
            banners = listOfNotNull(titleBanner, subTitleBanner),
        )
    }

    private fun buildProductListViewData(
        productListViewData: ItemListViewData,
        searchCriteria: SearchCriteria,
        shouldDisplaySaqDepotNotice: Boolean,
        bannerData: BannerData?,
    ): ItemListViewData {
        val listItems = productListViewData.items
        // A missing count is treated as zero, which marks the notice removed.
        val count = productListViewData.count ?: 0
        // For example, page 2 of a search with 40 results gets a removed notice even when the flag
        // allows it. Only page 1, with a positive count and the flag on, keeps the notice visible.
        val saqDepotNotice = createSaqDepotNotice(
            isRemoved = !shouldDisplaySaqDepotNotice || count <= 0 || searchCriteria.currentPage != 1,
        )

        return productListViewData.copy(
            items = mutableListOf<ItemViewData>().apply {
                // When a banner is present, it is always the first item, ahead of every product.
                bannerData?.let { banner ->
                    mapBannerToListItem(banner)?.let(::add)
                }
                // With items A, B, C the list becomes A, B, notice, C; with only A it becomes A,
                // notice; an empty list gets no notice.
                listItems.forEachIndexed { index, item ->
                    add(item)
                    // Inject the SAQ depot notice after the only item, or after the second item.
                    if ((index == 0 && listItems.size == 1) || index == 1) add(saqDepotNotice)
                }
            },
        )
    }

    override fun getSearchResults(
        searchCriteria: SearchCriteria,
        searchToken: SearchToken?,
        catalogType: ProductType,
    ): Flow<Result<ItemListViewData, Throwable>> {
        // Only successful results reach this mapping. A CMS page ignores the search result and
        // returns an empty list with a null count, keyed by the criteria's cache key.
        return mapSuccess(searchProductsWithToken(searchCriteria, searchToken)) { productSearch ->
            when (catalogType) {
                ProductType.REGULAR_PRODUCT, ProductType.PRIVATE_IMPORT_PRODUCT -> productSearchListViewDataUseCase.toProductListViewData(productSearch, searchCriteria)

                ProductType.CMS_PAGE -> ItemListViewData(
                    key = searchCriteria.cacheKey(),
                    count = null,
                    items = emptyList(),
                    initialSearchCriteria = searchCriteria,
                )

                ProductType.RECIPE -> productSearchListViewDataUseCase.toRecipeListViewData(productSearch, searchCriteria)

                ProductType.COCKTAIL -> productSearchListViewDataUseCase.toProductSearchViewData(productSearch, searchCriteria)
            }
        }
    }

    override fun getProducts(
        searchCriteria: SearchCriteria,
        bannerData: Flow<BannerData?>,
        shouldInjectListItems: Boolean,
    ): Flow<Result<ItemListViewData, Throwable>> {
        // The notice flag is true only when the setting is enabled, the platform is not a kiosk,
        // and the criteria do not include the private import catalog type.
        val shouldDisplaySaqDepotNoticeFlow = deviceSettingsUseCase
            .getConstant(SettingsDefaults.AlwaysTrueDefault)
            .map { enabled ->
                enabled &&
                    environmentBridge.platform != ChannelType.KIOSK &&
                    // The SAQ depot notice is hidden for the PRIVATE_IMPORT_PRODUCT catalog type
                    !searchCriteria.hasCatalogType(ProductType.PRIVATE_IMPORT_PRODUCT)
            }

        // combine waits until both the setting flow and the banner flow have emitted once. After
        // that, each emission from either one restarts the search through flatMapLatest, so a
        // banner change triggers a fresh query.
        return combine(shouldDisplaySaqDepotNoticeFlow, bannerData, ::Pair)
            .flatMapLatest { (shouldDisplaySaqDepotNotice, bannerData) ->
                mapSuccess(searchProductsWithToken(searchCriteria)) { productSearch ->
                    val searchListViewData =
                        productSearchListViewDataUseCase.toProductListViewData(
                            productSearch,
                            searchCriteria,
                        )
                    if (shouldInjectListItems) {
                        buildProductListViewData(
                            productListViewData = searchListViewData,
                            searchCriteria = searchCriteria,
                            shouldDisplaySaqDepotNotice = shouldDisplaySaqDepotNotice,
                            bannerData = bannerData,
                        )
                    } else {
                        searchListViewData
                    }
                }
            }
    }
}
