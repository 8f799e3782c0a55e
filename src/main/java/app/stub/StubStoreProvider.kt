/*
 * Serves StoreRepository from one hard-coded store: getStore and getStores each emit a
 * CurrentStore newly built by createDefaultStore, and getStoreName emits a fixed name whatever id
 * is passed. Each flow emits once and completes.
 */
package app.stub

import app.store2.CurrentStore
import app.store2.FlowWrapper
import app.store2.StoreRepository
import app.store2.StoreSelection
import app.store2.toFlowWrapper
import kotlinx.coroutines.flow.flowOf

class StubStoreProvider : StoreRepository {
    /**
     * The store is marked temporarilyClosed = 0, has no schedule and sits at coordinates 0.0, 0.0.
     */
    private fun createDefaultStore(): CurrentStore {
        return CurrentStore(
            StoreSelection.CLOSEST,
            "23250",
            "Quartier Exemple",
            "100 Rue Exemple",
            "Montréal",
            "Boutique Exemple",
            temporarilyClosed = 0,
            storeSchedule = null,
            latitude = 0.0,
            longitude = 0.0,
            hasTopPicks = true
        )
    }

    /**
     * storeId is never read, so every id yields an equal store.
     */
    override fun getStore(storeId: String): FlowWrapper<CurrentStore> = flowOf(
        createDefaultStore()
    ).toFlowWrapper()

    override fun getStores(): FlowWrapper<CurrentStore> = flowOf(
            createDefaultStore()
        ).toFlowWrapper()

    override fun getStoreName(id: String): FlowWrapper<String> = flowOf(
        "Store Exemple"
    ).toFlowWrapper()
}
