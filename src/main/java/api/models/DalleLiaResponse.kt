/*
 * Serializable response that maps the JSON key codeRetour to a return code and resultat to a card
 * list, which is empty when absent.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.models.DalleLiaResponse")
data class DalleLiaResponse(
    @SerialName("codeRetour")
    val returnCode: String,
    @SerialName("resultat")
    val cards: List<DalleLiaExtended> = emptyList()
)
