/*
 * Fetches the blog post list over HTTP with Ktor. getBlogPosts builds a GET request whose base URL
 * comes from baseUrl, runs it through errorWrapper so failures become Exceptions with mapped
 * messages, then decodes the body as JSON.
 */
package api.purchase

import api.models.BlogPostsResponse
import app.store2.EnvironmentBridge
import app.store2.ShoppingStateProvider
import app.error.HttpErrorMapper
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

class BlogPostApi(
    private val httpClient: HttpClient,
    private val environmentBridge: EnvironmentBridge,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val httpErrorMapper: HttpErrorMapper
) {

    private suspend fun baseUrl(): String {
        val storeUrl = environmentBridge.platformName
        val settings = settingsServiceBridge.observeState().first()
        return storeUrl + "/" + settings.code
    }

    // Turns any failure of the call into an Exception carrying a readable message.
    private suspend fun errorWrapper(networkCall: suspend () -> HttpResponse): HttpResponse {
        return try {
            networkCall()
        } catch (ex: ResponseException) {
            throw Exception(httpErrorMapper.mapExceptionToMessage(ex))
        } catch (e: CancellationException) {
            // Rethrown unchanged so coroutine cancellation is not turned into the generic error
            // below.
            throw e
        } catch (e: Exception) {
            throw Exception(httpErrorMapper.defaultError())
        }
    }

    suspend fun getBlogPosts(): BlogPostsResponse {
        val response = errorWrapper {
            HttpStatement(
                HttpRequestBuilder().apply {
                    // baseUrl runs inside the wrapped block, so a failure there also becomes the
                    // default error.
                    url("${baseUrl()}/rest/V1/acme/blog/post/list")
                    accept(ContentType.Application.Json)
                    header("Authorization", environmentBridge.appSecret)
                    method = HttpMethod.Get
                },
                httpClient
            ).execute()
        }
        // Decoding happens outside errorWrapper, so its failures propagate unmapped.
        return response.body<BlogPostsResponse>()
    }
}
