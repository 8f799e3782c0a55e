package app.store2

import kotlinx.coroutines.flow.Flow

/**
 * A wrapper class for [Flow] that delegates to [upstream].
 *
 * @param T The type of values being emitted by the flow.
 * @property upstream The underlying [Flow] that this wrapper delegates to.
 */
class FlowWrapper<T>(private val upstream: Flow<T>) : Flow<T> by upstream
