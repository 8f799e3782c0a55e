/*
 * Creates the FentaVik screen view model from the factory once, at construction, passing in the
 * base controller's navigation delegate provider and view model scope.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import app.catalog.ViewModelFactory
import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModelController

class FentaVikViewModelController(
    viewModelFactory: ViewModelFactory,
) : BaseVMDViewModelController<FentaVikViewModel, FentaVikView>() {
    override val viewModel: FentaVikViewModel = viewModelFactory.fentaVikViewModel(navigationDelegateProvider, viewModelScope)
}
