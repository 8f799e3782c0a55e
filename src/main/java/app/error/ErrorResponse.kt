/*
 * Serializable error body holding an optional message and an optional code.
 */
package app.error

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(val message: String?, val code: String?)
