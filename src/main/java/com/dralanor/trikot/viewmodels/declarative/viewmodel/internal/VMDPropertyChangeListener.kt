package com.dralanor.trikot.viewmodels.declarative.viewmodel.internal

import a50.m_2

/**
 * Each callback receives the same property, old value and new value triple.
 */
interface VMDPropertyChangeListener {
    fun <V> willChange(
        property: m_2<V>,
        oldValue: V,
        newValue: V
    )

    fun <V> didChange(
        property: m_2<V>,
        oldValue: V,
        newValue: V
    )
}
