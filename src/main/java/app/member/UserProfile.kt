/*
 * Holds a member's profile as a kotlinx.serialization model. The fixed serial name keeps its type
 * identifier the same whatever this package is called, and fullName builds a display name from
 * firstName and lastName.
 */
package app.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.bridges.models.UserProfile")
data class UserProfile(
    val id: Int,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val preferredLanguage: PreferredLanguage?,
    val zipCode: String?,
    val communicationsSubscribed: Boolean,
    val inspireMemberStatus: InspireMemberStatus,
    val idClientClm: String,
    val inspireRegistrationDate: String?,
)
