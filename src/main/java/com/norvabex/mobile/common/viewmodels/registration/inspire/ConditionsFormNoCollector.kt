/*
 * Maps each view state to the COMMON_NO option text, marked Selected or Default, and forwards it
 * downstream; ConditionsFormNoFlow installs it.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.registration.inspire.RegistrationInspireViewState
import app.translation.TranslationKey
import kotlinx.coroutines.flow.FlowCollector

internal class ConditionsFormNoCollector(
    private val collector: FlowCollector<RegistrationInspireTextContent>,
    private val viewModel: RegistrationInspireViewModelImpl
) : FlowCollector<RegistrationInspireViewState> {
    override suspend fun emit(value: RegistrationInspireViewState) {
        // Selected only for ShowConditions with acceptCommunications exactly false; null, like any
        // other state, gives Default, so "no" and "yes" can both be Default.
        collector.emit(
            if (value is RegistrationInspireViewState.ShowConditions &&
                value.acceptCommunications == false
            ) {
                RegistrationInspireTextContent.Selected(viewModel.i18N.translate(TranslationKey.COMMON_NO))
            } else {
                RegistrationInspireTextContent.Default(viewModel.i18N.translate(TranslationKey.COMMON_NO))
            }
        )
    }
}
