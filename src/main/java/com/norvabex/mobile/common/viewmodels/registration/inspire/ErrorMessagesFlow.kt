/*
 * Turns each upstream view state into the translated error messages to display, or null when there
 * are none. Only the error types of a ShowConditions state are read.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.registration.inspire.RegistrationInspireViewDataError as RegistrationInspireErrorData
import app.registration.inspire.RegistrationInspireViewState
import app.registration.inspire.RegistrationInspireViewState.ShowConditions
import app.translation.TranslationKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorMessagesFlow(
    private val upstream: Flow<RegistrationInspireViewState>,
    private val viewModel: RegistrationInspireViewModelImpl
) : Flow<List<String>?> {
    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        upstream.collect { state ->
            collector.emit((state as? ShowConditions)?.error?.types?.mapNotNull {
                when (it) {
                    RegistrationInspireErrorData.ErrorType.ACCEPT_CONDITIONS -> viewModel.i18N.translate(TranslationKey.REGISTRATION_INSPIRE_ERROR_ACCEPT_CONDITIONS)
                    RegistrationInspireErrorData.ErrorType.COMMUNICATIONS -> viewModel.i18N.translate(TranslationKey.REGISTRATION_INSPIRE_ERROR_COMMUNICATIONS)
                    else -> null
                }
            }?.takeIf { it.isNotEmpty() })
        }
    }
}
