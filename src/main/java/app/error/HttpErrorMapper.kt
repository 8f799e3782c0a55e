/*
 * Contract for turning Ktor response exceptions into display text, with a fallback message.
 */
package app.error

import io.ktor.client.plugins.ResponseException

interface HttpErrorMapper {
    suspend fun mapExceptionToMessage(exception: ResponseException): String

    suspend fun defaultError(): String
}
