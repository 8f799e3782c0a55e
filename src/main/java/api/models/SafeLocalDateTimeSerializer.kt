/*
 * Decodes a nullable LocalDateTime from its string form, logging and returning null on any parse
 * failure instead of throwing, and encodes it back with toString or an explicit null.
 */
package api.models

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for LocalDateTime? that logs and returns null
 * when the value can't be parsed, instead of failing.
 */
internal object SafeLocalDateTimeSerializer : KSerializer<LocalDateTime?> {
    override val descriptor = PrimitiveSerialDescriptor("SafeLocalDateTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalDateTime? {
        val rawString = decoder.decodeString()
        return try {
            // Parsing expects ISO-8601 text such as 2024-01-02T03:04, so a date-only value like
            // 2024-01-02 throws and falls into the null branch.
            LocalDateTime.parse(rawString)
        } catch (e: Exception) {
            println("[PromotionBanner] Failed to parse LocalDateTime '$rawString': ${e.message}")
            null
        }
    }

    override fun serialize(encoder: Encoder, value: LocalDateTime?) {
        if (value != null) {
            encoder.encodeString(value.toString())
        } else {
            // Null is written explicitly rather than skipped.
            encoder.encodeNull()
        }
    }
}
