package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import s70.d3_2

/**
 * A single shared instance, so all scopes using ioDispatcher share one 100-task limit.
 */
object IoDispatchers {
    private val dispatcher = Dispatchers.a()

    // Dispatcher created for "IO", limited to a parallelism of 100.
    @OptIn(ExperimentalCoroutinesApi::class)
    val ioDispatcher = d3_2.b("IO").limitedParallelism(100)
}
