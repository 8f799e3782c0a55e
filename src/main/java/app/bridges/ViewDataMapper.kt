/*
 * Converts between the app's view-data models and its core model types, one direction per
 * function. Search categories, blog posts, item lists and product, recipe and cocktail entries are
 * turned into builder-made core objects. Core notices, products, coordinates, registrations,
 * prices and order details are turned into view-side data. The enum mappers translate popup types,
 * screens and notice types constant for constant. toItemList sends each entry through toItem,
 * which dispatches to toProductItem, toRecipeItem or toCocktailItem; these share the private
 * helpers for import mode, saleable status and bonus balance, and no state is kept between calls.
 */
package app.bridges

import account.OrderDetails
import app.analytics2.PromotionAnalytics
import app.blog.BlogPostViewData
import app.magazine.MagazineArticleData
import app.member.DalleLiaInfo
import app.member.InspireData
import app.member.MobileConfigSystemParameter
import app.member.NoticeType
import app.model.BonusBalance
import app.model.BonusPoints
import app.model.LotteryState
import app.model.MagentoExtensionAttributes
import app.model.MagentoProduct
import app.model.ProductPrice
import app.model.Registration
import app.model.SaleableStatus
import app.model.SaleableStatusDetail
import app.model.ImportMode
import app.model4.Coordinates
import app.model4.NoticeType as CorePopupType
import app.model4.ProductViewData as CoreProductViewData
import app.model4.Notice
import app.model4.ProductPage
import app.model4.ProductScreen
import app.model4.PromotionViewData
import app.paging.ProductPageList
import app.search.category.CategoryNode
import app.search.category.SearchCategory
import app.store.ProductViewDataImpl as ProductItem
import app.store.ProductTextItem
import app.store2.Location
import app.store2.PopupType
import app.store2.Screen
import app.store2.SheetNoticePopupViewData
import app.categories.SearchCategoryViewData
import payment.PaymentSettingKind
import search.viewdata.Availability
import search.viewdata.BannerViewData
import search.viewdata.BonusPoints as BonusPointsViewData
import search.viewdata.CocktailViewData
import search.viewdata.FavoriteViewData
import search.viewdata.ItemListViewData
import search.viewdata.ItemViewData
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductType
import search.viewdata.ProductViewData
import search.viewdata.PurchasedProductViewData
import search.viewdata.RecipeViewData
import search.viewdata.SAQDepotNoticeViewData as SaqDepotNoticeViewData
import search.viewdata.isCellierProduct
import search.viewdata.toLabel

/**
 * The object has no fields, so each function's result depends only on its argument and on the
 * builders and helpers it calls.
 */
@Suppress("unused")
object ViewDataMapper {
    /**
     * Builds a SearchCategory, which is returned as a CategoryNode, from the category's id, name
     * and product count; the id is converted with toInt before it is stored.
     */
    fun toSearchCategory(searchCategoryViewData: SearchCategoryViewData): CategoryNode {
        // Only the id, product count and name are set here; no subcategories are passed to the
        // builder in this function.
        val magentoCategory = SearchCategory.builder()
            .withId(searchCategoryViewData.id.toInt())
            .withProductCount(searchCategoryViewData.count)
            .apply {
                // apply returns the builder itself, so the chain reaches build() on the same
                // builder whatever withName returns.
                withName(searchCategoryViewData.name)
            }.build()

        // Each subcategory of the built node gets the node as its parent, so a child can reach its
        // parent after mapping; with no subcategories this loop does nothing.
        magentoCategory.subCategories.forEach {
            it.setParent(magentoCategory)
        }

        return magentoCategory
    }

