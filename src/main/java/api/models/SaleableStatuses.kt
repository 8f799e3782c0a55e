package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Saleable statuses model matching the backend SaleableStatuses schema
 */
@Serializable
@SerialName("com.norvabex.mobile.common.api.models.SaleableStatuses")
data class SaleableStatuses(
    @SerialName("status") val status: String? = null,
    @SerialName("online") val online: AvailabilityStatus? = null,
    @SerialName("in_store") val inStore: AvailabilityStatus? = null,
    @SerialName("sold_out") val soldOut: Boolean? = null,
    @SerialName("coming_soon") val comingSoon: Boolean? = null,
    @SerialName("courrier_vinicole") val courrierVinicole: Boolean? = null
)
