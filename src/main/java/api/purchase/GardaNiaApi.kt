/*
 * Fetches a store's top picks over HTTP with Ktor and decodes them into a GardaNiaResponse.
 * getTopPicksForStore builds paged and sorted query parameters and adds a base URL made from the
 * platform name and the current shopping state's code. It then sends a GET through errorWrapper,
 * which turns failures into plain exceptions with mapped messages but lets coroutine cancellation
 * pass through unchanged.
 */
package api.purchase

import api.models.GardaNiaResponse
import app.error.HttpErrorMapper
import app.store2.EnvironmentBridge
import app.store2.ShoppingStateProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import searchcriteria.SearchCriteriaBuilder

/**
 * Remote data source for the top picks of a specific store.
 */
class GardaNiaApi(
    private val httpClient: HttpClient,
    private val environmentBridge: EnvironmentBridge,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val httpErrorMapper: HttpErrorMapper,
) {

    /**
     * Takes only the first emission of the shopping state on each call, so the store code is read
     * at request time. A platform name X and code Y give "X/Y".
     */
    private suspend fun baseUrl(): String {
        val env = environmentBridge.platformName
        val storeCode = settingsServiceBridge.observeState().first().code
        return "$env/$storeCode"
    }

    /**
     * Runs [networkCall] and rethrows any failure as an [Exception] whose message comes from
     * [HttpErrorMapper].
     */
    private suspend fun errorWrapper(networkCall: suspend () -> HttpResponse): HttpResponse {
        return try {
            networkCall()
        } catch (e: ResponseException) {
            throw Exception(httpErrorMapper.mapExceptionToMessage(e))
        } catch (e: CancellationException) {
            // Must come before the generic catch below, or a cancelled coroutine would be reported
            // as the default error instead of cancelling.
            throw e
        } catch (e: Exception) {
            // Any other failure inside the lambda ends up here, including criteria building,
            // reading the store code and connection errors, and gets the mapper's default message.
            throw Exception(httpErrorMapper.defaultError())
        }
    }

    /**
     * Fetches the top picks of the store [storeId], sorted by creation date.
     */
    suspend fun getTopPicksForStore(
        storeId: String,
        page: Int = 1,
        pageSize: Int = 10,
        sortDirection: SearchCriteriaBuilder.Direction = SearchCriteriaBuilder.Direction.DESC,
    ): GardaNiaResponse {
        // Query building and baseUrl run inside the wrapper, so their failures are mapped too.
        val response = errorWrapper {
            val queryParams = SearchCriteriaBuilder()
                .addFilterGroup(
                    SearchCriteriaBuilder.create(
                        field = "succursale_id",
                        value = storeId,
                    ),
                )
                .addSortOrder(
                    field = "creation_date",
                    direction = sortDirection,
                )
                .setPage(page)
                .setPageSize(pageSize)
                .build()

            // TOP_PICKS_PATH starts with a slash, so base "X/Y" yields
            // "X/Y/rest/V1/saq/top_picks".
            val endpoint = "${baseUrl()}$TOP_PICKS_PATH"

            val response = HttpStatement(HttpRequestBuilder().apply {
                url(endpoint)
                accept(ContentType.Application.Json)
                // The app secret goes into the Authorization header as is, with no scheme prefix.
                header("Authorization", environmentBridge.appSecret)
                // Each criteria entry is added with append and toString, so repeated keys add
                // values rather than replacing them.
                queryParams.forEach { (key, value) ->
                    url.parameters.append(key, value.toString())
                }
                method = HttpMethod.Get
            }, httpClient).execute()

            response
        }

        // Decoding happens after errorWrapper returns, so a deserialization failure here is not
        // mapped and propagates as thrown.
        return response.body()
    }

    private companion object {
        const val TOP_PICKS_PATH = "/rest/V1/saq/top_picks"
    }
}
