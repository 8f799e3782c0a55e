/*
 * Fills an InspirePointDetailsActivity from its extras with Dart: first the BaseActivity fields,
 * then the required IncentiveData.
 */
package com.norvabex.android.inspire

import com.f2prateek.dart.Dart
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import app.incentive.IncentiveData

object `InspirePointDetailsActivity$$ExtraInjector` {
    @JvmStatic
    fun inject(b: Dart.Finder, activity: InspirePointDetailsActivity, extrasProvider: Any?) {
        `BaseActivity$$ExtraInjector`.inject(b, activity, extrasProvider)
        // If the extra is absent or null, this throws IllegalStateException; a value of another
        // type fails the cast.
        activity.inspirePointsDetailContext =
            b.getExtra(extrasProvider, "inspirePointsDetailContext") as IncentiveData?
                ?: throw IllegalStateException(
                    "Required extra with key 'inspirePointsDetailContext' for field 'inspirePointsDetailContext' was not found. If this extra is optional add '@Nullable' annotation."
                )
    }
}
