/*
 * Keeps one in-memory cart in Carts and serves it through Backend.cart, which registers each route
 * via the local guarded wrapper; that wrapper answers 401 when Carts.allowed finds no customer
 * token, and otherwise runs the handler while holding the Carts lock, so the handlers change
 * lines, applied cards and the chosen method without locking themselves. Totals come from
 * giftCardAmounts, which spends the applied cards in order against what is left of subtotal plus
 * shipping, so a later card can be charged nothing; grandTotal then subtracts the points value and
 * never goes below zero. Address-book routes go through Carts.book, which edits the caller's
 * profile addresses when the request carries a customer token and the addresses list otherwise.
 * Placing an order records the sent body, then empties the lines and applied cards, clears the
 * shipping method and turns points off.
 */
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * Stand-in for the shop's cart and checkout service (REST under /{langId}/rest/V1): the customer's
 * cart (store/carts/mine, its items, carts/mine/totals), shipping methods and the chosen one,
 * available delivery dates, gift cards, Inspire points use, address verification (suggestions from
 * [Carts.places]), the customer's address book (its account's addresses) and the payment information that places the order. The cart is kept in memory and its
 * totals are computed from its lines, the chosen shipping method and the gift cards; with [accounts]
 * given, a call without a customer's token is refused. No payment is taken: an order is only recorded.
 */
class Carts(private val accounts: Accounts? = null) {
    class Product(val sku: String, val name: String, val price: Double, val stock: Int = 50, val maxSale: Int = 12)
    class Line(val itemId: Int, val product: Product, var qty: Int)
    class Method(val carrier: String, val code: String, val title: String, val price: Double, val delay: String = "2-3 days")
    class GiftCard(val code: String, val pin: String, var balance: Double)

    /** What can be added, by SKU. */
    val products = linkedMapOf<String, Product>()
    val lines = mutableListOf<Line>()
    val methods = mutableListOf(
        Method("pickupinstore", "pickupinstore", "Store pickup", 0.0),
        Method("matrixrate", "matrixrate", "Home delivery", 9.95),
        Method("selecteddateshipping", "selecteddateshipping", "Delivery on a chosen date", 14.95),
    )
    /** Delivery dates open to a chosen-date shipping, "yyyy-MM-dd". */
    val dates = mutableListOf("2030-01-07", "2030-01-08", "2030-01-09")
    var chosen: Method? = null
    var shippingAddress: JsonObject? = null
    /** Gift cards the shop issued, by number; [applied] holds those on this cart. */
    val giftCards = linkedMapOf<String, GiftCard>()
    val applied = mutableListOf<GiftCard>()
    var usePoints = false
    var pointsValue = 0.0
    /** Addresses of the address book, each with its "id", when no [accounts] are served. */
    val addresses = mutableListOf<JsonObject>()
    /** Civic addresses the address verification service knows; [province] is its code, [provinceId] the shop's region id. */
    class Place(val id: String, val street: String, val city: String, val province: String, val postalCode: String,
                val provinceName: String, val provinceId: Int)
    val places = mutableListOf<Place>()
    /** Orders placed: the payment information sent. */
    val orders = mutableListOf<JsonObject>()
    private var nextItem = 1

    fun product(sku: String, name: String, price: Double) = synchronized(this) { products[sku] = Product(sku, name, price) }

    /** Puts [qty] of a known product in the cart, as an add would. */
    fun add(sku: String, qty: Int): Line = synchronized(this) {
        lines.firstOrNull { it.product.sku == sku }?.also { it.qty += qty }
            ?: Line(nextItem++, products.getValue(sku), qty).also { lines += it }
    }

    fun subtotal() = synchronized(this) { lines.sumOf { it.product.price * it.qty } }
    fun shipping() = chosen?.price ?: 0.0
    private fun giftCardAmounts(): List<Pair<GiftCard, Double>> {
        var left = subtotal() + shipping()
        return applied.map { card -> card to minOf(card.balance, left).also { left -= it } }
    }
    fun grandTotal() = synchronized(this) {
        maxOf(0.0, subtotal() + shipping() - giftCardAmounts().sumOf { it.second } - (if (usePoints) pointsValue else 0.0))
    }

