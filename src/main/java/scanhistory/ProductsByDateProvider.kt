/*
 * Supplies scan history as a flow of results holding products grouped by date.
 */
package scanhistory

import kotlinx.coroutines.flow.Flow
import result.Result

interface ProductsByDateProvider {
    fun getProductsByDate(): Flow<Result<List<ScanHistoryProductsByDate>, Throwable>>
}
