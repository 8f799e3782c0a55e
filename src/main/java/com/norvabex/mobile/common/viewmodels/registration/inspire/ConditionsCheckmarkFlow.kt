/*
 * Cold Flow adapter that turns a UserType flow into annotated checkmark text by wrapping each
 * downstream collector in a ConditionsCheckmarkCollector.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModelImpl.UserType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConditionsCheckmarkFlow(
    private val flow: Flow<UserType>,
    private val viewModel: RegistrationInspireViewModelImpl
) : Flow<AnnotatedTextContent> {
    /**
     * Each collect call subscribes to the upstream flow anew.
     */
    override suspend fun collect(collector: FlowCollector<AnnotatedTextContent>) {
        flow.collect(ConditionsCheckmarkCollector(collector, viewModel))
    }
}
