/*
 * Turns a fixed list of exclusive promotions into display items for the "exclusive for me"
 * section, with a title from I18n. When the view model is constructed, each category promotion
 * goes through buildCategoryPromotion and each product promotion through buildProductPromotion,
 * keeping the input order. Loading promotions become inert placeholder items. Ready ones get tap
 * and conditions handlers that send analytics and then open destinations through
 * navigationDelegate, which is declared on the base class. Product taps also pass
 * buildExclusiveOffers' list of all product promotions, so the detail screen can page through its
 * siblings.
 */
package app.myoffers3

import app.analytics2.AnalyticsTracker
import app.cards.blankFor
import app.cards.createWineItem
import app.catalog.ContentViewModelFactory
import app.catalog.CriteriaFactory
import app.favorite2.AddToFavoriteNavigationUseCase
import flow.extensions.stateFlowOf
import i18n.I18n
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.kiosk.search.ListNavigator
import app.navigation3.ItemDetailNavigationData
import app.offers.Promotion
import app.resources5.ImageResource
import app.store2.ContentType
import tags.AvailabilityTag
import icons.IconModel
import app.translation.TranslationKey
import search.viewdata.ItemCategory
import search.viewdata.ItemListViewData
import viewmodel.viewModelScope
import buttons.ButtonModel
import app.ui.Caption
import kotlin.math.absoluteValue

