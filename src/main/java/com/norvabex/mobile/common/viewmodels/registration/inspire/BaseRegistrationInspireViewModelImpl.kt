/*
 * Holds an optional error message and an optional dialog as observable properties of a
 * registration screen view model, each backed by a flow property built from its initial value and
 * the shared coroutine scope. The two delegates are also registered in propertyMapping under the
 * property names. The bind and flowFor methods let callers either drive each property from an
 * external flow or read it back as a flow.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDLifecycleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseRegistrationInspireViewModelImpl(
    errorMessageInitialValue: ErrorMessageViewModel? = null,
    dialogViewModelInitialValue: DialogViewModel? = null,
    coroutineScope: CoroutineScope
) : VMDLifecycleViewModelImpl(coroutineScope), RegistrationInspireViewModel {
    /**
     * Both initial values default to null, so the error message and the dialog start absent unless
     * the caller supplies one.
     */
    private val errorMessageDelegate: VMDFlowProperty<ErrorMessageViewModel?> by lazy {
        emit(errorMessageInitialValue, this, coroutineScope)
    }
    private val dialogViewModelDelegate: VMDFlowProperty<DialogViewModel?> by lazy {
        emit(dialogViewModelInitialValue, this, coroutineScope)
    }

    override var errorMessage: ErrorMessageViewModel? by errorMessageDelegate
    override var dialogViewModel: DialogViewModel? by dialogViewModelDelegate

    /**
     * Built once on first read as a mutable copy of the parent's mapping with the two entries
     * added, so every entry the parent defines is kept.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it["errorMessage"] = errorMessageDelegate
            it["dialogViewModel"] = dialogViewModelDelegate
        }
    }

    /**
     * Hands each flow to updateProperty together with the matching property reference, error
     * message first and then dialog; bindErrorMessage and bindDialogViewModel do the same for a
     * single property.
     */
    fun bind(errorMessage: Flow<ErrorMessageViewModel?>, dialogViewModel: Flow<DialogViewModel?>) {
        updateProperty(this::errorMessage, errorMessage)
        updateProperty(this::dialogViewModel, dialogViewModel)
    }

    fun bindErrorMessage(flow: Flow<ErrorMessageViewModel?>) {
        updateProperty(this::errorMessage, flow)
    }

    fun flowForErrorMessage(): Flow<ErrorMessageViewModel?> = flowForProperty(::errorMessage)

    fun bindDialogViewModel(flow: Flow<DialogViewModel?>) {
        updateProperty(this::dialogViewModel, flow)
    }

    fun flowForDialogViewModel(): Flow<DialogViewModel?> = flowForProperty(::dialogViewModel)
}
