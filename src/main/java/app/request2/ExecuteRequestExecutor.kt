/*
 * Runs one ExecuteRequest against the connected client: accept casts the client's service to
 * LocationProviderClient and calls execute, handing it a callback that later completes the
 * caller's task.
 */
package app.request2

import api.ExecuteRequest
import api.ExecuteResult
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource

class ExecuteRequestExecutor(private val executeRequest: ExecuteRequest) : RemoteCall<CategoryViewData, ExecuteResult> {
    override fun accept(client: CategoryViewData, completionSource: TaskCompletionSource<ExecuteResult>) {
        val googleApi = client.service as LocationProviderClient

        googleApi.execute(ExecuteResultCallback(completionSource), executeRequest)
    }
}
