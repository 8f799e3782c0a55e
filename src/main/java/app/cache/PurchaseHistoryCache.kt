/*
 * Caches whole lists of PurchaseHistoryTransaction under the "purchaseHistory" subdirectory. It
 * wraps the element serializer in ListSerializer so that one cached entry holds the full list.
 */
package app.cache

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okio.FileSystem
import purchasehistory.PurchaseHistoryTransaction

class PurchaseHistoryCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem,
) : DiskBackedDataSource<List<PurchaseHistoryTransaction>>(
    json = json,
    dataSerializer = ListSerializer(PurchaseHistoryTransaction.serializer()),
    diskCachePath = "$diskCachePath/purchaseHistory",
    fileSystem = fileSystem
)
