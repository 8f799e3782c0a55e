/*
 * Answers catalogue GraphQL requests and a category-information REST call from products and
 * categories a test seeds into lists, guarded by locks on the Catalogue. Backend.catalogue
 * registers a POST route that reads operationName and variables, asks answer for that operation's
 * data object and records the name in operations only when a data object is returned. answer runs
 * search (phrase words plus every filter clause), then sort, paging and facets, and renders each
 * product through productView. mediaUrl is rewritten to the backend's own base URL when the routes
 * are registered, so image URLs point back at the same server.
 */
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Stand-in for the catalogue's live search GraphQL service (POST livesearch/, the base URL
 * ApolloClientProviderImpl uses): the operations Categories, ProductSearch, ProductSuggestions,
 * ProductCountSearch, Facets and FacetsTotalCount, and the REST category information, answered from the products and categories a test
 * seeds, with real phrase matching, filter clauses, sorting, paging and facet counts.
 */
class Catalogue {
    /** [attributes] values are a String or a List<String>; [categoryPaths] like "products/wine/red". */
    class Product(val sku: String, val name: String, val price: Double, val categoryPaths: List<String> = emptyList(),
                  val attributes: Map<String, Any> = emptyMap(), val regularPrice: Double = price)
    class Category(val id: String, val name: String, val urlPath: String, val parentId: String = "", val level: Int = urlPath.count { it == '/' } + 1)

    val products = mutableListOf<Product>()
    val categories = mutableListOf<Category>()
    /** Operation names served, in order. */
    val operations = mutableListOf<String>()
    /** Where the products' pictures are: the stand-in's media host, once [Backend.catalogue] serves this. */
    var mediaUrl = "media/catalog/product/"

    /** The values [attribute] takes for [product]: its own fields first, then its attributes. */
    fun values(product: Product, attribute: String): List<String> = when (attribute) {
        "sku" -> listOf(product.sku)
        "name" -> listOf(product.name)
        "price" -> listOf(product.price.toString())
        "categoryPath" -> product.categoryPaths
        else -> when (val value = product.attributes[attribute]) {
            null -> emptyList()
            is List<*> -> value.map { it.toString() }
            else -> listOf(value.toString())
        }
    }

    /**
     * A product matches only when every whitespace-separated word occurs in its name ignoring
     * case, or equals its sku ignoring case, or exactly equals one of its upc values. There is no
     * relevance ranking, so found products stay in seeding order unless sort reorders them.
     */
    private fun matchesPhrase(product: Product, phrase: String): Boolean =
        phrase.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.all { word ->
            product.name.contains(word, ignoreCase = true) || product.sku.equals(word, ignoreCase = true) ||
                values(product, "upc").any { it == word }
        }

    // A category path matches itself and every path below it.
    private fun equal(attribute: String, value: String, wanted: String) =
        value == wanted || (attribute == "categoryPath" && value.startsWith("$wanted/"))

    private fun matchesClause(product: Product, clause: JsonObject): Boolean {
        val attribute = clause["attribute"]!!.jsonPrimitive.content
        val values = values(product, attribute)
        clause.text("eq")?.let { wanted -> if (values.none { equal(attribute, it, wanted) }) return false }
        clause["in"]?.takeIf { it is JsonArray }?.jsonArray?.map { it.jsonPrimitive.content }?.let { wanted ->
            if (values.none { value -> wanted.any { equal(attribute, value, it) } }) return false
        }
        clause["range"]?.takeIf { it is JsonObject }?.jsonObject?.let { range ->
            val from = range["from"]?.jsonPrimitive?.doubleOrNull
            val to = range["to"]?.jsonPrimitive?.doubleOrNull
            if (values.mapNotNull { it.toDoubleOrNull() }.none { (from == null || it >= from) && (to == null || it <= to) }) return false
        }
        clause.text("startsWith")?.let { wanted -> if (values.none { it.startsWith(wanted, ignoreCase = true) }) return false }
        clause.text("contains")?.let { wanted -> if (values.none { it.contains(wanted, ignoreCase = true) }) return false }
        return true
    }

