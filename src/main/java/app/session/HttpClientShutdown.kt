package app.session

import app.startup.clearBearerTokens
import p20.c_2

class HttpClientShutdown(
    private val httpClient: c_2,
    private val inspireHttpClient: c_2,
) : Shutdownable {
    /**
     * Both clients hold their own bearer tokens, so each is cleared separately.
     */
    override fun shutdown() {
        httpClient.clearBearerTokens()
        inspireHttpClient.clearBearerTokens()
    }
}
