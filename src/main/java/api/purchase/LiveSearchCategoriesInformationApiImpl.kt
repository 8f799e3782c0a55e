package api.purchase

import api.models.CategoryInformationResponse
import app.error.HttpErrorMapper
import app.store2.EnvironmentBridge
import app.store2.ShoppingStateProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Network API for retrieving category information from the live search endpoints.
 *
 * This API implementation communicates with the backend service to fetch categories
 * by ids or paths. All requests are built against the base URL from [baseUrl] and
 * accept JSON responses.
 *
 * Errors during network calls are mapped to error messages by
 * [httpErrorMapper].
 *
 * @param httpClient HTTP client used for executing requests.
 * @param environmentBridge bridge that provides the current environment URL.
 * @param settingsServiceBridge provider of the state whose code is appended to the base URL.
 * @param httpErrorMapper maps exceptions into error messages.
 */
class LiveSearchCategoriesInformationApiImpl(
    private val httpClient: HttpClient,
    private val environmentBridge: EnvironmentBridge,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val httpErrorMapper: app.error.HttpErrorMapper
) : CatalogApi {

    /**
     * Builds the base URL for live search requests.
     *
     * Combines the environment bridge URL with the code of the first state emitted
     * by the settings service bridge.
     */
    private suspend fun baseUrl(): String {
        val environment = environmentBridge.platformName
        // Only the first emitted state is read, so each request uses the state current at call
        // time and later changes do not affect a request already built.
        val currentLocale = settingsServiceBridge.observeState().first()
        // With environment URL E and state code C, the result is "E/C".
        return "$environment/${currentLocale.code}"
    }

    /**
     * Executes an HTTP network call and maps any exceptions to error messages.
     *
     * Wraps the provided network callback to convert exceptions into error messages
     * using the configured [httpErrorMapper].
     */
    private suspend fun executeWithErrorMapping(
        networkCall: suspend () -> HttpResponse
    ): HttpResponse {
        // The request builder calls baseUrl() inside this block, so failures while reading the
        // environment or state are mapped here too.
        return try {
            networkCall()
        } catch (e: ResponseException) {
            // Must stay ahead of the general Exception clause, which would otherwise catch
            // response errors and replace their mapped message.
            throw Exception(httpErrorMapper.mapExceptionToMessage(e))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw Exception(httpErrorMapper.defaultError())
        }
    }

    /**
     * Fetches category information for the provided category paths.
     */
    override suspend fun fetchByCategoryPaths(categoryPaths: List<String>): CategoryInformationResponse {
        val response = executeWithErrorMapping {
            val requestBuilder = HttpRequestBuilder().apply {
                url("${baseUrl()}/rest/V1/saq/liveSearch/categoryInformation")
                accept(ContentType.Application.Json)
                // All paths are sent as one comma-separated value, e.g. ["a", "b"] becomes "a,b".
                // An empty list sends an empty value.
                parameter("categoryPath", categoryPaths.joinToString(","))
                method = HttpMethod.Get
            }
            HttpStatement(requestBuilder, httpClient).execute()
        }

        // Body decoding runs outside executeWithErrorMapping, so its exceptions propagate
        // unmapped.
        return response.body()
    }

    /**
     * Fetches category information for the provided category IDs.
     *
     * Sends a network request to the live search endpoint using the provided
     * [ids] to retrieve the corresponding category information. On success, returns
     * a [CategoryInformationResponse].
     */
    override suspend fun fetchByIds(ids: List<String>): CategoryInformationResponse {
        val response = executeWithErrorMapping {
            val requestBuilder = HttpRequestBuilder().apply {
                url("${baseUrl()}/rest/V1/saq/liveSearch/categoryInformation")
                accept(ContentType.Application.Json)
                // Ids are joined the same way as paths, under a different parameter name.
                parameter("categoryId", ids.joinToString(","))
                method = HttpMethod.Get
            }
            HttpStatement(requestBuilder, httpClient).execute()
        }
        return response.body()
    }
}
