/*
 * Helpers for starting activities for a result that copy the request code into the intent as the
 * "requestCode" extra, so the started activity can read it back through requestCode. They also
 * pick transition animations from resources: the split-view flag decides whether a hold animation
 * is applied, and modal starts always slide in with modalEnter.
 */
package app.ui.extensions

import android.app.Activity
import android.content.Intent
import app.resources4.AnimationIds
import app.resources4.BoolIds
import com.dralanor.coffeeshop.extensions.resBool

/**
 * Returns 0 when the activity was not started through one of the helpers below, because only they
 * put the extra.
 */
val Activity.requestCode get() = intent.getIntExtra(
    "requestCode",
    0
)

val Activity.supportsSplitView get() = resBool(BoolIds.supportsSplitView)

val Activity.isModal get() = resBool(BoolIds.isModal)

fun Activity.startActivityWithTransition(intent: Intent, requestCode: Int) {
    intent.putExtra("requestCode", requestCode)
    startActivityForResult(intent, requestCode)

    // Without split view, the platform's default transition is left in place.
    if (supportsSplitView) {
        overridePendingTransition(AnimationIds.hold, AnimationIds.hold)
    }
}

fun Activity.startModalActivityForResult(intent: Intent, requestCode: Int) {
    intent.putExtra("requestCode", requestCode)
    startActivityForResult(intent, requestCode)
    overridePendingTransition(AnimationIds.modalEnter, AnimationIds.hold)
}

fun Intent.launchIntent(activity: Activity) = activity.startActivity(this)
