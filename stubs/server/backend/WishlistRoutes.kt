package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Stand-in for the shop's wish-list service (REST under /{langId}/rest, as api.purchase.WishlistApiImpl
 * calls it): a customer's lists (V1/saq/wishlists/mine: list, create, rename, delete), their skus,
 * items added, rated and commented, removed, a list's page sorted (V2/saq/wishlists/mine/{id}), its
 * shareable link and its revocation, a shared list read by its code (V2/saq/wishlist/shared/{code})
 * and copied into the caller's lists. Lists are kept in memory, each its customer's: a call without
 * a customer's token is refused, and only [products] the shop sells can be added.
 */
class Wishlists(val accounts: Accounts, val products: Products = Products()) {
    class Item(val id: Int, val product: Products.Product, var rating: Int = 0, var description: String? = null,
               val addedAt: LocalDateTime = LocalDateTime.now())
    class Wishlist(val id: Int, val owner: Accounts.Customer, var name: String) {
        val items = mutableListOf<Item>()
        var sharingCode: String? = null
        var lastUpdate: LocalDateTime = LocalDateTime.now()
    }

    val lists = mutableListOf<Wishlist>()
    private var nextList = 1
    private var nextItem = 1

    fun create(owner: Accounts.Customer, name: String) = synchronized(this) { Wishlist(nextList++, owner, name).also { lists += it } }

    fun add(list: Wishlist, sku: String): Item? = synchronized(this) {
        val product = products.find(sku.trimStart('0')) ?: products.find(sku) ?: return null
        list.items.firstOrNull { it.product.sku == product.sku }
            ?: Item(nextItem++, product).also { list.items += it; list.lastUpdate = LocalDateTime.now() }
    }

    fun of(customer: Accounts.Customer) = synchronized(this) { lists.filter { it.owner === customer } }

    private val time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /** A list as WishlistResponse reads it; [items] a page of them, all by default. */
    fun json(list: Wishlist, items: List<Item> = list.items, link: String? = null) = buildJsonObject {
        put("id", list.id); put("name", list.name); put("last_update", time.format(list.lastUpdate))
        put("items_count", list.items.size); put("is_shareable", true)
        link?.let { put("shareable_link", it) }
        put("items", JsonArray(items.map { item ->
            buildJsonObject {
                put("id", item.id); put("description", item.description); put("rating", item.rating)
                put("product_id", item.product.id); put("added_at", time.format(item.addedAt))
                put("product", buildJsonObject { put("sku", item.product.sku) })
            }
        }))
    }

    /** A page of [list]'s items, sorted by added_at, rating, product_name or price (ASC or DESC). */
    fun page(list: Wishlist, query: Map<String, String>): List<Item> {
        val byKey: Comparator<Item> = when (query["sort"]) {
            "rating" -> compareBy { it.rating }
            "product_name" -> compareBy { it.product.name.lowercase() }
            "price" -> compareBy { it.product.price }
            else -> compareBy { it.addedAt }
        }
        // Items added within the same second keep the order they were added in.
        val order = byKey.thenBy { it.id }
        val sorted = list.items.sortedWith(if (query["sort_order"].equals("DESC", true)) order.reversed() else order)
        val size = query["page_size"]?.toIntOrNull() ?: return sorted
        return sorted.drop(((query["page"]?.toIntOrNull() ?: 1) - 1) * size).take(size)
    }
}

private fun sent(request: Backend.Request): JsonObject =
    runCatching { Json.parseToJsonElement(request.body).jsonObject }.getOrDefault(JsonObject(emptyMap()))

private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.content
private fun ok(body: Any) = Backend.Response(200, body.toString())
private fun success(done: Boolean) = ok(buildJsonObject { put("success", done) })
private fun refused(status: Int, message: String) = Backend.Response(status, buildJsonObject { put("message", message) }.toString())

