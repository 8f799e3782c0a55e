/*
 * Copies intent extras into an EditFavoriteCommentActivity after the base activity's extras have
 * been injected. Both "favoriteViewData" and "isEdit" are required: if either lookup returns null
 * it throws IllegalStateException, and a value of the wrong type fails its cast with
 * ClassCastException.
 */
package com.norvabex.android.favorites

import com.f2prateek.dart.Dart
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import search.viewdata.FavoriteViewData

open class `EditFavoriteCommentActivity$$ExtraInjector` {
    companion object {
        @JvmStatic
        fun inject(finder: Dart.Finder, target: EditFavoriteCommentActivity, source: Any) {
            `BaseActivity$$ExtraInjector`.inject(finder, target, source)
            var view = finder.getExtra(source, "favoriteViewData")
            if (view == null) {
                throw IllegalStateException("Required extra with key 'favoriteViewData' for field 'favoriteViewData' was not found. If this extra is optional add '@Nullable' annotation.")
            }
            target.favoriteViewData = view as FavoriteViewData
            view = finder.getExtra(source, "isEdit")
            if (view == null) {
                throw IllegalStateException("Required extra with key 'isEdit' for field 'isEdit' was not found. If this extra is optional add '@Nullable' annotation.")
            }
            target.isEdit = view as Boolean
        }
    }
}
