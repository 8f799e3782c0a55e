/*
 * Describes the empty state of the FentaVik screen as three read-only view models: a button with
 * text content, an image and a text label, on top of the BaseVMDViewModel contract.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModel

interface EmptyFentaVikViewModel : BaseVMDViewModel {
    val button: VMDButtonViewModel<VMDTextContent>
    val image: VMDImageViewModel
    val text: VMDTextViewModel
}
