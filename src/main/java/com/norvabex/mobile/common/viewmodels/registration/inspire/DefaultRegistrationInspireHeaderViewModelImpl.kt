/*
 * Backs a registration header with two required, non-null observable properties, a logo image and
 * a text, each stored in a flow property created from its initial value and the given coroutine
 * scope. The delegates are added to propertyMapping under the property names. Callers can push new
 * values by binding flows, or observe each property through its flowFor method.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

open class DefaultRegistrationInspireHeaderViewModelImpl(
    logoImageInitialValue: VMDImageViewModel,
    textInitialValue: VMDTextViewModel,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), RegistrationInspireHeaderViewModel {
    private val logoImageDelegate: VMDFlowProperty<VMDImageViewModel> by lazy {
        emit(logoImageInitialValue, this, coroutineScope)
    }
    private val textDelegate: VMDFlowProperty<VMDTextViewModel> by lazy {
        emit(textInitialValue, this, coroutineScope)
    }

    override var logoImage: VMDImageViewModel by logoImageDelegate
    override var text: VMDTextViewModel by textDelegate

    /**
     * Built once on first read by copying the parent mapping and adding logoImage and text, whose
     * string keys match the declared property names.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it["logoImage"] = logoImageDelegate
            it["text"] = textDelegate
        }
    }

    /**
     * Passes each flow with its property reference to updateProperty, logo image first and then
     * text; bindLogoImage and bindText do the same for one property.
     */
    fun bind(logoImage: Flow<VMDImageViewModel>, text: Flow<VMDTextViewModel>) {
        updateProperty(this::logoImage, logoImage)
        updateProperty(this::text, text)
    }

    fun bindLogoImage(flow: Flow<VMDImageViewModel>) {
        updateProperty(this::logoImage, flow)
    }

    fun flowForLogoImage(): Flow<VMDImageViewModel> = flowForProperty(::logoImage)

    fun bindText(flow: Flow<VMDTextViewModel>) {
        updateProperty(this::text, flow)
    }

    fun flowForText(): Flow<VMDTextViewModel> = flowForProperty(::text)
}
