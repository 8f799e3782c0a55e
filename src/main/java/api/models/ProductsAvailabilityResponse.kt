/*
 * Wraps a map from string keys to ProductAvailability, encoded and decoded by StringMapSerializer
 * instead of the generated serializer.
 */
package api.models

import app.serializers.StringMapSerializer
import kotlinx.serialization.Serializable

@Serializable(with = StringMapSerializer::class)
data class ProductsAvailabilityResponse(
    val products :  Map<String,ProductAvailability>

) {
}
