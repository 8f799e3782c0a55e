/*
 * Exception reported when network time is unavailable, wrapping the original cause.
 */
package app.time

class NetworkTimeException(message: String, cause: Throwable? = null) : Exception(message, cause)
