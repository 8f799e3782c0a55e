/*
 * Contract for the search home screen: toolbar, three section view models, and a Drada Dor
 * navigation action.
 */
package com.norvabex.mobile.common.viewmodels.search

import com.norvabex.mobile.common.viewmodels.shared.BaseVMDViewModel
import com.norvabex.mobile.common.viewmodels.shared.VMDToolbarViewModel

interface SearchHomeViewModel : BaseVMDViewModel {
    val toolbar: VMDToolbarViewModel
    val searchSectionsViewModel: SearchSectionsViewModel
    val featuredCategoriesViewModel: FeaturedCategoriesViewModel
    val dradaDorCategoriesViewModel: DradaDorCategoriesViewModel

    fun navigateToDradaDor()
}
