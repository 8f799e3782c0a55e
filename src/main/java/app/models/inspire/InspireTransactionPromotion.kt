/*
 * Models a promotion applied to a transaction, read from French-keyed JSON, with separate French
 * and English labels; any missing key leaves its field null.
 */
package app.models.inspire

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InspireTransactionPromotion(
    @SerialName("idPromotionCLM") val promotionId: String? = null,
    @SerialName("promotionVisible") val visible: Boolean? = null,
    @SerialName("totalPoints") val totalPoints: Int? = null,
    @SerialName("libelleFr") val labelFr: String? = null,
    @SerialName("libelleEn") val labelEn: String? = null
) {
    companion object
}
