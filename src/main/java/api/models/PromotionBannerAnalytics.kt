/*
 * Holds six optional analytics strings for a promotion banner: promotion name, ID and type, banner
 * format, and creative name and slot. Each one is a nullable String defaulting to null, so any
 * subset of keys may be missing when decoding with kotlinx.serialization. Equality, hashing and
 * toString each cover all six fields in declaration order.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.norvabex.mobile.common.api.models.PromotionBannerAnalytics")
public class PromotionBannerAnalytics(
  public val promotionName: String? = null,
  public val promotionId: String? = null,
  public val promotionType: String? = null,
  public val bannerFormat: String? = null,
  public val creativeName: String? = null,
  public val creativeSlot: String? = null,
) {
  /**
   * Two instances are equal only when all six fields match pairwise, and null matches null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromotionBannerAnalytics) return false

    if (promotionName != other.promotionName) return false
    if (promotionId != other.promotionId) return false
    if (promotionType != other.promotionType) return false
    if (bannerFormat != other.bannerFormat) return false
    if (creativeName != other.creativeName) return false
    if (creativeSlot != other.creativeSlot) return false

    return true
  }

  /**
   * Folds the six fields left to right with multiplier 31, with nulls counting as 0, so an
   * all-null instance hashes to 0.
   */
  override fun hashCode(): Int {
    var result = promotionName?.hashCode() ?: 0
    result = 31 * result + (promotionId?.hashCode() ?: 0)
    result = 31 * result + (promotionType?.hashCode() ?: 0)
    result = 31 * result + (bannerFormat?.hashCode() ?: 0)
    result = 31 * result + (creativeName?.hashCode() ?: 0)
    result = 31 * result + (creativeSlot?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PromotionBannerAnalytics(" +
      "promotionName=$promotionName, " +
      "promotionId=$promotionId, " +
      "promotionType=$promotionType, " +
      "bannerFormat=$bannerFormat, " +
      "creativeName=$creativeName, " +
      "creativeSlot=$creativeSlot" +
      ")"
  }

  public companion object
}
