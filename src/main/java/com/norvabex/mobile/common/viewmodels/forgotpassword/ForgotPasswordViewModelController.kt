/*
 * Pairs the forgot-password view model with its view type through the shared base controller. The
 * model comes from the factory and receives the navigation data together with the base's
 * navigation delegate provider and view model scope.
 */
package com.norvabex.mobile.common.viewmodels.forgotpassword

import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModelController
import app.catalog.ViewModelFactory
import app.forgotpassword.ForgotPasswordView
import app.forgotpassword.NavigationData

class ForgotPasswordViewModelController(
    viewModelFactory: ViewModelFactory,
    navigationData: NavigationData
) : BaseVMDViewModelController<ForgotPasswordViewModel, ForgotPasswordView>() {

    override val viewModel: ForgotPasswordViewModel = viewModelFactory.forgotPasswordViewModel(
        navigationData = navigationData,
        navigationDelegateProvider = navigationDelegateProvider,
        coroutineScope = viewModelScope
    )
}
