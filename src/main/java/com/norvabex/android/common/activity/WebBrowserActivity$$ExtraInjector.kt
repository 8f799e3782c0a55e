package com.norvabex.android.common.activity

import injection.ExtraInjection

object `WebBrowserActivity$$ExtraInjector` {
    @JvmStatic
    fun inject(binder: ExtraInjection.ExtraBinder, activity: WebBrowserActivity, target: Any?) {
        // Base extras are injected first, then this activity's own.
        `BaseActivity$$ExtraInjector`.inject(binder, activity, target)
        // The key matches the builder's "url". A missing extra leaves url null.
        binder.getExtra(target, "url")?.let { activity.url = it as String }
    }
}