    /**
     * Copies every blog field one to one into a MagazineArticleData, including the promotion and
     * creative fields used for analytics, and wraps it in a ProductTextItem so it can be used as a
     * PromotionViewData.
     */
    fun toBlogPost(blogPost: BlogPostViewData): PromotionViewData =
        ProductTextItem(
            MagazineArticleData.builder()
                .title(blogPost.title)
                .content(blogPost.content)
                .imageUrl(blogPost.imageUrl)
                .category(blogPost.category)
                .url(blogPost.url)
                .premium(blogPost.isPremium)
                .promotionName(blogPost.promotionName)
                .promotionId(blogPost.promotionId)
                .promotionType(blogPost.promotionType)
                .bannerFormat(blogPost.bannerFormat)
                .creativeName(blogPost.creativeName)
                .creativeSlot(blogPost.creativeSlot)
                .build()
        )

    /**
     * Entries for which toItem returns null, depot notices and banners, are dropped, while the
     * count is passed through unchanged, or 0 when null. For example, 5 entries with one banner
     * and count 120 give a page of 4 items that still reports 120.
     */
    fun toItemList(itemListViewData: ItemListViewData): ProductPage =
        ProductPageList(
            itemListViewData.items.mapNotNull { toItem(it) },
            SearchCriteriaMapper.toSearchCriteriaDto(itemListViewData.initialSearchCriteria),
            itemListViewData.count ?: 0
        )

    /**
     * Maps each store popup type to the core constant with the same name. The when has no else
     * branch, so adding a PopupType constant stops compilation until a branch is added here.
     */
    fun toPopupType(popupType: PopupType): CorePopupType = when (popupType) {
        PopupType.CART_INSPIRE_GIFT_CARD_WARNING -> CorePopupType.CART_INSPIRE_GIFT_CARD_WARNING
        PopupType.CART_NOTICE -> CorePopupType.CART_NOTICE
        PopupType.CONTINGENCY_CART_INFORMATION -> CorePopupType.CONTINGENCY_CART_INFORMATION
        PopupType.CONTINGENCY_PRE_ORDER_CONFIRMATION -> CorePopupType.CONTINGENCY_PRE_ORDER_CONFIRMATION
        PopupType.CREATE_FAVORITE_LIST -> CorePopupType.CREATE_FAVORITE_LIST
        PopupType.DATA_COLLECTION -> CorePopupType.DATA_COLLECTION
        PopupType.DEFINE_FAVORITE_STORE -> CorePopupType.DEFINE_FAVORITE_STORE
        PopupType.DELETE_VALIDATION -> CorePopupType.DELETE_VALIDATION
        PopupType.FORCE_RELOGIN -> CorePopupType.FORCE_RELOGIN
        PopupType.GIFT_CARD -> CorePopupType.GIFT_CARD
        PopupType.GIFT_CARD_WARNING -> CorePopupType.GIFT_CARD_WARNING
        PopupType.INSPIRE_CARD_ADDED_FROM_ACCOUNT -> CorePopupType.INSPIRE_CARD_ADDED_FROM_ACCOUNT
        PopupType.INSPIRE_ERROR_CARD_DOES_NOT_MATCH -> CorePopupType.INSPIRE_ERROR_CARD_DOES_NOT_MATCH
        PopupType.INSPIRE_SUBSCRIPTION -> CorePopupType.INSPIRE_SUBSCRIPTION
        PopupType.KILL_SWITCH_OUTDATED_VERSION -> CorePopupType.KILL_SWITCH_OUTDATED_VERSION
        PopupType.KILL_SWITCH_UNSUPPORTED_VERSION -> CorePopupType.KILL_SWITCH_UNSUPPORTED_VERSION
        PopupType.LANGUAGE_WARNING -> CorePopupType.LANGUAGE_WARNING
        PopupType.LOGIN -> CorePopupType.LOGIN
        PopupType.LOTTERY_PROCESS -> CorePopupType.LOTTERY_PROCESS
        PopupType.NOTIFICATIONS_PERMISSION -> CorePopupType.NOTIFICATIONS_PERMISSION
        PopupType.PRODUCT_IP -> CorePopupType.PRODUCT_IP
        PopupType.REVIEW_CONFIRMATION -> CorePopupType.REVIEW_CONFIRMATION
        PopupType.SHEET_NOTICE -> CorePopupType.SHEET_NOTICE
        PopupType.SYSTEM_PARAMETERS_ACCOUNT_LIMITATION -> CorePopupType.SYSTEM_PARAMETERS_ACCOUNT_LIMITATION
        PopupType.SYSTEM_PARAMETERS_NOTICE -> CorePopupType.SYSTEM_PARAMETERS_NOTICE
        PopupType.SYSTEM_PARAMETERS_PURCHASE_CYCLE_LIMITATION -> CorePopupType.SYSTEM_PARAMETERS_PURCHASE_CYCLE_LIMITATION
        PopupType.TABBAR_SCAN_TOOLTIP -> CorePopupType.TABBAR_SCAN_TOOLTIP
    }

