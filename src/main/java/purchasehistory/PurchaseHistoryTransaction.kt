/*
 * Carries one purchase-history transaction read by kotlinx.serialization, holding scalar details,
 * a PurchaseHistoryPos and a list of PurchaseHistoryProduct lines. All ten properties are private
 * and nullable. Getters expose only id, canalVente, date, pos and produitTransaction. equals,
 * hashCode and toString take every property into account, so two instances count as equal, or
 * collide as map keys, only when all ten match.
 */
package purchasehistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.models.purchasehistory.PurchaseHistoryTransaction")
class PurchaseHistoryTransaction(
    private val id: String?,
    private val typeTransactionSAQ: String?,
    private val canalVente: String?,
    private val idCommandeSAQ: String?,
    private val centreCout: String?,
    private val date: String?,
    private val pos: PurchaseHistoryPos?,
    private val totalPointsBase: Int?,
    private val totalPointsBonis: Int?,
    private val produitTransaction: List<PurchaseHistoryProduct>?
) {

    fun getCanalVente(): String? {
        return canalVente
    }

    fun getDate(): String? {
        return date
    }

    /**
     * Compares every property in declaration order; pos and the product list use their own equals,
     * so list equality depends on element order and on PurchaseHistoryProduct's equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseHistoryTransaction) return false
        if (id != other.id) return false
        if (typeTransactionSAQ != other.typeTransactionSAQ) return false
        if (canalVente != other.canalVente) return false
        if (idCommandeSAQ != other.idCommandeSAQ) return false
        if (centreCout != other.centreCout) return false
        if (date != other.date) return false
        if (pos != other.pos) return false
        if (totalPointsBase != other.totalPointsBase) return false
        if (totalPointsBonis != other.totalPointsBonis) return false
        if (produitTransaction != other.produitTransaction) return false
        return true
    }

    fun getId(): String? {
        return id
    }

    fun getPos(): PurchaseHistoryPos? {
        return pos
    }

    fun getProduitTransaction(): List<PurchaseHistoryProduct>? {
        return produitTransaction
    }

    override fun hashCode(): Int {
        // Folds properties in the same order as equals with multiplier 31; a null property adds 0
        // through Kotlin's nullable hashCode extension, and Int overflow simply wraps around.
        var `result` = id?.hashCode() ?: 0
        `result` = 31 * `result` + typeTransactionSAQ.hashCode() ?: 0
        `result` = 31 * `result` + canalVente.hashCode() ?: 0
        `result` = 31 * `result` + idCommandeSAQ.hashCode() ?: 0
        `result` = 31 * `result` + centreCout.hashCode() ?: 0
        `result` = 31 * `result` + date.hashCode() ?: 0
        `result` = 31 * `result` + pos.hashCode() ?: 0
        `result` = 31 * `result` + totalPointsBase.hashCode() ?: 0
        `result` = 31 * `result` + totalPointsBonis.hashCode() ?: 0
        `result` = 31 * `result` + produitTransaction.hashCode() ?: 0
        return `result`
    }

    override fun toString(): String {
        // Prints all ten properties and nests the pos and product-list strings, so the output can
        // grow long for large transactions.
        return "PurchaseHistoryTransaction(id=$id, typeTransactionSAQ=$typeTransactionSAQ, canalVente=$canalVente, idCommandeSAQ=$idCommandeSAQ, centreCout=$centreCout, date=$date, pos=$pos, totalPointsBase=$totalPointsBase, totalPointsBonis=$totalPointsBonis, produitTransaction=$produitTransaction)"
    }
}
