/*
 * Declares two generic callbacks, willChange and didChange, and each gets a property together with
 * its old and new value.
 */
package com.dralanor.trikot.viewmodels.declarative.viewmodel.internal

import kotlin.reflect.KProperty

interface VMDPropertyChangeListener {
    fun <V> willChange(
        property: KProperty<V>,
        oldValue: V,
        newValue: V
    )

    fun <V> didChange(
        property: KProperty<V>,
        oldValue: V,
        newValue: V
    )
}
