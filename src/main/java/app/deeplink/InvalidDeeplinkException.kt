/*
 * Reports a deeplink that cannot be resolved; it extends Throwable directly, so Exception catch
 * blocks miss it.
 */
package app.deeplink

class InvalidDeeplinkException(uri: String, reason: String) :
    Throwable("Couldn't resolve invalid deeplink $uri: $reason")
