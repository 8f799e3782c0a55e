package storelocator2

import androidx.lifecycle.ViewModel
import app.model4.OffersRepository
import app.model4.StoreViewData

/**
 * Has the state data that makes up the Store Locator Fragment
 *
 * @property storeListStatefulViewData the store list ui state
 *
 */
internal data class StoreLocatorFragmentState(
    var storeListStatefulViewData: OffersRepository? = null,
    var storeViewData: StoreViewData? = null,
    var openedStoreViewData: StoreViewData? = null,
    var isVisible: Boolean = false,
    var cameraHasMoved: Boolean = false
) : ViewModel()
