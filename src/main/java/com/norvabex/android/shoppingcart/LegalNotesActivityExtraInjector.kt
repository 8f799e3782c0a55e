/*
 * Copies launch extras onto a LegalNotesActivity: base-activity extras first, then the "url"
 * extra, which is cast to String and left untouched when absent.
 */
package com.norvabex.android.shoppingcart

import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import com.f2prateek.dart.Dart

object `LegalNotesActivity$$ExtraInjector` {
    @JvmStatic
    fun inject(extraBinder: Dart.Finder, target: LegalNotesActivity, source: Any?) {
        `BaseActivity$$ExtraInjector`.inject(extraBinder, target, source)

        val extra = extraBinder.getExtra(source, "url")
        if (extra != null) {
            target.url = extra as String
        }
    }
}
