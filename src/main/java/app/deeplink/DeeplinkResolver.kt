/*
 * Declares how a deeplink string is turned into a Destination, suspending while it resolves.
 */
package app.deeplink

interface DeeplinkResolver {
    suspend fun resolve(deeplink: String): Destination
}
