/*
 * Mirrors the execute callback: onInitResult completes the InitResult task, with the result on
 * success or an ApiException from the status otherwise, and execute results are dropped.
 */
package app.request2

import api.ExecuteResult
import api.InitResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.TaskCompletionSource

class InitResultCallback(private val completionSource: TaskCompletionSource<InitResult>) : ResultCallbackStub() {

    override fun onInitResult(status: Status, result: InitResult?) {
        TaskUtil.setResultOrApiException(status, result, completionSource)
    }

    override fun onExecuteResult(status: Status, result: ExecuteResult?) {}
}
