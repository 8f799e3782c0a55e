package resultflow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import result.Result
import result.mapSuccess

/**
 * Transforms the data of each success (and the data a load still shows); errors pass as they are.
 */
fun <T, R, E> Flow<Result<T, E>>.mapResult(transform: suspend (T) -> R): Flow<Result<R, E>> =
    mapSuccess(transform)

/**
 * Combines the latest results of two flows: an error of either wins (the first flow's first), a
 * success needs both to succeed, anything else is still loading.
 */
fun <A, B, R, E> combineResults(
    firstFlow: Flow<Result<A, E>>,
    secondFlow: Flow<Result<B, E>>,
    transform: suspend (A, B) -> R,
): Flow<Result<R, E>> =
    combine(firstFlow, secondFlow) { first, second ->
        when {
            first is Result.Error -> Result.Error(first.error)
            second is Result.Error -> Result.Error(second.error)
            first is Result.Success && second is Result.Success -> Result.Success(transform(first.value, second.value))
            else -> Result.Loading()
        }
    }
