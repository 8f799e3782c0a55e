package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the availability status of a product in a specific channel
 */
@Serializable
@SerialName("com.norvabex.mobile.common.api.models.AvailabilityStatus")
data class AvailabilityStatus(
    @SerialName("previously_available") val previouslyAvailable: Boolean? = null,
    @SerialName("currently_available") val currentlyAvailable: Boolean? = null,
    @SerialName("will_be_available") val willBeAvailable: Boolean? = null,
    @SerialName("stock_qty") val stockQty: Int? = null,
    @SerialName("button_availability") val buttonAvailability: Boolean? = null,
    @SerialName("show_availability") val showAvailability: Boolean? = null
)
