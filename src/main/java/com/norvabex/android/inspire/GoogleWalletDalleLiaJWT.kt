/*
 * Serializable token claims (issuer, audience, type, issued-at time and allowed origins) that wrap
 * a payload of pass records.
 */
package com.norvabex.android.inspire

import kotlinx.serialization.Serializable

@Serializable
data class GoogleWalletDalleLiaJWT(
    val iss: String,
    val aud: String,
    val typ: String,
    val iat: Long,
    val origins: List<String>,
    val payload: GoogleWalletDalleLiaPayload
)