    /**
     * Maps each store screen to the ProductScreen constant with the same name; like toPopupType,
     * it has no else branch, so every Screen constant needs its own line.
     */
    fun toScreen(screen: Screen): ProductScreen = when (screen) {
        Screen.ADDRESS_BOOK -> ProductScreen.ADDRESS_BOOK
        Screen.ADDRESS_FORM -> ProductScreen.ADDRESS_FORM
        Screen.ADDRESS_FORM_NEW -> ProductScreen.ADDRESS_FORM_NEW
        Screen.CHECKOUT_CART -> ProductScreen.CHECKOUT_CART
        Screen.CHECKOUT_DELIVERY_OPTIONS -> ProductScreen.CHECKOUT_DELIVERY_OPTIONS
        Screen.CHECKOUT_PAYMENT -> ProductScreen.CHECKOUT_PAYMENT
        Screen.CHECKOUT_PAYMENT_CONFIRMATION -> ProductScreen.CHECKOUT_PAYMENT_CONFIRMATION
        Screen.CREATE_ACCOUNT -> ProductScreen.CREATE_ACCOUNT
        Screen.EDIT_PROFILE -> ProductScreen.EDIT_PROFILE
        Screen.FAVORITES_LIST -> ProductScreen.FAVORITES_LIST
        Screen.FAVORITES_LIST_DETAILS -> ProductScreen.FAVORITES_LIST_DETAILS
        Screen.FORGOT_PASSWORD -> ProductScreen.FORGOT_PASSWORD
        Screen.HOME -> ProductScreen.HOME
        Screen.INSPIRE_TRANSACTIONS -> ProductScreen.INSPIRE_TRANSACTIONS
        Screen.LOGIN -> ProductScreen.LOGIN
        Screen.MANAGE_MY_CARD -> ProductScreen.MANAGE_MY_CARD
        Screen.MY_OFFERS -> ProductScreen.MY_OFFERS
        Screen.PRODUCT_DETAILS -> ProductScreen.PRODUCT_DETAILS
        Screen.PURCHASE_HISTORY -> ProductScreen.PURCHASE_HISTORY
        Screen.PURCHASE_HISTORY_SUB_CATEGORY -> ProductScreen.PURCHASE_HISTORY_SUB_CATEGORY
        Screen.PURCHASE_PROFILE -> ProductScreen.PURCHASE_PROFILE
        Screen.RECIPE_DETAIL -> ProductScreen.RECIPE_DETAIL
        Screen.SEARCH_RESULTS -> ProductScreen.SEARCH_RESULTS
        Screen.SEARCH_RESULTS_NAP -> ProductScreen.SEARCH_RESULTS_NAP
        Screen.STORE_LOCATOR -> ProductScreen.STORE_LOCATOR
        Screen.STORE_LOCATOR_STORE_DETAIL -> ProductScreen.STORE_LOCATOR_STORE_DETAIL
        Screen.STORE_TOP_PICKS -> ProductScreen.STORE_TOP_PICKS
    }

    /**
     * Turns the availability flags into a SaleableStatus by checking whether the list contains
     * each flag. For example, [ONLINE, SOLD_OUT] gives online available, in store unavailable, not
     * in lottery and sold out; an empty list sets all four to false.
     */
    private fun List<Availability>.toLotteryState(): LotteryState {
        return SaleableStatus.builder()
            .onlineSaleableStatus(
                SaleableStatusDetail.builder()
                    .isAvailable(contains(Availability.ONLINE))
                    .build()
            )
            .inStoreSaleableStatus(
                SaleableStatusDetail.builder()
                    .isAvailable(contains(Availability.IN_STORE))
                    .build()
            )
            .isInLottery(contains(Availability.IN_LOTTERY_CURRENTLY))
            .isSoldOut(contains(Availability.SOLD_OUT))
            .build()
    }

