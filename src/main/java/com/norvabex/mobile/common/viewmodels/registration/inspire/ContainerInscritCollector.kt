/*
 * Emits true for every UserType except INITIE, so INSCRIT and UNKNOWN both yield true, one Boolean
 * per input.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModelImpl.UserType
import kotlinx.coroutines.flow.FlowCollector

internal class ContainerInscritCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<UserType> {
    override suspend fun emit(value: UserType) {
        collector.emit(value != UserType.INITIE)
    }
}
