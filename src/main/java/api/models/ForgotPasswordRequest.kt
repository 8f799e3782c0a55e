/*
 * Request payload of two required strings, with the device ID serialized under the snake_case key
 * device_id while email keeps its own name. Neither field has a default, so decoding fails with a
 * missing-field error when either key is absent.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for forgot password
 */
@Serializable
@SerialName(value = "com.norvabex.mobile.common.api.models.ForgotPasswordRequest")
public class ForgotPasswordRequest(
  public val email: String,
  @SerialName(value = "device_id")
  public val deviceId: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ForgotPasswordRequest) return false

    if (email != other.email) return false
    if (deviceId != other.deviceId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = email.hashCode()
    result = 31 * result + deviceId.hashCode()
    return result
  }

  override fun toString(): String = "ForgotPasswordRequest(email=$email, deviceId=$deviceId)"

  public companion object
}
