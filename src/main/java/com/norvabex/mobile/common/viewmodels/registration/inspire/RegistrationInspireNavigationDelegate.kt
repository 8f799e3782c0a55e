/*
 * A navigation contract that adds back navigation and a move to registration success, carrying its
 * data, to the dialog navigation delegate it extends.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import com.norvabex.mobile.common.viewmodels.shared.DialogNavigationDelegate
import registration.success.RegistrationSuccessNavigationData

interface RegistrationInspireNavigationDelegate : DialogNavigationDelegate {
    fun navigateBack()
    fun navigateToRegistrationSuccess(registrationSuccessNavigationData: RegistrationSuccessNavigationData)
}
