/*
 * Declares the container section's contract: text, image, text field and button view models for
 * entering a card number, a nested conditions form, and a final pair of accept and decline
 * buttons.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface RegistrationInspireContainerViewModel : VMDViewModel {
    /**
     * A plain Boolean rather than a view model, so its value is read directly and not bound to a
     * component.
     */
    val isFromCreateAccount: Boolean

    val headerContent: RegistrationInspireContent
    val titleText: VMDTextViewModel
    val titleIcon: VMDImageViewModel
    val subtitleText: VMDTextViewModel
    val descriptionText: VMDTextViewModel
    val cardNumberText: VMDTextViewModel
    val cardNumberTextField: VMDTextFieldViewModel
    val useCardButton: VMDButtonViewModel<VMDTextContent>
    val scanButton: VMDButtonViewModel<VMDImageContent>
    /**
     * Nests the conditions form contract, so implementers supply its toggle and communication
     * buttons through this container.
     */
    val conditionsFormViewModel: RegistrationInspireConditionsFormViewModel

    // finalize
    val acceptRegistrationButton: VMDButtonViewModel<RegistrationInspireTextContent>
    val declineRegistrationButton: VMDButtonViewModel<RegistrationInspireTextContent>
}
