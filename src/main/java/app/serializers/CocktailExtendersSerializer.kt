/*
 * Reads a JSON value that may be either a single label-value object or a multi-value form, wraps
 * it in the matching CocktailExtenders variant, and writes each variant back as its bare inner
 * value.
 */
package app.serializers

import api.models.CocktailExtenders
import api.models.LabelValue
import api.models.LabelsValues
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder

object CocktailExtendersSerializer : KSerializer<CocktailExtenders> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("CocktailExtenders")

    override fun deserialize(decoder: Decoder): CocktailExtenders {
        // Non-JSON formats fail with IllegalStateException, since the element has to be buffered
        // so it can be decoded twice.
        val jdecoder = decoder as? JsonDecoder ?: error("Can only deserialize with Json")
        val jsonElement = jdecoder.decodeJsonElement()
        return try {
            CocktailExtenders.Single(jdecoder.json.decodeFromJsonElement(LabelValue.serializer(), jsonElement))
        } catch (e: Exception) {
            // Any failure of the single form falls back to this one; if this also fails, its
            // exception reaches the caller.
            CocktailExtenders.Multiple(jdecoder.json.decodeFromJsonElement(LabelsValues.serializer(), jsonElement))
        }
    }

    override fun serialize(encoder: Encoder, value: CocktailExtenders) {
        // No type marker is written, so the shape of the JSON alone decides the variant on the
        // next read.
        return when (value) {
            is CocktailExtenders.Single -> encoder.encodeSerializableValue(LabelValue.serializer(), value.value)
            is CocktailExtenders.Multiple -> encoder.encodeSerializableValue(LabelsValues.serializer(), value.value)
        }
    }
}
