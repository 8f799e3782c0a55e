/*
 * Turns a cached stream of promotion items into banner view data for a home carousel and a
 * featured list. Each public flow re-runs whenever the cached result or the observed language
 * changes. Items are filtered, sorted by rank, and mapped to banners. A banner is dropped when it
 * has no image for the current language. Date bounds arrive as either a date-time or a bare date,
 * and PeriodBound carries that difference into isActive, which decides whether the end bound is
 * inclusive. Loading and error results both produce an empty list.
 */
package app.promotions

import api.models.LocalizedItem
import api.models.isEmptyState
import api.models.localizedDescription
import api.models.localizedName
import api.models.toLocalizedText
import app.analytics2.PromotionAnalytics
import app.cache.CachePolicy.CachePolicyMode
import i18n.I18n
import app.member.ChannelType
import app.network.CurrentMontrealTimeUseCase
import result.Result
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.store2.StoreInfo
import app.time.AppVersionChecker
import app.translation.TranslationKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import garrarix.GarraRixRepository

internal class GarraRixUseCaseImpl(
    garraRixRepository: GarraRixRepository,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val deviceServiceBridge: StoreInfo,
    private val environmentBridge: EnvironmentBridge,
    private val i18N: I18n,
    private val currentMontrealTimeUseCase: CurrentMontrealTimeUseCase,
) : PromotionBannerRepository {

    companion object {
        /**
         * All period bounds are read as Montreal wall-clock times, whatever the device's own zone.
         */
        private val montrealTimeZone = TimeZone.of("America/Montreal")
    }

    private val bannersRepository = garraRixRepository
    /**
     * Built once at construction with the cache policy, so both public flows combine this same
     * flow instance.
     */
    private val banners = bannersRepository.flowFor(
        CachePolicyMode.USE_CACHE,
    )

    override fun getGarraRix(): Flow<List<PromotionBannerViewData>> =
        banners.combine(settingsServiceBridge.observeState()) { promotions, language ->
            when (promotions) {
                is Result.Success -> {
                    // A carousel item must not be hidden from the carousel, must be inside its
                    // display period, must be in the app version range and must be visible on this
                    // platform; sortedBy is stable, so equal ranks keep their source order.
                    val validPromotions = promotions.value.promotions
                        .filterNot { it.hideFromCarousel }
                        .filterSuspend { it.isValid() }
                        .sortedBy { it.rank }

                    validPromotions.mapNotNull { promotion ->
                        promotion.toBannerModel(language)
                    }
                }

                is Result.Loading -> emptyList()
                is Result.Error -> emptyList()
            }
        }

    override fun getFeaturedGarraRix(): Flow<List<PromotionBannerViewData>> =
        banners.combine(settingsServiceBridge.observeState()) { promotions, language ->
            when (promotions) {
                is Result.Success -> {
                    // The featured list checks only the exhibition type and the exhibition window;
                    // it ignores hideFromCarousel, the version range and platform tags.
                    val validPromotions = promotions.value.promotions
                        .filter { it.type == LocalizedItem.PromotionType.EXHIBITION }
                        .filterSuspend { it.isWithinValidityPeriod() }
                        .sortedBy { it.rank }

                    validPromotions.mapNotNull { promotion ->
                        promotion.toBannerModel(language)
                    }
                }

                is Result.Loading -> emptyList()
                is Result.Error -> emptyList()
            }
        }

    /**
     * Needed because the standard filter takes a non-suspending lambda, while the validity checks
     * suspend to read the current time; source order is kept.
     */
    private suspend fun <T> Iterable<T>.filterSuspend(
        predicate: suspend (T) -> Boolean,
    ): List<T> {
        val result = ArrayList<T>()
        for (item in this) {
            if (predicate(item)) {
                result.add(item)
            }
        }
        return result
    }

    // A date-only end bound runs until the start of the following day (exclusive),
    // a date-time end bound is inclusive.
    private suspend fun isActive(
        startBound: PeriodBound,
        endBound: PeriodBound,
    ): Boolean {
        // Fetched once per call, so both bounds are compared against the same instant; each item
        // makes its own call.
        val now = currentMontrealTimeUseCase.getCurrentInstant()
        val start = when (startBound) {
            is PeriodBound.DateTime -> startBound.value.toLocalDateFromDateTime(
                montrealTimeZone,
            )

            is PeriodBound.Date -> startBound.value.toLocalStartDate(
                montrealTimeZone,
            )
        }
        // For a Date end D, the bound becomes the first instant of D+1 in Montreal, and now must
        // be strictly before it, so all of D counts. For a DateTime end T, now may equal T.
        val (end, isInclusiveEnd) = when (endBound) {
            is PeriodBound.DateTime -> endBound.value.toLocalDateFromDateTime(
                montrealTimeZone,
            ) to true

            is PeriodBound.Date -> endBound.value.toLocalEndDate(montrealTimeZone) to false
        }
        return now >= start && if (isInclusiveEnd) now <= end else now < end
    }

    private suspend fun LocalizedItem.isWithinDisplayPeriod(): Boolean {
        // Date-time fields take priority over date strings, and an unparsable date string becomes
        // null; any missing bound makes the item inactive.
        val start = startDateTime?.let { PeriodBound.DateTime(it) }
            ?: startDate?.parseInstant()?.let { PeriodBound.Date(it) }
        val end = endDateTime?.let { PeriodBound.DateTime(it) }
            ?: endDate?.parseInstant()?.let { PeriodBound.Date(it) }
        return if (start == null || end == null) false else isActive(start, end)
    }

    private suspend fun LocalizedItem.isWithinValidityPeriod(): Boolean {
        // Same resolution as the display period, but it reads the exhibition fields.
        val start = exhibitionStartDateTime?.let { PeriodBound.DateTime(it) }
            ?: exhibitionStartDate?.parseInstant()?.let { PeriodBound.Date(it) }
        val end = exhibitionEndDateTime?.let { PeriodBound.DateTime(it) }
            ?: exhibitionEndDate?.parseInstant()?.let { PeriodBound.Date(it) }
        return if (start == null || end == null) false else isActive(start, end)
    }

    private fun LocalizedItem.toPriceInfo(): PromotionAnalytics? {
        // Null when the item has no analytics block; otherwise it is a field-by-field copy.
        return analytics?.let { analytic ->
            PromotionAnalytics(
                promotionName = analytic.promotionName,
                promotionId = analytic.promotionId,
                promotionType = analytic.promotionType,
                bannerFormat = analytic.bannerFormat,
                creativeName = analytic.creativeName,
                creativeSlot = analytic.creativeSlot,
            )
        }
    }

    // Without platform tags a promotion is shown everywhere; kiosks are tagged "borne".
    private fun LocalizedItem.isVisibleForDevice(): Boolean {
        val platformTags = platforms ?: return true
        if (platformTags.isEmpty()) return true
        return when (environmentBridge.platform) {
            ChannelType.KIOSK -> platformTags.any { it.equals("borne", ignoreCase = true) }
            // On mobile, the tags are compared case-insensitively against the name of the value
            // returned by getStoreSchedule.
            ChannelType.MOBILE -> {
                val storeType = deviceServiceBridge.getStoreSchedule().name
                platformTags.any { it.equals(storeType, ignoreCase = true) }
            }
        }
    }

    private suspend fun LocalizedItem.isValid(): Boolean =
        isWithinDisplayPeriod() && isWithinSchedule() && isVisibleForDevice()

    private fun LocalizedItem.toBannerModel(
        language: Language,
    ): PromotionBannerViewData? {
        // A missing image for the chosen language returns null, and mapNotNull then drops the
        // banner.
        val imageUrl = when (language) {
            Language.FRENCH -> image?.localeFr
            Language.ENGLISH -> image?.localeEn
        } ?: return null
        // The promotion ID falls back via orEmpty when analytics or its ID is absent.
        val promoId = analytics?.promotionId.orEmpty()
        val analytics = toPriceInfo()
        val productIds = productIds.orEmpty()
        // The localized description supplies externalUrl, and the localized name supplies
        // deepLink.
        val externalUrl = localizedDescription(language)
        val deepLink = localizedName(language)
        // The sold-out message is translated only when isEmptyState is true; otherwise it stays
        // null.
        val emptyStateMessage = isEmptyState().takeIf { it }?.let {
            i18N.translate(TranslationKey.HOME_PROMOTION_BANNER_SOLD_OUT_MESSAGE)
        }
        return PromotionBannerViewData(
            promotionId = promoId,
            imageUrl = imageUrl,
            analytics = analytics,
            productIds = productIds,
            externalUrl = externalUrl,
            deepLink = deepLink,
            errorMessage = emptyStateMessage,
            bannerData = this@toBannerModel.miniBanner?.toLocalizedText(language),
            filterInventory = filterInventory,
            exhibitionName = exhibitionName,
        )
    }

    private fun LocalizedItem.isWithinSchedule(): Boolean {
        // Compares the value from getStoreName with the item's appVersionMin and appVersionMax
        // through AppVersionChecker.
        return AppVersionChecker.isVersionInRange(
            appVersionName = deviceServiceBridge.getStoreName(),
            minVersion = appVersionMin,
            maxVersion = appVersionMax,
        )
    }

    private fun LocalDate.toLocalEndDate(timeZone: TimeZone): Instant {
        // Uses the start of the next day, so an exclusive comparison covers the whole end date;
        // atStartOfDayIn gives the first instant of that day in the zone.
        val endInstant = plus(1, DateTimeUnit.DAY).atStartOfDayIn(timeZone)
        return Instant.fromEpochMilliseconds(endInstant.toEpochMilliseconds())
    }

    private fun LocalDate.toLocalStartDate(timeZone: TimeZone): Instant {
        val startInstant = atStartOfDayIn(timeZone)
        return Instant.fromEpochMilliseconds(startInstant.toEpochMilliseconds())
    }

    private fun String.parseInstant(): LocalDate? {
        return try {
            // LocalDate.parse expects an ISO calendar date, and any parse failure yields null
            // instead of throwing.
            LocalDate.parse(this)
        } catch (_: Exception) {
            null
        }
    }

    private fun LocalDateTime.toLocalDateFromDateTime(timeZone: TimeZone): Instant {
        // Interprets the local date-time in the given zone, and the round trip through epoch
        // milliseconds keeps only millisecond precision.
        return Instant.fromEpochMilliseconds(toInstant(timeZone).toEpochMilliseconds())
    }

    /**
     * Records which kind of field a bound came from, which is what decides end inclusivity in
     * isActive.
     */
    private sealed interface PeriodBound {
        data class Date(val value: LocalDate) : PeriodBound
        data class DateTime(val value: LocalDateTime) : PeriodBound
    }
}
