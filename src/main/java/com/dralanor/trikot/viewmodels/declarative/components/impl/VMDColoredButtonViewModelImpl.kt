/*
 * Adds a background color to the colored button view model. One flow property backs both the
 * `backgroundColor` delegate and an extra entry in the inherited property mapping, and a flow of
 * color resources can be bound to it.
 */
package com.dralanor.trikot.viewmodels.declarative.components.impl

import com.dralanor.trikot.viewmodels.declarative.components.VMDColoredButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import app.resources5.VMDColorResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class VMDColoredButtonViewModelImpl<C : VMDContent>(
    coroutineScope: CoroutineScope,
    defaultContent: C,
    initialBackgroundColor: VMDColorResource
) : VMDColoredButtonViewModel<C>(coroutineScope, defaultContent) {

    /**
     * This single instance is shared by the delegated property and the mapping entry, so both see
     * the same value.
     */
    private val backgroundColorDelegate = emit(initialBackgroundColor, this, coroutineScope)

    /**
     * The mapping is lazy, so it copies the parent mapping on first access, after the delegate
     * above exists. The new entry's key is the property name, "backgroundColor".
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            this[VMDColoredButtonViewModel<*>::backgroundColor.name] = backgroundColorDelegate
        }
    }

    override val backgroundColor by backgroundColorDelegate

    /**
     * Passes the flow to updateProperty together with a reference to backgroundColor.
     */
    fun bindBackgroundColor(flow: Flow<VMDColorResource>) {
        updateProperty(::backgroundColor, flow)
    }
}
