package resultflow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import result.Result

/**
 * The values of the successful results only: Loading and Error results are dropped.
 */
fun <T, E> Flow<Result<T, E>>.filterSuccess(): Flow<T> =
    filterIsInstance<Result.Success<T>>().map { it.value }
