/*
 * Serializable view data for a section with a nullable title and a list of entries, each an
 * optional icon, a label and a count, under fixed serial names.
 */
package app.categories

import app.resources5.ImageResource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.usecases.categories.EvriRelSectionViewData")
data class EvriRelSectionViewData(
    val sectionTitle: String?,
    val prisaRio: List<EvriRelViewData>,
) {

    @Serializable
    @SerialName("com.norvabex.mobile.common.usecases.categories.EvriRelSectionViewData.EvriRelViewData")
    data class EvriRelViewData(
        val icon: ImageResource?,
        val label: String,
        val count: Int,
    )
}
