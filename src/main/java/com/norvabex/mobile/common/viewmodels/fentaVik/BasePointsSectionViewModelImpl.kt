/*
 * Holds the bonusPoints list of a PointsSectionViewModel in a lazily created VMDFlowProperty, on a
 * plain (non-lifecycle) base view model. The Kotlin property, the "bonusPoints" propertyMapping
 * entry, and the bind and flow helpers all go through that single delegate.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.Flow

@Suppress("RedundantVisibilityModifier")
public abstract class BasePointsSectionViewModelImpl(bonusPointsInitialValue: List<PointsViewModel>, coroutineScope: CoroutineScope) :
    VMDViewModelImpl(coroutineScope), PointsSectionViewModel  {
    /**
     * Created on first use from the constructor's initial list, this view model and the scope.
     */
    private val bonusPointsDelegate: VMDFlowProperty<List<PointsViewModel>> by lazy {
        emit(bonusPointsInitialValue, this, coroutineScope)
    }

    public override var bonusPoints: List<PointsViewModel> by bonusPointsDelegate

    /**
     * Extends a copy of the parent's mapping rather than changing the parent's map.
     */
    public override val propertyMapping: MutableMap<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it.put("bonusPoints", bonusPointsDelegate)
        }
    }

    /**
     * Hands the flow to updateProperty for bonusPoints; bindBonusPoints does the same.
     */
    public fun bind(bonusPoints: Flow<List<PointsViewModel>>) {
        updateProperty(this::bonusPoints, bonusPoints)
    }

    public fun bindBonusPoints(flow: Flow<List<PointsViewModel>>) {
        updateProperty(this::bonusPoints, flow)
    }

    public fun flowForBonusPoints(): Flow<List<PointsViewModel>> = flowForProperty(this::bonusPoints)
}
