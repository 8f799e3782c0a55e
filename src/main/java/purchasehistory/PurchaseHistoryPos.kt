/*
 * Describes a point of sale by a name and a type, both nullable; the type goes through
 * PurchaseHistoryPosTypeSerializer, which reads a JSON string as null.
 */
package purchasehistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.models.purchasehistory.PurchaseHistoryPos")
data class PurchaseHistoryPos(
  val name: String?,
  @Serializable(with = PurchaseHistoryPosTypeSerializer::class)
  val type: PurchaseHistoryPosType?
) {
  companion object
}
