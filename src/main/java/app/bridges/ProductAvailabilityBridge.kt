/*
 * Implements validate by answering whether the given product id is in the favorites, as a
 * reactive3 Observable. The catalog service is fetched from ServiceLocator on every call, and the
 * result is converted on a private IO coroutine scope.
 */
package app.bridges

import app.startup.ServiceLocator
import app.ui.extensions.toSCRATCHObservable as toObservable
import favorites.FavoriteUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import reactive3.Observable
import validation2.StringValidator

class ProductAvailabilityBridge : StringValidator {

    /**
     * With a SupervisorJob, one failed conversion does not cancel the scope for later validate
     * calls.
     */
    private val coroutineScope: CoroutineScope =
        CoroutineScope(
            SupervisorJob().plus(Dispatchers.IO)
        )

    private fun productRepository(): FavoriteUseCase {
        return ServiceLocator.getCatalogService()
    }

    override fun validate(productId: String?): Observable<Boolean> {
        return productRepository().isProductInFavorites(productId).toObservable(coroutineScope)
    }

}
