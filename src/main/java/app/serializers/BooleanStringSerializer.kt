/*
 * Maps a Boolean to a JSON string, "1" for true and "0" for false.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BooleanStringSerializer : KSerializer<Boolean> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("StringToBoolean", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Boolean {
        // Only the exact string "1" reads as true; "0", "true", an empty string or any other text
        // all give false.
        return decoder.decodeString() == "1"
    }

    override fun serialize(encoder: Encoder, value: Boolean) {
        encoder.encodeString(if (value) "1" else "0")
    }
}
