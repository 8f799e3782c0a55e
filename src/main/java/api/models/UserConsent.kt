/*
 * Describes one consent by type, with optional acceptance and revocation dates kept as unparsed
 * strings.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.models.UserConsent")
data class UserConsent(
    val type: String,
    @SerialName("dateAcceptation")
    val acceptedDate: String? = null,
    @SerialName("dateRevocation")
    val revokedDate: String? = null
)
