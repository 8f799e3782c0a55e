/*
 * For each Unit emitted, asks the hosting BaseActivity's multiWindowHelper to show loading; any
 * other context, or a null helper, is ignored.
 */
package app.search5

import android.content.Context
import com.norvabex.android.common.activity.BaseActivity
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingSignalCollector(private val context: Context) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val activityContext = context as? BaseActivity
        activityContext?.multiWindowHelper?.showLoading()
    }
}
