/*
 * Serializable reply holding one required success flag; decoding fails without it.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordResponse(
    val success: Boolean
)
