/*
 * Serializable model of a category, with optional id, name and path.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys still decode.
 */
@Serializable
@SerialName(value = "com.norvabex.mobile.common.api.models.CategoryInformation")
data class CategoryInformation(
    val id: String? = null,
    val name: String? = null,
    val path: String? = null,
)
