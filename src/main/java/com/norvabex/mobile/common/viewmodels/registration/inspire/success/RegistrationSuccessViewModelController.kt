/*
 * Owns the success screen's view model for the view layer. The view model is built once through
 * the factory, which receives the navigation data, the base class's delegate provider and the
 * controller's scope.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire.success

import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModelController
import app.catalog.ViewModelFactory
import registration.success.RegistrationSuccessActions
import registration.success.RegistrationSuccessNavigationData

class RegistrationSuccessViewModelController(viewModelFactory: ViewModelFactory, navigationData: RegistrationSuccessNavigationData) :
    BaseVMDViewModelController<RegistrationSuccessViewModel, RegistrationSuccessActions>() {
    /**
     * Base class fields are set first, so navigationDelegateProvider already exists here, and it
     * reads the delegate at each call.
     */
    override val viewModel: RegistrationSuccessViewModel =
        viewModelFactory.registrationSuccessViewModel(navigationData, navigationDelegateProvider, viewModelScope)
}
