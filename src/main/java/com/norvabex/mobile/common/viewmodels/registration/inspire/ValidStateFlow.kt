/*
 * Maps each upstream view state to one boolean per state. A ShowConditions state gives the
 * negation of its isLoading flag, and every other state gives true.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.registration.inspire.RegistrationInspireViewState
import app.registration.inspire.RegistrationInspireViewState.ShowConditions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidStateFlow(
    private val upstream: Flow<RegistrationInspireViewState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Only a loading ShowConditions state yields false
        upstream.collect { state -> collector.emit((state as? ShowConditions)?.let { !it.isLoading } ?: true) }
    }
}
