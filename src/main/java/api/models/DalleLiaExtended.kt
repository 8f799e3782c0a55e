/*
 * Card record decoded from the JSON keys numero, statut and type.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The active property stays a raw String, so decoding performs no boolean conversion.
 */
@Suppress("UnsafeCallOnNullableType")
@Serializable
@SerialName("com.norvabex.mobile.common.api.models.DalleLiaExtended")
data class DalleLiaExtended(
    @SerialName("numero")
    val cardNumber: String,
    @SerialName("statut")
    val active: String,
    @SerialName("type")
    val cardType: String,
)
