/*
 * Holds a list of category button view models under dradaDorCategories, backed by a flow property
 * that is built from the constructor's initial list the first time it is used. Reads and writes of
 * dradaDorCategories go through that delegate. Both bind methods hand a Flow to updateProperty,
 * flowForDradaDorCategories reads through flowForProperty, and propertyMapping exposes the same
 * delegate under a string key.
 */
package com.norvabex.mobile.common.viewmodels.search

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

open class DefaultDradaDorCategoriesViewModelImpl(
    dradaDorCategoriesInitialValue: List<VMDButtonViewModelImpl<DradaDorCategoryContent>>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), DradaDorCategoriesViewModel {
    /**
     * lazy calls the delegate object's invoke once, on first use, so building the property, which
     * receives this, waits until after construction instead of running inside the constructor.
     */
    private val dradaDorCategoriesDelegate: VMDFlowProperty<List<VMDButtonViewModelImpl<DradaDorCategoryContent>>> by lazy(
        DradaDorCategoriesInitialValueDelegate(
            dradaDorCategoriesInitialValue, this, coroutineScope
        )
    )

    override var dradaDorCategories: List<VMDButtonViewModelImpl<DradaDorCategoryContent>> by dradaDorCategoriesDelegate

    /**
     * Lazy, so the parent's mapping is read and copied on first access; the copy gains one entry,
     * keyed by the property's name, pointing at the delegate behind dradaDorCategories.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it["dradaDorCategories"] = dradaDorCategoriesDelegate
        }
    }

    /**
     * Same effect as bindDradaDorCategories: both feed the flow into the property through
     * updateProperty.
     */
    fun bind(dradaDorCategories: Flow<List<VMDButtonViewModelImpl<DradaDorCategoryContent>>>) {
        updateProperty(this::dradaDorCategories, dradaDorCategories)
    }

    fun bindDradaDorCategories(flow: Flow<List<VMDButtonViewModelImpl<DradaDorCategoryContent>>>) {
        updateProperty(this::dradaDorCategories, flow)
    }

    fun flowForDradaDorCategories(): Flow<List<VMDButtonViewModelImpl<DradaDorCategoryContent>>> {
        return flowForProperty(this::dradaDorCategories)
    }
}
