/*
 * Reads the error or data out of Result states and checks groups of them for errors or loading.
 */
package app.state

import result.Result

val <T, E : Throwable> Result<T, E>.error: E?
    get() = if (this is Result.Error) error else null

/**
 * Throws NoSuchElementException when no state holds an error, so check anyError first.
 */
fun firstError(vararg dataStates: Result<*, Throwable>): Throwable = dataStates
    .firstNotNullOf { it.error }

fun anyError(vararg dataStates: Result<*, Throwable>): Boolean = dataStates.any { it is Result.Error }

fun anyLoading(vararg dataStates: Result<*, Throwable>): Boolean = dataStates.any { it is Result.Loading }

inline val <T, E : Throwable> Result<T, E>.data: T?
    get() = when (this) {
        is Result.Loading -> data
        is Result.Success -> data
        is Result.Error -> null
    }
