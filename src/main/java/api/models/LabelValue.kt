/*
 * Serializable pair of two required strings; decoding fails unless both are present.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class LabelValue(
    val label: String,
    val value: String,
)
