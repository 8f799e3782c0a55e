/*
 * Reads and writes a nullable point-of-sale type in JSON, where a missing type travels as an empty
 * string rather than JSON null. Decoding turns an object into a PurchaseHistoryPosType and every
 * other element into null, while encoding writes "" for null and uses the generated serializer
 * otherwise. Any non-JSON format throws IllegalArgumentException.
 */
package purchasehistory

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

object PurchaseHistoryPosTypeSerializer : KSerializer<PurchaseHistoryPosType?> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("PurchaseHistoryPosType")

    override fun deserialize(decoder: Decoder): PurchaseHistoryPosType? {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw IllegalArgumentException("Only JSON decoding is supported")
        val element = jsonDecoder.decodeJsonElement()

        // Une valeur chaîne (null est encodé en "") donne null
        if (element is JsonPrimitive && element.isString) {
            return null
        }

        // Numbers, booleans, JSON null and arrays all fall to the else branch and yield null.
        return when (element) {
            is JsonObject -> {
                // Missing or JSON null fields become null, a number such as 3 becomes the text
                // "3", and a nested object or array under value or label makes jsonPrimitive
                // throw.
                PurchaseHistoryPosType(
                    value = element["value"]?.jsonPrimitive?.contentOrNull,
                    label = element["label"]?.jsonPrimitive?.contentOrNull
                )
            }
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: PurchaseHistoryPosType?) {
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw IllegalArgumentException("Only JSON encoding is supported")

        if (value == null) {
            // This keeps null round-tripping, since deserialize reads the written "" back as null.
            jsonEncoder.encodeJsonElement(JsonPrimitive(""))
        } else {
            jsonEncoder.encodeSerializableValue(PurchaseHistoryPosType.serializer(), value)
        }
    }
}
