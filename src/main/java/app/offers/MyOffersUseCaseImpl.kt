package app.offers

import dateformat.DateFormatterService
import app.member.InspireMemberStatus
import app.productsearch.sku.ProductsBySkuUseCase
import app.resources5.ImageResource
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.translation.TranslationKey
import app.cyviza.InStoreNapRepository
import app.cyviza.UserPromotionsRepository
import app.userprofile.UserProfileUseCase
import result.asResult
import i18n.I18n
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import korlibs.time.parseDate
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.cards.CardItem.ExclusivelyForMeProduct as ExclusiveProductCard
import promotions.UserPromotionsResponse
import promotions.UserPromotionsResponse.Offer
import result.Result
import result.Result.Success
import search.viewdata.ProductViewData
import search.viewdata.isCellierProduct
import java.util.Locale
import result.mapSuccess
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import result.dataOrNull
import search.viewdata.ItemListViewData

class MyOffersUseCaseImpl(
    private val userProfileUseCase: UserProfileUseCase,
    internal val userPromotionRepository: UserPromotionsRepository,
    internal val inStoreNapRepository: InStoreNapRepository,
    private val productsBySkuUseCase: ProductsBySkuUseCase,
    private val promotionQualifierUseCase: OfferEligibilityChecker,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val dateFormatterService: DateFormatterService,
    internal val i18n: I18n,
) : InspireCloudCardsRepository {

    private companion object {
        /**
         * Eligibility dates must be exactly year-month-day. Any other shape throws and ends in the
         * catch below.
         */
        private val dateFormatPattern = DateFormat("yyyy-MM-dd")
    }

    override suspend fun refresh() {
        coroutineScope {
            val refreshInspireNapOffers = async {
                userPromotionRepository.refresh()
            }

            val refreshInStoreOffers = async {
                inStoreNapRepository.refresh()
            }

            // Both refreshes run at the same time. If one throws, awaitAll rethrows and
            // coroutineScope cancels the other, so refresh() fails as a whole.
            awaitAll(refreshInspireNapOffers, refreshInStoreOffers)
        }
    }

    override fun cloudCards(): Flow<Result<OfferListState, Throwable>> =
        userProfileUseCase.userProfile
            .flatMapLatest { member ->
                // Offers are only loaded for enrolled members
                when (member.inspireMemberStatus) {
                    // Only enrolled members load offers. A status change cancels the previous
                    // offers flow through flatMapLatest.
                    InspireMemberStatus.INSCRIT -> createOffersFlow()

                    InspireMemberStatus.NON_CONNECTE,
                    InspireMemberStatus.INITIE -> flowOf(Success(OfferListState.NotEnrolled))
                }
            }

    /**
     * Takes the store ID of the first in-store offer that has one. Emissions with no such offer
     * are skipped, not turned into null.
     */
    override val primaryCardNumber: Flow<String> get() =
        inStoreNapRepository.getInStoreNapOffers()
            .mapNotNull { response ->
                response.data?.offer?.firstNotNullOfOrNull { it.identification?.storeId }
            }

    /**
     * Combines the user promotions and the in-store NAP offers and builds the offers state from them.
     */
    internal fun createOffersFlow(): Flow<Result<OfferListState, Throwable>> =
        combine(
            userPromotionRepository.getUserPromotions().asResult(),
            inStoreNapRepository.getInStoreNapOffers().asResult(),
        ) { promotions, inStoreOffers ->
            when {
                // User promotions take priority whenever they load. In-store offers are then not
                // merged in; their failure only marks the result as incomplete.
                promotions is Success -> Success(
                    PromotionsResult(
                        response = promotions.data,
                        isIncomplete = inStoreOffers is Result.Error
                    )
                )

                // Used only when user promotions failed. The list is built from in-store offers
                // alone, so it is always marked incomplete.
                inStoreOffers is Success -> Success(
                    PromotionsResult(
                        response = inStoreOffers.data,
                        isIncomplete = true
                    )
                )

                else -> Result.Error((promotions as Result.Error).error)
            }
        }
            .flatMapLatest { promotionsResult ->
                when (promotionsResult) {
                    is Success -> buildOffersFlow(
                        offers = promotionsResult.data.response.data?.offer.orEmpty(),
                        isIncomplete = promotionsResult.data.isIncomplete
                    )

                    is Result.Error -> flowOf(Result.Error(promotionsResult.error))
                }
            }

    private fun buildOffersFlow(
        offers: List<Offer>,
        isIncomplete: Boolean,
    ): Flow<Result<OfferListState, Throwable>> {
        val napOffers = offers.filter {
            promotionQualifierUseCase.isInStore(it) || promotionQualifierUseCase.isOnline(
                it
            )
        }

        // An offer can match more than one filter and then appears in several lists.
        val exclusiveProductOffers = offers.filter {
            promotionQualifierUseCase.isStandardProduct(it) || promotionQualifierUseCase.isFlashSale(it)
        }

        val categoryOffers = offers.filter {
            promotionQualifierUseCase.isStandard(it) || promotionQualifierUseCase.isBirthday(
                it
            )
        }

        // Groups NAP and exclusive product offers by product SKU
        val offersBySku = (napOffers + exclusiveProductOffers).groupBy { offer ->
            offer.identification?.sku
        }
        // Offers without a SKU cannot be matched to a product, so they are left out of the lookup.
        // Category offers do not need a SKU.
        val skus = offersBySku.keys.filterNotNull()

        // With no SKU to look up and no category offer, this returns right away. It skips settings
        // and product queries but still carries the incomplete flag.
        if (skus.isEmpty() && categoryOffers.isEmpty()) {
            return flowOf(
                Success(
                    OfferListState.UserOffersState(
                        offers = emptyList(),
                        nonProductOffers = emptyList(),
                        isIncomplete = isIncomplete
                    )
                ),
            )
        }

        // A language change re-runs the product lookup and rebuilds every text. flatMapLatest
        // cancels the lookup for the previous language.
        return settingsServiceBridge.observeState().flatMapLatest { settingsState ->
            val language =
                settingsState.languageCode.language

            productsBySkuUseCase.getProductsBySku(skus = skus)
                .map { productsResult ->
                    when (productsResult) {
                        is Success -> {
                            // Drops the group collected under a null SKU so the map can be keyed
                            // by non-null String.
                            val products = attachOffersToProducts(
                                products = productsResult.data,
                                offers = offersBySku
                                    .mapNotNull { (sku, skuOffers) -> sku?.let { it to skuOffers } }
                                    .toMap(),
                            )

                            Success(
                                OfferListState.UserOffersState(
                                    offers = buildExclusiveOffersInOrder(
                                        exclusiveProductOffers = exclusiveProductOffers,
                                        exclusiveCategoryOffers = categoryOffers,
                                        products = products,
                                        language = language
                                    ),
                                    nonProductOffers = buildNapOffers(
                                        napOffers = napOffers,
                                        products = products,
                                        language = language
                                    ),
                                    isIncomplete = isIncomplete
                                )
                            )
                        }

                        is Result.Error -> Result.Error(productsResult.error)
                    }
                }
        }
    }

    /**
     * Only the first offer grouped under a SKU sets that product's promo tag. Products without an
     * offer are returned unchanged.
     */
    private fun attachOffersToProducts(
        products: List<ProductViewData>,
        offers: Map<String, List<Offer>>,
    ): List<ProductViewData> = products.map { product ->
        offers[product.sku]
            ?.takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { offer ->
                product.copy(
                    promoTag = promotionQualifierUseCase.resolvePromoTag(offer, product.promoTag),
                )
            }
            ?: product
    }

    private fun buildNapOffers(
        napOffers: List<Offer>,
        products: List<ProductViewData>,
        language: Language,
    ): List<NapOfferViewData> {
        // associateBy keeps the last product if a SKU appears twice.
        val productsBySku = products.associateBy { it.sku }

        // Offers whose SKU has no returned product are dropped. Two offers on one SKU give two
        // entries.
        return napOffers.mapNotNull { offer ->
            val sku = offer.identification?.sku ?: return@mapNotNull null
            val product = productsBySku[sku] ?: return@mapNotNull null

            // An offer that is both in-store and online is typed IN_STORE.
            val type = when {
                promotionQualifierUseCase.isInStore(offer) -> NapOfferViewData.NapOfferType.IN_STORE
                promotionQualifierUseCase.isOnline(offer) -> NapOfferViewData.NapOfferType.ONLINE
                else -> return@mapNotNull null
            }
            val storeId = offer.identification?.storeId

            // Map gabarit type
            val gabiritType =
                offer.display?.typeGabarit
            val imageResId = mapGabaritToTemplate(
                typeGabarit = gabiritType,
                isCellierProduct = product.isCellierProduct(),
                language = language,
            )

            NapOfferViewData(
                offerType = type,
                product = product,
                storeId = storeId,
                imageResId = imageResId,
            )
        }
    }

    /**
     * Only GABARIT_F and GABARIT_C have a template image; every other value, including null, gives
     * none. The cellier flag and language pick the variant.
     */
    private fun mapGabaritToTemplate(
        typeGabarit: String?,
        isCellierProduct: Boolean,
        language: Language,
    ): ImageResource? =
        when {
            typeGabarit == "GABARIT_F" -> if (isCellierProduct) {
                when (language) {
                    Language.ENGLISH -> ImageResource.NAPBackForMeCellierEn
                    Language.FRENCH -> ImageResource.NAPBackForMeCellierFr
                }
            } else {
                when (language) {
                    Language.ENGLISH -> ImageResource.NAPBackForMeEn
                    Language.FRENCH -> ImageResource.NAPBackForMeFr
                }
            }

            typeGabarit == "GABARIT_C" -> if (isCellierProduct) {
                when (language) {
                    Language.ENGLISH -> ImageResource.NAPDiscoveryCellierEn
                    Language.FRENCH -> ImageResource.NAPDiscoveryCellierFr
                }
            } else {
                when (language) {
                    Language.ENGLISH -> ImageResource.NAPDiscoveryEn
                    Language.FRENCH -> ImageResource.NAPDiscoveryFr
                }
            }

            else -> null
        }

    /**
     * Builds display list for exclusive offers in a strict order:
     *  1) BIRTHDAY category
     *  2) FLASH_SALE product
     *  3) STANDARD category
     *  4) STANDARD product
     */
    private suspend fun buildExclusiveOffersInOrder(
        exclusiveProductOffers: List<Offer>,
        exclusiveCategoryOffers: List<Offer>,
        products: List<ProductViewData>,
        language: Language,
    ): List<Promotion> {
        // Each group keeps the order of the incoming offers. Only the order of the four groups is
        // fixed.
        val fenreRel = buildExclusiveProductOffers(exclusiveProductOffers, products, language)
        val categoryPromotions = buildCategoryOffers(exclusiveCategoryOffers, language)

        val birthday =
            categoryPromotions.filter { it.promotionType == Promotion.CategoryPromotion.CategoryPromotionType.BIRTHDAY }
        val flashSale =
            fenreRel.filter { it.promotionType == Promotion.ProductPromotion.ProductPromotionType.FLASH_SALE }
        val standardCategory =
            categoryPromotions.filter { it.promotionType == Promotion.CategoryPromotion.CategoryPromotionType.STANDARD }
        val standardProducts =
            fenreRel.filter { it.promotionType == Promotion.ProductPromotion.ProductPromotionType.STANDARD }

        // An offer matching neither type of its kind was already dropped, so no promotion is lost
        // by these four filters.
        return birthday + flashSale + standardCategory + standardProducts
    }

    /**
     * Offers without a long description in the current language are dropped before their type is
     * checked.
     */
    private suspend fun buildCategoryOffers(
        exclusiveCategoryOffers: List<Offer>,
        language: Language,
    ): List<Promotion.CategoryPromotion> = exclusiveCategoryOffers.mapNotNull { offer ->
        when (language) {
            Language.FRENCH -> offer.definition?.descriptionLongFr
            Language.ENGLISH -> offer.definition?.descriptionLongEn
        }?.let { description ->
            val type = when {
                // Birthday wins over standard when both checks match.
                promotionQualifierUseCase.isBirthday(offer) -> Promotion.CategoryPromotion.CategoryPromotionType.BIRTHDAY
                promotionQualifierUseCase.isStandard(offer) -> Promotion.CategoryPromotion.CategoryPromotionType.STANDARD
                else -> return@mapNotNull null
            }

            // Offer Details; birthday offers have no validity range
            val validityRange = when (type) {
                // Birthday offers never show a validity range, even when they carry dates.
                Promotion.CategoryPromotion.CategoryPromotionType.BIRTHDAY -> null
                Promotion.CategoryPromotion.CategoryPromotionType.STANDARD -> buildOfferValidityDateRange(offer)
            }
            val imageUrl = when (language) {
                Language.FRENCH -> offer.display?.visualFr
                Language.ENGLISH -> offer.display?.visualEn
            }
            val destinationUrl = when (language) {
                Language.FRENCH -> offer.display?.destinationUrlFr
                Language.ENGLISH -> offer.display?.destinationUrlEn
            }

            // Conditions
            val conditions = when (language) {
                Language.FRENCH -> offer.display?.legalTextFr
                Language.ENGLISH -> offer.display?.legalTextEn
            }
            // Category
            val categoryCode = offer.specification?.category?.categoryCode
            val categoryName = when (language) {
                Language.FRENCH -> offer.specification?.category?.nameFr
                Language.ENGLISH -> offer.specification?.category?.nameEn
            }

            Promotion.CategoryPromotion(
                promotionType = type,
                description = description,
                imageUrl = imageUrl,
                validityDateRange = validityRange,
                destinationUrl = destinationUrl,
                categoryCode = categoryCode,
                categoryName = categoryName,
                conditions = conditions
            )
        }
    }

    private suspend fun buildExclusiveProductOffers(
        exclusiveProductOffers: List<Offer>,
        products: List<ProductViewData>,
        language: Language
    ): List<Promotion.ProductPromotion> {

        val productsBySku = products.associateBy {
            it.sku
        }

        return exclusiveProductOffers.mapNotNull { offer ->
            offer.identification?.sku?.let {
                sku ->
                productsBySku[sku]?.let { product ->
                    val promotionType = when {
                        // Flash sale wins over standard product when both checks match.
                        promotionQualifierUseCase.isFlashSale(offer) -> Promotion.ProductPromotion.ProductPromotionType.FLASH_SALE
                        promotionQualifierUseCase.isStandardProduct(offer) -> Promotion.ProductPromotion.ProductPromotionType.STANDARD
                        else -> return@mapNotNull null
                    }

                    val validityRange = buildOfferValidityDateRange(offer)
                    val promoTag = buildOfferLabel(offer)
                    val conditions = when (language) {
                        Language.FRENCH -> offer.display?.legalTextFr
                        Language.ENGLISH -> offer.display?.legalTextEn
                    }

                    Promotion.ProductPromotion(
                        promotionType = promotionType,
                        productViewData = product,
                        validityDateRange = validityRange,
                        promoTag = promoTag,
                        conditions = conditions
                    )
                }
            }
        }
    }

    /**
     * A tag needs hasPromoTag and a template of GABARIT_D or GABARIT_E. Otherwise the result is
     * null.
     */
    private fun buildOfferLabel(
        offer: Offer,
    ) = if (promotionQualifierUseCase.hasPromoTag(offer)) {
        when (offer.display?.typeGabarit) {
            "GABARIT_D" -> {
                ExclusiveProductCard.Model.PromoTag(
                    line1 = i18n.translate(TranslationKey.MY_OFFERS_PAST_PURCHASE_LINE_1),
                    line2 = i18n.translate(TranslationKey.MY_OFFERS_PAST_PURCHASE_LINE_2).uppercase(
                        Locale.ROOT
                    ),
                    style = ExclusiveProductCard.Model.PromoTag.Style.PAST_PURCHASE
                )
            }

            "GABARIT_E" -> {
                ExclusiveProductCard.Model.PromoTag(
                    line1 = i18n.translate(
                        TranslationKey.MY_OFFERS_TO_BE_DISCOVERED_LINE_1
                    ),
                    line2 = i18n.translate(
                        TranslationKey.MY_OFFERS_TO_BE_DISCOVERED_LINE_2
                    ).uppercase(Locale.ROOT),
                    style = ExclusiveProductCard.Model.PromoTag.Style.TO_BE_DISCOVERED
                )
            }

            else -> null
        }
    } else null

    /**
     * Any parse or format failure is logged and yields null. The offer is then shown without a
     * validity text instead of failing the whole list.
     */
    private suspend fun buildOfferValidityDateRange(offer: Offer): String? = try {
        val startDateStr = offer.eligibility?.startDate
        val endDateStr = offer.eligibility?.endDate

        when {

            startDateStr == null && endDateStr == null -> {
                null
            }

            // An end date with no start date falls through to the final else and gives null.
            endDateStr == null && startDateStr != null -> {
                val startDate = dateFormatPattern.parseDate(startDateStr)
                val formattedDate = dateFormatterService.formatOfferValidityLong(
                    startDate.year,
                    startDate.month1,
                    startDate.day
                )
                i18n.translate(
                    TranslationKey.MY_OFFERS_VALIDITY_DATE_RANGE_FROM,
                    "date" to formattedDate
                )
            }

            startDateStr != null && endDateStr != null -> {
                val startDate = dateFormatPattern.parseDate(startDateStr)
                val endDate = dateFormatPattern.parseDate(endDateStr)
                // month1 is 1-based, so the month is passed through unchanged.
                val startDateTime = DateTime(startDate.year, startDate.month1, startDate.day)
                val endDateTime = DateTime(endDate.year, endDate.month1, endDate.day)

                // The raw strings are compared. Both use the fixed pattern, so equal strings mean
                // the same day.
                if (startDateStr == endDateStr) {
                    val formattedDate = dateFormatterService.formatOfferValidityLong(
                        startDate.year,
                        startDate.month1,
                        startDate.day
                    )
                    i18n.translate(
                        TranslationKey.MY_OFFERS_VALIDITY_DATE_RANGE_ON,
                        "date" to formattedDate
                    )
                } else {
                    // A year or month shared by both dates is only shown on the end date
                    val startText: String
                    val endText: String
                    // A shared year is shown only on the end date. A shared month is also dropped
                    // from the start: with day 5 and day 20 of the same month and year, the start
                    // uses the short format and the end the medium one. Different years use the
                    // long format for both.
                    if (startDateTime.yearInt == endDateTime.yearInt) {
                        endText = dateFormatterService.formatOfferValidityMedium(endDateTime)
                        startText = if (startDateTime.month1 == endDateTime.month1) {
                            dateFormatterService.formatOfferValidityShort(startDateTime)
                        } else {
                            dateFormatterService.formatOfferValidityMedium(startDateTime)
                        }
                    } else {
                        startText = dateFormatterService.formatOfferValidityLong(
                            startDate.year,
                            startDate.month1,
                            startDate.day
                        )
                        endText = dateFormatterService.formatOfferValidityLong(
                            endDate.year,
                            endDate.month1,
                            endDate.day
                        )
                    }
                    i18n.translate(
                        TranslationKey.MY_OFFERS_VALIDITY_DATE_RANGE_FROM_TO,
                        "startDate" to startText,
                        "endDate" to endText
                    )
                }
            }

            else -> null
        }
    } catch (e: Exception) {
        println("[MyOffersUseCase] Error formatting offer validity date range: ${e.message}")
        null
    }

    /**
     * isIncomplete is true when the in-store source failed or was used alone.
     */
    private data class PromotionsResult(
        val response: UserPromotionsResponse,
        val isIncomplete: Boolean,
    )


    private inner class ViewDataBuilder(
        private val offersBySku: Map<String, List<UserPromotionsResponse.Promotion>>,
        private val productOffers: List<UserPromotionsResponse.Promotion>,
        private val offers: List<UserPromotionsResponse.Promotion>,
        private val language: Language,
        private val categoryOffers: List<UserPromotionsResponse.Promotion>,
        private val isFilterApplied: Boolean,
    ) {
        suspend fun build(queryResults: ItemListViewData): OfferListState {
            // Only product items can carry offers, so other item kinds are dropped.
            val promotions = queryResults.items.filterIsInstance<ProductViewData>()
            val productsWithOffers = attachOffersToProducts(promotions, offersBySku)
            val exclusiveCategories =
                buildExclusiveOffersInOrder(productOffers, offers, productsWithOffers, language)
            val topBarOffers = buildCategoryOffers(categoryOffers, productsWithOffers, language)
            return OfferListState.UserOffersState(
                exclusiveCategories = topBarOffers,
                offers = exclusiveCategories,
                isFilterApplied = isFilterApplied
            )
        }
    }

    private class OffersCombiner {
        fun combine(
            lastPersonalOffersResultFirst: Result<UserPromotionsResponse, Throwable>,
            lastPersonalOffersResultSecond: Result<UserPromotionsResponse, Throwable>,
        ): Result<PromotionsResult, Throwable> {
            val (one, two) = lastPersonalOffersResultFirst.dataOrNull() to lastPersonalOffersResultSecond.dataOrNull()
            return when {
                // Loading wins only when a side is loading with no cached data, so a side that is
                // refreshing but still holds data is merged rather than hidden. Here && binds
                // tighter than ||.
                lastPersonalOffersResultFirst is Result.Loading && one == null || lastPersonalOffersResultSecond is Result.Loading && two == null -> Result.loading()
                // Both sides have data, so their promotions are concatenated first-then-second,
                // and the response code comes from the first side.
                one != null && two != null -> Result.Success(
                    PromotionsResult(
                        UserPromotionsResponse(
                            one.responseCode,
                            one.promotions + two.promotions
                        ), isIncomplete = false
                    )
                )

                one != null -> Result.Success(PromotionsResult(one, isIncomplete = false))
                // Only the second side has data, so the result is flagged incomplete. Data from
                // the first side alone counts as complete.
                two != null -> Result.Success(PromotionsResult(two, isIncomplete = true))
                // When both sides fail, only the first error is passed on.
                lastPersonalOffersResultFirst is Result.Error && lastPersonalOffersResultSecond is Result.Error -> Result.error(
                    lastPersonalOffersResultFirst.error
                )

                else -> Result.loading()
            }
        }
    }

    private inner class MemberOffersSwitch {
        suspend fun collect(
            collector: FlowCollector<Result<OfferListState, Throwable>>,
            it: Result<PromotionsResult, Throwable>,
        ) {
            val result = when (it) {
                is Result.Success -> buildOffersFlow(
                    it.data.response.promotions,
                    isIncomplete = it.data.isIncomplete
                )

                is Result.Loading -> flowOf<Result<OfferListState, Throwable>>(
                    Result.Loading()
                )

                is Result.Error -> flowOf(Result.Error(it.error))
            }
            // emitAll collects the inner flow to completion, so the next upstream result waits
            // until it finishes.
            collector.emitAll(result)
        }
    }

    private inner class OffersViewDataSwitch(
        private val skus: List<String>,
        private val offers: List<UserPromotionsResponse.Promotion>,
        private val isFilterApplied: Boolean,
        private val offersBySku: Map<String, List<UserPromotionsResponse.Promotion>>,
        private val productOffers: List<UserPromotionsResponse.Promotion>,
        private val categoryOffers: List<UserPromotionsResponse.Promotion>,
    ) {
        suspend fun collect(
            collector: FlowCollector<Result<OfferListState, Throwable>>,
            it: Language,
        ) {
            val offersState = if (skus.isNotEmpty()) {
                // As many products are requested as there are SKUs.
                val products = productsBySkuUseCase.getProducts(skus, skus.size)
                val builder = ViewDataBuilder(offersBySku, productOffers, offers, it, categoryOffers, isFilterApplied)
                // Loading results from the product lookup are dropped before mapping, so no
                // loading state is emitted for this lookup.
                FilterNotCollector(products).mapSuccess { viewData -> builder.build(viewData) }
            } else {
                // Without SKUs there are no products to look up, so only the offers are built.
                val exclusiveCategories = buildExclusiveOffersInOrder(emptyList(), offers, emptyList(), it)
                flowOf<Result<OfferListState, Throwable>>(
                    Result.Success(
                        OfferListState.UserOffersState(
                            exclusiveCategories = emptyList(),
                            offers = exclusiveCategories,
                            isFilterApplied = isFilterApplied
                        )
                    )
                )
            }
            collector.emitAll(offersState)
        }
    }

    // Passes on every result that is not loading.
    private class FilterNotCollector(
        private val valueP: Flow<Result<ItemListViewData, Throwable>>,
    ) : Flow<Result<ItemListViewData, Throwable>> {
        private class FilterNotEmitter<T>(
            private val collector: FlowCollector<T>,
        ) : FlowCollector<Result<ItemListViewData, Throwable>> {
            override suspend fun emit(value: Result<ItemListViewData, Throwable>) {
                if (!value.isLoading())
                    // The cast is unchecked. It holds because T is the collector's own result
                    // type.
                    collector.emit(value as T)
            }
        }

        override suspend fun collect(collector: FlowCollector<Result<ItemListViewData, Throwable>>) {
            valueP.collect(FilterNotEmitter(collector))
        }
    }

    // Maps each result to the store id of the first promotion that has one, or null.
    private class StoreIdMapper(
        private val valueP: Flow<Result<UserPromotionsResponse, Throwable>>,
    ) : Flow<String?> {
        private class StoreIdEmitter<T>(
            private val collector: FlowCollector<T>,
        ) : FlowCollector<Result<UserPromotionsResponse, Throwable>> {
            override suspend fun emit(value: Result<UserPromotionsResponse, Throwable>) {
                var offer: String? = null
                // Loading and error results map to null, not to an earlier store id.
                if (value is Result.Success) {
                    offer =
                        value.data.promotions.firstOrNull { it.definition?.storeId != null }?.definition?.storeId
                }
                collector.emit(offer as T)
            }
        }

        override suspend fun collect(collector: FlowCollector<String?>) {
            valueP.collect(StoreIdEmitter<String?>(collector))
        }
    }
}
