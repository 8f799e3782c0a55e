/*
 * Contract for a view model that exposes Drada Dor categories as buttons, each carrying a
 * DradaDorCategoryContent.
 */
package com.norvabex.mobile.common.viewmodels.search

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface DradaDorCategoriesViewModel : VMDViewModel {
    val dradaDorCategories: List<VMDButtonViewModelImpl<DradaDorCategoryContent>>
}
