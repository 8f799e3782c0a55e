/*
 * Declares the screen-level contract that gathers the header, the container, a no-internet view
 * and a button, plus optional error, toolbar and dialog models, and exposes two actions for the
 * view layer to call.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModel
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import com.norvabex.mobile.common.viewmodels.shared.VMDToolbarViewModel
import com.norvabex.mobile.common.viewmodels.shared.ViewModelContent
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel

interface RegistrationInspireViewModel : BaseVMDViewModel {
    /**
     * Nullable, as are toolbar and dialogViewModel, so views must handle their absence.
     */
    val errorMessage: ErrorMessageViewModel?
    val header: RegistrationInspireHeaderViewModel
    val containerViewModel: RegistrationInspireContainerViewModel
    val noInternetViewModel: NoInternetViewModel
    val button: VMDButtonViewModel<ViewModelContent>
    val toolbar: VMDToolbarViewModel?
    val dialogViewModel: DialogViewModel?

    fun didScan(cardNumber: String)
    fun dismissError()
}
