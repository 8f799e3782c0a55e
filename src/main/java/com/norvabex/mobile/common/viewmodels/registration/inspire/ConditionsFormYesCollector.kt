/*
 * Maps each view state to the COMMON_YES option text, marked Selected or Default, and forwards it
 * downstream; ConditionsFormYesFlow installs it.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.registration.inspire.RegistrationInspireViewState
import app.translation.TranslationKey
import kotlinx.coroutines.flow.FlowCollector

internal class ConditionsFormYesCollector(
    private val collector: FlowCollector<RegistrationInspireTextContent>,
    private val viewModel: RegistrationInspireViewModelImpl
) : FlowCollector<RegistrationInspireViewState> {
    override suspend fun emit(value: RegistrationInspireViewState) {
        // Selected only for ShowConditions with acceptCommunications exactly true; null, like any
        // other state, gives Default, so "yes" and "no" can both be Default.
        collector.emit(
            if (value is RegistrationInspireViewState.ShowConditions &&
                value.acceptCommunications == true
            ) {
                RegistrationInspireTextContent.Selected(viewModel.i18N.translate(TranslationKey.COMMON_YES))
            } else {
                RegistrationInspireTextContent.Default(viewModel.i18N.translate(TranslationKey.COMMON_YES))
            }
        )
    }
}
