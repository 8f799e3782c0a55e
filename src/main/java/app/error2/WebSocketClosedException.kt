/*
 * AppException built from a close code and optional reason, both interpolated into its message.
 */
package app.error2

class WebSocketClosedException(
    private val code: Int,
    private val reason: String? = null,
    cause: Throwable? = null
) : AppException("WebSocket Closed code='$code' reason='$reason'", cause)
