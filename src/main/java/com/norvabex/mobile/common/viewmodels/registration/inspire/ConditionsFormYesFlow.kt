/*
 * Flow adapter turning view states into the COMMON_YES option text by routing upstream values
 * through a ConditionsFormYesCollector.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.registration.inspire.RegistrationInspireViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConditionsFormYesFlow(
    private val flow: Flow<RegistrationInspireViewState>,
    private val viewModel: RegistrationInspireViewModelImpl
) : Flow<RegistrationInspireTextContent> {
    /**
     * Every collection builds a fresh collector and re-collects the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<RegistrationInspireTextContent>) {
        flow.collect(ConditionsFormYesCollector(collector, viewModel))
    }
}
