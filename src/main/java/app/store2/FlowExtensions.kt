package app.store2

import kotlinx.coroutines.flow.Flow

/**
 * Extension function to convert any [Flow] into a [FlowWrapper].
 *
 * @return A [FlowWrapper] that wraps the original [Flow].
 */
fun <T> Flow<T>.toFlowWrapper(): FlowWrapper<T> = FlowWrapper(this)
