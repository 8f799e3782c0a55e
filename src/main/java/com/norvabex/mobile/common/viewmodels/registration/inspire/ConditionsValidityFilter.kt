package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.registration.inspire.RegistrationInspireViewState
import app.registration.inspire.RegistrationInspireViewState.Dismissed
import app.registration.inspire.RegistrationInspireViewState.ShowConditions

/**
 * Flow filter that tracks the validity state of the conditions button.
 *
 * Responsibilities:
 * - Combines conditions button checkbox state with registration state
 * - Determines if conditions button should be enabled:
 *   - Enabled when accepted and either not loading or dismissed
 *   - Disabled when not accepted, loading or in any other state
 */
internal class ConditionsValidityFilter {
    /**
     * An unchecked box always disables. When checked, ShowConditions enables only while not
     * loading, Dismissed always enables, and other states disable.
     */
    fun filterEnabled(acceptation : Boolean, state : RegistrationInspireViewState) : Boolean {
        // Disable if checkbox is not accepted
        if(!acceptation) {
            return false
        }

        //Enable on show conditions when not loading, and on dismissed status
        return when(state){
            is ShowConditions -> !state.isLoading
            Dismissed -> true
            else -> false
        }
    }
}
