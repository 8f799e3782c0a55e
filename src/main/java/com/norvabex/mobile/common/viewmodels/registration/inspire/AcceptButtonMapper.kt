package com.norvabex.mobile.common.viewmodels.registration.inspire

import kotlinx.coroutines.flow.FlowCollector
import app.registration.inspire.RegistrationInspireViewState
import app.registration.inspire.RegistrationInspireViewState.ShowConditions
import app.translation.TranslationKey

/**
 * Flow collector that maps ViewState changes to the accept button text content.
 *
 * This collector transforms each incoming state emission:
 * 1. Translates the button text using [viewModel.i18N]
 * 2. Emits [RegistrationInspireTextContent.Selected] when in [ShowConditions] state
 * 3. Emits [RegistrationInspireTextContent.Default] in any other state
 *
 * @property collector The downstream flow collector that receives the translated button text content
 * @property viewModel The view model providing i18n
 */
internal class AcceptButtonMapper(
    private val collector: FlowCollector<RegistrationInspireTextContent>,
    private val viewModel: RegistrationInspireViewModelImpl,
) : FlowCollector<RegistrationInspireViewState> {
    override suspend fun emit(value: RegistrationInspireViewState) {
        // Translated again on every state emission. Both variants carry the same text; only the
        // wrapper type differs.
        val buttonText = viewModel.i18N.translate(
            TranslationKey.REGISTRATION_INSPIRE_ACCEPT
        )

        // Selected when in ShowConditions state
        val textContent = when (value) {
            is ShowConditions -> RegistrationInspireTextContent.Selected(buttonText)
            else -> RegistrationInspireTextContent.Default(buttonText)
        }

        // Exactly one content value is emitted for each upstream state, including repeated states.
        collector.emit(textContent)
    }
}
