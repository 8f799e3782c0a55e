/*
 * The contract for the forgot-password screen's view model. On top of the shared base it exposes
 * one read-only child view model per screen element: the action button with its content, the error
 * message, the labeled text field, the tip icon and text, and the toolbar.
 */
package com.norvabex.mobile.common.viewmodels.forgotpassword

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import com.norvabex.mobile.common.viewmodels.shared.VMDLabeledTextFieldViewModel
import com.norvabex.mobile.common.viewmodels.shared.VMDToolbarViewModel
import com.norvabex.mobile.common.viewmodels.shared.ViewModelContent

interface ForgotPasswordViewModel : BaseVMDViewModel {
    val button: VMDButtonViewModel<ViewModelContent>
    val errorMessage: ErrorMessageViewModel
    val textField: VMDLabeledTextFieldViewModel
    val tipIcon: VMDImageViewModel
    val tipText: VMDTextViewModel
    val toolbar: VMDToolbarViewModel
}
