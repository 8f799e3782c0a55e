/*
 * Percent-encodes a string through its UTF-8 bytes. Unreserved ASCII letters, digits and the
 * characters - . _ ~ are kept, and every other byte becomes %XX in uppercase hex.
 */
package urlencode

private fun Int.isUnreserved(): Boolean {
    when (this) {
        in 97..122,   // a-z
        in 65..90,    // A-Z
        in 48..57,    // 0-9
        45,           // -
        46,           // .
        95,           // _
        126 -> return true  // ~
        else -> return false
    }

}

private fun Int.toPercentHex(): String {
    val hex = this.toString(16).uppercase()
    // Pads a single hex digit, so byte 10 gives "%0A" and a space (32) gives "%20".
    val h = if (hex.length == 1) "0$hex" else hex
    return "%$h"
}

fun String.encode(): String {
    val encoder = StringBuilder()
    this.encodeToByteArray().forEach {
        // toUByte turns negative bytes into 128 to 255, so "é" (bytes C3 A9) encodes as "%C3%A9".
        val byte = it.toUByte().toInt()
        when {
            byte.isUnreserved() -> encoder.append(byte.toChar())
            else -> encoder.append(byte.toPercentHex())
        }
    }
    return encoder.toString()
}
