/*
 * Builds the screen's view model once through the factory, passing it the navigation data, the
 * base controller's navigation delegate provider and its view model scope.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.catalog.ViewModelFactory
import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModelController

class RegistrationInspireViewModelController(
    viewModelFactory: ViewModelFactory,
    navigationData: RegistrationInspireNavigationData,
) : BaseVMDViewModelController<RegistrationInspireViewModel, RegistrationInspireNavigationDelegate>() {
    /**
     * The base class is initialized before this property, so navigationDelegateProvider and
     * viewModelScope must be ready by then.
     */
    override val viewModel: RegistrationInspireViewModel =
        viewModelFactory.registrationInspireViewModel(
            navigationData = navigationData,
            navigationDelegateProvider = navigationDelegateProvider,
            coroutineScope = viewModelScope,
        )
}