    /** The products [phrase] and every clause of [filter] select, in seeding order. */
    fun search(phrase: String, filter: JsonElement?): List<Product> {
        val clauses = (filter as? JsonArray)?.map { it.jsonObject }.orEmpty()
        return synchronized(this) { products.toList() }.filter { product ->
            matchesPhrase(product, phrase) && clauses.all { matchesClause(product, it) }
        }
    }

    fun sort(found: List<Product>, sort: JsonElement?): List<Product> {
        val orders = (sort as? JsonArray)?.map { it.jsonObject }.orEmpty()
        return orders.reversed().fold(found) { list, order ->
            val attribute = order.text("attribute")
            val selector: (Product) -> Comparable<*>? = when (attribute) {
                "price" -> { p -> p.price }
                "name", "sanitized_name" -> { p -> p.name.lowercase() }
                else -> { p -> values(p, attribute.orEmpty()).firstOrNull() }
            }
            val ascending = compareBy(selector)
            list.sortedWith(if (order.text("direction") == "DESC") ascending.reversed() else ascending)
        }
    }

    /** One facet per attribute the found products carry: categories as CategoryView, price in ranges of 25. */
    fun facets(found: List<Product>): JsonArray = buildJsonArray {
        // Each category counts the products under its path, sub-categories included.
        val counted = synchronized(this) { categories.toList() }.map { category ->
            category to found.count { p -> p.categoryPaths.any { equal("categoryPath", it, category.urlPath) } }
        }.filter { it.second > 0 }
        if (counted.isNotEmpty()) add(facet("categories", "Category", counted.map { (category, count) ->
            buildJsonObject {
                put("__typename", "CategoryView"); put("title", category.name); put("id", category.id); put("name", category.name)
                put("level", category.level); put("count", count); put("urlPath", category.urlPath); put("path", category.urlPath)
                put("parentId", category.parentId)
            }
        }))
        if (found.isNotEmpty()) add(facet("price", "Price", found.groupingBy { (it.price / 25).toInt() }.eachCount()
            .toSortedMap().map { (step, count) ->
                buildJsonObject {
                    put("__typename", "RangeBucket"); put("title", "${step * 25}-${step * 25 + 25}")
                    put("count", count); put("from", step * 25.0); put("to", step * 25.0 + 25)
                }
            }))
        found.flatMap { it.attributes.keys }.distinct().forEach { attribute ->
            val counts = found.flatMap { p -> values(p, attribute).distinct() }.groupingBy { it }.eachCount()
            add(facet(attribute, attribute, counts.map { (value, count) ->
                buildJsonObject { put("__typename", "ScalarBucket"); put("title", value); put("id", value); put("count", count) }
            }))
        }
    }

    private fun facet(attribute: String, title: String, buckets: List<JsonObject>) = buildJsonObject {
        put("__typename", "Aggregation"); put("attribute", attribute); put("title", title); put("buckets", JsonArray(buckets))
    }

    fun productView(product: Product) = buildJsonObject {
        put("__typename", "SimpleProductView"); put("externalId", product.sku); put("name", product.name); put("sku", product.sku)
        put("images", buildJsonArray { add(buildJsonObject { put("url", "$mediaUrl${product.sku}.png") }) })
        put("price", buildJsonObject {
            put("__typename", "ProductViewPrice")
            put("final", buildJsonObject { put("amount", buildJsonObject { put("value", product.price) }) })
            put("regular", buildJsonObject { put("amount", buildJsonObject { put("value", product.regularPrice) }) })
        })
        put("attributes", JsonArray(product.attributes.map { (name, value) ->
            buildJsonObject {
                put("label", name); put("name", name)
                put("value", if (value is List<*>) JsonArray(value.map { JsonPrimitive(it.toString()) }) else JsonPrimitive(value.toString()))
            }
        }))
    }

