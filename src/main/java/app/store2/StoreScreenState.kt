package app.store2

import app.core.StoreSnapshot

/**
 * refreshSuspend, fetchLatest and getConfig suspend, so callers must run them in a coroutine.
 */
interface StoreScreenState {
    fun getPrimaryFlow(): StoreSnapshot
    fun loadingState(): FlowWrapper<Boolean>
    fun errorState(): FlowWrapper<Boolean>
    suspend fun refreshSuspend(): StoreSnapshot
    fun getSelectedStoreFlow(): StoreSnapshot
    suspend fun fetchLatest(): StoreSnapshot
    fun getStoreId(): String
    fun getStoreName(): String
    suspend fun getConfig()
}
