/*
 * Decodes a transaction response with French JSON keys into English-named properties: a return
 * code plus a list of per-transaction results.
 */
package app.models.inspire

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The defaults let a body that lacks "codeRetour" or "resultat" still decode, giving null and an
 * empty list.
 */
@Serializable
data class InspireTransactionResponse(
    @SerialName("codeRetour")
    val returnCode: String? = null,
    @SerialName("resultat")
    val result: List<InspireTransactionResult> = emptyList()
) {
    /**
     * One transaction; absent keys decode to null, or to empty lists for products and promotions,
     * so records may be partial. Timestamps stay unparsed strings.
     */
    @Serializable
    data class InspireTransactionResult(
        @SerialName("id")
        val transactionId: String? = null,
        @SerialName("idCommandeSAQ")
        val onlineOrderID: String? = null,
        @SerialName("timestampTransaction")
        val transactionTimestamp: String? = null,
        @SerialName("timestampMouvementPoints")
        val pointsMovementTimestamp: String? = null,
        @SerialName("typeTransactionSAQ")
        val transactionType: String? = null,
        @SerialName("typeTransactionCLM")
        val transactionTypeCLM: String? = null,
        @SerialName("produitTransaction")
        val transactionProducts: List<InspireTransactionProduct> = emptyList(),
        @SerialName("promotionAppliquee")
        val promotions: List<InspireTransactionPromotion> = emptyList(),
        @SerialName("totalPointsBonis")
        val totalPointsBonis: Int? = null,
        @SerialName("totalPointsBase")
        val totalPointsBase: Int? = null,
        @SerialName("descriptionCodeRaisonFr")
        val descriptionFr: String? = null,
        @SerialName("descriptionCodeRaisonEn")
        val descriptionEn: String? = null,
        @SerialName("centreCout")
        val storeId: String? = null,
        @SerialName("montantEligibleCalcul")
        val eligibleDollarAmount: Double? = null,
        @SerialName("canalVente")
        val salesChannel: String? = null
    ) {
        /**
         * Empty companion, giving a receiver for companion extension functions.
         */
        companion object
    }

    /**
     * Same for the outer response type.
     */
    companion object
}
