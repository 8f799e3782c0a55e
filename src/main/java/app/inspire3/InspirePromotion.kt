/*
 * Serializable promotion holding a point total with English and French labels.
 */
package app.inspire3

import kotlinx.serialization.Serializable

@Serializable
data class InspirePromotion(
    val totalPoints: Int,
    val labelEn: String,
    val labelFr: String
)
