package tags

import icons.IconModel

/**
 * A short label with an optional icon, as tags, pills and small buttons show it.
 */
data class AvailabilityTag(
    val text: String,
    val icon: IconModel? = null,
)
