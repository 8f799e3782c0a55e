/*
 * Flow adapter mapping UserType values to Booleans through ContainerInscritCollector; it keeps no
 * state, so each collection starts over upstream.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModelImpl.UserType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContainerInscritFlow(
    private val flow: Flow<UserType>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ContainerInscritCollector(collector))
    }
}
