/*
 * Personal details decoded from French-keyed JSON into English-named fields; every field is
 * nullable and defaults to null, so absent keys still decode.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPersonalInfo(
    @SerialName("salutation")
    val title: String? = null,
    @SerialName("prenom")
    val firstName: String? = null,
    @SerialName("nom")
    val lastName: String? = null,
    @SerialName("langueCorrespondance")
    val preferredLanguage: String? = null,
    @SerialName("genre")
    val gender: String? = null
)
