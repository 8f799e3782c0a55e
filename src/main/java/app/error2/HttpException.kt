/*
 * AppException that privately holds an HTTP status code, headers and optional body, plus message
 * and cause.
 */
package app.error2

import okio.BufferedSource
import com.apollographql.apollo3.api.http.HttpHeader

class HttpException(
    private val statusCode: Int,
    private val headers: List<HttpHeader>,
    private val body: BufferedSource?,
    message: String,
    cause: Throwable? = null
) : AppException(message, cause)
