package flows

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import result.Result

/**
 * Switches to the flow built from each success; a load (without its data) or an error is handed
 * on as it is. A newer upstream result cancels the flow of the previous one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R, E> Flow<Result<T, E>>.flatMapSuccess(transform: suspend (T) -> Flow<Result<R, E>>): Flow<Result<R, E>> =
    flatMapLatest { result ->
        when (result) {
            is Result.Success -> transform(result.value)
            is Result.Loading -> flowOf(Result.Loading())
            is Result.Error -> flowOf(Result.Error(result.error))
        }
    }
