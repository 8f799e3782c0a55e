/*
 * Declares three asynchronous calls, each taking a Bundle-wrapping request object and returning a
 * Task for its result.
 */
package app.ipc

import com.google.android.gms.tasks.Task

interface Client : com.google.android.gms.common.api.g_2<com.google.android.gms.common.api.a_2.d_2.c_2> {
    fun verify(request: SimpleRequest): Task<Boolean>

    fun fetchDetail(request: DetailRequest): Task<SimpleResponse>

    fun update(request: UpdateRequest): Task<UpdateResponse>
}
