/*
 * Suspend function object that maps a view state and a user type to a Boolean, usable wherever a
 * matching suspend lambda is expected.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.registration.inspire.RegistrationInspireViewState
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModelImpl.UserType

/**
 * Example: INITIE with a Loading state gives true, because the first check short-circuits the
 * second.
 */
internal class CheckmarkEnabledFunction : suspend (RegistrationInspireViewState, UserType) -> Boolean {

    // Disabled only while a registered user's state is still loading
    override suspend operator fun invoke(
        scope: RegistrationInspireViewState,
        it: UserType
    ): Boolean = (it != UserType.INSCRIT ||
            scope !is RegistrationInspireViewState.Loading)
}
