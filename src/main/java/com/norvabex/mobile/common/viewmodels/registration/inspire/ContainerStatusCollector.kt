/*
 * Maps each UserType to a RegistrationInspireContent value and forwards it downstream: INITIE to
 * Idle, INSCRIT to Loading, UNKNOWN to Finished.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModelImpl.UserType
import kotlinx.coroutines.flow.FlowCollector

internal class ContainerStatusCollector(
    private val collector: FlowCollector<RegistrationInspireContent>
) : FlowCollector<UserType> {
    override suspend fun emit(value: UserType) {
        collector.emit(
            when (value) {
                UserType.INITIE -> RegistrationInspireContent.Idle
                UserType.INSCRIT -> RegistrationInspireContent.Loading
                UserType.UNKNOWN -> RegistrationInspireContent.Finished
            }
        )
    }
}
