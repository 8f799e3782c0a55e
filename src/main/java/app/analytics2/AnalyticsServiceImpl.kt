/*
 * Turns user-interface events into named analytics events, each sent as a key-to-value parameter
 * map through analyticsServiceBridge.trackEvent. Most public methods build their map right away
 * and send exactly one event before returning. trackPromotionView and trackPromotionClick differ
 * when they get product IDs: they look the products up by SKU in a coroutine and send the event
 * later, with per-item maps attached. Those item maps come from shared private helpers that fill
 * in price, discount, coupon type, availability and badge fields. The class keeps no mutable state
 * of its own beyond its constructor dependencies, so calls do not depend on each other's order.
 */
package app.analytics2

import app.cards.CardItem
import app.catalog.CriteriaFactory
import app.coroutines.ScopeProvider
import app.offers.NapOfferViewData
import app.offers.Promotion
import result.dataOrNull
import app.search2.SearchAnalyticViewData
import app.search4.ProductSearchUseCase
import app.store2.AnalyticsTracker as AnalyticsServiceBridge
import app.store2.ContentType
import app.store2.SheetNoticePopupViewData
import home.AppRatingPromptViewModel.Step
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import search.viewdata.Availability
import search.viewdata.BannerViewData
import search.viewdata.CocktailViewData
import search.viewdata.SAQDepotNoticeViewData
import search.viewdata.FavoriteViewData
import search.viewdata.ItemCategory
import search.viewdata.ItemViewData
import search.viewdata.ProductType
import search.viewdata.ProductViewData
import search.viewdata.PurchasedProductViewData
import search.viewdata.RecipeViewData

/**
 * Only extractItemPropertiesAndTrack uses the search use case, the criteria factory and the scope
 * provider, to turn SKUs into product data. Every other method needs only analyticsServiceBridge.
 */
