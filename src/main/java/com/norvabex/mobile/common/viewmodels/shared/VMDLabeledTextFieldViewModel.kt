/*
 * Groups a text field with its label and an error message text. A separate flag tells whether the
 * field is currently in error.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface VMDLabeledTextFieldViewModel : VMDViewModel {
    val label: VMDTextViewModel
    val textField: VMDTextFieldViewModel
    val errorMessage: VMDTextViewModel
    val isError: Boolean
}
