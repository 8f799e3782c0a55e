/*
 * Supplies coroutine scopes that run on the capped IO dispatcher and print uncaught exceptions.
 * Each scope gets its own SupervisorJob, so a failing child leaves its siblings running, and
 * cancelling one returned scope leaves the others running.
 */
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class AppScopeProvider : ScopeProvider {
    // A new scope is built on every access.
    override val scope: CoroutineScope
        get() = CoroutineScope(IoDispatchers.ioDispatcher +
            SupervisorJob() + ExceptionLogger())

    private class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            // Only the message is printed, so the stack trace is lost.
            println("CoroutineException IO: ${exception.message}")
        }
    }
}
