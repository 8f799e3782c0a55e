/*
 * Maps each upstream user type to the third disclaimer's text, emitting one string per type.
 * INITIE and INSCRIT each select their own translation key.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.translation.TranslationKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Disclaimer3Flow(
    private val upstream: Flow<RegistrationInspireViewModelImpl.UserType>,
    private val viewModel: RegistrationInspireViewModelImpl
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { type ->
            collector.emit(
                when (type) {
                    RegistrationInspireViewModelImpl.UserType.INITIE -> viewModel.i18N.translate(TranslationKey.REGISTRATION_INSPIRE_DISCLAIMER3_INITIE)
                    RegistrationInspireViewModelImpl.UserType.INSCRIT -> viewModel.i18N.translate(TranslationKey.REGISTRATION_INSPIRE_DISCLAIMER3)
                    // An unknown type emits an empty string instead of nothing, so collectors
                    // receive one value per upstream type.
                    RegistrationInspireViewModelImpl.UserType.UNKNOWN -> ""
                }
            )
        }
    }
}
