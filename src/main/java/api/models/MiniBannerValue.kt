/*
 * Serializable content for a mini banner: background color, text color and text, all optional.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The properties are read from and written to the JSON keys couleurFond, couleurTexte and texte,
 * and a missing key becomes null.
 */
@Serializable
@SerialName(value = "com.norvabex.mobile.common.api.models.MiniBannerValue")
data class MiniBannerValue(
    @SerialName(value = "couleurFond")
    val backgroundColor: String? = null,
    @SerialName(value = "couleurTexte")
    val textColor: String? = null,
    @SerialName(value = "texte")
    val text: String? = null,
)