class ExclusivelyForMeSectionViewModelImpl(
    private val itemTileFactory: ContentViewModelFactory,
    private val i18N: I18n,
    private val addToFavoriteNavigationUseCase: AddToFavoriteNavigationUseCase,
    private val analyticsService: AnalyticsTracker,
    private val searchCriteriaFactory: CriteriaFactory,
    private val exclusiveOffers: List<Promotion>
) : PromotionListViewModel() {

    override val title: String =
        i18N.translate(TranslationKey.MY_OFFERS_EXCLUSIVE_FOR_ME_SECTION_TITLE)

    /**
     * The list is mapped once, in the property initializer, so later changes to promotion data are
     * not reflected here. The when has no else branch, so it must cover every Promotion subtype.
     */
    override val promotions: StateFlow<List<PromotionItem>> =
        exclusiveOffers.map {
            when (it) {
                is Promotion.CategoryPromotion -> buildCategoryPromotion(it)
                is Promotion.ProductPromotion -> buildProductPromotion(it)
            }
        }.stateFlowOf()

    private fun buildCategoryPromotion(
        categoryPromotion: Promotion.CategoryPromotion
    ): PromotionItem.CategoryPromotion {
        // A loading promotion gets a fixed id and an empty tapAction, so tapping it does nothing
        // until a non-loading promotion replaces it.
        return if (categoryPromotion.isLoading) {
            PromotionItem.CategoryPromotion(
                id = "category_loading",
                tapAction = {},
                description = blankFor("Description de la promotion de catégorie"),
                image = null,
                validityDateRange = blankFor("From January 1 to January 31"),
                birthdayIndicator = null,
                conditionsButton = null,
                isLoading = true
            )
        } else {
            // Only BIRTHDAY category promotions get a tag; all other types leave birthdayIndicator
            // null.
            val availabilityTag = if (categoryPromotion.type == Promotion.CategoryPromotion.CategoryPromotionType.BIRTHDAY) {
                val labelText = (i18N.translate(
                    TranslationKey.MY_OFFERS_CATEGORY_PROMOTION_BIRTHDAY
                )).uppercase()
                AvailabilityTag(
                    labelText,
                    IconModel(ImageResource.BirthdayIcon)
                )
            } else {
                null
            }
            // The id combines the type with the absolute description hash, so a BIRTHDAY promotion
            // whose description hashes to -42 gets "category_BIRTHDAY_42". Two promotions with the
            // same type and description get the same id.
            PromotionItem.CategoryPromotion(
                id = "category_${categoryPromotion.type}_${categoryPromotion.description.hashCode().absoluteValue}",
                tapAction = {
                    analyticsService.trackCategoryPromotion(categoryPromotion)
                    categoryPromotion.destinationUrl?.let {
                        // Analytics is tracked on every tap, but the banner opens only when
                        // destinationUrl is non-null.
                        navigationDelegate?.showBanner(it, null)
                    }
                },
                description = categoryPromotion.description,
                image = categoryPromotion.imageUrl?.let {
                    Caption(it, null)
                },
                validityDateRange = categoryPromotion.validityDateRange,
                birthdayIndicator = availabilityTag,
                conditionsButton = categoryPromotion.conditions?.let {
                    // The conditions button exists only when conditions are present, and it
                    // carries the promotion image along to the conditions screen.
                    ButtonModel(
                        content = i18N.translate(TranslationKey.MY_OFFERS_OFFER_CONDITIONS)
                            .stateFlowOf(),
                        action = {
                            navigationDelegate?.openCategory(
                                OfferConditionsNavigationData(
                                    it,
                                    categoryPromotion.imageUrl
                                )
                            )
                        }
                    )
                },
                isLoading = false
            )
        }
    }

    /**
     * The key counts every promotion but count counts only products, so 3 promotions with 2
     * products give key "exclusive-offers-3" and count 2. Products with a null sku stay in items
     * but are left out of the SKU search criteria.
     */
    private fun buildExclusiveOffers(exclusiveOffers: List<Promotion>): ItemListViewData {
        val productViewDataList = exclusiveOffers.filterIsInstance<Promotion.ProductPromotion>()
            .map { it.productViewData }

        return ItemListViewData(
            key = "exclusive-offers-${exclusiveOffers.size}",
            count = productViewDataList.size,
            items = productViewDataList,
            initialSearchCriteria = searchCriteriaFactory.createSkuCriteria(
                catalogSorting = ItemCategory.PRODUCT,
                skus = productViewDataList.mapNotNull { product ->
                    product.sku
                }
            )
        )
    }

    private fun buildProductPromotion(
        productPromotion: Promotion.ProductPromotion
    ): PromotionItem.ProductPromotion {
        val productViewData = productPromotion.productViewData
        // The same id serves the loading placeholder and the loaded item, so the tile keeps one
        // identity across both states.
        val itemId = productViewData.sku.orEmpty()

        return if (productPromotion.isLoading) {
            PromotionItem.ProductPromotion(
                id = itemId,
                tapAction = {},
                itemTileContent = createWineItem(itemId),
                validityDateRange = blankFor("From January 1 to January 31"),
                isLoading = true
            )
        } else {
            // Only FLASH_SALE products get a tag; it is passed to the tile as flashSaleTag.
            val availabilityTag = when (productPromotion.type) {
                Promotion.ProductPromotion.ProductPromotionType.FLASH_SALE -> {
                    val labelText = (i18N.translate(
                        TranslationKey.MY_OFFERS_PRODUCT_FLASH_SALE
                    )).uppercase()
                    AvailabilityTag(
                        labelText,
                        IconModel(ImageResource.FlashSaleIcon)
                    )
                }
                else -> {
                    null
                }
            }
            // This item-level tapAction and the tile's own tapAction below run the same steps in
            // the same order: list-view tracking, promotion tracking, then navigation.
            PromotionItem.ProductPromotion(
                id = itemId,
                tapAction = {
                    viewModelScope.launch {
                        // The steps run inside viewModelScope.launch, so they stop if that scope
                        // is cancelled before navigation.
                        analyticsService.trackItemListView(
                            ContentType.PRODUCT,
                            categoryPath = "",
                            categoryName = null,
                            itemViewData = productViewData
                        )
                        analyticsService.trackProductPromotion(productPromotion, productViewData)
                        // The sibling list is rebuilt on each tap from the constructor's full
                        // promotion list, not from this single promotion.
                        navigationDelegate?.openDestination(
                            ItemDetailNavigationData(
                                productViewData,
                                buildExclusiveOffers(exclusiveOffers)
                            )
                        )
                    }
                },
                itemTileContent = itemTileFactory.productViewModel(
                    productViewData,
                    id = itemId,
                    flashSaleTag = availabilityTag,
                    coroutineScope = viewModelScope,
                    tapAction = {
                        viewModelScope.launch {
                            analyticsService.trackItemListView(
                                ContentType.PRODUCT,
                                categoryPath = "",
                                categoryName = null,
                                itemViewData = productViewData
                            )
                            analyticsService.trackProductPromotion(productPromotion, productViewData)
                            navigationDelegate?.openDestination(
                                ItemDetailNavigationData(
                                    productViewData,
                                    itemList = buildExclusiveOffers(exclusiveOffers)
                                )
                            )
                        }
                    },
                    addToFavoriteAction = {
                        viewModelScope.launch {
                            // The safe cast passes null when the delegate is not a ListNavigator.
                            addToFavoriteNavigationUseCase.tryAndAddToFavorite(
                                itemViewData = productViewData,
                                navigationDelegate = navigationDelegate as? ListNavigator
                            )
                        }
                    },
                    conditionsAction = productPromotion.conditions?.let { conditions ->
                        {
                            // conditionsAction is null when the promotion has no conditions;
                            // unlike the category version, no image is passed here.
                            navigationDelegate?.openCategory(
                                OfferConditionsNavigationData(conditions)
                            )
                        }
                    },
                    promoTag = productPromotion.promoTag
                ),
                validityDateRange = productPromotion.validityDateRange,
                isLoading = false
            )
        }
    }
}
