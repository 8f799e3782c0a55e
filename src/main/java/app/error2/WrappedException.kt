/*
 * AppException that passes an optional message and optional cause straight to the base class.
 */
package app.error2

class WrappedException(
    message: String? = null,
    cause: Throwable? = null
) : AppException(message, cause)
