/*
 * Wraps an optional list of category information elements, encoded and decoded by a custom list
 * serializer.
 */
package api.models

import app.serializers.FilterListSerializer
import kotlinx.serialization.Serializable

@Serializable(FilterListSerializer::class)
data class CategoryInformationResponse(
    val items: List<CategoryInformationResponseElement>? = null,
)
