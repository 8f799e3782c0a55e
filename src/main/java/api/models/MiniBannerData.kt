/*
 * Serializable banner texts in French and English, read from French-named JSON keys; every field
 * defaults to null when its key is absent.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.models.MiniBannerData")
data class MiniBannerData(
    @SerialName("titreFr")
    val titleFr: MiniBannerValue? = null,
    @SerialName("titreEn")
    val titleEn: MiniBannerValue? = null,
    @SerialName("sousTitreFr")
    val subTitleFr: MiniBannerValue? = null,
    @SerialName("sousTitreEn")
    val subTitleEn: MiniBannerValue? = null
) {
    companion object
}
