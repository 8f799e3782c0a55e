/*
 * Exception carrying a registration error code alongside its optional message.
 */
package app.inspire3

data class RegisterInspireError(val code: String, override val message: String?) : Exception(message)
