/*
 * Supplies the lazy initializer for the categories property of
 * DefaultDradaDorCategoriesViewModelImpl. Because it is a plain function object, lazy invokes it
 * once, and it turns the stored initial list into a flow property tied to that view model and its
 * coroutine scope.
 */
package com.norvabex.mobile.common.viewmodels.search

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope

internal class DradaDorCategoriesInitialValueDelegate(
    private val dradaDorCategoriesInitialValue: List<VMDButtonViewModelImpl<DradaDorCategoryContent>>,
    private val viewModel: DefaultDradaDorCategoriesViewModelImpl,
    private val coroutineScope: CoroutineScope
) : () -> VMDFlowProperty<List<VMDButtonViewModelImpl<DradaDorCategoryContent>>> {
    override fun invoke(): VMDFlowProperty<List<VMDButtonViewModelImpl<DradaDorCategoryContent>>> {
        return dradaDorCategoriesInitialValue.emit(viewModel, coroutineScope)
    }
}
