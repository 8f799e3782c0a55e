/*
 * Declares store screen state: nullable bearer-token accessors, suspending refresh and fetch
 * calls, loading and error flows, the current store's id and name, and a suspending config load.
 */
package app.store2

import io.ktor.client.plugins.auth.providers.BearerTokens

interface StoreScreenState {
    fun getPrimaryFlow(): BearerTokens?
    fun loadingState(): FlowWrapper<Boolean>
    fun errorState(): FlowWrapper<Boolean>
    suspend fun refreshSuspend(): BearerTokens?
    fun getSelectedStoreFlow(): BearerTokens?
    suspend fun fetchLatest(): BearerTokens?
    fun getStoreId(): String?
    fun getStoreName(): String?
    suspend fun getConfig()
}
