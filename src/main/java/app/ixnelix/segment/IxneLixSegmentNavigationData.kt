/*
 * Serializable navigation argument carrying one segment code under a fixed serial name.
 */
package app.ixnelix.segment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.viewmodels.ixnelix.IxneLixSegmentNavigationData")
data class IxneLixSegmentNavigationData(
  val segmentCode: String
)
