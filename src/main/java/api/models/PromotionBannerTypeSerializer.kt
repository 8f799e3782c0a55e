/*
 * Maps the promotion type enum to and from a plain JSON string. Decoding accepts the two known
 * words, and encoding writes the same two words, so a known value survives a round trip unchanged.
 */
package api.models

import api.models.LocalizedItem.PromotionType as Type
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PromotionBannerTypeSerializer : KSerializer<Type> {

    /**
     * Declared as a primitive string, so the value appears as a bare string rather than an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PromotionBanner.Type", PrimitiveKind.STRING)

    /**
     * Unrecognised strings fall back to DEFAULT instead of throwing, so for example "sale" decodes
     * as DEFAULT.
     */
    override fun deserialize(decoder: Decoder): Type = when (decoder.decodeString()) {
        "default" -> Type.DEFAULT
        "exhibition" -> Type.EXHIBITION
        else -> Type.DEFAULT
    }

    override fun serialize(encoder: Encoder, value: Type) {
        // The when has no else branch, so adding a new PromotionType constant will not compile
        // until it is mapped here.
        val string = when (value) {
            Type.DEFAULT -> "default"
            Type.EXHIBITION -> "exhibition"
        }
        return encoder.encodeString(string)
    }
}
