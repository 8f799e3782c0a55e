/*
 * Lazy initializer for the search sections property: lazy calls invoke once, and it turns the
 * initial button list into a flow property bound to the given view model and scope.
 */
package com.norvabex.mobile.common.viewmodels.search

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.norvabex.mobile.common.viewmodels.shared.SearchSectionContent
import kotlinx.coroutines.CoroutineScope

internal class SearchSectionButtonsInitialValueDelegate(
    private val searchSectionButtonsInitialValue: List<VMDButtonViewModel<SearchSectionContent>>,
    private val viewModel: DefaultSearchSectionsViewModelImpl,
    private val coroutineScope: CoroutineScope
) : () -> VMDFlowProperty<List<VMDButtonViewModel<SearchSectionContent>>> {
    /**
     * Runs only once per view model, so the stored list sets just the starting value; later values
     * come through the property itself.
     */
    override fun invoke(): VMDFlowProperty<List<VMDButtonViewModel<SearchSectionContent>>> {
        return searchSectionButtonsInitialValue.emit(viewModel, coroutineScope)
    }
}