    /**
     * The type is always SHEET_NOTICE. The source popup's own type is not carried over. The
     * notice's fields hold what OnboardingCoordinator.buildSheetNotice puts in them.
     */
    fun toPopupData(corePopupViewData: Notice): SheetNoticePopupViewData {
        // Each target field is read from a differently named Notice field, for example imageUrl
        // from textFr, id from code and description from titleEn, so changing a pair changes which
        // Notice value appears in each slot of the popup.
        return SheetNoticePopupViewData(
            type = PopupType.SHEET_NOTICE,
            imageUrl = corePopupViewData.textFr,
            id = corePopupViewData.code,
            ctaUrl = corePopupViewData.bodyFr,
            ctaLabel = corePopupViewData.bodyEn,
            dismissLabel = corePopupViewData.linkUrl,
            title = corePopupViewData.titleFr,
            description = corePopupViewData.titleEn,
            lottieId = corePopupViewData.linkLabel,
        )
    }

    /**
     * Copies points and multiplier into a BonusPoints builder and always sets the type to 0.
     */
    private fun BonusPointsViewData.toBonusBalance(): BonusBalance {
        return BonusPoints.Builder()
            .withType(0)
            .withPoints(points)
            .withMultiplier(multiplier)
            .build()
    }

    /**
     * Only PRIVATE_IMPORT_PRODUCT gives IP. Every other type, null included, gives REGULAR, so
     * toCocktailItem and toRecipeItem both end up with the REGULAR label.
     */
    private fun toImportMode(catalogType: ProductType?): ImportMode {
        return if (catalogType == ProductType.PRIVATE_IMPORT_PRODUCT) ImportMode.IP else ImportMode.REGULAR
    }

    /**
     * Sets only the SKU, the name and the catalog type label, which is REGULAR because
     * toImportMode is given COCKTAIL; every other product field is left as the builder's default.
     */
    fun toCocktailItem(cocktailViewData: CocktailViewData) =
        ProductItem(
            MagentoProduct.builder()
                .withSku(cocktailViewData.sku)
                .withName(cocktailViewData.name)
                .withCatalogType(toImportMode(ProductType.COCKTAIL).label)
                .build()
        )

    /**
     * Chooses a mapper by the entry's runtime type. Favorites and purchased products are unwrapped
     * to their inner productViewData, and depot notices and banners map to null, which toItemList
     * uses to drop them. The when is the function's value and has no else branch, so a new
     * ItemViewData subtype needs its own branch here.
     */
    fun toItem(itemViewData: ItemViewData) = when (itemViewData) {
        is ProductViewData -> toProductItem(itemViewData)
        is RecipeViewData -> toRecipeItem(itemViewData)
        is FavoriteViewData -> toProductItem(itemViewData.productViewData)
        is PurchasedProductViewData -> toProductItem(itemViewData.productViewData)
        is CocktailViewData -> toCocktailItem(itemViewData)
        is SaqDepotNoticeViewData -> null
        is BannerViewData -> null
    }

