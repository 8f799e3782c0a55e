/*
 * Wraps one nullable success flag, defaulting to false, for kotlinx.serialization, with equality,
 * hashing and string form based on that flag alone.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.norvabex.mobile.common.api.models.DeleteWishlistResponse")
public class DeleteWishlistResponse(
  public val success: Boolean? = false,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeleteWishlistResponse) return false

    if (success != other.success) return false

    return true
  }

  /**
   * On the JVM, null hashes to 0, false to 1237 and true to 1231, so all three states stay
   * distinct.
   */
  override fun hashCode(): Int = success?.hashCode() ?: 0

  override fun toString(): String = "DeleteWishlistResponse(success=$success)"

  public companion object
}
