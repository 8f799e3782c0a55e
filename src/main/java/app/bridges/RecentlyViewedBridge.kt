/*
 * Records each received SKU as a recently viewed product on a background IO coroutine. The use
 * case is fetched from ServiceLocator through lazy, so the lookup happens once, on first use.
 */
package app.bridges

import app.data.api.StringConsumer
import app.recentlyviewed2.RecentlyViewedProductsUseCase
import app.startup.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RecentlyViewedBridge : StringConsumer {

    private val lazyUseCase = lazy { loadUseCase() }

    private var markJob: Job? = null

    private fun useCase(): RecentlyViewedProductsUseCase = lazyUseCase.value

    private fun loadUseCase(): RecentlyViewedProductsUseCase {
        return ServiceLocator.getRecentlyViewedProductsUseCase()
    }

    private val coroutineScope: CoroutineScope =
        CoroutineScope(
            SupervisorJob().plus(Dispatchers.IO)
        )

    override fun onValue(sku: String?) {
        // Cancelling the previous job first means a quick second call can stop the first write
        // before it finishes. A null sku still cancels the earlier job, then launches one that
        // does nothing.
        markJob?.cancel()
        markJob = coroutineScope.launch {
            sku?.let {
                useCase().markProductAsViewed(it)
            }
        }
    }
}