    /**
     * Copies product fields into a MagentoProduct builder and wraps it in a ProductItem. Price and
     * reduced price come from getFullPriceOrPrice and getPriceIfFullPriceSet. A null review count
     * stays null rather than becoming the text "null". Particularities are passed as a list and
     * also joined with ", " into the extension attributes; for example ["Organic", "Vegan"] gives
     * "Organic, Vegan", and an empty list gives an empty string.
     */
    fun toProductItem(productViewData: ProductViewData) =
        ProductItem(
            MagentoProduct.builder()
                .withSku(productViewData.sku)
                .withName(productViewData.name)
                // a missing id is sent as -1
                .withProductId(productViewData.id?.toInt() ?: -1)
                .withCountry(productViewData.country)
                .withVintage(productViewData.vintage)
                .withPrice(productViewData.getFullPriceOrPrice())
                .withReducedPrice(productViewData.getPriceIfFullPriceSet())
                .withCatalogType(toImportMode(productViewData.catalogType).label)
                .withBonusPoints(productViewData.analyticsViewData.bonusPoints?.toBonusBalance())
                .withRepresentationalFee(productViewData.representationalFee)
                .withRegion(productViewData.analyticsViewData.region)
                .withParticularities(productViewData.analyticsViewData.particularities)
                .withGammeMarketing(productViewData.marketing)
                .withGammeMarketingUrls(listOf(productViewData.marketingUrl))
                .withOriginQcLabel(productViewData.quebecOrigin?.toLabel())
                .withEvriRelUrls(listOf(productViewData.evriRelUrl))
                .withEvriRel(productViewData.evriRelName)
                .withCellierProduct(productViewData.isCellierProduct)
                .withReviewAverageRating(productViewData.averageRating)
                .withReviewCount(productViewData.reviewsCount?.toString())
                .withSaleableStatus(productViewData.availability.toLotteryState())
                .withWebExclusivePrice(productViewData.webExclusivePrice)
                .withFormat(productViewData.quantityFormat)
                .withIdentity(productViewData.productIdentity)
                .withExtensionAttributes(MagentoExtensionAttributes.builder()
                    .withParticularity(productViewData.analyticsViewData.particularities.joinToString(", "))
                    .build())
                .build()
        )

    /**
     * Sets the SKU, the name, the REGULAR catalog label and the recipe's dish type; no price,
     * availability or rating fields are filled for recipes.
     */
    fun toRecipeItem(recipeViewData: RecipeViewData) =
        ProductItem(
            MagentoProduct.builder()
                .withSku(recipeViewData.sku)
                .withName(recipeViewData.name)
                .withCatalogType(toImportMode(ProductType.RECIPE).label)
                .withRecipeTypeDishes(recipeViewData.dishType)
                .build()
        )

    /**
     * Maps each NoticeType constant to the PaymentSettingKind constant with the same name, with no
     * else branch, so every new NoticeType needs a matching line.
     */
    fun toResourceType(resourceMobileConfig: NoticeType) = when (resourceMobileConfig) {
        NoticeType.BEST_PICKS -> PaymentSettingKind.BEST_PICKS
        NoticeType.CART_INFORMATION -> PaymentSettingKind.CART_INFORMATION
        NoticeType.CART_NOTICE -> PaymentSettingKind.CART_NOTICE
        NoticeType.CONFIDENTIALITY_POLICY -> PaymentSettingKind.CONFIDENTIALITY_POLICY
        NoticeType.FAVORITE_AND_ACCOUNT_LIMITATION -> PaymentSettingKind.FAVORITE_AND_ACCOUNT_LIMITATION
        NoticeType.GIFT_CARD -> PaymentSettingKind.GIFT_CARD
        NoticeType.HOME_DELIVERY_LIMITATION -> PaymentSettingKind.HOME_DELIVERY_LIMITATION
        NoticeType.INSPIRE_POINTS -> PaymentSettingKind.INSPIRE_POINTS
        NoticeType.INSPIRE_POINTS_PAYMENT -> PaymentSettingKind.INSPIRE_POINTS_PAYMENT
        NoticeType.MAGAZINE_URL -> PaymentSettingKind.MAGAZINE_URL
        NoticeType.MAINTENANCE -> PaymentSettingKind.MAINTENANCE
        NoticeType.MESSAGE_FREE_DELIVERY -> PaymentSettingKind.MESSAGE_FREE_DELIVERY
        NoticeType.NAP_SEARCH_TERM -> PaymentSettingKind.NAP_SEARCH_TERM
        NoticeType.NOTICE -> PaymentSettingKind.NOTICE
        NoticeType.ONLINE_SALES -> PaymentSettingKind.ONLINE_SALES
        NoticeType.ORDER_SUCCESS_CONFIRMATION -> PaymentSettingKind.ORDER_SUCCESS_CONFIRMATION
        NoticeType.PRE_ORDER_CONFIRMATION -> PaymentSettingKind.PRE_ORDER_CONFIRMATION
        NoticeType.PRODUCTS_FREE_SHIPPING -> PaymentSettingKind.PRODUCTS_FREE_SHIPPING
        NoticeType.PRIVATE_IMPORT -> PaymentSettingKind.PRIVATE_IMPORT
        NoticeType.PURCHASE_CYCLE_LIMITATION -> PaymentSettingKind.PURCHASE_CYCLE_LIMITATION
        NoticeType.RECIPE_PAIRINGS -> PaymentSettingKind.RECIPE_PAIRINGS
        NoticeType.COCKTAILS -> PaymentSettingKind.COCKTAILS
        NoticeType.SHEET_NOTICE -> PaymentSettingKind.SHEET_NOTICE
        NoticeType.FEATURED_COCKTAILS -> PaymentSettingKind.FEATURED_COCKTAILS
        NoticeType.REVIEW_POLICY -> PaymentSettingKind.REVIEW_POLICY
        NoticeType.SHIPPING_POLICY -> PaymentSettingKind.SHIPPING_POLICY
        NoticeType.TRANSACTIONS_SECURITY -> PaymentSettingKind.TRANSACTIONS_SECURITY
        NoticeType.PRODUCTS_ORIGIN_NOTICE -> PaymentSettingKind.PRODUCTS_ORIGIN_NOTICE
        NoticeType.HOME_DELIVERY_WITH_SELECTED_DATE -> PaymentSettingKind.HOME_DELIVERY_WITH_SELECTED_DATE
        NoticeType.HOME_NOTICE -> PaymentSettingKind.HOME_NOTICE
    }

