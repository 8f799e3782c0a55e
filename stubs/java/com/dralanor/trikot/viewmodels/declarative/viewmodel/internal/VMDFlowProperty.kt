// Stand-in for the maker's declarative view-model library (not served by any registry): the
// observable property that backs each view-model field, written from the app's callers.
package com.dralanor.trikot.viewmodels.declarative.viewmodel.internal

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds a value, tells its view model about each change, and can follow a flow: binding a new flow
 * stops the one bound before.
 */
class VMDFlowProperty<V>(
    initialValue: V,
    private val viewModel: VMDViewModelImpl,
    private val coroutineScope: CoroutineScope
) {
    private val state = MutableStateFlow(initialValue)
    private var job: Job? = null

    val flow: StateFlow<V> get() = state

    var value: V
        get() = state.value
        set(newValue) {
            val oldValue = state.value
            state.value = newValue
            if (oldValue != newValue) viewModel.propertyDidChange(this, oldValue, newValue)
        }

    fun bind(source: Flow<V>) {
        job?.cancel()
        job = coroutineScope.launch { source.collect { value = it } }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: V) {
        value = newValue
    }
}

fun <V> emit(initialValue: V, viewModel: VMDViewModelImpl, coroutineScope: CoroutineScope): VMDFlowProperty<V> =
    VMDFlowProperty(initialValue, viewModel, coroutineScope)
