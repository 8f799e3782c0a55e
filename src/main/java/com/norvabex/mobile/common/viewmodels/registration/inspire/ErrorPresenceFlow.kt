/*
 * Maps each upstream view state to a boolean: true for any state other than ShowConditions and
 * false for ShowConditions, whatever its fields hold.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.registration.inspire.RegistrationInspireViewState
import app.registration.inspire.RegistrationInspireViewState.ShowConditions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorPresenceFlow(
    private val upstream: Flow<RegistrationInspireViewState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { collector.emit(it !is ShowConditions) }
    }
}
