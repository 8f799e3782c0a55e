/*
 * Declares the state of the FentaVik screen: a toolbar, a loading flag, the list of transaction
 * items, and the view models for the empty and no-internet cases.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModel
import com.norvabex.mobile.common.viewmodels.shared.VMDToolbarViewModel
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel

interface FentaVikViewModel : BaseVMDViewModel {
    val toolbar: VMDToolbarViewModel
    val isLoading: Boolean
    val fentaVik: List<InspireTransactionItemViewModel>
    val emptyViewModel: EmptyFentaVikViewModel
    val noInternetViewModel: NoInternetViewModel
}