    private fun itemJson(line: Line) = buildJsonObject {
        put("item_id", line.itemId); put("sku", line.product.sku); put("qty", line.qty); put("name", line.product.name)
        put("price", line.product.price); put("full_price", line.product.price); put("product_type", "simple"); put("quote_id", "1")
        put("valeur_consigne", 0.0); put("nb_contenant_par_emballage", 1); put("format_contenant_ml", "750")
        put("stock_item", buildJsonObject {
            put("max_sale_qty", line.product.maxSale); put("min_sale_qty", 1)
            put("extension_attributes", buildJsonObject { put("is_in_stock", line.product.stock > 0) })
        })
        put("extension_attributes", buildJsonObject {
            put("representational_fee", 0.0); put("representational_fee_no_tax", 0.0); put("in_lottery", false); put("will_be_in_lottery", false)
            put("saleable_statuses", buildJsonObject {
                for (where in listOf("online", "in_store"))
                    put(where, buildJsonObject { put("stock_qty", line.product.stock); put("button_availability", true) })
            })
        })
    }

    fun cartJson(): String = synchronized(this) {
        buildJsonObject {
            put("id", 1); put("items_count", lines.size); put("items_qty", lines.sumOf { it.qty })
            put("items", JsonArray(lines.map { itemJson(it) }))
            put("extension_attributes", buildJsonObject {
                put("shipping_assignments", buildJsonArray {
                    add(buildJsonObject {
                        put("shipping", buildJsonObject {
                            // A cart always has a shipping address object, empty until shipping information sets it.
                            put("address", shippingAddress ?: buildJsonObject { put("street", JsonArray(emptyList())) })
                            chosen?.let { put("method", it.carrier + "_" + it.code) }
                        })
                        put("items", JsonArray(lines.map { itemJson(it) }))
                    })
                })
            })
        }.toString()
    }

    fun totalsJson(): String = synchronized(this) {
        val segments = mutableListOf(segment("subtotal", "Subtotal", subtotal()))
        chosen?.let { segments += segment("shipping", it.title, it.price) }
        giftCardAmounts().forEach { (card, amount) -> segments += segment("giftcardaccount", card.code, -amount) }
        if (usePoints) segments += segment("inspire_points", "Inspire points", -pointsValue)
        segments += segment("grand_total", "Grand total", grandTotal())
        buildJsonObject {
            put("grand_total", grandTotal()); put("base_grand_total", grandTotal()); put("subtotal", subtotal())
            put("subtotal_incl_tax", subtotal()); put("subtotal_with_discount", subtotal()); put("discount_amount", 0.0)
            put("shipping_amount", shipping()); put("shipping_incl_tax", shipping()); put("tax_amount", 0.0)
            put("base_currency_code", "CAD"); put("items_qty", lines.sumOf { it.qty })
            put("total_segments", JsonArray(segments))
        }.toString()
    }

    private fun segment(code: String, title: String, value: Double) = buildJsonObject {
        put("code", code); put("title", title); put("value", value)
    }

    fun methodsJson(): String = JsonArray(methods.map { m ->
        buildJsonObject {
            put("carrier_code", m.carrier); put("method_code", m.code); put("carrier_title", m.title); put("method_title", m.title)
            put("amount", m.price.toInt()); put("base_amount", m.price.toInt()); put("available", true)
            put("price_excl_tax", m.price); put("price_incl_tax", m.price)
            put("delivery_detail", buildJsonObject { put("delivery_time", m.delay); put("is_delivery_delay_enabled", true) })
        }
    }).toString()

    /** Refused without a customer's token when [accounts] was given. */
    fun allowed(request: Backend.Request) = accounts == null || accounts.caller(request) != null

    /**
     * The caller's address book: with [accounts], the addresses of the customer's account (those
     * customers/me answers), else [addresses]. [change] edits a copy, kept as the book.
     */
    fun <T> book(request: Backend.Request, change: (MutableList<JsonObject>) -> T): T {
        val customer = accounts?.caller(request) ?: return change(addresses)
        val book = (customer.profile["addresses"] as? JsonArray).orEmpty().map { it.jsonObject }.toMutableList()
        return change(book).also { customer.profile = JsonObject(customer.profile + ("addresses" to JsonArray(book))) }
    }
}

private fun sent(request: Backend.Request): JsonObject =
    runCatching { Json.parseToJsonElement(request.body).jsonObject }.getOrDefault(JsonObject(emptyMap()))

