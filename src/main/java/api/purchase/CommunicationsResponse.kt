/*
 * Serializable model that holds only the type string of a communications response.
 */
package api.purchase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.CommunicationsResponse")
data class CommunicationsResponse(val type: String)
