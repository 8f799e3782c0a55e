/*
 * Declarative toolbar contract. It has three optional button view models with image content (left,
 * right and second right), plus an optional text view model for the title.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface VMDToolbarViewModel : VMDViewModel {
    val leftButton: VMDButtonViewModel<VMDImageContent>?
    val rightButton: VMDButtonViewModel<VMDImageContent>?
    val secondRightButton: VMDButtonViewModel<VMDImageContent>?
    val title: VMDTextViewModel?
}
