/*
 * Serializable label and value pair, where the SerialName annotation fixes the serialized type
 * name independently of this package.
 */
package app.dallelia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.viewmodels.inspire.Balance")
data class Balance(
  val label: String,
  val value: String
)
