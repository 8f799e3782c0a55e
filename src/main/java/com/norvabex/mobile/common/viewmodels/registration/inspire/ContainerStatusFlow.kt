/*
 * Flow adapter exposing UserType values as RegistrationInspireContent by collecting upstream
 * through a ContainerStatusCollector, one output per input.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModelImpl.UserType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContainerStatusFlow(
    private val flow: Flow<UserType>
) : Flow<RegistrationInspireContent> {
    override suspend fun collect(collector: FlowCollector<RegistrationInspireContent>) {
        flow.collect(ContainerStatusCollector(collector))
    }
}
