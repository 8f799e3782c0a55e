package net.rentarex

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.flow.Flow

/**
 * Executes requests and emits their responses as a flow
 */
interface RequestExecutor {
    /**
     * Returns a flow, so one request may yield more than one response.
     */
    fun <D : Operation.Data> execute(
        apolloRequest: ApolloRequest<D>
    ): Flow<ApolloResponse<D>>

    fun dispose()
}
