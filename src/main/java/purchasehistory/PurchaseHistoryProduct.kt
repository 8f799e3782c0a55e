/*
 * Carries one purchased product with its sku, external id, name, link, images, quantity and
 * attribute list, every field nullable so absent data decodes as null.
 */
package purchasehistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.models.purchasehistory.PurchaseHistoryProduct")
data class PurchaseHistoryProduct(
  val sku: String?,
  val externalId: String?,
  val name: String?,
  val url: String?,
  val images: List<PurchaseHistoryImage>?,
  val quantite: Int?,
  val attributes: List<PurchaseHistoryProductAttribute>?
) {
  companion object
}
