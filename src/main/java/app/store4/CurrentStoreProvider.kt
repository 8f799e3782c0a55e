/*
 * Declares suspend queries reporting a given CurrentStore's availability, id, name and open
 * status, each taking that store as argument.
 */
package app.store4

import app.store2.CurrentStore

interface CurrentStoreProvider {

    suspend fun isCurrentStoreAvailable(currentStore: CurrentStore): Boolean

    suspend fun getCurrentStoreId(currentStore: CurrentStore): String

    suspend fun getCurrentStoreName(currentStore: CurrentStore): String

    suspend fun isCurrentStoreOpen(currentStore: CurrentStore): Boolean
}
