/*
 * Completes an ExecuteResult task when the remote side reports back: onExecuteResult sets the
 * result on a successful status and otherwise fails the task, while init results are ignored.
 */
package app.request2

import api.ExecuteResult
import api.InitResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.TaskCompletionSource

class ExecuteResultCallback(private val completionSource: TaskCompletionSource<ExecuteResult>) : ResultCallbackStub() {

    override fun onInitResult(status: Status, result: InitResult?) {}

    override fun onExecuteResult(status: Status, result: ExecuteResult?) {
        TaskUtil.setResultOrApiException(status, result, completionSource)
    }
}
