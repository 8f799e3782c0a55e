package app.stub

import app.account.StoreEntity
import app.store2.FlowWrapper
import app.store2.StoreScreenState
import app.store2.toFlowWrapper
import kotlinx.coroutines.flow.flowOf

/**
 * loadingState and errorState both emit isInitie once, so they are always both true or both false.
 */
class StubUserState(private val isInitie: Boolean) : StoreScreenState {
    override val storeId: String?
        get() = null
    override val storeName: String?
        get() = null

    override fun loadingState(): FlowWrapper<Boolean> = flowOf(isInitie).toFlowWrapper()

    override fun errorState(): FlowWrapper<Boolean> = flowOf(isInitie).toFlowWrapper()

    /**
     * Every store lookup returns null and fetchLatest does nothing, so callers never receive a
     * store.
     */
    override suspend fun refreshSuspend(): StoreEntity? = null

    override suspend fun getConfig(): StoreEntity? = null

    override fun getCachedStore(): StoreEntity? = null

    override fun getSelectedStore(): StoreEntity? = null

    override suspend fun fetchLatest() {}
}