    /**
     * Builds a MobileConfigSystemParameter from an OrderDetails. Each target field is read from a
     * differently named source field, for example id from firstName and url from street, with the
     * whole items list turned into featured cocktail sections.
     */
    fun toMobileConfig(mobileConfig: OrderDetails): MobileConfigSystemParameter {
        // Each item becomes one section, in the same order. A null title becomes an empty string,
        // while the dates, image URL and deeplink are passed as they are.
        val featuredCocktails = mobileConfig.items.map { section ->
            MobileConfigSystemParameter.MobileConfigFeaturedCocktailSection(
                active = section.isActive,
                startDate = section.startDate,
                endDate = section.endDate,
                title = section.title ?: "",
                imageUrl = section.imageUrl,
                deeplink = section.deeplink,
            )
        }
        // A null lastName or email becomes an empty title or description. Every other field,
        // including the two dates taken from status and state, is passed through without a
        // default.
        return MobileConfigSystemParameter(
            id = mobileConfig.firstName,
            active = mobileConfig.isGiftWrapped,
            title = mobileConfig.lastName ?: "",
            description = mobileConfig.email ?: "",
            text2 = mobileConfig.phone,
            text3 = mobileConfig.postcode,
            button = mobileConfig.shippingMethod,
            url = mobileConfig.street,
            urlLabel = mobileConfig.region,
            startDate = mobileConfig.status,
            endDate = mobileConfig.state,
            products = mobileConfig.itemIds,
            maxDisplayCount = mobileConfig.addressId,
            imageUrl = mobileConfig.countryCode,
            options = mobileConfig.attributes,
            featuredCocktails = featuredCocktails
        )
    }

