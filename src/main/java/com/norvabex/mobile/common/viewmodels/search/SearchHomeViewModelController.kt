/*
 * Controller that creates the search home view model once, when it is constructed.
 */
package com.norvabex.mobile.common.viewmodels.search

import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModelController

import app.catalog.ViewModelFactory

class SearchHomeViewModelController(viewModelFactory: ViewModelFactory) :
    BaseVMDViewModelController<SearchHomeViewModel, SearchHomeNavigationDelegate>() {
    /**
     * The factory gets the provider, not a delegate, so the delegate is resolved later on use.
     */
    override val viewModel: SearchHomeViewModel = viewModelFactory.create(
        navigationDelegateProvider,
        viewModelScope,
    )
}
