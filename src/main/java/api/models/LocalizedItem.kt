package api.models

import app.locale.LocaleObject
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One promotion banner of the promotions file. The keys shared with the older promotion mapper
 * (activation, fin, image, page, appDeeplink, plateformes, filtreInventaire...) keep its wire
 * names; every field has a default so partial entries still decode.
 */
@Serializable
data class LocalizedItem(
    val description: String? = null,
    @SerialName("activation")
    val startDate: String? = null,
    @SerialName("fin")
    val endDate: String? = null,
    @Serializable(with = SafeLocalDateTimeSerializer::class)
    val startDateTime: LocalDateTime? = null,
    @Serializable(with = SafeLocalDateTimeSerializer::class)
    val endDateTime: LocalDateTime? = null,
    val exhibitionStartDate: String? = null,
    val exhibitionEndDate: String? = null,
    @Serializable(with = SafeLocalDateTimeSerializer::class)
    val exhibitionStartDateTime: LocalDateTime? = null,
    @Serializable(with = SafeLocalDateTimeSerializer::class)
    val exhibitionEndDateTime: LocalDateTime? = null,
    val exhibitionName: String? = null,
    @Serializable(with = PromotionBannerTypeSerializer::class)
    val type: PromotionType = PromotionType.DEFAULT,
    val rank: Int = 0,
    val hideFromCarousel: Boolean = false,
    val image: LocaleObject? = null,
    val page: LocaleObject? = null,
    @SerialName("appDeeplink")
    val appDeepLink: LocaleObject? = null,
    @SerialName("plateformes")
    val platforms: List<String>? = null,
    val appVersionMin: String? = null,
    val appVersionMax: String? = null,
    val productIds: List<String>? = null,
    @SerialName("filtreInventaire")
    val filterInventory: Boolean = false,
    val miniBanner: MiniBannerData? = null,
    val analytics: PromotionBannerAnalytics? = null,
) {
    enum class PromotionType {
        DEFAULT,
        EXHIBITION
    }
}
