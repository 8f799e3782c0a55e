/*
 * Declares what the registration success view binds to: a toolbar, a banner, title and description
 * texts, three decorative images and a close button. Each is a declarative component view model,
 * and the implementation sets its content and visibility.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire.success

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModel
import com.norvabex.mobile.common.viewmodels.shared.VMDToolbarViewModel

interface RegistrationSuccessViewModel : BaseVMDViewModel {
    val toolbar: VMDToolbarViewModel
    val banner: VMDImageViewModel
    val title: VMDTextViewModel
    val description: VMDTextViewModel
    /**
     * These three images and the description are hidden together in the implementation when the
     * store check reports open.
     */
    val flipPhoneInstructions: VMDImageViewModel
    val dropLeft: VMDImageViewModel
    val dropRight: VMDImageViewModel
    val closeButton: VMDButtonViewModel<VMDTextContent>
}