/** Serves [wishlists]; a test seeds the products that can be added through [Wishlists.products]. */
fun Backend.wishlists(wishlists: Wishlists): Wishlists {
    val mine = ".*/rest/V([12])/saq/wishlists/mine"
    val missing = refused(404, "The wish list was not found.")
    // The shareable link is a page of the shop's site, which the app opens as a deep link.
    fun link(request: Backend.Request, list: Wishlists.Wishlist) = list.sharingCode?.let {
        "http://${request.headers["host"]}/${request.path.substringBefore("/rest/V").substringAfterLast('/')}/wishlist/shared/index/code/$it"
    }
    fun customer(pattern: String, handler: (Backend.Request, MatchResult, Accounts.Customer) -> Backend.Response) =
        route(pattern) { request, match ->
            synchronized(wishlists) {
                wishlists.accounts.caller(request)?.let { handler(request, match, it) }
                    ?: refused(401, "The consumer isn't authorized to access %resources.")
            }
        }
    // One list of the caller's, by the id in the path's last group.
    fun list(pattern: String, handler: (Backend.Request, Wishlists.Wishlist) -> Backend.Response) =
        customer(pattern) { request, match, customer ->
            wishlists.of(customer).firstOrNull { it.id.toString() == match.groupValues.last() }?.let { handler(request, it) } ?: missing
        }
    fun item(pattern: String, handler: (Backend.Request, Wishlists.Wishlist, Wishlists.Item) -> Backend.Response) =
        customer(pattern) { request, match, customer ->
            wishlists.of(customer).firstNotNullOfOrNull { list -> list.items.firstOrNull { it.id.toString() == match.groupValues.last() }?.let { list to it } }
                ?.let { (list, item) -> list.lastUpdate = LocalDateTime.now(); handler(request, list, item) }
                ?: refused(404, "The wish list item was not found.")
        }
    fun created(list: Wishlists.Wishlist) = ok(buildJsonObject { put("id", list.id); put("name", list.name); put("items_count", list.items.size) })

    customer("GET $mine") { request, _, customer -> ok(JsonArray(wishlists.of(customer).map { wishlists.json(it, link = link(request, it)) })) }
    customer("POST $mine") { request, _, customer ->
        val name = sent(request).str("name")?.takeIf { it.isNotBlank() } ?: return@customer refused(400, "\"name\" is required.")
        created(wishlists.create(customer, name))
    }
    item("PUT $mine/items/(\\d+)") { request, _, item ->
        val body = sent(request)
        item.rating = body.str("rating")?.toIntOrNull() ?: item.rating
        item.description = body.str("description")
        success(true)
    }
    item("DELETE $mine/items/(\\d+)") { _, list, item -> success(list.items.remove(item)) }
    list("GET $mine/(\\d+)/skus") { _, list -> ok(JsonArray(list.items.map { JsonPrimitive(it.product.sku) })) }
    list("POST $mine/(\\d+)/items") { request, list ->
        val sku = sent(request).str("sku") ?: return@list refused(400, "\"sku\" is required.")
        if (wishlists.add(list, sku) != null) success(true)
        else refused(404, "The product that was requested doesn't exist. Verify the product and try again.")
    }
    list("GET $mine/(\\d+)/getShareableLink") { request, list ->
        if (list.sharingCode == null) list.sharingCode = "%08x".format((list.id.toString() + list.name + System.nanoTime()).hashCode())
        ok(buildJsonObject { put("shareable_link", link(request, list)) })
    }
    list("PUT $mine/(\\d+)/revokeSharing") { _, list -> list.sharingCode = null; success(true) }
    list("GET $mine/(\\d+)") { request, list -> ok(wishlists.json(list, wishlists.page(list, request.query), link(request, list))) }
    list("PUT $mine/(\\d+)") { request, list ->
        val name = sent(request).str("name")?.takeIf { it.isNotBlank() } ?: return@list refused(400, "\"name\" is required.")
        list.name = name; list.lastUpdate = LocalDateTime.now()
        success(true)
    }
    list("DELETE $mine/(\\d+)") { _, list -> success(wishlists.lists.remove(list)) }

    // A shared list is read by anyone who has its code; copying it makes a list of the caller's.
    fun shared(code: String) = synchronized(wishlists) { wishlists.lists.firstOrNull { it.sharingCode == code } }
    route("GET .*/rest/V2/saq/wishlist/shared/([^/]+)") { request, match ->
        val list = shared(match.groupValues[1]) ?: return@route refused(404, "The shared wish list was not found.")
        val owner = list.owner.profile
        ok(JsonObject(wishlists.json(list, wishlists.page(list, request.query), link(request, list)) +
            ("shared_by" to JsonPrimitive("${owner.str("firstname")} ${owner.str("lastname")}"))))
    }
    customer("POST .*/rest/V1/saq/wishlist/shared/copy") { request, _, customer ->
        val body = sent(request)
        val source = shared(body.str("sharing_code").orEmpty()) ?: return@customer refused(404, "The shared wish list was not found.")
        val copy = wishlists.create(customer, body.str("name")?.takeIf { it.isNotBlank() } ?: source.name)
        source.items.forEach { item ->
            wishlists.add(copy, item.product.sku)!!.apply {
                if (body.str("include_rating") == "true") rating = item.rating
                if (body.str("include_comment") == "true") description = item.description
            }
        }
        created(copy)
    }
    return wishlists
}
