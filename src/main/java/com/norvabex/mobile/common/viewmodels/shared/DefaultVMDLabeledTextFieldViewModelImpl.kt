/*
 * Holds the state of a labeled text field as four properties: the field, its label, an error flag
 * and an error message. Each property is delegated to a value that emit creates from its
 * constructor argument, and each delegate is also listed by name in propertyMapping. The bind
 * methods pass a Flow to updateProperty for one property, and the flowFor methods get a Flow for
 * one property from flowForProperty.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class DefaultVMDLabeledTextFieldViewModelImpl(
    textFieldInitialValue: VMDTextFieldViewModel,
    labelInitialValue: VMDTextViewModel,
    isErrorInitialValue: Boolean,
    errorMessageInitialValue: VMDTextViewModel,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), VMDLabeledTextFieldViewModel {
    /**
     * Wrapped in lazy so emit runs once, on first use, and the property and its propertyMapping
     * entry share the same delegate.
     */
    private val textFieldDelegate by lazy { emit(textFieldInitialValue, this, coroutineScope) }
    override var textField: VMDTextFieldViewModel by textFieldDelegate

    private val labelDelegate by lazy { emit(labelInitialValue, this, coroutineScope) }
    override var label: VMDTextViewModel by labelDelegate

    private val isErrorDelegate by lazy { emit(isErrorInitialValue, this, coroutineScope) }
    override var isError: Boolean by isErrorDelegate

    private val errorMessageDelegate by lazy { emit(errorMessageInitialValue, this, coroutineScope) }
    override var errorMessage: VMDTextViewModel by errorMessageDelegate

    /**
     * Copies the parent's map and adds each delegate under its property's name; a name already in
     * the parent map would be replaced.
     */
    override val propertyMapping by lazy {
        super.propertyMapping.toMutableMap().apply {
            put("textField", textFieldDelegate)
            put("label", labelDelegate)
            put("isError", isErrorDelegate)
            put("errorMessage", errorMessageDelegate)
        }
    }

    /**
     * Same as calling the four bind methods below one after another.
     */
    fun bind(
        textField: Flow<VMDTextFieldViewModel>,
        label: Flow<VMDTextViewModel>,
        isError: Flow<Boolean>,
        errorMessage: Flow<VMDTextViewModel>
    ) {
        bindTextField(textField)
        bindLabel(label)
        bindIsError(isError)
        bindErrorMessage(errorMessage)
    }

    fun bindTextField(flow: Flow<VMDTextFieldViewModel>) =
        updateProperty(this::textField, flow)

    fun bindLabel(flow: Flow<VMDTextViewModel>) =
        updateProperty(this::label, flow)

    fun bindIsError(flow: Flow<Boolean>) =
        updateProperty(this::isError, flow)

    fun bindErrorMessage(flow: Flow<VMDTextViewModel>) =
        updateProperty(this::errorMessage, flow)

    /**
     * Returns the textField property as a Flow; the three methods after it do the same for their
     * own property.
     */
    fun flowForTextField() =
        flowForProperty(this::textField)

    fun flowForLabel() =
        flowForProperty(this::label)

    fun flowForIsError() =
        flowForProperty(this::isError)

    fun flowForErrorMessage() =
        flowForProperty(this::errorMessage)
}
