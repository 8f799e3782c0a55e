/*
 * Turns a failed Ktor response into a translated message. The exception text is scanned for a JSON
 * object, which is parsed into ErrorResponse, but only the HTTP status picks the translation key.
 * Unexpected statuses, 2xx included, go to the error listener and then to defaultError, which
 * chooses by current connectivity.
 */
package app.error

import app.callback2.ErrorListener
import app.network.ConnectivityState
import app.translation.TranslationKey
import i18n.I18n
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import io.ktor.client.plugins.ResponseException

internal class HttpErrorMapperImpl(
    private val crashReportingService: ErrorListener,
    private val connectivityState: Flow<ConnectivityState>,
    private val i18n: I18n,
) : HttpErrorMapper {
    override suspend fun mapExceptionToMessage(exception: ResponseException): String =
        errorToMessage(parseErrorResponse(exception.message), exception.response.status.value)

    override suspend fun defaultError(): String =
        when (connectivityState.first()) {
            ConnectivityState.NONE -> i18n.translate(TranslationKey.ERROR_NO_INTERNET)

            else -> i18n.translate(TranslationKey.ERROR_UNKNOWN_ERROR)
        }

    private suspend fun errorToMessage(
        errorResponse: ErrorResponse?,
        statusCode: Int,
    ): String =
        when {
            statusCode in 200..299 -> {
                crashReportingService.onError(Throwable("Http operation failed without errors returned"))
                defaultError()
            }

            statusCode == 500 ->
                i18n.translate(TranslationKey.ERROR_500)

            // Each 4xx, 503 and 1001 share one message; for example, 404 yields
            // ERROR_TECHNICAL_DIFFICULTIES.
            statusCode in 400..499 || statusCode == 503 || statusCode == 1001 ->
                i18n.translate(TranslationKey.ERROR_TECHNICAL_DIFFICULTIES)

            else -> {
                // Other statuses, such as 302 or 502, log the parsed body (or null) before the
                // fallback.
                crashReportingService.onError(Throwable("Http operation failed with unknown error: $errorResponse"))
                defaultError()
            }
        }

    // Extracts the JSON object embedded in the exception message, if any.
    private fun parseErrorResponse(input: String?): ErrorResponse? {
        // The match is greedy within one line, so it spans from the first '{' to the last '}'.
        val regex = "\\{.*\\}".toRegex()
        val matchResult = input?.let { regex.find(it) }
        return matchResult?.value?.let {
            try {
                // Neither field has a default, so with the default Json a missing key or an extra
                // key throws and yields null.
                Json.decodeFromString<ErrorResponse>(it)
            } catch (e: SerializationException) {
                null
            }
        }
    }
}
