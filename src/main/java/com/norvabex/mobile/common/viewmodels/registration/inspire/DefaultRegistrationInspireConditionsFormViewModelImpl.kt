/*
 * Holds six child view models for a registration conditions form: one toggle, three texts and two
 * buttons. Each sits behind a property whose backing delegate is built with emit from a
 * constructor initial value and the shared coroutine scope. propertyMapping registers each
 * delegate under a string key, on top of the base class's entries. Callers replace values either
 * all at once through bind or one at a time through the bindX methods, both passing a Flow to the
 * base class's updateProperty, and observe a property through its flowForX method.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.Flow

open class DefaultRegistrationInspireConditionsFormViewModelImpl(
    conditionsCheckmarkInitialValue: VMDToggleViewModel<AnnotatedTextContent>,
    conditionsTextViewModelInitialValue: VMDTextViewModel,
    communicationTitleViewModelInitialValue: VMDTextViewModel,
    communicationDescriptionViewModelInitialValue: VMDTextViewModel,
    communicationAgreeButtonInitialValue: VMDButtonViewModel<RegistrationInspireTextContent>,
    communicationDeclineButtonInitialValue: VMDButtonViewModel<RegistrationInspireTextContent>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope),
    RegistrationInspireConditionsFormViewModel {

    /**
     * Although lazy, this runs during construction, because the delegating property below reads it
     * when the instance is built; the same object is later placed in propertyMapping, so the
     * property and the map share one delegate.
     */
    private val conditionsCheckmarkDelegate by lazy {
        emit(conditionsCheckmarkInitialValue, this, coroutineScope)
    }
    /**
     * The delegate field must be declared above its property: property delegation evaluates the
     * delegate expression at initialization, in declaration order, and the same pattern repeats
     * for all six properties.
     */
    override var conditionsCheckmark by conditionsCheckmarkDelegate

    private val conditionsTextViewModelDelegate by lazy {
        emit(conditionsTextViewModelInitialValue, this, coroutineScope)
    }
    override var conditionsTextViewModel by conditionsTextViewModelDelegate

    private val communicationTitleViewModelDelegate by lazy {
        emit(communicationTitleViewModelInitialValue, this, coroutineScope)
    }
    override var communicationTitleViewModel by communicationTitleViewModelDelegate

    private val communicationDescriptionViewModelDelegate by lazy {
        emit(communicationDescriptionViewModelInitialValue, this, coroutineScope)
    }
    override var communicationDescriptionViewModel by communicationDescriptionViewModelDelegate

    private val communicationAgreeButtonDelegate by lazy {
        emit(communicationAgreeButtonInitialValue, this, coroutineScope)
    }
    override var communicationAgreeButton by communicationAgreeButtonDelegate

    private val communicationDeclineButtonDelegate by lazy {
        emit(communicationDeclineButtonInitialValue, this, coroutineScope)
    }
    override var communicationDeclineButton by communicationDeclineButtonDelegate

    /**
     * Starts from a mutable copy of the parent's map, so base entries are kept, and a key spelled
     * the same as one of them would be replaced here; each key matches the Kotlin name of the
     * property it backs. Being lazy, the copy is made on first read, not in the constructor.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        val map = super.propertyMapping.toMutableMap()
        map["conditionsCheckmark"] = conditionsCheckmarkDelegate
        map["conditionsTextViewModel"] = conditionsTextViewModelDelegate
        map["communicationTitleViewModel"] = communicationTitleViewModelDelegate
        map["communicationDescriptionViewModel"] = communicationDescriptionViewModelDelegate
        map["communicationAgreeButton"] = communicationAgreeButtonDelegate
        map["communicationDeclineButton"] = communicationDeclineButtonDelegate
        map
    }

    /**
     * Binds all six properties in a fixed order, one updateProperty call per flow; each call names
     * its target by property reference, so each flow's element type must match that property's
     * type, for example the toggle flow only fits conditionsCheckmark.
     */
    fun bind(
        conditionsCheckmark: Flow<VMDToggleViewModel<AnnotatedTextContent>>,
        conditionsTextViewModel: Flow<VMDTextViewModel>,
        communicationTitleViewModel: Flow<VMDTextViewModel>,
        communicationDescriptionViewModel: Flow<VMDTextViewModel>,
        communicationAgreeButton: Flow<VMDButtonViewModel<RegistrationInspireTextContent>>,
        communicationDeclineButton: Flow<VMDButtonViewModel<RegistrationInspireTextContent>>
    ) {
        this.updateProperty(this::conditionsCheckmark, conditionsCheckmark)
        this.updateProperty(this::conditionsTextViewModel, conditionsTextViewModel)
        this.updateProperty(this::communicationTitleViewModel, communicationTitleViewModel)
        this.updateProperty(this::communicationDescriptionViewModel, communicationDescriptionViewModel)
        this.updateProperty(this::communicationAgreeButton, communicationAgreeButton)
        this.updateProperty(this::communicationDeclineButton, communicationDeclineButton)
    }

    /**
     * Each flowForX returns the base class's flow for one property, found through its reference,
     * giving callers a typed handle without naming the property.
     */
    fun flowForConditionsCheckmark(): Flow<VMDToggleViewModel<AnnotatedTextContent>> = flowForProperty(this::conditionsCheckmark)

    fun flowForConditionsTextViewModel(): Flow<VMDTextViewModel> = flowForProperty(this::conditionsTextViewModel)

    fun flowForCommunicationTitleViewModel(): Flow<VMDTextViewModel> = flowForProperty(this::communicationTitleViewModel)

    fun flowForCommunicationDescriptionViewModel(): Flow<VMDTextViewModel> = flowForProperty(this::communicationDescriptionViewModel)

    fun flowForCommunicationAgreeButton(): Flow<VMDButtonViewModel<RegistrationInspireTextContent>> = flowForProperty(this::communicationAgreeButton)

    fun flowForCommunicationDeclineButton(): Flow<VMDButtonViewModel<RegistrationInspireTextContent>> = flowForProperty(this::communicationDeclineButton)

    /**
     * Single-property counterparts of bind for when one child, such as this toggle, needs a new
     * source; the other five are not touched by this call.
     */
    fun bindConditionsCheckmark(flow: Flow<VMDToggleViewModel<AnnotatedTextContent>>) {
        this.updateProperty(this::conditionsCheckmark, flow)
    }

    fun bindConditionsTextViewModel(flow: Flow<VMDTextViewModel>) {
        this.updateProperty(this::conditionsTextViewModel, flow)
    }

    fun bindCommunicationTitleViewModel(flow: Flow<VMDTextViewModel>) {
        this.updateProperty(this::communicationTitleViewModel, flow)
    }

    fun bindCommunicationDescriptionViewModel(flow: Flow<VMDTextViewModel>) {
        this.updateProperty(this::communicationDescriptionViewModel, flow)
    }

    fun bindCommunicationAgreeButton(flow: Flow<VMDButtonViewModel<RegistrationInspireTextContent>>) {
        this.updateProperty(this::communicationAgreeButton, flow)
    }

    /**
     * Adding a seventh child needs a constructor parameter, a delegate, a property, a
     * propertyMapping entry and matching bind, flowFor and bindX members.
     */
    fun bindCommunicationDeclineButton(flow: Flow<VMDButtonViewModel<RegistrationInspireTextContent>>) {
        this.updateProperty(this::communicationDeclineButton, flow)
    }
}
