/*
 * AppException whose platform cause becomes the Throwable cause only when it is a Throwable, else
 * null.
 */
package app.error2

class PlatformException(
    message: String? = null,
    private val platformCause: Any? = null
) : AppException(message, platformCause as? Throwable)
