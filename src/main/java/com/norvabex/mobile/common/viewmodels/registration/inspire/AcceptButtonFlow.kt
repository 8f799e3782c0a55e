package com.norvabex.mobile.common.viewmodels.registration.inspire

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.registration.inspire.RegistrationInspireViewState

/**
 * Flow mapper that turns the registration view state into the accept button text content.
 *
 * Responsibilities:
 * - Transforms ViewState into button text content:
 *   - Selected: When in [RegistrationInspireViewState.ShowConditions] state
 *   - Default: In any other state
 * - Translates button text using i18n
 */
internal class AcceptButtonFlow(
    private val upstream: Flow<RegistrationInspireViewState>,
    private val viewModel: RegistrationInspireViewModelImpl,
) : Flow<RegistrationInspireTextContent> {
    /**
     * Each collect starts a fresh collection of upstream with a new mapper, so every collector
     * gets its own mapped emissions.
     */
    override suspend fun collect(collector: FlowCollector<RegistrationInspireTextContent>) {
        upstream.collect(AcceptButtonMapper(collector, viewModel))
    }
}
