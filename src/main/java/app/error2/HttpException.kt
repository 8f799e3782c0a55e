package app.error2

import okio.BufferedSource as Body
import com.apollographql.apollo3.api.http.HttpHeader as Header

/**
 * Status, headers and body stay private, so callers see only the message and cause.
 */
class HttpException(
    private val statusCode: Int,
    private val headers: List<Header>,
    private val body: Body?,
    message: String,
    cause: Throwable? = null
) : AppException(message, cause)
