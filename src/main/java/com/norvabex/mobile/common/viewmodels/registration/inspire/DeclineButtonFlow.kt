/*
 * Turns each upstream view state into content for the decline button, one emission per state and
 * in the same order. The label is translated anew for every state, and only its wrapper type
 * changes.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.registration.inspire.RegistrationInspireViewState
import app.translation.TranslationKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeclineButtonFlow(
    private val upstream: Flow<RegistrationInspireViewState>,
    private val viewModel: RegistrationInspireViewModelImpl
) : Flow<RegistrationInspireTextContent> {
    override suspend fun collect(collector: FlowCollector<RegistrationInspireTextContent>) {
        upstream.collect { state ->
            val decline = viewModel.i18N.translate(TranslationKey.REGISTRATION_INSPIRE_DECLINE)
            when (state) {
                // Dismissed alone gives Selected; any other state gives Default.
                RegistrationInspireViewState.Dismissed -> collector.emit(RegistrationInspireTextContent.Selected(decline))
                else -> collector.emit(RegistrationInspireTextContent.Default(decline))
            }
        }
    }
}
