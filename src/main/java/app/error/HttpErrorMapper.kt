package app.error

import v20.v0_2

/**
 * Turns failed HTTP operations into translated, user-facing error messages.
 */
interface HttpErrorMapper {
    suspend fun mapExceptionToMessage(exception: v0_2): String

    suspend fun defaultError(): String
}
