/*
 * Reads a JSON attribute value as one nullable string, flattening arrays of primitives, and writes
 * it back as a plain string.
 */
package purchasehistory

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads an attribute value that may be a single JSON primitive or an array of primitives,
 * which is joined into one comma-separated string.
 */
object AttributeValueSerializer : KSerializer<String?> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("AttributeValue")

    override fun deserialize(decoder: Decoder): String? {
        // A decoder that is not JSON-backed yields null without reading anything.
        val jsonDecoder = decoder as? JsonDecoder ?: return null
        // Arrays keep their non-null primitive contents in order, joined by comma and space, so
        // ["Red", null, 750] gives "Red, 750"; an empty array or an object gives null.
        return when (val element = jsonDecoder.decodeJsonElement()) {
            is JsonPrimitive -> {
                element.jsonPrimitive.contentOrNull
            }
            is JsonArray -> if (element.isNotEmpty()) element.mapNotNull { it.jsonPrimitive.contentOrNull }.joinToString(", ") else null
            else -> null
        }
    }

    override fun serialize(
        encoder: Encoder,
        value: String?
    ) {
        // Null is written as an empty string, so it reads back as "" instead of null.
        encoder.encodeString(value.orEmpty())
    }
}
