/*
 * Holds one day's scanned products with a display label and the calendar date.
 */
package scanhistory

import kotlinx.datetime.LocalDate
import search.viewdata.ProductViewData

data class ScanHistoryProductsByDate(
    val date: String,
    val localDate: LocalDate,
    val products: List<ProductViewData>,
)
