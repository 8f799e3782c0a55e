package api.models

import kotlinx.serialization.Serializable

/**
 * The multi-valued form of LabelValue: parallel lists of labels and values.
 */
@Serializable
data class LabelsValues(
    val label: List<String>,
    val value: List<String>,
)
