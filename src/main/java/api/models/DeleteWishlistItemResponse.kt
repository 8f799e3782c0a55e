/*
 * Holds a nullable success flag, message and code for kotlinx.serialization. An absent success key
 * decodes to false, while an explicit null stays null. equals, hashCode and toString all cover the
 * three fields by value.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.norvabex.mobile.common.api.models.DeleteWishlistItemResponse")
public class DeleteWishlistItemResponse(
  public val success: Boolean? = false,
  public val message: String? = null,
  public val code: String? = null,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeleteWishlistItemResponse) return false

    if (success != other.success) return false
    if (message != other.message) return false
    if (code != other.code) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the fields with multiplier 31, and each null counts as 0. For the default instance,
    // false hashes to 1237, then 31*1237 = 38347, and 31*38347 = 1188757.
    var result = success?.hashCode() ?: 0
    result = 31 * result + (message?.hashCode() ?: 0)
    result = 31 * result + (code?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "DeleteWishlistItemResponse(" +
      "success=$success, " +
      "message=$message, " +
      "code=$code" +
      ")"
  }

  public companion object
}
