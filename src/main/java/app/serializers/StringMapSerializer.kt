/*
 * Converts availability data to and from a JSON object whose string keys each map to one
 * availability entry, keeping the keys as they are.
 */
package app.serializers

import api.models.ProductAvailability
import api.models.ProductsAvailabilityResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object StringMapSerializer : KSerializer<ProductsAvailabilityResponse> {

    override val descriptor: SerialDescriptor = MapSerializer(String.serializer(), ProductAvailability.serializer()).descriptor

    override fun deserialize(decoder: Decoder): ProductsAvailabilityResponse {
        require(decoder is JsonDecoder)
        val jsonElement = decoder.decodeJsonElement()
        return ProductsAvailabilityResponse(
            products = jsonElement.jsonObject.mapValues {
                decoder.json.decodeFromJsonElement(ProductAvailability.serializer(), it.value)
            }
        )
    }

    override fun serialize(encoder: Encoder, value: ProductsAvailabilityResponse) {
        require(encoder is JsonEncoder)
        val jsonObject = JsonObject(
            value.products.mapValues {
                // Each value is encoded with the encoder's Json and the whole map is written as
                // one object, the reverse of deserialize.
                encoder.json.encodeToJsonElement(ProductAvailability.serializer(), it.value)
            }
        )
        encoder.encodeJsonElement(jsonObject)
    }
}
