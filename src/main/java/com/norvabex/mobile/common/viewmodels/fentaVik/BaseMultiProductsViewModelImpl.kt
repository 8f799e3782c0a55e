/*
 * Holds the productImages list of a MultiProductsViewModel in a lazily created VMDFlowProperty, on
 * a lifecycle-aware base view model. The Kotlin property, the named propertyMapping entry and the
 * bind and flow helpers all use that one delegate, so they share one value.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDLifecycleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.Flow

@Suppress("RedundantVisibilityModifier")
public abstract class BaseMultiProductsViewModelImpl(productImagesInitialValue: List<VMDImageViewModel>, coroutineScope: CoroutineScope) :
    VMDLifecycleViewModelImpl(coroutineScope), MultiProductsViewModel  {
    /**
     * Built on first access rather than at construction, seeded with the constructor's initial
     * list.
     */
    private val productImagesDelegate: VMDFlowProperty<List<VMDImageViewModel>> by lazy {
        emit(productImagesInitialValue, this, coroutineScope)
    }

    public override var productImages: List<VMDImageViewModel> by productImagesDelegate

    /**
     * Copies the parent's mapping and adds the key "productImages", so name-based lookups reach
     * this delegate.
     */
    public override val propertyMapping: MutableMap<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it.put("productImages", productImagesDelegate)
        }
    }

    public fun bind(productImages: Flow<List<VMDImageViewModel>>) {
        updateProperty(this::productImages, productImages)
    }

    /**
     * Same effect as bind; only the parameter name differs.
     */
    public fun bindProductImages(flow: Flow<List<VMDImageViewModel>>) {
        updateProperty(this::productImages, flow)
    }

    public fun flowForProductImages(): Flow<List<VMDImageViewModel>> = flowForProperty(this::productImages)
}
