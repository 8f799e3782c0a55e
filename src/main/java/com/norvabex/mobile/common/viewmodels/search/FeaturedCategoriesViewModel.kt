/*
 * Declares what a featured categories view model exposes: a title text model and a list of buttons
 * whose content pairs text with an image.
 */
package com.norvabex.mobile.common.viewmodels.search

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface FeaturedCategoriesViewModel : VMDViewModel {
    val featuredCategories: List<VMDButtonViewModel<VMDTextImagePairContent>>

    val title: VMDTextViewModel
}
