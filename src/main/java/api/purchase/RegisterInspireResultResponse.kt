/*
 * Decodes the JSON reply to an Inspire registration, mapping the service's French field names onto
 * English properties; only temporaryCode may be absent.
 */
package api.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterInspireResultResponse(
    @SerialName("codeTemporaire") val temporaryCode: String? = null,
    @SerialName("idClientCLM") val clientIdCLM: Int,
    @SerialName("idCompteCLM") val accountIdCLM: Int,
    @SerialName("idSAQ") val internalId: Int,
    @SerialName("statutInspire") val inspireStatus: String
)