    /**
     * Assembles InspireData from four status conversions of the registration plus the optional
     * online details; the four status calls read separate fields and do not depend on each other's
     * results.
     */
    fun toInspireData(coreInspireData: Registration): InspireData {
        // The mode, store, status and schedule fields are each converted by their own extension
        // function, and their results fill loginState, dataState, inspireMemberStatus and
        // dalleLiaState respectively.
        val loginStatus = coreInspireData.mode.toLoginStatus()
        val fetchStatus = coreInspireData.store.toFetchStatus()
        val membershipStatus = coreInspireData.status.toMembershipStatus()
        val activationStatus = coreInspireData.schedule.toActivationStatus()
        // dalleLiaInfo is null whenever there is no online registration. A null activeCards
        // stays null rather than becoming an empty list.
        val dalleLiaInfo = coreInspireData.online?.let { onlineRegistration ->
            DalleLiaInfo(
                cardNumbers = onlineRegistration.cardNumbers,
                unableToFetch = onlineRegistration.isUnableToFetch,
                hasBeenFetched = onlineRegistration.isHasBeenFetched,
                codeRetour = onlineRegistration.codeRetour,
                dollarsBalance = onlineRegistration.pointsEarned,
                pointsBalance = onlineRegistration.pointsBalance,
                activeCards = onlineRegistration.activeCards?.map {
                    // Each active card keeps its number, takes its type from type(), and has its
                    // status value converted by CardStatus.fromValue through let.
                    DalleLiaInfo.ActiveCard(
                        cardNumber = it.cardNumber,
                        type = it.type(),
                        status = it.status.let(DalleLiaInfo.ActiveCard.CardStatus::fromValue)
                    )
                }
            )
        }

        // The four converted states and the optional online info go into the result under their
        // new names. For example, dalleLiaState receives the result of the schedule conversion.
        return InspireData(
            loginState = loginStatus,
            dataState = fetchStatus,
            inspireMemberStatus = membershipStatus,
            dalleLiaState = activationStatus,
            dalleLiaInfo = dalleLiaInfo
        )
    }

    /**
     * Copies latitude and longitude into a store Location; no other coordinate data is carried
     * over.
     */
    fun toLocation(coreLocation: Coordinates): Location {
        return Location(latitude = coreLocation.latitude, longitude = coreLocation.longitude)
    }

    /**
     * Builds a search ProductViewData from a core product, filling only the id, SKU, name,
     * vintage, prices, image and catalog type. Everything else is null, empty or a fixed flag.
     */
    fun toProductViewData(productViewData: CoreProductViewData): ProductViewData {
        // Named and positional arguments are mixed, so each unnamed null, emptyList(), false and
        // true lands in the parameter at its position in the ProductViewData constructor.
        // Reordering those parameters would shift these values or stop compilation.
        return ProductViewData(
            id = productViewData.id,
            sku = productViewData.code,
            name = productViewData.name(),
            null,
            null,
            null,
            null,
            null,
            vintage = productViewData.vintage,
            price = productViewData.price,
            fullPrice = productViewData.regularPrice,
            null,
            imageUrl = productViewData.image,
            null,
            null,
            null,
            emptyList(),
            null,
            null,
            catalogType = when (productViewData.importMode) {
                // A private import becomes PRIVATE_IMPORT_PRODUCT, the reverse of toImportMode.
                ImportMode.IP -> ProductType.PRIVATE_IMPORT_PRODUCT
                ImportMode.REGULAR -> ProductType.REGULAR_PRODUCT
                // A core product with no import mode is treated as a regular product, the same as
                // ImportMode.REGULAR.
                null -> ProductType.REGULAR_PRODUCT
            },
            analyticsViewData = ProductAnalyticsViewData(
                null,
                null,
                particularities = emptyList(),
            ),
            null,
            false,
            true,
        )
    }

    /**
     * Returns null when no price is given; otherwise it builds a PromotionAnalytics from the price
     * object's fields.
     */
    fun toPromotionAnalytics(promotionAnalytics: ProductPrice?): PromotionAnalytics? {
        return promotionAnalytics?.let {
            // Each promotion field is read from a differently named price field: name from
            // regularPrice, id from unitPrice, type from salePrice, banner format from currency,
            // creative name from formattedPrice and creative slot from priceLabel.
            PromotionAnalytics(
                promotionName = it.regularPrice,
                promotionId = it.unitPrice,
                promotionType = it.salePrice,
                bannerFormat = it.currency,
                creativeName = it.formattedPrice,
                creativeSlot = it.priceLabel,
            )
        }
    }
}
