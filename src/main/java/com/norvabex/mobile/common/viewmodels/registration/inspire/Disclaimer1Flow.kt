/*
 * Maps each upstream user type to the first disclaimer's text, one string per type and in order.
 * The text is translated through the view model's i18N at each emission.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.translation.TranslationKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Disclaimer1Flow(
    private val upstream: Flow<RegistrationInspireViewModelImpl.UserType>,
    private val viewModel: RegistrationInspireViewModelImpl
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { type ->
            collector.emit(
                when (type) {
                    RegistrationInspireViewModelImpl.UserType.INITIE -> viewModel.i18N.translate(TranslationKey.REGISTRATION_INSPIRE_DISCLAIMER1_INITIE)
                    RegistrationInspireViewModelImpl.UserType.INSCRIT -> viewModel.i18N.translate(TranslationKey.REGISTRATION_INSPIRE_DISCLAIMER1)
                    // UNKNOWN emits an empty string rather than skipping, so every upstream type
                    // still produces exactly one emission.
                    RegistrationInspireViewModelImpl.UserType.UNKNOWN -> ""
                }
            )
        }
    }
}
