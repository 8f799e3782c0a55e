/*
 * Converts category information to and from a plain JSON array of elements, treating any input
 * that is not an array as an empty response.
 */
package app.serializers

import api.models.CategoryInformationResponse
import api.models.CategoryInformationResponseElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

object FilterListSerializer : KSerializer<CategoryInformationResponse> {

    override val descriptor: SerialDescriptor = ListSerializer(CategoryInformationResponseElement.serializer()).descriptor

    override fun deserialize(decoder: Decoder): CategoryInformationResponse {
        // Works only with JSON; any other decoder fails here with IllegalArgumentException.
        require(decoder is JsonDecoder)
        val jsonElement = decoder.decodeJsonElement()
        return if (jsonElement is JsonArray) {
            // Elements are decoded with the default Json instance, not decoder.json, so the
            // caller's settings do not apply; a two-item array yields a two-item list.
            val list = jsonElement.map { Json.decodeFromJsonElement(CategoryInformationResponseElement.serializer(), it) }
            CategoryInformationResponse(list)
        } else {
            // An object, null or primitive yields the default response, so {} gives
            // CategoryInformationResponse().
            CategoryInformationResponse()
        }
    }

    override fun serialize(encoder: Encoder, value: CategoryInformationResponse) {
        require(encoder is JsonEncoder)
        // Null items are written as an empty array, so the output is an array in every case.
        val list = value.items?.map { Json.encodeToJsonElement(CategoryInformationResponseElement.serializer(), it) } ?: emptyList()
        encoder.encodeJsonElement(JsonArray(list))
    }
}
