/*
 * Display data for one transaction: date, optional store and purchasedPrefix, and its product
 * lines.
 */
package app.transactions

data class TransactionItemViewData(
    val id: String,
    val purchasedDate: String,
    val purchasedStore: String?,
    val purchasedPrefix: String?,
    val products: List<TransactionProductViewData>,
)