internal class AnalyticsServiceImpl(
    private val analyticsServiceBridge: AnalyticsServiceBridge,
    private val productSearchByCriteriaUseCase: ProductSearchUseCase,
    private val searchCriteriaFactory: CriteriaFactory,
    private val coroutineFactory: ScopeProvider,
    ) : AnalyticsTracker {
    /**
     * Sends the view data's level, position and description under the three page keys.
     * trackSearchView, trackProductView and trackPageView build the same three-key map and differ
     * only in the event name.
     */
    override fun trackPageLoad(analyticViewData: SearchAnalyticViewData) {
        val properties = mapOf(
            AnalyticsParameter.PAGE_NIVEAU.key to analyticViewData.level,
            AnalyticsParameter.PAGE_POSITION.key to analyticViewData.position,
            AnalyticsParameter.PAGE_POSITION_DESC.key to analyticViewData.description,
        )
        analyticsServiceBridge.trackEvent(
            eventName = "click_menu_categorie",
            parameters = properties,
        )
    }

    override fun trackSearchView(analyticViewData: SearchAnalyticViewData) {
        val properties = mapOf(
            AnalyticsParameter.PAGE_NIVEAU.key to analyticViewData.level,
            AnalyticsParameter.PAGE_POSITION.key to analyticViewData.position,
            AnalyticsParameter.PAGE_POSITION_DESC.key to analyticViewData.description,
        )
        analyticsServiceBridge.trackEvent(
            eventName = "click_recherche_categorie",
            parameters = properties,
        )
    }

    override fun trackHomeView() {
        analyticsServiceBridge.trackEvent(
            eventName = "click_produits_consulter",
            parameters = mapOf(
                AnalyticsParameter.BUTTON_NAME.key to "Voir Plus",
            ),
        )
    }

    override fun trackSignup() {
        analyticsServiceBridge.trackEvent(
            eventName = "inspire_afficher_carte",
            parameters = mapOf(),
        )
    }

    override fun trackProductView(analyticViewData: SearchAnalyticViewData) {
        val properties = mapOf(
            AnalyticsParameter.PAGE_NIVEAU.key to analyticViewData.level,
            AnalyticsParameter.PAGE_POSITION.key to analyticViewData.position,
            AnalyticsParameter.PAGE_POSITION_DESC.key to analyticViewData.description,
        )
        analyticsServiceBridge.trackEvent(
            eventName = "click_recherche_sous_categorie",
            parameters = properties,
        )
    }

    override fun trackPageView(analyticViewData: SearchAnalyticViewData) {
        val properties = mapOf(
            AnalyticsParameter.PAGE_NIVEAU.key to analyticViewData.level,
            AnalyticsParameter.PAGE_POSITION.key to analyticViewData.position,
            AnalyticsParameter.PAGE_POSITION_DESC.key to analyticViewData.description,
        )

        analyticsServiceBridge.trackEvent(
            eventName = "click_recherche_sous_categorie2",
            parameters = properties,
        )
    }

    /**
     * noticeId goes into the map as given, so it may be null. A null ctaUrl becomes an empty
     * string, so the link URL key always holds a String.
     */
    override fun trackNoticeClick(noticeId: String?, ctaUrl: String?) {
        val properties = mutableMapOf(
            AnalyticsParameter.ID.key to noticeId,
            AnalyticsParameter.INTERACTION_LINK_URL.key to ctaUrl.orEmpty()
        )
        analyticsServiceBridge.trackEvent(
            eventName = "ouvrir_accueil_evenement",
            parameters = properties,
        )
    }

    override fun trackFilterReset() {
        analyticsServiceBridge.trackEvent(
            eventName = "coups_de_coeurs_voir_plus",
            parameters = mapOf(),
        )
    }

    /**
     * A null method falls back to ShareMethod.UNKNOWN's label, so the interaction-method key
     * always has a value. contentType and itemId are stored even when null.
     */
    override fun trackShare(method: ShareMethod?, contentType: String?, itemId: String?) {
        val properties = mutableMapOf<String, Any?>().apply {
            put(
                AnalyticsParameter.INTERACTION_METHOD.key,
                method?.label ?: ShareMethod.UNKNOWN.label,
            )
            put(AnalyticsParameter.PAGE_CONTENT_TYPE.key, contentType)
            put(AnalyticsParameter.ITEM_ITEM_ID.key, itemId)
        }

        analyticsServiceBridge.trackEvent(
            eventName = "share",
            parameters = properties,
        )
    }

    /**
     * The banner name is the Step enum constant's name in lowercase, so a constant named ABC is
     * sent as "abc". trackLeadButtonClick uses the same rule and adds the button name.
     */
    override fun trackLeadStep(step: Step) {
        val properties = mapOf(
            AnalyticsParameter.BANNER_NAME.key to step.name.lowercase(),
        )

        analyticsServiceBridge.trackEvent(
            eventName = "app_feedback_impression",
            parameters = properties,
        )
    }

    override fun trackLeadButtonClick(step: Step, buttonName: String) {
        val properties = mapOf(
            AnalyticsParameter.BANNER_NAME.key to step.name.lowercase(),
            AnalyticsParameter.BUTTON_NAME.key to buttonName,
        )

        analyticsServiceBridge.trackEvent(
            eventName = "app_feedback_click",
            parameters = properties,
        )
    }

    /**
     * The indices are sent as given, with no bounds check. The content type is always the favorite
     * content type's value, whatever list is moved.
     */
    override fun trackListChange(
        listId: String,
        listName: String,
        fromIndex: Int,
        toIndex: Int,
        isShared: Boolean,
    ) {
        val properties = mutableMapOf(
            AnalyticsParameter.LIST_ID.key to listId,
            AnalyticsParameter.LIST_NAME.key to listName,
            AnalyticsParameter.FROM_INDEX.key to fromIndex,
            AnalyticsParameter.TO_INDEX.key to toIndex,
            AnalyticsParameter.PAGE_CONTENT_TYPE.key to ContentType.FAVORITE.value,
            AnalyticsParameter.IS_SHARED.key to isShared,
        )
        analyticsServiceBridge.trackEvent(
            eventName = "favoris_liste_reordonner",
            parameters = properties
        )
    }

    override fun trackOfferScroll(
        itemName: String?,
        itemId: String?,
        scrolledRatio: Double?,
    ) {
        val properties = mutableMapOf(
            AnalyticsParameter.ITEM_ITEM_NAME.key to itemName,
            AnalyticsParameter.ITEM_ITEM_ID.key to itemId,
        )

        // Rounds the ratio to one decimal and sends it as text. For example, 0.46 becomes 4.6,
        // rounds to 5 and is sent as "0.5", while 0.44 is sent as "0.4". When the ratio is null
        // the key is left out, not put as null.
        scrolledRatio?.let {
            properties[AnalyticsParameter.OFFERS_SCROLLED.key] =
                ((scrolledRatio * 10).roundToInt() / 10.0).toString()
        }

        analyticsServiceBridge.trackEvent(
            eventName = "click_produits_consulter",
            parameters = properties,
        )
    }

    /**
     * The item list always holds exactly one entry, built from itemViewData with index 0.
     */
    override fun trackItemListView(
        contentType: ContentType,
        categoryPath: String,
        categoryName: String?,
        itemViewData: ItemViewData,
    ) {
        val properties = buildMap<String, Any?> {
            put(AnalyticsParameter.PAGE_CONTENT_TYPE.key, contentType.value)
            put(AnalyticsParameter.ECOMMERCE_ITEM_LIST_ID.key, categoryPath)
            put(AnalyticsParameter.ECOMMERCE_ITEM_LIST_NAME.key, categoryName)
            // The location ID is sent explicitly as null. The store ID is requested through
            // injectParameters instead of being set here.
            put(AnalyticsParameter.ECOMMERCE_LOCATION_ID.key, null)
            put("items", listOf(buildItemProperties(itemViewData, 0)))
        }

        analyticsServiceBridge.trackEvent(
            eventName = "select_item",
            parameters = properties,
            injectParameters = listOf(AnalyticsParameter.ECOMMERCE_STORE_ID)
        )
    }

    override fun trackWishlistView(wishlistCode: String) {
        analyticsServiceBridge.trackEvent(
            eventName = "favoris_partage_ouverture",
            parameters = mapOf(
                AnalyticsParameter.WISHLIST_CODE.key to wishlistCode,
            )
        )
    }

    /**
     * The when is exhaustive over the two NapOfferType values, so each offer maps to its online or
     * in-store promotion label. The content type is the literal "PRODUCT".
     */
    override fun trackNapOffer(napOffer: NapOfferViewData, product: ProductViewData) {
        val properties = mapOf(
            AnalyticsParameter.ITEM_ITEM_ID.key to product.sku,
            AnalyticsParameter.ITEM_ITEM_NAME.key to product.name,
            AnalyticsParameter.PAGE_CONTENT_TYPE.key to "PRODUCT",
            AnalyticsParameter.OFFERS_CATEGORY.key to when (napOffer.type) {
                NapOfferViewData.NapOfferType.ONLINE -> PromotionType.NAP_ONLINE.label
                NapOfferViewData.NapOfferType.IN_STORE -> PromotionType.NAP_IN_STORE.label
            },
        )

        analyticsServiceBridge.trackEvent(
            eventName = "click_offres_exclusives",
            parameters = properties,
        )
    }

    /**
     * The promotion name falls back to the description when categoryName is null. The link URL and
     * promotion ID keys are left out when their source is null, instead of being put as null.
     */
    override fun trackCategoryPromotion(categoryPromotion: Promotion.CategoryPromotion) {
        val properties = buildMap {
            put(AnalyticsParameter.PAGE_CONTENT_TYPE.key, "PROMOTION")
            put(
                AnalyticsParameter.OFFERS_CATEGORY.key, when (categoryPromotion.type) {
                    Promotion.CategoryPromotion.CategoryPromotionType.BIRTHDAY ->
                        PromotionType.ANNIVERSARY.label

                    Promotion.CategoryPromotion.CategoryPromotionType.STANDARD ->
                        PromotionType.CATEGORY_PROMOTION.label
                }
            )

            put(
                AnalyticsParameter.ECOMMERCE_PROMOTION_NAME.key,
                categoryPromotion.categoryName ?: categoryPromotion.description,
            )

            // Sends the enum constant's own name, for example "BIRTHDAY" or "STANDARD", unlike the
            // offers category above, which sends a label.
            put(
                AnalyticsParameter.ECOMMERCE_PROMOTION_TYPE.key,
                categoryPromotion.type.name,
            )

            categoryPromotion.destinationUrl?.let {
                put(AnalyticsParameter.INTERACTION_LINK_URL.key, it)
            }

            categoryPromotion.categoryCode?.let {
                put(AnalyticsParameter.ECOMMERCE_PROMOTION_ID.key, it)
            }
        }

        analyticsServiceBridge.trackEvent(
            eventName = "click_offres_exclusives",
            parameters = properties,
        )
    }

    /**
     * Takes no input; it always sends the PROMOTION content type with the nap-discovery category.
     */
    override fun trackCartView() {
        val properties = buildMap {
            put(AnalyticsParameter.PAGE_CONTENT_TYPE.key, "PROMOTION")
            put(AnalyticsParameter.OFFERS_CATEGORY.key, PromotionType.NAP_DISCOVERY.label)
        }

        analyticsServiceBridge.trackEvent(
            eventName = "click_offres_exclusives",
            parameters = properties,
        )
    }

    /**
     * The offers category comes from resolvePromotionCategory, where a flash sale takes priority
     * over any promo tag style.
     */
    override fun trackProductPromotion(
        productPromotion: Promotion.ProductPromotion,
        product: ProductViewData,
    ) {
        val properties = buildMap {
            put(AnalyticsParameter.ITEM_ITEM_ID.key, product.sku)
            put(AnalyticsParameter.ITEM_ITEM_NAME.key, product.name)
            put(AnalyticsParameter.PAGE_CONTENT_TYPE.key, "PRODUCT")
            put(
                AnalyticsParameter.OFFERS_CATEGORY.key,
                resolvePromotionCategory(productPromotion).label,
            )
        }

        analyticsServiceBridge.trackEvent(
            eventName = "click_offres_exclusives",
            parameters = properties,
        )
    }

    /**
     * The map is mutable in both branches so the items list can be added to it later. When there
     * are no promotion analytics, the event carries only the items, or nothing at all.
     */
    override fun trackPromotionView(promotionAnalytics: PromotionAnalytics?, productIds: List<String>) {
        val properties = promotionAnalytics?.let {
            buildPromotionProperties(
                promotionName = it.promotionName,
                promotionId = it.promotionId,
                promotionType = it.promotionType,
                bannerFormat = it.bannerFormat,
                creativeName = it.creativeName,
                creativeSlot = it.creativeSlot
            )
        } ?: mutableMapOf<String, Any?>()

        // When productIds is not empty, the event is sent from a coroutine after the product
        // lookup, so it goes out after this method has returned. If the lookup finds no products,
        // "items" is an empty list.
        if (productIds.isNotEmpty()) {
            extractItemPropertiesAndTrack(productIds) { itemProperties ->
                properties["items"] = itemProperties
                analyticsServiceBridge.trackEvent(
                    eventName  = "select_promotion",
                    parameters = properties
                )
            }
        } else {
            analyticsServiceBridge.trackEvent(
                eventName = "select_promotion",
                parameters = properties
            )
        }
    }

    /**
     * Builds the same map as trackPromotionView and follows the same immediate or deferred sending
     * path; only the event name differs.
     */
    override fun trackPromotionClick(promotionAnalytics: PromotionAnalytics?, productIds: List<String>) {
        val properties = promotionAnalytics?.let {
            buildPromotionProperties(
                promotionName = it.promotionName,
                promotionId = it.promotionId,
                promotionType = it.promotionType,
                bannerFormat = it.bannerFormat,
                creativeName = it.creativeName,
                creativeSlot = it.creativeSlot
            )
        } ?: mutableMapOf<String, Any?>()

        if (productIds.isNotEmpty()) {
            extractItemPropertiesAndTrack(productIds) { itemProperties ->
                properties["items"] = itemProperties
                analyticsServiceBridge.trackEvent(
                    eventName  = "view_promotion",
                    parameters = properties
                )
            }
        } else {
            analyticsServiceBridge.trackEvent(
                eventName = "view_promotion",
                parameters = properties
            )
        }
    }

    /**
     * The two flags are sent as booleans, not converted to text.
     */
    override fun trackWishlistShare(
        wishlistCode: String,
        includeRating: Boolean,
        includeComment: Boolean,
    ) {
        analyticsServiceBridge.trackEvent(
            eventName = "favoris_partage_sauvegarde",
            parameters = mapOf(
                AnalyticsParameter.WISHLIST_CODE.key to wishlistCode,
                AnalyticsParameter.INCLUDE_RATINGS.key to includeRating,
                AnalyticsParameter.INCLUDE_COMMENTS.key to includeComment,
            )
        )
    }

    /**
     * trackPopupClick sends the same two-key map under a different event name. A null ctaUrl
     * becomes an empty string in both.
     */
    override fun trackPopupDisplay(popupViewData: SheetNoticePopupViewData) {
        analyticsServiceBridge.trackEvent(
            eventName = "ouvrir_tuile_evenement",
            parameters = mapOf(
                AnalyticsParameter.ID.key to popupViewData.id,
                AnalyticsParameter.INTERACTION_LINK_URL.key to popupViewData.ctaUrl.orEmpty()
            )
        )
    }

    override fun trackPopupClick(popupViewData: SheetNoticePopupViewData) {
        analyticsServiceBridge.trackEvent(
            eventName = "ignorer_tuile_evenement",
            parameters = mapOf(
                AnalyticsParameter.ID.key to popupViewData.id,
                AnalyticsParameter.INTERACTION_LINK_URL.key to popupViewData.ctaUrl.orEmpty()
            )
        )
    }

    // Looks up the products by SKU and hands their item properties to onSuccess.
    private fun extractItemPropertiesAndTrack(
        productIds: List<String>,
        onSuccess: (List<Map<String, Any?>>) -> Unit,
    ) {
        // Launches in the provider's scope and returns at once. onSuccess runs inside that
        // coroutine, so callers must not expect the event to be sent before they return.
        coroutineFactory.scope.launch {
            // first { !it.isLoading } suspends until the first non-loading emission, so loading
            // states are skipped. If dataOrNull or items yields null, itemProperties is an empty
            // list. Non-product items are filtered out before indexing, so indices count only
            // products. For example, results of [banner, productA, productB] give productA index 0
            // and productB index 1.
            val itemProperties = productSearchByCriteriaUseCase.getProducts(
                searchCriteriaFactory.createSkuCriteria(ItemCategory.PRODUCT, productIds),
                bannerData = flowOf(null)
            )
                .first { !it.isLoading }
                .dataOrNull()
                ?.items
                ?.filterIsInstance<ProductViewData>()
                ?.mapIndexed { index, product ->
                    buildItemProperties(product, index)
                } ?: emptyList()
            onSuccess(itemProperties)
        }
    }

    /**
     * ITEM_INDEX is always set. SAQDepotNoticeViewData and BannerViewData produce a map holding only
     * the index.
     */
    private fun buildItemProperties(itemViewData: ItemViewData, index: Int): Map<String, Any?> =
        hashMapOf<String, Any?>().apply {
            // Favorite and purchased entries are unwrapped to their inner ProductViewData, so they
            // get the same fields as a plain product. Cocktails and recipes get only an ID and a
            // name.
            when (itemViewData) {
                is CocktailViewData -> putCocktailProperties(itemViewData)
                is RecipeViewData -> putRecipeProperties(itemViewData)
                is FavoriteViewData -> putProductProperties(itemViewData.productViewData)
                is PurchasedProductViewData -> putProductProperties(itemViewData.productViewData)
                is ProductViewData -> putProductProperties(itemViewData)
                is SAQDepotNoticeViewData, is BannerViewData -> Unit
            }

            // The index is put last, after every branch, so it is present even for notice and
            // banner items.
            put(AnalyticsParameter.ITEM_INDEX.key, index)
        }

    /**
     * ITEM_PRICE holds fullPrice, the original price; the reduced price appears only through the
     * discount and the coupon type. Currency and quantity are always the fixed companion
     * constants.
     */
    private fun MutableMap<String, Any?>.putProductProperties(productViewData: ProductViewData) {
        put(AnalyticsParameter.ITEM_ITEM_ID.key, productViewData.sku)
        put(AnalyticsParameter.ITEM_ITEM_NAME.key, productViewData.name)
        put(AnalyticsParameter.ITEM_CURRENCY.key, DEFAULT_CURRENCY)
        put(AnalyticsParameter.ITEM_PRICE.key, productViewData.fullPrice)
        put(AnalyticsParameter.ITEM_QUANTITY.key, DEFAULT_QUANTITY)
        put(AnalyticsParameter.ITEM_COUPON.key, resolveCouponType(productViewData))
        put(AnalyticsParameter.ITEM_DISCOUNT.key, getDiscountAmount(productViewData))

        // The two availability flags are booleans taken from whether the availability collection
        // contains each value, so a product can be true for both or false for both.
        put(
            AnalyticsParameter.ITEM_AVAILABILITY_IN_STORE.key,
            productViewData.availability.contains(Availability.IN_STORE),
        )
        put(
            AnalyticsParameter.ITEM_AVAILABILITY_ONLINE.key,
            productViewData.availability.contains(Availability.ONLINE),
        )
        put(AnalyticsParameter.ITEM_ITEM_RATINGS.key, productViewData.averageRating)

        // Collects the analytics badges, the marketing text when it is one of the two exact
        // strings below, and "IP" for private-import products. Each value is then mapped through
        // WineLabel.fromLabel, and values it does not recognise are dropped. The labels are joined
        // with commas, e.g. "A,B".
        val badge = mutableListOf<String>().apply {
            addAll(productViewData.analyticsViewData.particularities)
            val aboutBadge = productViewData.marketing
            if (aboutBadge == "Cellier Product" || aboutBadge == "Produit Cellier") {
                add(aboutBadge)
            }

            if (productViewData.catalogType == ProductType.PRIVATE_IMPORT_PRODUCT) {
                add("IP")
            }
        }
            .mapNotNull { WineLabel.fromLabel(it)?.label }
            .joinToString(",")

        // When no badge survives the WineLabel mapping, the joined string is empty and the key is
        // left out entirely.
        if (!badge.isBlank()) {
            put(AnalyticsParameter.ITEM_ITEM_BADGE.key, badge)
        }

        put(AnalyticsParameter.ITEM_REPRESENTATIONAL_FEE.key, productViewData.representationalFee)
    }

    private fun MutableMap<String, Any?>.putCocktailProperties(cocktailViewData: CocktailViewData) {
        put(AnalyticsParameter.ITEM_ITEM_ID.key, cocktailViewData.sku)
        put(AnalyticsParameter.ITEM_ITEM_NAME.key, cocktailViewData.name)
    }

    private fun MutableMap<String, Any?>.putRecipeProperties(recipeViewData: RecipeViewData) {
        put(AnalyticsParameter.ITEM_ITEM_ID.key, recipeViewData.sku)
        put(AnalyticsParameter.ITEM_ITEM_NAME.key, recipeViewData.name)
    }

    /**
     * A discount is reported only when both prices are above zero; a null price counts as 0.0 and
     * so yields no discount. For example, a fullPrice of 20.0 and a price of 15.5 give 4.5, while
     * a fullPrice of 20.0 and a null price give 0.0.
     */
    private fun getDiscountAmount(productViewData: ProductViewData): Double {
        val originalPrice = productViewData.fullPrice ?: 0.0
        val discountedPrice = productViewData.price ?: 0.0

        return if (originalPrice > 0 && discountedPrice > 0) {
            originalPrice - discountedPrice
        } else {
            0.0
        }
    }

    /**
     * The checks run in order. Bonus points with a discount give "rabais+points", bonus points
     * alone give "points", a discount alone gives "rabais", and neither gives null. Only a
     * discount above zero counts here.
     */
    private fun resolveCouponType(productViewData: ProductViewData): String? {
        val isOnlinePrice = getDiscountAmount(productViewData) > 0

        return when {
            productViewData.analyticsViewData.bonusPoints != null && isOnlinePrice -> RABAIS_POINTS_TYPE
            productViewData.analyticsViewData.bonusPoints != null -> POINTS_TYPE
            isOnlinePrice -> RABAIS_TYPE
            else -> null
        }
    }

    /**
     * All six keys are always present, even when their values are null. Both promotion tracking
     * methods then add "items" to this map.
     */
    private fun buildPromotionProperties(
        promotionName: String?,
        promotionId: String?,
        promotionType: String?,
        bannerFormat: String?,
        creativeName: String?,
        creativeSlot: String?,
    ) = mutableMapOf<String, Any?>().apply {
        put(
            AnalyticsParameter.ECOMMERCE_PROMOTION_NAME.key,
            promotionName,
        )
        put(
            AnalyticsParameter.ECOMMERCE_PROMOTION_ID.key,
            promotionId,
        )
        put(
            AnalyticsParameter.ECOMMERCE_PROMOTION_TYPE.key,
            promotionType,
        )
        put(
            AnalyticsParameter.ECOMMERCE_BANNER_FORMAT.key,
            bannerFormat,
        )
        put(
            AnalyticsParameter.ECOMMERCE_CREATIVE_NAME.key,
            creativeName,
        )
        put(
            AnalyticsParameter.ECOMMERCE_CREATIVE_SLOT.key,
            creativeSlot,
        )
    }

    /**
     * The order matters: a flash sale wins even when a promo tag is set. A null promoTag fails
     * both style comparisons and falls through to EXCLUSIVE_OFFERS.
     */
    private fun resolvePromotionCategory(
        productPromotion: Promotion.ProductPromotion,
    ) = when {
        productPromotion.type == Promotion.ProductPromotion.ProductPromotionType.FLASH_SALE ->
            PromotionType.FLASH_SALE

        productPromotion.promoTag?.style ==
                CardItem.ExclusivelyForMeProduct.PromoTag.PromoTagStyle.TO_BE_DISCOVERED ->
            PromotionType.TO_BE_DISCOVERED

        productPromotion.promoTag?.style ==
                CardItem.ExclusivelyForMeProduct.PromoTag.PromoTagStyle.PAST_PURCHASE ->
            PromotionType.PAST_PURCHASE

        else -> PromotionType.EXCLUSIVE_OFFERS
    }

    /**
     * The string template makes RABAIS_POINTS_TYPE equal to "rabais+points".
     */
    companion object {
        private const val DEFAULT_CURRENCY = "CAD"
        private const val DEFAULT_QUANTITY = 1
        private const val POINTS_TYPE = "points"
        private const val RABAIS_TYPE = "rabais"
        private const val RABAIS_POINTS_TYPE = "$RABAIS_TYPE+$POINTS_TYPE"
    }
}
