/*
 * Runs one InitRequest against the connected client by casting its service to
 * LocationProviderClient and calling initialize with a callback that completes the caller's
 * InitResult task.
 */
package app.request2

import api.InitRequest
import api.InitResult
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource

class InitRequestExecutor(private val initRequest: InitRequest) : RemoteCall<CategoryViewData, InitResult> {
    override fun accept(client: CategoryViewData, completionSource: TaskCompletionSource<InitResult>) {
        val googleApi = client.service as LocationProviderClient

        googleApi.initialize(InitResultCallback(completionSource), initRequest)
    }
}
