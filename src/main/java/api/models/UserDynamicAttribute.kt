/*
 * A string name/value pair that serializes under the JSON keys nom and valeur.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserDynamicAttribute(
    @SerialName("nom")
    val name: String,
    @SerialName("valeur")
    val value: String
)
