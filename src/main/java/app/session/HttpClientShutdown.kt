/*
 * On shutdown, clears the bearer tokens held by both injected HTTP clients, the general client
 * first.
 */
package app.session

import app.startup.clearBearerTokens
import io.ktor.client.HttpClient

class HttpClientShutdown(
    private val httpClient: HttpClient,
    private val inspireHttpClient: HttpClient,
) : Shutdownable {
    override fun shutdown() {
        httpClient.clearBearerTokens()
        inspireHttpClient.clearBearerTokens()
    }
}
