/*
 * Builds view-model controllers for the forgot-password, registration, registration-success and
 * FentaVik screens, each method returning a new controller wrapped around the one ViewModelFactory
 * this class holds. Callers pick the method for a screen and pass that screen's navigation data
 * where one is needed; fentaVik is the only method that takes none.
 */
package app.catalog

import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelControllerFactory
import com.norvabex.mobile.common.viewmodels.forgotpassword.ForgotPasswordViewModelController
import com.norvabex.mobile.common.viewmodels.fentaVik.FentaVikViewModelController
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModelController
import com.norvabex.mobile.common.viewmodels.registration.inspire.success.RegistrationSuccessViewModelController
import registration.success.RegistrationSuccessNavigationData
import app.forgotpassword.NavigationData

/**
 * Keeps one ViewModelFactory for its lifetime and hands that same instance to every controller it
 * creates.
 */
class AccountViewModelControllerFactory(
    private val viewModelFactory: ViewModelFactory
) : VMDViewModelControllerFactory {

    fun fentaVik() =
        FentaVikViewModelController(
            viewModelFactory
        )

    fun registrationInspire(navigationData: RegistrationInspireNavigationData) =
        RegistrationInspireViewModelController(
            viewModelFactory,
            navigationData
        )

    fun registrationSuccess(navigationData: RegistrationSuccessNavigationData) =
        RegistrationSuccessViewModelController(
            viewModelFactory,
            navigationData
        )

    fun forgotPassword(navigationData: NavigationData) =
        ForgotPasswordViewModelController(
            viewModelFactory,
            navigationData
        )
}
