package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDLifecycleViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * Dialog content with a required message; the title (absent when the navigation data has none) and the icon may be null.
 */
interface DialogViewModel: VMDLifecycleViewModel, VMDViewModel {
    val title: VMDTextViewModel?
    val message: VMDTextViewModel
    val buttons: List<VMDButtonViewModel<DialogButtonContent>>
    val icon: VMDImageViewModel?
}
