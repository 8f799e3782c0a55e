/*
 * Holds a store section's name and number text view models as observable properties. Each property
 * is backed by a lazily created flow property seeded with its constructor value, and both are
 * registered in propertyMapping by name. Callers can set values directly, bind them to external
 * flows, or read them back as flows.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

open class DefaultStoreSectionViewModelImpl(
    storeNameInitialValue: VMDTextViewModel,
    storeNumberInitialValue: VMDTextViewModel,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), StoreSectionViewModel {

    // Declared before the properties that delegate to them
    private val storeNameDelegate: VMDFlowProperty<VMDTextViewModel> by lazy { emit(storeNameInitialValue, this, coroutineScope) }
    private val storeNumberDelegate: VMDFlowProperty<VMDTextViewModel> by lazy { emit(storeNumberInitialValue, this, coroutineScope) }

    override var storeName: VMDTextViewModel by storeNameDelegate
    override var storeNumber: VMDTextViewModel by storeNumberDelegate

    /**
     * Copies the base class mapping and adds both delegates; the keys are the property names as
     * strings, so renaming a property means changing its key as well.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it["storeName"] = storeNameDelegate
            it["storeNumber"] = storeNumberDelegate
        }
    }

    /**
     * Binds name first, then number, the same as calling bindStoreName and then bindStoreNumber.
     */
    fun bind(storeName: Flow<VMDTextViewModel>, storeNumber: Flow<VMDTextViewModel>) {
        updateProperty(this::storeName, storeName)
        updateProperty(this::storeNumber, storeNumber)
    }

    fun bindStoreName(flow: Flow<VMDTextViewModel>) {
        updateProperty(this::storeName, flow)
    }

    fun bindStoreNumber(flow: Flow<VMDTextViewModel>) {
        updateProperty(this::storeNumber, flow)
    }

    /**
     * Reads the store name back as a Flow through the base class, using the property reference as
     * the key.
     */
    fun flowForStoreName(): Flow<VMDTextViewModel> {
        return flowForProperty(this::storeName)
    }

    fun flowForStoreNumber(): Flow<VMDTextViewModel> {
        return flowForProperty(this::storeNumber)
    }
}
