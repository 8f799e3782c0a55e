/*
 * Forwards each store-selection callback's id straight to the current-store service, with no
 * checks or state.
 */
package app.bridges

import app.account.CurrentStoreService
import app.store2.StoreSelectionListener

class StoreSelectorBridge(
    private val currentStoreService: CurrentStoreService,
) : StoreSelectionListener {

    override fun onStoreSelected(storeId: String) {
        currentStoreService.selectStore(storeId)
    }
}
