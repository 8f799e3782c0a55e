package api.purchase

import api.models.AddWishlistItemRequest
import api.models.AddWishlistItemResponse
import api.models.CopySharedWishlistRequest
import api.models.CreateWishlistRequest
import api.models.CreateWishlistResponse
import api.models.DeleteWishlistItemResponse
import api.models.DeleteWishlistResponse
import api.models.RenameWishlistRequest
import api.models.RenameWishlistResponse
import api.models.RevokeSharingResponse
import api.models.ShareWishlistResponse
import api.models.UpdateWishlistItemRequest
import api.models.UpdateWishlistItemResponse
import api.models.WishlistResponse
import app.error.HttpErrorMapper
import app.store2.EnvironmentBridge
import app.store2.ShoppingStateProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.accept
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Implements WishlistApi over HTTP. Each call builds its URL from baseUrl(), sends the request
 * inside one of the two error wrappers and then decodes the body into the method's declared return
 * type.
 */
class WishlistApiImpl(
    private val httpClient: HttpClient,
    private val environmentBridge: EnvironmentBridge,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val httpErrorMapper: HttpErrorMapper,
) : WishlistApi {
    /**
     * Suspends until observeState() emits, takes only the first value and joins it to
     * platformName, so platformName "p" and code "en" give "p/en". It is evaluated inside every
     * request block, so a later state change applies to the next call.
     */
    private suspend fun baseUrl(): String = environmentBridge.platformName + "/" + settingsServiceBridge.observeState().first().code

    /**
     * Turns Ktor failures into plain Exceptions whose message comes from httpErrorMapper. body()
     * runs after this wrapper returns, so an error while decoding reaches the caller unmapped.
     */
    private suspend fun errorWrapper(networkCall: suspend () -> HttpResponse): HttpResponse {
        return try {
            networkCall()
        } catch (e: ResponseException) {
            // A ResponseException carries the HTTP response, so the mapper can build a message
            // specific to that response.
            throw Exception(httpErrorMapper.mapExceptionToMessage(e))
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this branch must come before the
            // generic one. If it did not, cancelling the coroutine would surface as a default
            // error instead of propagating.
            throw e
        } catch (e: Exception) {
            // Any other failure, such as a connection error, loses its cause and gets the mapper's
            // default message.
            throw Exception(httpErrorMapper.defaultError())
        }
    }

    /**
     * Same mapping as errorWrapper, except a 404 status throws ApiException instead of Exception.
     * Callers of the shared-list fetches can then catch that case separately.
     */
    private suspend fun sharedWishlistErrorWrapper(networkCall: suspend () -> HttpResponse): HttpResponse {
        return try {
            networkCall()
        } catch (e: ResponseException) {
            // A missing shared wishlist is reported with its own exception type
            if (e.response.status.value == 404) {
                throw ApiException(httpErrorMapper.mapExceptionToMessage(e))
            } else {
                throw Exception(httpErrorMapper.mapExceptionToMessage(e))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw Exception(httpErrorMapper.defaultError())
        }
    }

    override suspend fun revokeSharing(
        listId: String,
    ): RevokeSharingResponse {
        return errorWrapper {
            httpClient.put {
                // A PUT with no body; listId is inserted into the path as given.
                url("${baseUrl()}/rest/V1/saq/wishlists/mine/${listId}/revokeSharing")

                accept(ContentType.Application.Json)
            }
        }.body()
    }

    override suspend fun deleteList(
        listId: String,
    ): DeleteWishlistResponse {
        return errorWrapper {
            httpClient.delete {
                url("${baseUrl()}/rest/V1/saq/wishlists/mine/${listId}")

                accept(ContentType.Application.Json)
            }
        }.body()
    }

    /**
     * Lists all of the user's wishlists from the V1 "mine" collection.
     */
    override suspend fun fetchWishlists(): List<WishlistResponse> {
        return errorWrapper {
            httpClient.get {
                url("${baseUrl()}/rest/V1/saq/wishlists/mine")

                accept(ContentType.Application.Json)

                // Overrides the client's timeouts for this request only.
                // 5.minutes.inWholeMilliseconds is 300000 for both the whole request and socket
                // inactivity.
                timeout {
                    requestTimeoutMillis = 5.minutes.inWholeMilliseconds
                    socketTimeoutMillis = 5.minutes.inWholeMilliseconds
                }

            }
        }.body()
    }

    override suspend fun fetchList(
        sharingCode: String,
        sort: String,
        sortOrder: String,
    ): WishlistResponse {
        // Uses the shared wrapper, so a missing sharing code surfaces as ApiException.
        return sharedWishlistErrorWrapper {
            httpClient.get {
                // sort and sortOrder are interpolated verbatim into the query string with no
                // encoding here, so they must already be URL-safe.
                url("${baseUrl()}/rest/V2/saq/wishlist/shared/${sharingCode}?sort=$sort&sort_order=$sortOrder")

                accept(ContentType.Application.Json)

            }
        }.body()
    }

    override suspend fun fetchListsByPage(
        sharingCode: String,
        page: Int,
        pageSize: Int,
        sort: String,
        sortOrder: String,
    ): WishlistResponse {
        return sharedWishlistErrorWrapper {
            httpClient.get {
                // Paged variant of fetchList. With page=2 and pageSize=20 the query reads
                // page=2&page_size=20 followed by the sort pair.
                url("${baseUrl()}/rest/V2/saq/wishlist/shared/${sharingCode}?page=$page&page_size=$pageSize&sort=$sort&sort_order=$sortOrder")

                accept(ContentType.Application.Json)

            }
        }.body()
    }

    override suspend fun updateItem(
        itemId: String,
        request: UpdateWishlistItemRequest,
    ): UpdateWishlistItemResponse {
        return errorWrapper {
            httpClient.put {
                // Items are addressed by itemId alone, without the list id in the path.
                url("${baseUrl()}/rest/V1/saq/wishlists/mine/items/${itemId}")

                accept(ContentType.Application.Json)

                // Declares the setBody payload as JSON; the request object is passed to the client
                // unchanged.
                contentType(ContentType.Application.Json)

                setBody(request)

            }
        }.body()
    }

    override suspend fun createListFromShared(
        request: CopySharedWishlistRequest,
    ): CreateWishlistResponse {
        // Copies a shared list into the user's own lists but goes through errorWrapper. A 404 here
        // is therefore a plain Exception, not ApiException.
        return errorWrapper {
            httpClient.post {
                url("${baseUrl()}/rest/V1/saq/wishlist/shared/copy")

                accept(ContentType.Application.Json)

                contentType(ContentType.Application.Json)

                setBody(request)

            }
        }.body()
    }

    override suspend fun createList(
        request: CreateWishlistRequest,
    ): CreateWishlistResponse {
        return errorWrapper {
            httpClient.post {
                // A POST to the same collection path that fetchWishlists reads with GET.
                url("${baseUrl()}/rest/V1/saq/wishlists/mine")

                accept(ContentType.Application.Json)

                contentType(ContentType.Application.Json)

                setBody(request)

            }
        }.body()
    }

    override suspend fun fetchListsById(
        listId: String,
    ): List<String> {
        // Returns only the SKU strings of one list, decoded as List<String>.
        return errorWrapper {
            httpClient.get {
                url("${baseUrl()}/rest/V1/saq/wishlists/mine/${listId}/skus")

                accept(ContentType.Application.Json)

                // Gets the same 300000 ms request and socket timeouts as fetchWishlists.
                timeout {
                    requestTimeoutMillis = 5.minutes.inWholeMilliseconds
                    socketTimeoutMillis = 5.minutes.inWholeMilliseconds
                }

            }
        }.body()
    }

    override suspend fun addItem(
        listId: String,
        request: AddWishlistItemRequest,
    ): AddWishlistItemResponse {
        return errorWrapper {
            httpClient.post {
                // Adds to the list named in the path; the item details travel in the JSON body.
                url("${baseUrl()}/rest/V1/saq/wishlists/mine/${listId}/items")

                accept(ContentType.Application.Json)

                contentType(ContentType.Application.Json)

                setBody(request)

            }
        }.body()
    }

    override suspend fun updateList(
        listId: String,
        request: RenameWishlistRequest,
    ): RenameWishlistResponse {
        return errorWrapper {
            httpClient.put {
                // Same path as deleteList; the HTTP verb (PUT vs DELETE) alone selects rename vs
                // delete.
                url("${baseUrl()}/rest/V1/saq/wishlists/mine/${listId}")

                accept(ContentType.Application.Json)

                contentType(ContentType.Application.Json)

                setBody(request)

            }
        }.body()
    }

    override suspend fun removeItem(
        itemId: String,
    ): DeleteWishlistItemResponse {
        return errorWrapper {
            httpClient.delete {
                // Mirrors updateItem's path with DELETE and sends no body.
                url("${baseUrl()}/rest/V1/saq/wishlists/mine/items/${itemId}")

                accept(ContentType.Application.Json)

            }
        }.body()
    }

    override suspend fun fetchListsByIdAndPage(
        listId: String,
        page: Int,
        pageSize: Int,
        sort: String,
        sortOrder: String,
    ): WishlistResponse {
        return errorWrapper {
            httpClient.get {
                // Paged read of one of the user's own lists on the V2 path. It uses errorWrapper,
                // so a 404 is not distinguished as in the shared-list fetches.
                url("${baseUrl()}/rest/V2/saq/wishlists/mine/${listId}?page=$page&page_size=$pageSize&sort=$sort&sort_order=$sortOrder")

                accept(ContentType.Application.Json)

            }
        }.body()
    }

    override suspend fun shareList(
        listId: String,
    ): ShareWishlistResponse {
        return errorWrapper {
            httpClient.get {
                // A GET whose response is decoded as ShareWishlistResponse; revokeSharing is the
                // matching PUT.
                url("${baseUrl()}/rest/V1/saq/wishlists/mine/${listId}/getShareableLink")

                accept(ContentType.Application.Json)

            }
        }.body()
    }

}
