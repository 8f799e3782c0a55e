/*
 * Serializable product extras: nullable bonus points and region, plus a required, non-null
 * particularities list.
 */
package search.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.usecases.search.viewdata.ProductAnalyticsViewData")
data class ProductAnalyticsViewData(
    val bonusPoints: BonusPoints?,
    val region: String?,
    val particularities: List<String>
)
