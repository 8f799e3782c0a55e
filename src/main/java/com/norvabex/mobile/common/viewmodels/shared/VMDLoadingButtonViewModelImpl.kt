/*
 * Adds an observable isLoading flag to the loading button view model and links it to isEnabled.
 * The flag starts false. Callers either set it directly with startLoading and stopLoading, or bind
 * it to a Boolean flow.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class VMDLoadingButtonViewModelImpl<C : VMDContent>(
    coroutineScope: CoroutineScope,
    defaultContent: C
) : VMDLoadingButtonViewModel<C>(coroutineScope, defaultContent) {

    private val isLoadingDelegate = emit(false, this, coroutineScope)
    override var isLoading: Boolean by isLoadingDelegate

    /**
     * Copies the parent's property map and adds the isLoading delegate to it. The map is built
     * once, on first access.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also { mutableMap ->
            mutableMap["isLoading"] = isLoadingDelegate
        }
    }

    fun bindIsLoading(flow: Flow<Boolean>) {
        updateProperty(this::isLoading, flow)
    }

    fun bindIsLoadingAndEnabled(flow: Flow<Boolean>) {
        updateProperty(this::isLoading, flow)
        // isEnabled follows the inverse of the same flow, so emitting true shows loading and
        // disables the button.
        updateProperty(this::isEnabled, flow.map { isLoading -> !isLoading })
    }

    fun startLoading() {
        isLoading = true
        isEnabled = false
    }

    fun stopLoading() {
        isLoading = false
        isEnabled = true
    }
}
