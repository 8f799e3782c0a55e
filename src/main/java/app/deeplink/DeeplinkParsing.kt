package app.deeplink

import io.ktor.http.Url

// Returns null when the string cannot be parsed.
private fun String.parseOrNull(): Url? = try {
    // Only Exception subclasses become null; an Error thrown by Url still propagates.
    Url(this)
} catch (e: Exception) {
    null
}

fun parse(deeplink: String): Url? = deeplink.parseOrNull()
