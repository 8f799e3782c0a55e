/*
 * Pairs a point-of-sale type value with a label, both nullable; its generated serializer is the
 * one the custom serializer below delegates to.
 */
package purchasehistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.models.purchasehistory.PurchaseHistoryPosType")
data class PurchaseHistoryPosType(
  val value: String?,
  val label: String?
) {
  companion object
}
