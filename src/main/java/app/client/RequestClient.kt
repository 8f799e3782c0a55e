/*
 * Declares an asynchronous client whose init and execute calls each return a Play services Task
 * holding the matching response type.
 */
package app.client

import com.google.android.gms.common.api.a_2
import com.google.android.gms.common.api.g_2
import com.google.android.gms.tasks.Task

interface RequestClient : g_2<a_2.d_2.c_2> {

    fun init(initRequest: InitRequest): Task<InitResponse>

    fun execute(executeRequest: ExecuteRequest): Task<ExecuteResponse>

}
