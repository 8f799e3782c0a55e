/*
 * Serializable user profile that maps JSON keys to property names through SerialName; only id must
 * be present, while missing lists decode as empty and missing nested objects as null.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileResult(
    @SerialName("id") val id: Int,
    @SerialName("infosNominatives") val personalInfo: UserPersonalInfo? = null,
    @SerialName("clesReference") val references: List<UserReference> = emptyList(),
    @SerialName("consentements") val consents: List<UserConsent> = emptyList(),
    @SerialName("inspireData") val inspireData: CyviZaData? = null,
    @SerialName("attrDynamiques") val dynamicAttributes: List<UserDynamicAttribute> = emptyList(),
)
