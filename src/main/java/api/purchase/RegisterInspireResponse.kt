/*
 * Generic serializable envelope that maps the JSON keys codeRetour and resultat to returnCode and
 * result; result and messages may be absent.
 */
package api.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterInspireResponse<T>(
    @SerialName("codeRetour")
    val returnCode: String,
    @SerialName("resultat")
    val result: T? = null,
    val messages: List<String>? = null
)
