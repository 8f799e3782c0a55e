/*
 * A base view model that holds two observable properties, a list of transaction item view models
 * and a loading flag. Each property is backed by a delegate that the library's emit builds from an
 * initial value. Both delegates are also registered in propertyMapping under the interface
 * property names. The library's updateProperty and flowForProperty use that mapping to bind an
 * incoming flow to a property or to read a property as a flow.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDLifecycleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseFentaVikViewModelImpl(
    fentaVikInitialValue: List<InspireTransactionItemViewModel>,
    isLoadingInitialValue: Boolean,
    coroutineScope: CoroutineScope
) : VMDLifecycleViewModelImpl(coroutineScope), FentaVikViewModel {

    /**
     * Lazy, so a single delegate instance backs both the property below and its propertyMapping
     * entry.
     */
    private val fentaVikDelegate by lazy { emit(fentaVikInitialValue, this, coroutineScope) }

    private val isLoadingDelegate by lazy { emit(isLoadingInitialValue, this, coroutineScope) }

    override var fentaVik: List<InspireTransactionItemViewModel> by fentaVikDelegate

    override var isLoading: Boolean by isLoadingDelegate

    /**
     * Copies the parent's mapping and adds both delegates under their interface names. The map is
     * built once, on first access.
     */
    override val propertyMapping by lazy {
        super.propertyMapping.toMutableMap().apply {
            put(FentaVikViewModel::fentaVik.name, fentaVikDelegate)
            put(FentaVikViewModel::isLoading.name, isLoadingDelegate)
        }
    }

    /**
     * Same as calling bindFentaVik and bindIsLoading together.
     */
    fun bind(fentaVik: Flow<List<InspireTransactionItemViewModel>>, isLoading: Flow<Boolean>) {
        updateProperty(this::fentaVik, fentaVik)
        updateProperty(this::isLoading, isLoading)
    }

    fun bindFentaVik(flow: Flow<List<InspireTransactionItemViewModel>>) {
        updateProperty(this::fentaVik, flow)
    }
    fun bindIsLoading(flow: Flow<Boolean>) {
        updateProperty(this::isLoading, flow)
    }

    fun flowForFentaVik(): Flow<List<InspireTransactionItemViewModel>> {
        return flowForProperty(this::fentaVik)
    }

    fun flowForIsLoading(): Flow<Boolean> {
        return flowForProperty(this::isLoading)
    }
}
