/*
 * A closed set of three content states: idle, loading and finished. Each is a single object with
 * no data.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

sealed interface RegistrationInspireContent : VMDContent {
    object Idle : RegistrationInspireContent
    object Loading : RegistrationInspireContent
    object Finished : RegistrationInspireContent
}
