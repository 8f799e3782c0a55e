/*
 * Holds one change to a property as the property itself, its old and new value, and an optional
 * animation that defaults to null.
 */
package com.dralanor.trikot.viewmodels.declarative.viewmodel.internal

import kotlin.reflect.KProperty

import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation

class VMDPropertyChange<V>(
    val property: KProperty<V>,
    val oldValue: V,
    val newValue: V,
    val animation: VMDAnimation? = null
)
