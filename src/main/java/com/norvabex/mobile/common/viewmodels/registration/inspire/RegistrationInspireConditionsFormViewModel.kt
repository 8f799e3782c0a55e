/*
 * Declares the view model contract for a form with a conditions text and toggle, and a
 * communication section with a title, a description, and agree and decline buttons.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface RegistrationInspireConditionsFormViewModel : VMDViewModel {
    // conditions
    val conditionsTextViewModel: VMDTextViewModel
    /**
     * The toggle's content type is AnnotatedTextContent, not the plain text used by the other text
     * models here.
     */
    val conditionsCheckmark: VMDToggleViewModel<AnnotatedTextContent>

    // communication
    val communicationTitleViewModel: VMDTextViewModel
    val communicationDescriptionViewModel: VMDTextViewModel
    val communicationAgreeButton: VMDButtonViewModel<RegistrationInspireTextContent>
    val communicationDeclineButton: VMDButtonViewModel<RegistrationInspireTextContent>
}
