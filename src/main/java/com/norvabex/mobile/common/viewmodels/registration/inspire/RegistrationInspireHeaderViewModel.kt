/*
 * Declares a header contract with one image view model and one text view model.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface RegistrationInspireHeaderViewModel : VMDViewModel {
    val logoImage: VMDImageViewModel
    val text: VMDTextViewModel
}
