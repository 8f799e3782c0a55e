package result

/**
 * Outcome of a load as the flows hand it on: still loading (possibly with data from before), a
 * value, or an error.
 */
sealed class Result<out T, out E> {

    data class Success<out T>(val value: T) : Result<T, Nothing>() {
        val data: T get() = value
    }

    data class Error<out E>(val error: E) : Result<Nothing, E>()

    data class Loading<out T>(val data: T? = null) : Result<T, Nothing>() {
        val value: T? get() = data
    }

    val isLoading: Boolean get() = this is Loading
    val isSuccess: Boolean get() = this is Success
    val isError: Boolean get() = this is Error

    companion object {
        fun <T> success(value: T): Result<T, Nothing> = Success(value)
        fun <E> error(error: E): Result<Nothing, E> = Error(error)
        fun <E> failure(error: E): Result<Nothing, E> = Error(error)
        fun <T> loading(data: T? = null): Result<T, Nothing> = Loading(data)
    }
}
