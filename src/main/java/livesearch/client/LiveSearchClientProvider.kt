/*
 * Exposes a flow of Apollo clients for live search queries through the headers property.
 */
package livesearch.client

import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.flow.Flow

interface LiveSearchClientProvider {
    val headers: Flow<ApolloClient>
}
