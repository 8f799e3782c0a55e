package result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** The value of a success, the data a load still shows, or null for an error. */
fun <T, E> Result<T, E>.dataOrNull(): T? = when (this) {
    is Result.Success -> value
    is Result.Loading -> data
    is Result.Error -> null
}

val <T, E> Result<T, E>.dataOrNull: T? get() = dataOrNull()

@JvmName("dataOrNullOf")
fun <T, E> dataOrNull(result: Result<T, E>): T? = result.dataOrNull()

/** Transforms the data of a success (and the data a load still shows); an error passes as is. */
inline fun <T, R, E> Result<T, E>.mapSuccess(transform: (T) -> R): Result<R, E> = when (this) {
    is Result.Success -> Result.Success(transform(value))
    is Result.Loading -> Result.Loading(data?.let { transform(it) })
    is Result.Error -> Result.Error(error)
}

fun <T, R, E> Flow<Result<T, E>>.mapSuccess(transform: suspend (T) -> R): Flow<Result<R, E>> =
    map { result -> result.mapSuccess { transform(it) } }

@JvmName("mapSuccessOf")
fun <T, R, E> mapSuccess(flow: Flow<Result<T, E>>, transform: suspend (T) -> R): Flow<Result<R, E>> =
    flow.mapSuccess(transform)

/** Loading first, then each value as a success; a failure of the flow ends it with an error. */
fun <T> Flow<T>.asResult(): Flow<Result<T, Throwable>> =
    map<T, Result<T, Throwable>> { Result.Success(it) }
        .onStart { emit(Result.Loading()) }
        .catch { emit(Result.Error(it)) }
