/*
 * Supplies a flow of Apollo GraphQL clients for the live search API, each pointed at the
 * environment's base URL with six fixed Magento headers. The settings flow is deduplicated, so a
 * client is built only when the emitted language differs from the previous one, and that
 * language's code fills the store view header. The other header values come from constants or the
 * environment bridge. The map runs again for each collector, so each collector gets its own
 * clients.
 */
package livesearch.client

import app.store2.EnvironmentBridge
import app.store2.ShoppingStateProvider
import app.store2.clientId
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpHeader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

class ApolloClientProviderImpl(
    settingsServiceBridge: ShoppingStateProvider,
    environmentBridge: EnvironmentBridge,
) : LiveSearchClientProvider {
    // A new client is built with the store view code of every language emitted
    override val headers: Flow<ApolloClient> =
        settingsServiceBridge.observeState().distinctUntilChanged().map { settings ->
            ApolloClient.Builder()
                .serverUrl(environmentBridge.livesearchApiBaseUrl)
                .httpHeaders(
                    listOf(
                        HttpHeader(KEY_MAGENTO_CUSTOMER_GROUP, CUSTOMER_GROUP),
                        HttpHeader(KEY_MAGENTO_ENVIRONMENT, environmentBridge.clientId()),
                        HttpHeader(KEY_MAGENTO_STORE_CODE, STORE_CODE),
                        HttpHeader(KEY_MAGENTO_STORE_VIEW_CODE, settings.code),
                        HttpHeader(KEY_MAGENTO_WEBSITE_CODE, WEBSITE_CODE),
                        HttpHeader(KEY_X_API_KEY, environmentBridge.livesearchApiKey),
                    ),
                )
                .build()
        }

    /**
     * The customer group, store code and website code stay the same for every client built. Only
     * the store view code changes with the language.
     */
    companion object {
        private const val CUSTOMER_GROUP = "b6589fc6ab0dc82cf12099d1c2d40ab994e8410c"
        private const val STORE_CODE = "main_website_store"
        private const val WEBSITE_CODE = "base"

        /**
         * These header names pair one-to-one with the values in the builder list above.
         */
        private const val KEY_MAGENTO_CUSTOMER_GROUP = "Magento-Customer-Group"
        private const val KEY_MAGENTO_ENVIRONMENT = "Magento-Environment-Id"
        private const val KEY_MAGENTO_STORE_CODE = "Magento-Store-Code"
        private const val KEY_MAGENTO_STORE_VIEW_CODE = "Magento-Store-View-Code"
        private const val KEY_MAGENTO_WEBSITE_CODE = "Magento-Website-Code"
        private const val KEY_X_API_KEY = "X-Api-Key"
    }
}
