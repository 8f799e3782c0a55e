package backend

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Stand-in for the shop's recipe and cocktail REST services: a recipe by sku
 * (GET /{lang}/rest/V1/saq/recipes/{sku}, read by app.model.RecipeMapper) and a cocktail by sku
 * (GET .../rest/V1/saq/cocktails/{sku}, read as api.models.CocktailDetailResponse), from what a
 * test seeds in [Recipes]; an unknown sku is a 404.
 */
class Recipes {
    /** [fields] are further keys of the item's JSON, as the server names them: a String, a List<String> or a label/value Pair. */
    class Item(val sku: String, val name: String, val fields: Map<String, Any> = emptyMap())

    val recipes = mutableListOf<Item>()
    val cocktails = mutableListOf<Item>()

    /** A recipe carries its [id]; a cocktail has none. */
    fun json(item: Item, id: Int?) = buildJsonObject {
        if (id != null) put("id", id)
        put("sku", item.sku); put("name", item.name)
        item.fields.forEach { (key, value) ->
            fun element(v: Any?) = if (v is List<*>) buildJsonArray { v.forEach { add(JsonPrimitive(it.toString())) } } else JsonPrimitive(v.toString())
            put(key, if (value is Pair<*, *>) buildJsonObject { put("label", element(value.first)); put("value", element(value.second)) } else element(value))
        }
    }
}

fun Backend.recipes(recipes: Recipes = Recipes()): Recipes {
    fun answer(items: List<Recipes.Item>, sku: String, withId: Boolean) = synchronized(recipes) { items.indexOfFirst { it.sku == sku } }.let { index ->
        if (index < 0) Backend.Response(404, """{"message":"No such entity with sku = $sku"}""")
        else Backend.Response(200, recipes.json(items[index], (index + 1).takeIf { withId }).toString())
    }
    route("GET /.*/V1/saq/recipes/([^/]+)") { _, match -> answer(recipes.recipes, match.groupValues[1], true) }
    route("GET /.*/V1/saq/cocktails/([^/]+)") { _, match -> answer(recipes.cocktails, match.groupValues[1], false) }
    return recipes
}
