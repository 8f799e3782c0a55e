/*
 * Copies the required isAppOutdated boolean extra from a source into a MaintenanceActivity, after
 * first applying the BaseActivity extras.
 */
package com.norvabex.android.common.activity

import com.f2prateek.dart.Dart
@Suppress("UNUSED", "UNUSED_PARAMETER", "UNCHECKED_CAST", "UnsafeCallOnNullableType")
object `MaintenanceActivity$$ExtraInjector`  {

    @JvmStatic
    fun inject(binder: Dart.Finder, target: MaintenanceActivity, source: Any?) {

        `BaseActivity$$ExtraInjector`.inject(binder, target, source)

        val temp1: Any? = binder.getExtra(source, "isAppOutdated")
        // An absent key throws instead of leaving the field at its default of false.
        if(temp1!= null) target.isAppOutdated = temp1 as kotlin.Boolean
        else {
            throw IllegalStateException("Required extra with key 'isAppOutdated' for field 'isAppOutdated' was not found. If this extra is optional add '@Nullable' annotation.")
        }
    }

}
