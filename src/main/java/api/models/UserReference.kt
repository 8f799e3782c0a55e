/*
 * Serializable pair whose key and value are read from two required JSON string fields.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserReference(
    @SerialName("typeUsageCle") val key: String,
    @SerialName("idCompteApplication") val value: String,
)
