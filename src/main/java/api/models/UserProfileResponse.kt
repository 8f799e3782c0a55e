package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// --- Profil utilisateur ---

@Serializable
data class UserProfileResponse(
    @SerialName("codeRetour")
    val returnCode: String,
    @SerialName("resultat")
    val result: UserProfileResult
)
