package com.dralanor.trikot.viewmodels.declarative.viewmodel.internal

import a50.m_2

import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation

/**
 * Holds one property transition from oldValue to newValue; animation defaults to null.
 */
class VMDPropertyChange<V>(
    val property: m_2<V>,
    val oldValue: V,
    val newValue: V,
    val animation: VMDAnimation? = null
)
