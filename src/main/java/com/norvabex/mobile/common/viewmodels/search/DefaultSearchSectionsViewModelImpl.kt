/*
 * Holds a list of search section buttons in the same way: a lazily built flow property keeps the
 * list, and reads and writes of searchSectionButtons go through it. The two bind methods pass a
 * Flow to updateProperty, and flowForSearchSectionButtons reads back through flowForProperty.
 */
package com.norvabex.mobile.common.viewmodels.search

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.norvabex.mobile.common.viewmodels.shared.SearchSectionContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

open class DefaultSearchSectionsViewModelImpl(
    searchSectionButtonsInitialValue: List<VMDButtonViewModel<SearchSectionContent>>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), SearchSectionsViewModel {
    /**
     * Built once, the first time it is read, by SearchSectionButtonsInitialValueDelegate from the
     * constructor's initial list.
     */
    private val searchSectionButtonsDelegate: VMDFlowProperty<List<VMDButtonViewModel<SearchSectionContent>>> by lazy(
        SearchSectionButtonsInitialValueDelegate(
            searchSectionButtonsInitialValue, this, coroutineScope
        )
    )

    override var searchSectionButtons: List<VMDButtonViewModel<SearchSectionContent>> by searchSectionButtonsDelegate

    /**
     * Lazy, so the parent mapping is copied on first read; the copy gains one entry pointing at
     * the same delegate that backs searchSectionButtons.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it["searchSectionButtons"] = searchSectionButtonsDelegate
        }
    }

    fun bind(searchSectionButtons: Flow<List<VMDButtonViewModel<SearchSectionContent>>>) {
        updateProperty(this::searchSectionButtons, searchSectionButtons)
    }

    fun bindSearchSectionButtons(flow: Flow<List<VMDButtonViewModel<SearchSectionContent>>>) {
        updateProperty(this::searchSectionButtons, flow)
    }

    fun flowForSearchSectionButtons(): Flow<List<VMDButtonViewModel<SearchSectionContent>>> {
        return flowForProperty(this::searchSectionButtons)
    }
}
