/*
 * Navigation payload for the offer-conditions screen, serialized under a fixed name; imageUrl may
 * be omitted.
 */
package app.myoffers3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.viewmodels.myoffers.OfferConditionsNavigationData")
data class OfferConditionsNavigationData(
    val modalities: String,
    val imageUrl: String? = null,
)
