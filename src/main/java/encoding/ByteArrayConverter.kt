package encoding

import binary.ByteArrayValue

// Converts a ByteArray into a ByteArrayValue
object ByteArrayConverter {
    /**
     * Adds no checks of its own; all decoding is left to ByteArrayValue.decode.
     */
    fun fromBytes(bytes: ByteArray): ByteArrayValue {
        return ByteArrayValue.decode(bytes)
    }
}
