/*
 * Holds an optional status and registration timestamp read from keys statut and tsInscription;
 * absent keys decode to null.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CyviZaData(
    @SerialName("statut")
    val status: String? = null,
    @SerialName("tsInscription")
    val dateOfRegistration : String? = null,
)