    /** Category information (GET .../liveSearch/categoryInformation): each category asked for with its children. */
    fun information(ids: List<String>?, paths: List<String>?): String {
        val all = synchronized(this) { categories.toList() }
        fun info(c: Category) = buildJsonObject { put("id", c.id); put("name", c.name); put("path", c.urlPath) }
        return JsonArray(all.filter { ids?.contains(it.id) ?: paths.orEmpty().contains(it.urlPath) }.map { category ->
            buildJsonObject {
                put("categoryName", category.name)
                all.firstOrNull { it.id == category.parentId }?.let { put("parent", info(it)) }
                put("displayableChildren", JsonArray(all.filter { it.parentId == category.id }.map { info(it) }))
            }
        }).toString()
    }

    /** The "data" object of one operation, or null for an operation the catalogue doesn't serve. */
    fun answer(operation: String, variables: JsonObject): JsonObject? {
        val phrase = variables.text("phrase") ?: ""
        val filter = variables["filter"]
        return when (operation) {
            "Categories" -> {
                val ids = (variables["ids"] as? JsonArray)?.map { it.jsonPrimitive.content }
                val all = synchronized(this) { categories.toList() }
                buildJsonObject {
                    put("categories", JsonArray(all.filter { ids == null || it.id in ids }.map { category ->
                        buildJsonObject {
                            put("id", category.id); put("name", category.name); put("level", category.level)
                            put("parentId", category.parentId); put("urlPath", category.urlPath)
                            put("children", JsonArray(all.filter { it.parentId == category.id }.map { JsonPrimitive(it.id) }))
                        }
                    }))
                }
            }
            "ProductSearch" -> {
                val found = sort(search(phrase, filter), variables["sort"])
                val page = variables["currentPage"]?.jsonPrimitive?.intOrNull ?: 1
                val size = variables["pageSize"]?.jsonPrimitive?.intOrNull ?: 20
                productSearch(found.size, facets(found)) {
                    put("items", JsonArray(found.drop((page - 1) * size).take(size).map { buildJsonObject { put("productView", productView(it)) } }))
                }
            }
            // Their documents pin the phrase ("" for ProductCountSearch) and page through facets only.
            "ProductCountSearch", "Facets" -> search(phrase, filter).let { productSearch(it.size, facets(it)) {} }
            "FacetsTotalCount" -> productSearch(search(phrase, filter).size, null) {}
            "ProductSuggestions" -> buildJsonObject {
                put("productSearch", buildJsonObject {
                    put("suggestions", JsonArray(search(phrase, filter).map { JsonPrimitive(it.name) }.distinct().take(5)))
                })
            }
            else -> null
        }
    }

    private fun productSearch(count: Int, facets: JsonArray?, items: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        buildJsonObject {
            put("productSearch", buildJsonObject {
                put("total_count", count)
                if (facets != null) put("facets", facets)
                items()
            })
        }
}

private fun JsonObject.text(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull

/** Serves the catalogue's GraphQL endpoint from [catalogue]; seed it through the returned object. */
fun Backend.catalogue(catalogue: Catalogue = Catalogue()): Catalogue {
    catalogue.mediaUrl = "$baseUrl/media/catalog/product/"
    route("POST /livesearch/?") { request, _ ->
        val body = Json.parseToJsonElement(request.body).jsonObject
        val operation = body.text("operationName") ?: return@route null
        val variables = body["variables"] as? JsonObject ?: JsonObject(emptyMap())
        val data = catalogue.answer(operation, variables) ?: return@route null
        synchronized(catalogue.operations) { catalogue.operations += operation }
        Backend.Response(200, buildJsonObject { put("data", data) }.toString())
    }
    route("GET /rest/+[^/]+/rest/V1/saq/liveSearch/categoryInformation") { request, _ ->
        val list = { key: String -> request.query[key]?.split(',')?.filter { it.isNotEmpty() } }
        Backend.Response(200, catalogue.information(list("categoryId"), list("categoryPath")))
    }
    return catalogue
}
