/*
 * Answers product, availability, review and top-pick requests from the lists a test fills in
 * Products, matching each route by a regular expression on method and path and reading
 * searchCriteria filters from the query. Every read or write of those lists is made under a lock
 * on the Products object. A review posted through the route is stored unapproved, so it does not
 * appear in a review page until a test sets approved.
 */
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Stand-in for the shop's product REST service (userServiceBaseUrl): a product by sku
 * (GET /{lang}/rest/V2/saq/products/{sku}, read by app.model.ProductMapper), the availability of
 * skus (V1/saq/products/availability/{skus}, app.model.ProductsAvailabilityMapper) and a product's
 * reviews: the approved ones listed by product id, newest first, a page at a time
 * (V1/saq/reviews/?searchCriteria...), written (POST V1/saq/reviews: kept pending approval) and
 * reported (POST V1/saq/reviews/report); a store's top picks, filtered by store and employee, newest
 * first, a page at a time (V1/saq/top_picks?searchCriteria..., app.gardania.TopPicksResponseConverter)
 * and the employees who picked them (V1/saq/top_picks/employees/{storeId}). All from what a test
 * seeds in [Products].
 */
class Products {
    /** [fields] are further keys of the product's JSON, as the server names them (a String or a List<String>). */
    class Product(val sku: String, val id: Int, val name: String, val price: Double, val quantity: Int = 10,
                  val fields: Map<String, Any> = emptyMap())
    class Review(val id: String, val productId: Int, val username: String, val title: String, val detail: String,
                 val rating: String, val createdAt: String, val language: String = "en", var approved: Boolean = true)
    class Report(val customerId: String, val reviewId: String, val message: String, val language: String)
    /** [createdAt] as the server writes it, "yyyy-MM-dd HH:mm:ss". */
    class TopPick(val id: Int, val sku: String, val storeId: String, val employeeId: String, val employeeName: String,
                  val comment: String, val createdAt: String)

    val products = mutableListOf<Product>()
    val reviews = mutableListOf<Review>()
    val reports = mutableListOf<Report>()
    val topPicks = mutableListOf<TopPick>()

    fun find(sku: String) = synchronized(this) { products.firstOrNull { it.sku == sku } }

    fun productJson(p: Product) = buildJsonObject {
        put("id", p.id); put("sku", p.sku); put("name", p.name); put("price", p.price)
        put("web_exclusive_price", false); put("Categories", buildJsonArray {}); put("portraits", buildJsonArray {})
        p.fields.forEach { (key, value) ->
            put(key, if (value is List<*>) buildJsonArray { value.forEach { add(JsonPrimitive(it.toString())) } } else JsonPrimitive(value.toString()))
        }
    }

    // Keyed by sku, as the availability mapper reads the reply's own keys.
    fun availabilityJson(skus: List<String>) = buildJsonObject {
        skus.mapNotNull { find(it) }.forEach { p ->
            put(p.sku, buildJsonObject {
                put("sku", p.sku); put("is_saleable", p.quantity > 0); put("is_in_stock", p.quantity > 0)
                put("qty", p.quantity); put("max_sale_qty", 12)
                val stock = buildJsonObject { put("stock_qty", p.quantity); put("button_availability", p.quantity > 0) }
                put("saleable_statuses", buildJsonObject {
                    put("status", "1"); put("online", stock); put("in_store", stock); put("sold_out", p.quantity == 0)
                    put("coming_soon", false); put("courrier_vinicole", false); put("in_lottery", false); put("will_be_in_lottery", false)
                })
            })
        }
    }

    /** The page of approved reviews of product [productId], newest first, with the total count. */
    fun reviewPage(productId: Int, page: Int, size: Int) = synchronized(this) {
        val found = reviews.filter { it.productId == productId && it.approved }.sortedByDescending { it.createdAt }
        buildJsonObject {
            put("total_count", found.size)
            put("items", buildJsonArray {
                found.drop((page - 1) * size).take(size).forEach { r ->
                    add(buildJsonObject {
                        put("id", r.id); put("username", r.username); put("title", r.title); put("detail", r.detail)
                        put("rating", r.rating); put("created_at", r.createdAt); put("language", r.language)
                    })
                }
            })
        }
    }
}

