/*
 * Store section view model that passes its starting name, number and scope to
 * DefaultStoreSectionViewModelImpl and adds no behavior of its own.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import kotlinx.coroutines.CoroutineScope

class StoreSectionViewModelImpl(
        storeNameInitialValue: VMDTextViewModel,
        storeNumberInitialValue: VMDTextViewModel,
        coroutineScope: CoroutineScope
) : DefaultStoreSectionViewModelImpl(storeNameInitialValue, storeNumberInitialValue, coroutineScope), StoreSectionViewModel
