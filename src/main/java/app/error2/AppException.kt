/*
 * Sealed unchecked base class for every error type in this package.
 */
package app.error2

sealed class AppException(message: String? = null, cause: Throwable? = null) : java.lang.RuntimeException(message, cause)