private fun Products.topPicksJson(query: Map<String, String>) = synchronized(this) {
    val found = topPicks.filter { pick ->
        listOf("succursale_id" to pick.storeId, "employee_id" to pick.employeeId, "sku" to pick.sku)
            .all { (field, value) -> query.criteria(field).let { it == null || it == value } }
    }.sortedByDescending { it.createdAt }
    val page = query["searchCriteria[currentPage]"]?.toIntOrNull() ?: 1
    val size = query["searchCriteria[pageSize]"]?.toIntOrNull() ?: 3
    buildJsonObject {
        put("total_count", found.size)
        put("items", buildJsonArray {
            found.drop((page - 1) * size).take(size).forEach { t ->
                add(buildJsonObject {
                    put("id", t.id); put("saq_code", t.sku); put("store_id", t.storeId.toInt()); put("employee_id", t.employeeId.toInt())
                    put("employee_name", t.employeeName); put("comment_en", t.comment); put("comment_fr", t.comment)
                    put("creation_date", t.createdAt); put("created_at", t.createdAt); put("updated_at", t.createdAt)
                })
            }
        })
    }
}

/** The value of the searchCriteria filter on [field] (searchCriteria[filter_groups][i][filters][j][field]=...). */
private fun Map<String, String>.criteria(field: String): String? =
    entries.firstOrNull { it.key.endsWith("[field]") && it.value == field }?.let { this[it.key.removeSuffix("[field]") + "[value]"] }

fun Backend.products(products: Products = Products()): Products {
    route("GET /.*/V2/saq/products/([^/]+)") { _, match ->
        products.find(match.groupValues[1])?.let { Backend.Response(200, products.productJson(it).toString()) }
            ?: Backend.Response(404, """{"message":"Product not found"}""")
    }
    route("GET /.*/V1/saq/products/availability/([^/]+)") { _, match ->
        Backend.Response(200, products.availabilityJson(match.groupValues[1].split(',')).toString())
    }
    route("GET /.*/V1/saq/reviews/?") { request, _ ->
        val productId = request.query.criteria("entity_pk_value")?.toIntOrNull() ?: return@route Backend.Response(400, """{"message":"no product"}""")
        val page = request.query["searchCriteria[currentPage]"]?.toIntOrNull() ?: 1
        val size = request.query["searchCriteria[pageSize]"]?.toIntOrNull() ?: 24
        Backend.Response(200, products.reviewPage(productId, page, size).toString())
    }
    route("POST /.*/V1/saq/reviews/report") { request, _ ->
        val q = request.query
        synchronized(products) { products.reports += Products.Report(q["customerId"].orEmpty(), q["reviewId"].orEmpty(), q["reportMessage"].orEmpty(), q["reviewLang"].orEmpty()) }
        Backend.Response(200, """{"success":true}""")
    }
    route("POST /.*/V1/saq/reviews") { request, _ ->
        val body = Json.parseToJsonElement(request.body) as JsonObject
        fun text(key: String) = body[key]?.jsonPrimitive?.content.orEmpty()
        val product = products.find(text("sku")) ?: return@route Backend.Response(404, """{"success":false,"message":"Product not found"}""")
        synchronized(products) {
            products.reviews += Products.Review((products.reviews.size + 1).toString(), product.id, "customer ${text("customer_id")}",
                text("title"), text("detail"), text("rating"), java.time.LocalDateTime.now().toString(), approved = false)
        }
        Backend.Response(200, """{"success":true}""")
    }
    route("GET /.*/V1/saq/top_picks/employees/([^/]+)") { _, match ->
        val employees = synchronized(products) { products.topPicks.filter { it.storeId == match.groupValues[1] }.distinctBy { it.employeeId } }
        Backend.Response(200, buildJsonArray { employees.forEach { add(buildJsonObject { put("id", it.employeeId); put("name", it.employeeName) }) } }.toString())
    }
    route("GET /.*/V1/saq/top_picks/?") { request, _ -> Backend.Response(200, products.topPicksJson(request.query).toString()) }
    return products
}
