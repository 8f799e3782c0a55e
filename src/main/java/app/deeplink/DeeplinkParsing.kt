package app.deeplink

import h30.h1_2
import h30.y0_2

// Returns null when the string cannot be parsed.
private fun String.parseOrNull(): h1_2? = try {
    // Only Exception subclasses become null; an Error thrown by y0_2.e still propagates.
    y0_2.e(this)
} catch (e: Exception) {
    null
}

fun parse(deeplink: String): h1_2? = deeplink.parseOrNull()
