package app.productsheet

import androidx.lifecycle.ViewModel
import app.model4.OffersRepository
import app.model4.StoreViewData

/**
 * Clase de estado con los datos de la lista de tiendas y demás estado de interfaz en la "locator" de tiendas simple.
 */
class SimpleStoreLocatorFragmentState(
    var storeListStatefulViewData: OffersRepository? = null,
    var openedStoreViewData: StoreViewData? = null,
    var isVisible: Boolean = false,
) : ViewModel() {

    /** Comprobación de igualdad por valor. */
    override fun equals(other: Any?): Boolean {
        // Fields are mutable vars, so equality and the hash change whenever any of the three
        // fields changes.
        if (this === other) return true
        if (other !is SimpleStoreLocatorFragmentState) return false

        if (storeListStatefulViewData != other.storeListStatefulViewData) return false
        if (openedStoreViewData != other.openedStoreViewData) return false
        if (isVisible != other.isVisible) return false

        return true
    }

    /** Función hash que considera las mismas variables que [equals]. */
    override fun hashCode(): Int {
        // Null fields contribute 0. Keep these fields in step with equals, or equal states could
        // hash differently.
        var result = storeListStatefulViewData?.hashCode() ?: 0
        result = 31 * result + (openedStoreViewData?.hashCode() ?: 0)
        result = 31 * result + isVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimpleStoreLocatorFragmentState(storeListStatefulViewData=${this.storeListStatefulViewData}, openedStoreViewData=${this.openedStoreViewData}, isVisible=${this.isVisible})"
    }
}
