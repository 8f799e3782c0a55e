/*
 * Exception for a rejected card, carrying an error code and optional message.
 */
package app.inspire3

data class RegisterInspireInvalidCardError(val code: String, override val message: String?) : Exception(message)
