/*
 * Serializable model of one category entry; each field falls back to null when absent from the
 * JSON.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class CategoryInformationResponseElement(
    val categoryName: String? = null,
    val parent: CategoryInformation? = null,
    val displayableChildren: List<CategoryInformation>? = null
)