private fun JsonElement?.obj(key: String): JsonObject? = (this as? JsonObject)?.get(key) as? JsonObject
private fun JsonElement?.str(key: String): String? = ((this as? JsonObject)?.get(key) as? JsonPrimitive)?.content
private fun ok(body: String) = Backend.Response(200, body)
private fun refused(status: Int, message: String) = Backend.Response(status, buildJsonObject { put("message", message) }.toString())

/** Serves [carts] (empty; a test adds products with [Carts.product] and lines with [Carts.add]). */
fun Backend.cart(carts: Carts = Carts()): Carts {
    val v1 = ".*/rest/V1"
    fun guarded(pattern: String, handler: (Backend.Request, MatchResult) -> Backend.Response?) = route(pattern) { request, match ->
        if (!carts.allowed(request)) refused(401, "The consumer isn't authorized to access %resources.")
        else synchronized(carts) { handler(request, match) }
    }
    guarded("GET $v1/store/carts/mine") { _, _ -> ok(carts.cartJson()) }
    guarded("POST $v1/store/carts/mine") { _, _ -> ok(buildJsonObject { put("cart_id", 1) }.toString()) }
    guarded("GET $v1/carts/mine/totals") { _, _ -> ok(carts.totalsJson()) }
    // One URL adds a line or sets its quantity: an item_id names the line to set.
    guarded("POST $v1/store/carts/mine/items") { request, _ ->
        val item = sent(request).obj("cartItem") ?: return@guarded refused(400, "\"cartItem\" is required.")
        val qty = item.str("qty")?.toIntOrNull() ?: 0
        val id = item.str("item_id")?.toIntOrNull()
        val line = if (id != null) carts.lines.firstOrNull { it.itemId == id }?.also { it.qty = qty }
            else carts.products[item.str("sku")?.trimStart('0')]?.let { if (qty > 0) carts.add(it.sku, qty) else null }
        line?.let { ok(buildJsonObject { put("item_id", it.itemId); put("sku", it.product.sku); put("qty", it.qty) }.toString()) }
            ?: refused(404, "The product that was requested doesn't exist. Verify the product and try again.")
    }
    guarded("DELETE $v1/store/carts/mine/items/(\\d+)") { _, match ->
        val removed = carts.lines.removeIf { it.itemId == match.groupValues[1].toInt() }
        if (removed) ok(buildJsonObject { put("success", true) }.toString())
        else refused(404, "The cart doesn't contain the item.")
    }
    guarded("POST $v1/carts/mine/estimate-shipping-methods") { _, _ ->
        ok(if (carts.lines.isEmpty()) "[]" else carts.methodsJson())
    }
    guarded("POST $v1/carts/mine/shipping-information") { request, _ ->
        val info = sent(request).obj("addressInformation") ?: JsonObject(emptyMap())
        val method = carts.methods.firstOrNull { it.code == info.str("shipping_method_code") }
            ?: return@guarded refused(400, "The shipping method is missing. Select the shipping method and try again.")
        carts.chosen = method
        carts.shippingAddress = info.obj("shipping_address")
        ok(buildJsonObject {
            put("payment_methods", buildJsonArray { add(buildJsonObject { put("code", "callelia"); put("title", "Credit card") }) })
            put("totals", Json.parseToJsonElement(carts.totalsJson()))
        }.toString())
    }
    guarded("GET $v1/store/shipping/date/selectedDateShipping/getAvailableDates/([^/]+)") { _, _ ->
        ok(JsonArray(carts.dates.map { JsonPrimitive(it) }).toString())
    }
    guarded("POST $v1/carts/mine/checkGiftCard") { request, _ ->
        val body = sent(request)
        val card = carts.giftCards[body.str("cardNumber")]?.takeIf { it.pin == body.str("securityCode") }
            ?: return@guarded refused(404, "The gift card is not valid.")
        ok(buildJsonObject { put("balance", card.balance) }.toString())
    }
    guarded("POST $v1/carts/mine/giftCards") { request, _ ->
        val data = sent(request).obj("giftCardAccountData")
        val number = data?.get("gift_cards")?.let { (it as? JsonArray)?.firstOrNull() ?: it }?.let { (it as? JsonPrimitive)?.content }
            ?: data.str("cardNumber")
        val card = carts.giftCards[number] ?: return@guarded refused(404, "The gift card is not valid.")
        if (card !in carts.applied) carts.applied += card
        ok(buildJsonObject { put("id", carts.applied.size); put("formatted_card", card.code) }.toString())
    }
    guarded("DELETE $v1/store/carts/mine/giftCards(?:/([^/]+))?") { _, match ->
        val code = match.groupValues[1]
        if (code.isEmpty()) carts.applied.clear() else carts.applied.removeIf { it.code == code }
        ok("true")
    }
    // The app sends "1" or "0" and reads the reply as the cart's totals.
    guarded("(?:POST|PUT|GET) $v1/store/inspire/quote/usepoints/(\\w+)") { _, match ->
        carts.usePoints = match.groupValues[1] == "1"
        ok(carts.totalsJson())
    }
    // The default billing or shipping address of the address book; "[]" says there is none.
    guarded("GET $v1/customers/me/(billing|shipping)Address") { request, match ->
        ok(carts.book(request) { book -> book.firstOrNull { it.str("default_" + match.groupValues[1]) == "true" }?.toString() ?: "[]" })
    }
    guarded("GET $v1/store/customers/me/addresses") { request, _ -> ok(carts.book(request) { JsonArray(it).toString() }) }
    guarded("(POST|PUT) $v1/store/customers/me/addresses(?:/(\\d+))?") { request, match ->
        val address = sent(request).obj("address") ?: sent(request)
        carts.book(request) { book ->
            val id = match.groupValues[2].toIntOrNull() ?: ((book.mapNotNull { it.str("id")?.toIntOrNull() }.maxOrNull() ?: 0) + 1)
            val saved = JsonObject(address + ("id" to JsonPrimitive(id)))
            val at = book.indexOfFirst { it.str("id") == id.toString() }
            if (at < 0) book += saved else book[at] = saved
            ok(saved.toString())
        }
    }
    // The app reads the reply as a SuccessResponse ({"success": true}).
    guarded("DELETE $v1/store/customers/me/addresses/(\\d+)") { request, match ->
        if (carts.book(request) { book -> book.removeIf { it.str("id") == match.groupValues[1] } }) ok(buildJsonObject { put("success", true) }.toString())
        else refused(404, "No such entity with addressId = ${match.groupValues[1]}")
    }
    // Address verification: the known places of the address's postal code are its suggestions. One
    // place matching the street comes whole (as retrieve gives it), else the suggestions are keyed.
    fun placeJson(place: Carts.Place) = buildJsonObject {
        put("Id", place.id); put("Street", place.street); put("Line1", place.street); put("City", place.city)
        put("Province", place.province); put("ProvinceCode", place.province); put("PostalCode", place.postalCode)
        put("ProvinceName", place.provinceName); put("ProvinceId", place.provinceId.toString())
        put("CountryName", "Canada"); put("CountryIso2", "CA"); put("Label", "${place.street}\n${place.city} ${place.province} ${place.postalCode}")
    }
    guarded("POST $v1/acme/address-verification/verify") { request, _ ->
        val address = sent(request).obj("address") ?: sent(request)
        val postalCode = address.str("postcode")?.replace(" ", "")?.uppercase()
        val found = carts.places.filter { it.postalCode == postalCode }
        val street = (address["street"] as? JsonArray)?.firstOrNull()?.let { (it as JsonPrimitive).content }
        val exact = found.size == 1 && found[0].street.equals(street, ignoreCase = true)
        ok(buildJsonObject {
            put("status", exact); put("count", found.size)
            put("value", if (exact) placeJson(found[0]) else buildJsonObject {
                found.forEachIndexed { i, place ->
                    put(i.toString(), buildJsonObject {
                        put("Id", place.id); put("Text", place.street); put("Next", "Retrieve")
                        put("Description", "${place.city}, ${place.province}, ${place.postalCode}")
                    })
                }
            })
        }.toString())
    }
    guarded("GET $v1/acme/address-verification/retrieve") { request, _ ->
        carts.places.firstOrNull { it.id == request.query["id"] }?.let { ok(placeJson(it).toString()) }
            ?: refused(404, "Address not found.")
    }
    guarded("POST $v1/store/carts/mine/payment-information") { request, _ ->
        when {
            carts.lines.isEmpty() -> refused(400, "The cart is empty.")
            carts.chosen == null -> refused(400, "The shipping method is missing. Select the shipping method and try again.")
            else -> {
                carts.orders += sent(request)
                val orderId = "1000${carts.orders.size}"
                carts.lines.clear(); carts.applied.clear(); carts.chosen = null; carts.usePoints = false
                ok(buildJsonObject { put("order_id", orderId) }.toString())
            }
        }
    }
    return carts
}
