/*
 * Reports StoreScreenState from the isInitie constructor flag: the loading and error flows both
 * emit that same value once, while store id, name and each call returning BearerTokens give null.
 * getConfig does nothing, so no state is fetched or refreshed.
 */
package app.stub

import app.store2.FlowWrapper
import io.ktor.client.plugins.auth.providers.BearerTokens
import app.store2.StoreScreenState
import app.store2.toFlowWrapper
import kotlinx.coroutines.flow.flowOf

class StubUserState(private val isInitie: Boolean) : StoreScreenState {
    override fun getStoreId(): String? =
        null
    override fun getStoreName(): String? =
        null

    override fun loadingState(): FlowWrapper<Boolean> = flowOf(isInitie).toFlowWrapper()

    override fun errorState(): FlowWrapper<Boolean> = flowOf(isInitie).toFlowWrapper()

    override suspend fun refreshSuspend(): BearerTokens? = null

    override suspend fun getConfig() {}

    override fun getPrimaryFlow(): BearerTokens? = null

    override fun getSelectedStoreFlow(): BearerTokens? = null

    override suspend fun fetchLatest(): BearerTokens? = null
}
