/*
 * Fills `OfferDetailActivity` fields from intent extras in the style of the Dart library.
 * Base-activity extras are injected first, then the required `offerViewData` extra is read and
 * assigned.
 */
package com.norvabex.android.myoffers

import app.model4.Offer
import com.norvabex.android.common.activity.`BaseActivity$$ExtraInjector`
import com.f2prateek.dart.Dart

class `OfferDetailActivity$$ExtraInjector` {
  companion object {
    @JvmStatic
    fun inject(
      binder: Dart.Finder,
      activity: OfferDetailActivity,
      state: Any?
              ) {
      `BaseActivity$$ExtraInjector`.inject(binder, activity, state)
      val bindOffer: Any? = binder.getExtra(state, "offerViewData")
      // A missing extra throws `IllegalStateException` with this message.
      checkNotNull(bindOffer) {
        "Required extra with key 'offerViewData' for field 'offerViewData' was not found. If this extra " +
        "is optional add '@Nullable' annotation."
      }
      // An extra that is not an `Offer` fails here with `ClassCastException`.
      activity.offerViewData = (bindOffer as Offer?)!!
    }
  }
}
