/*
 * Carries an Int as a JSON string, writing 42 as "42" and reading it back.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object IntStringSerializer : KSerializer<Int> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("StringToInt", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Int) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Int {
        val string = decoder.decodeString()
        return try {
            // Text that is not a valid Int gives 0: "abc", "", "4.5" and "3000000000", which
            // overflows Int, all read as 0.
            string.toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }
}
