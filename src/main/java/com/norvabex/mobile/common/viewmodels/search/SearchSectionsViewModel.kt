/*
 * Declares the search sections contract: an ordered list of buttons, each carrying
 * SearchSectionContent to display.
 */
package com.norvabex.mobile.common.viewmodels.search

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.norvabex.mobile.common.viewmodels.shared.SearchSectionContent

interface SearchSectionsViewModel : VMDViewModel {
    val searchSectionButtons: List<VMDButtonViewModel<SearchSectionContent>>
}
