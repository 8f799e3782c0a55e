/*
 * Serializable promotions wrapper; an absent promotions key decodes to an empty list.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class GarraRixResponse(
    val promotions: List<LocalizedItem> = emptyList(),
)
