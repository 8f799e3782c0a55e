package resultflow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import result.Result

/**
 * combineResults for three flows: the first error in flow order wins, a success needs all three to
 * succeed, anything else is still loading.
 */
fun <A, B, C, R, E> combineResults(
    firstFlow: Flow<Result<A, E>>,
    secondFlow: Flow<Result<B, E>>,
    thirdFlow: Flow<Result<C, E>>,
    transform: suspend (A, B, C) -> R,
): Flow<Result<R, E>> =
    combine(firstFlow, secondFlow, thirdFlow) { first, second, third ->
        when {
            first is Result.Error -> Result.Error(first.error)
            second is Result.Error -> Result.Error(second.error)
            third is Result.Error -> Result.Error(third.error)
            first is Result.Success && second is Result.Success && third is Result.Success ->
                Result.Success(transform(first.value, second.value, third.value))
            else -> Result.Loading()
        }
    }
