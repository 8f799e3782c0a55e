/*
 * Models one transaction product line from French-keyed JSON; any missing key leaves its field
 * null.
 */
package app.models.inspire

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InspireTransactionProduct(
    @SerialName("noArticle") val productNumber: Int? = null,
    @SerialName("quantite") val quantity: Int? = null,
    @SerialName("noLigneCommande") val order: Int? = null
) {
    companion object
}
