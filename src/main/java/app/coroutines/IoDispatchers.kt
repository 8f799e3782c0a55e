package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * A single shared instance, so all scopes using ioDispatcher share one 100-task limit.
 */
object IoDispatchers {
    private val dispatcher = Dispatchers.Default

    // Dispatcher created for "IO", limited to a parallelism of 100.
    @OptIn(ExperimentalCoroutinesApi::class)
    val ioDispatcher = Dispatchers.IO.limitedParallelism(100)
}
