/*
 * Builds a string flow from a user-type flow without flow operators. Each collect wraps the
 * caller's collector in a DescriptionMapCollector, which translates every incoming user type
 * through the view model's i18N and forwards the text. Nothing is cached, so every collect
 * collects the source flow again and runs the translation again.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.translation.TranslationKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each user type to the matching registration description text. */
class DescriptionFlow(
    private val flow: Flow<RegistrationInspireViewModelImpl.UserType>,
    private val viewModel: RegistrationInspireViewModelImpl,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(DescriptionMapCollector(collector, viewModel))
    }
}

class DescriptionMapCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: RegistrationInspireViewModelImpl,
) : FlowCollector<RegistrationInspireViewModelImpl.UserType> {

    override suspend fun emit(value: RegistrationInspireViewModelImpl.UserType) {
        // The when covers all three user types, so no value is dropped. UNKNOWN emits an empty
        // string, and collectors still get one string for each source value.
        val description = when (value) {
            RegistrationInspireViewModelImpl.UserType.INITIE -> viewModel.i18N.translate(TranslationKey.REGISTRATION_INSPIRE_DESCRIPTION_INITIE)
            RegistrationInspireViewModelImpl.UserType.INSCRIT -> viewModel.i18N.translate(TranslationKey.REGISTRATION_INSPIRE_DESCRIPTION)
            RegistrationInspireViewModelImpl.UserType.UNKNOWN -> ""
        }
        collector.emit(description)
    }
}
