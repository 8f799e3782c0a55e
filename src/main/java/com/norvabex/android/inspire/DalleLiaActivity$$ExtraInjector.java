/*
 * Copies the "reverse" and "allowPortrait" extras from source into a DalleLiaActivity, after the
 * BaseActivity extras have been injected.
 */
package com.norvabex.android.inspire;

import com.norvabex.android.common.activity.BaseActivity$$ExtraInjector;

import com.f2prateek.dart.Dart;

public class DalleLiaActivity$$ExtraInjector {

    public static void inject(final Dart.Finder binder, final DalleLiaActivity target, Object source) {
        BaseActivity$$ExtraInjector.inject(binder, target, source);
        Object reverse = binder.getExtra(source, "reverse");
        // A missing extra leaves the field unchanged, which is false on a new activity.
        if (reverse != null) {
            target.reverse = (boolean) reverse;
        }
        Object allowPortrait = binder.getExtra(source, "allowPortrait");
        if (allowPortrait != null) {
            target.allowPortrait = (boolean) allowPortrait;
        }
    }

}
