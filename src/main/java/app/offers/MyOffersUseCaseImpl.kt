/*
 * Builds the member offers screen state from two offer sources and refreshes both sources.
 * createOffersFlow merges user promotions and in-store NAP offers through OffersCombiner into one
 * promotions result with an incompleteness flag. MemberOffersSwitch then turns each result into
 * Loading, Error or the flow from buildOffersFlow. buildOffersFlow sorts offers into NAP,
 * exclusive product and category groups with the eligibility checker, loads the products for their
 * SKUs under the current shopping state, and builds the NAP list and the ordered exclusive list.
 * refresh runs two cache collectors concurrently and returns once both finish.
 */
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
import kotlinx.coroutines.flow.transformLatest
import i18n.I18n
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.parseDate
import kotlinx.coroutines.CancellationException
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

/**
 * The instance itself is handed to RefreshCacheCollector, SecondRefreshCacheCollector and
 * MyOffersStateFlow, so those helpers work against this object's dependencies rather than their
 * own.
 */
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
         * Eligibility start and end dates arrive as year-month-day strings; this one pattern
         * parses both, and any string it cannot parse makes buildOfferValidityDateRange return
         * null.
         */
        private val dateFormatPattern = DateFormat("yyyy-MM-dd")
    }

    /**
     * coroutineScope waits for both refreshes; if either throws, the scope cancels the other and
     * the exception reaches the caller of refresh.
     */
    override suspend fun refresh() {
        coroutineScope {
            val refreshInspireNapOffers = async {
                RefreshCacheCollector(this@MyOffersUseCaseImpl)()
            }

            val refreshInStoreOffers = async {
                SecondRefreshCacheCollector(this@MyOffersUseCaseImpl)()
            }

            // awaitAll suspends until both deferreds complete and fails as soon as one of them
            // fails.
            awaitAll(refreshInspireNapOffers, refreshInStoreOffers)
        }
    }

    /**
     * Each profile emission is handed to MyOffersStateFlow together with this flow's collector, so
     * that helper decides what gets emitted for that profile.
     */
    override fun cloudCards(): Flow<Result<OfferListState, Throwable>> =
        userProfileUseCase.userProfile()
            // Only enrolled members load offers (MyOffersStateFlow). A newer profile result
            // cancels the previous offers flow.
            .transformLatest { MyOffersStateFlow(this@MyOffersUseCaseImpl)(this, it) }

    /**
     * Takes the store ID of the first in-store offer that has one; an emission with no such offer
     * (signed out, no offer) gives "", so the favourite store onboarding still gets a value.
     */
    override val primaryCardNumber: Flow<String> get() =
        inStoreNapRepository.getInStoreNapOffers()
            .map { response ->
                response.dataOrNull()?.promotions?.firstNotNullOfOrNull { it.identification?.storeId }.orEmpty()
            }

    /**
     * Combines the user promotions and the in-store NAP offers and builds the offers state from them.
     */
    internal fun createOffersFlow(): Flow<Result<OfferListState, Throwable>> =
        combine(
            userPromotionRepository.getUserPromotions(),
            inStoreNapRepository.getInStoreNapOffers(),
        ) { promotions, inStoreOffers -> OffersCombiner().combine(promotions, inStoreOffers) }
            // A newer combined result cancels the offers built from the previous one.
            .transformLatest { MemberOffersSwitch().collect(this, it) }

    /**
     * Returns a flow rather than a single value because the product lookup and the shopping state
     * it depends on can both emit more than once.
     */
    private fun buildOffersFlow(
        offers: List<Offer>,
        isIncomplete: Boolean,
    ): Flow<Result<OfferListState, Throwable>> {
        // An offer lands here if it is expired or displayable; buildNapOffers applies the same two
        // tests, in that order, to pick IN_STORE or ONLINE.
        val napOffers = offers.filter {
            promotionQualifierUseCase.isExpired(it) || promotionQualifierUseCase.isDisplayable(
                it
            )
        }

        // These two tests match the ones buildExclusiveProductOffers uses to choose FLASH_SALE or
        // STANDARD, so every offer kept here can become a product promotion if its product is
        // found.
        val exclusiveProductOffers = offers.filter {
            promotionQualifierUseCase.isNewArrival(it) || promotionQualifierUseCase.isRedeemed(it)
        }

        // Category offers are not tied to a SKU, so they skip the product lookup and only need the
        // current language; an offer can also appear in more than one of the three groups.
        val categoryOffers = offers.filter {
            promotionQualifierUseCase.isEligibleForRegistration(it) || promotionQualifierUseCase.isActivated(
                it
            )
        }

        // Groups NAP and exclusive product offers by product SKU
        val offersBySku = (napOffers + exclusiveProductOffers).groupBy { offer ->
            offer.identification?.sku
        }
        // The null key collects every NAP or exclusive offer without a SKU; dropping it here means
        // those offers never produce a card.
        val skus = offersBySku.keys.filterNotNull()

        // Example: if every NAP and exclusive offer lacks a SKU and no category offer qualifies,
        // one empty Success is emitted without observing the shopping state. Category offers alone
        // still go through the product query, with an empty SKU list.
        if (skus.isEmpty() && categoryOffers.isEmpty()) {
            return flowOf(
                Success(
                    OfferListState.UserOffersState(
                        exclusivelyForMe = emptyList(),
                        newArrivalForMe = emptyList(),
                        isIncomplete = isIncomplete
                    )
                ),
            )
        }

        // flatMapLatest cancels the running product query whenever a new state is observed, and
        // that state is used as the language for all text and images below.
        return settingsServiceBridge.observeState().flatMapLatest { settingsState ->
            val language =
                settingsState

            productsBySkuUseCase.getProducts(skus, skus.size)
                .map { productsResult ->
                    when (productsResult) {
                        is Success -> {
                            // napOffers come before exclusiveProductOffers in the grouped list, so
                            // a SKU with both kinds takes its bonus points from a NAP offer;
                            // products whose SKU has no offer keep their values.
                            val products = attachOffersToProducts(
                                products = productsResult.data.items.filterIsInstance<ProductViewData>(),
                                offers = offersBySku
                                    .mapNotNull { (sku, skuOffers) -> sku?.let { it to skuOffers } }
                                    .toMap(),
                            )

                            // Only a Success from the product lookup builds lists; an Error keeps
                            // its error and a Loading is re-emitted without data.
                            Success(
                                OfferListState.UserOffersState(
                                    exclusivelyForMe = buildExclusiveOffersInOrder(
                                        exclusiveProductOffers = exclusiveProductOffers,
                                        exclusiveCategoryOffers = categoryOffers,
                                        products = products,
                                        language = language
                                    ),
                                    newArrivalForMe = buildNapOffers(
                                        napOffers = napOffers,
                                        products = products,
                                        language = language
                                    ),
                                    isIncomplete = isIncomplete
                                )
                            )
                        }

                        is Result.Error -> Result.Error(productsResult.error)
                        is Result.Loading -> Result.Loading()
                    }
                }
        }
    }

    /**
     * Only the first offer grouped under a SKU sets that product's bonus points. Products without an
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
                    bonusPoints = promotionQualifierUseCase.adjustBonusPoints(offer, product.bonusPoints),
                )
            }
            ?: product
    }

    private fun buildNapOffers(
        napOffers: List<Offer>,
        products: List<ProductViewData>,
        language: Language,
    ): List<NapOfferViewData> {
        // If two products share a SKU, associateBy keeps the last one.
        val productsBySku = products.associateBy { it.sku }

        // An offer is skipped when it has no SKU or its SKU returned no product, so the NAP list
        // can be shorter than napOffers.
        return napOffers.mapNotNull { offer ->
            val sku = offer.identification?.sku ?: return@mapNotNull null
            val product = productsBySku[sku] ?: return@mapNotNull null

            // isExpired is checked first, so an offer that is both expired and displayable becomes
            // IN_STORE.
            val type = when {
                promotionQualifierUseCase.isExpired(offer) -> NapOfferViewData.NapOfferType.IN_STORE
                promotionQualifierUseCase.isDisplayable(offer) -> NapOfferViewData.NapOfferType.ONLINE
                else -> return@mapNotNull null
            }
            val storeId = offer.identification?.storeId

            // Map gabarit type
            val gabiritType =
                offer.display?.typeGabarit
            // The image depends on the offer's gabarit type, whether the product is a Cellier
            // product, and the language.
            val imageResId = mapGabaritToTemplate(
                typeGabarit = gabiritType,
                isCellierProduct = product.isCellierProduct,
                language = language,
            )

            NapOfferViewData(
                type = type,
                productViewData = product,
                storeId = storeId,
                napImage = imageResId,
            )
        }
    }

    /**
     * Example: "GABARIT_C" for a Cellier product in French gives NAPDiscoveryCellierFr, while
     * "GABARIT_F" for a regular product in English gives NAPBackForMeEn. Any other type, or null,
     * yields no image.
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
        // Holds the product promotions; only offers whose product was found are included.
        val fenreRel = buildExclusiveProductOffers(exclusiveProductOffers, products, language)
        val categoryPromotions = buildCategoryOffers(exclusiveCategoryOffers, language)

        // filter keeps the incoming offer order, so offers of the same type stay in repository
        // order within their block. Both builders only produce the four types listed, so no built
        // promotion is left out.
        val birthday =
            categoryPromotions.filter { it.type == Promotion.CategoryPromotion.CategoryPromotionType.BIRTHDAY }
        val flashSale =
            fenreRel.filter { it.type == Promotion.ProductPromotion.ProductPromotionType.FLASH_SALE }
        val standardCategory =
            categoryPromotions.filter { it.type == Promotion.CategoryPromotion.CategoryPromotionType.STANDARD }
        val standardProducts =
            fenreRel.filter { it.type == Promotion.ProductPromotion.ProductPromotionType.STANDARD }

        return birthday + flashSale + standardCategory + standardProducts
    }

    /**
     * An offer with no long description in the current language is dropped entirely, even if it
     * has images or links.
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
                // isActivated is tested before isEligibleForRegistration, so an offer passing both
                // is shown as BIRTHDAY and gets no validity range.
                promotionQualifierUseCase.isActivated(offer) -> Promotion.CategoryPromotion.CategoryPromotionType.BIRTHDAY
                promotionQualifierUseCase.isEligibleForRegistration(offer) -> Promotion.CategoryPromotion.CategoryPromotionType.STANDARD
                else -> return@mapNotNull null
            }

            // Offer Details; birthday offers have no validity range
            val validityRange = when (type) {
                Promotion.CategoryPromotion.CategoryPromotionType.BIRTHDAY -> null
                Promotion.CategoryPromotion.CategoryPromotionType.STANDARD -> buildOfferValidityDateRange(offer)
            }
            // Image, link, legal text and category name are all taken in the current language and
            // may each be null independently of the description.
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
                type = type,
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

    /**
     * Unlike the category builder, an offer here is kept even when its text fields are null, but
     * it needs both a SKU and a loaded product.
     */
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
                        // isRedeemed wins over isNewArrival, so an offer passing both is placed in
                        // the flash sale block.
                        promotionQualifierUseCase.isRedeemed(offer) -> Promotion.ProductPromotion.ProductPromotionType.FLASH_SALE
                        promotionQualifierUseCase.isNewArrival(offer) -> Promotion.ProductPromotion.ProductPromotionType.STANDARD
                        else -> return@mapNotNull null
                    }

                    val validityRange = buildOfferValidityDateRange(offer)
                    // The tag is null unless the offer is exclusive and uses gabarit D or E.
                    val promoTag = buildOfferLabel(offer)
                    val conditions = when (language) {
                        Language.FRENCH -> offer.display?.legalTextFr
                        Language.ENGLISH -> offer.display?.legalTextEn
                    }

                    Promotion.ProductPromotion(
                        type = promotionType,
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
     * Both tag lines come from translations. The second line is upper-cased with Locale.ROOT so
     * the result does not depend on the device locale's casing rules.
     */
    private fun buildOfferLabel(
        offer: Offer,
    ) = if (promotionQualifierUseCase.isExclusive(offer)) {
        when (offer.display?.typeGabarit) {
            "GABARIT_D" -> {
                ExclusiveProductCard.PromoTag(
                    textLine1 = i18n.translate(TranslationKey.MY_OFFERS_PAST_PURCHASE_LINE_1),
                    textLine2 = i18n.translate(TranslationKey.MY_OFFERS_PAST_PURCHASE_LINE_2).uppercase(
                        Locale.ROOT
                    ),
                    style = ExclusiveProductCard.PromoTag.PromoTagStyle.PAST_PURCHASE
                )
            }

            "GABARIT_E" -> {
                ExclusiveProductCard.PromoTag(
                    textLine1 = i18n.translate(
                        TranslationKey.MY_OFFERS_TO_BE_DISCOVERED_LINE_1
                    ),
                    textLine2 = i18n.translate(
                        TranslationKey.MY_OFFERS_TO_BE_DISCOVERED_LINE_2
                    ).uppercase(Locale.ROOT),
                    style = ExclusiveProductCard.PromoTag.PromoTagStyle.TO_BE_DISCOVERED
                )
            }

            else -> null
        }
    } else null

    /**
     * Example: a start and end in the same month of the same year give a short start text and a
     * medium end text; different years give two full dates; equal strings give the single-date
     * text. An end date with no start date falls to the else branch and returns null.
     */
    private suspend fun buildOfferValidityDateRange(offer: Offer): String? = try {
        val startDateStr = offer.eligibility?.startDate
        val endDateStr = offer.eligibility?.endDate

        when {

            startDateStr == null && endDateStr == null -> {
                null
            }

            // Only a start date means an open-ended offer, shown as valid from that date.
            endDateStr == null && startDateStr != null -> {
                val startDate = dateFormatPattern.parseDate(startDateStr)
                val formattedDate = dateFormatterService.formatFullDate(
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
                // The DateTime values exist only for the same-year and same-month comparisons and
                // the formatter calls below; times default to midnight.
                val startDateTime = DateTime(startDate.year, startDate.month1, startDate.day)
                val endDateTime = DateTime(endDate.year, endDate.month1, endDate.day)

                // The raw strings are compared, so the single-date text only appears when both
                // strings match exactly.
                if (startDateStr == endDateStr) {
                    val formattedDate = dateFormatterService.formatFullDate(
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
                    if (startDateTime.yearInt == endDateTime.yearInt) {
                        endText = dateFormatterService.formatOfferValidityMedium(endDateTime)
                        // The same month in the same year gives the short start form, for example
                        // day 5 to day 20 of one month; different months in the same year give the
                        // medium form on both sides.
                        startText = if (startDateTime.month1 == endDateTime.month1) {
                            dateFormatterService.formatOfferValidityShort(startDateTime)
                        } else {
                            dateFormatterService.formatOfferValidityMedium(startDateTime)
                        }
                    } else {
                        startText = dateFormatterService.formatFullDate(
                            startDate.year,
                            startDate.month1,
                            startDate.day
                        )
                        endText = dateFormatterService.formatFullDate(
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
        // Cancellation is rethrown so the surrounding coroutine still stops. Parse and formatting
        // failures only cost this offer its validity text.
        if (e is CancellationException) throw e
        println("[MyOffersUseCase] Error formatting offer validity date range: ${e.message}")
        null
    }

    /**
     * isIncomplete tells the screen that offers from one source are missing because that source
     * had no data.
     */
    private data class PromotionsResult(
        val response: UserPromotionsResponse,
        val isIncomplete: Boolean,
    )


    /**
     * Combines the latest user promotions result with the latest in-store result; the merged
     * response keeps the first side's responseCode.
     */
    private class OffersCombiner {
        fun combine(
            lastPersonalOffersResultFirst: Result<UserPromotionsResponse, Throwable>,
            lastPersonalOffersResultSecond: Result<UserPromotionsResponse, Throwable>,
        ): Result<PromotionsResult, Throwable> {
            val (one, two) = lastPersonalOffersResultFirst.dataOrNull() to lastPersonalOffersResultSecond.dataOrNull()
            return when {
                // && binds tighter than ||, so a side that is Loading and has no data yet holds
                // the whole result in loading. Example: user promotions Success with in-store
                // Loading gives loading, not a partial list.
                lastPersonalOffersResultFirst is Result.Loading && one == null || lastPersonalOffersResultSecond is Result.Loading && two == null -> Result.loading()
                one != null && two != null -> Result.Success(
                    PromotionsResult(
                        UserPromotionsResponse(
                            one.responseCode,
                            one.promotions + two.promotions
                        ), isIncomplete = false
                    )
                )

                one != null -> Result.Success(PromotionsResult(one, isIncomplete = lastPersonalOffersResultSecond is Result.Error))
                // Only the second side has data, so the result is flagged incomplete. Data from
                // the first side alone is flagged incomplete when the in-store side failed.
                two != null -> Result.Success(PromotionsResult(two, isIncomplete = true))
                // When both sides fail, only the user promotions error is reported. The
                // combinations that remain fall back to loading.
                lastPersonalOffersResultFirst is Result.Error && lastPersonalOffersResultSecond is Result.Error -> Result.error(
                    lastPersonalOffersResultFirst.error
                )

                else -> Result.loading()
            }
        }
    }

    /**
     * An inner class because it calls the outer buildOffersFlow for a Success.
     */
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
            // emitAll keeps collecting the built flow, which follows shopping state changes, until
            // transformLatest cancels it for a newer combined result.
            collector.emitAll(result)
        }
    }
}
