/*
 * Contract for a store section showing a store name and number.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface StoreSectionViewModel : VMDViewModel {
    val storeName: VMDTextViewModel

    val storeNumber: VMDTextViewModel

}
