/*
 * Declares store lookups by id or for all stores, each returned as a wrapped flow.
 */
package app.store2

interface StoreRepository {
    fun getStoreName(id: String): FlowWrapper<String>
    fun getStores(): FlowWrapper<CurrentStore>
    fun getStore(storeId: String): FlowWrapper<CurrentStore>
}
