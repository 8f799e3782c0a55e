/*
 * Holds one image link for a purchase history product; the url may be null.
 */
package purchasehistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.models.purchasehistory.PurchaseHistoryImage")
data class PurchaseHistoryImage(
  val url: String?
) {
  companion object
}
