/*
 * Streams, for one store id, an optional pair of product view data as a flow.
 */
package app.store4

import kotlinx.coroutines.flow.Flow
import search.viewdata.ProductViewData

interface StoreRepository {
    fun observeStore(storeId: String): Flow<Pair<ProductViewData, ProductViewData>?>
}
