/*
 * Serializable response pairing a list of top-pick items with a total count.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so a payload missing items or total_count fails to decode.
 */
@Serializable
@SerialName(value = "com.norvabex.mobile.common.api.models.GardaNiaResponse")
data class GardaNiaResponse(
    val items: List<TopPickResponse>,
    @SerialName(value = "total_count")
    val totalCount: Int
)
