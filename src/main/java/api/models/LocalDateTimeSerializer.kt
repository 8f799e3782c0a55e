/*
 * Converts kotlinx-datetime LocalDateTime values to and from strings that separate date and time
 * with a space instead of the ISO "T".
 */
package api.models

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor = PrimitiveSerialDescriptor(
        serialName = "kotlinx.datetime.LocalDateTime",
        kind = PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): LocalDateTime {
        // Swapping the space for "T" yields ISO text that parse accepts; any other malformed input
        // makes parse throw.
        return LocalDateTime.parse(decoder.decodeString().replace(" ", "T"))
    }

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // toString gives ISO form, so replacing "T" restores the space-separated format that
        // deserialize expects.
        encoder.encodeString(value.toString().replace("T", " "))
    }
}
