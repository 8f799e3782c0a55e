/*
 * Fills WebBrowserActivity's fields from intent extras: it runs the BaseActivity injection first,
 * then copies the "url" extra when it is present.
 */
package com.norvabex.android.common.activity

import com.f2prateek.dart.Dart

object `WebBrowserActivity$$ExtraInjector` {
    @JvmStatic
    fun inject(binder: Dart.Finder, activity: WebBrowserActivity, target: Any?) {
        `BaseActivity$$ExtraInjector`.inject(binder, activity, target)
        binder.getExtra(target, "url")?.let { activity.url = it as String }
    }
}
