package navigation

import com.norvabex.android.common.activity.BaseActivity

/**
 * Reports back navigation to analytics: a back press leaves a screen, and the screen resumed next
 * is the one it led to.
 */
object BackNavigationTracker {
    private var backPending = false

    @JvmStatic
    fun onBackPressed() {
        backPending = true
    }

    /**
     * Every screen calls this when it resumes; only the first resume after a back press reports.
     */
    @JvmStatic
    fun onActivityResumed(activity: BaseActivity) {
        if (backPending) {
            backPending = false
            activity.navigationRouter.trackBackPressed()
        }
    }
}
