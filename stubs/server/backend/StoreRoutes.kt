package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * Stand-in for the shop's store directory: the stores list (GET /{lang}/rest/V1/saq/stores, read by
 * account.StoreRepository through app.model.SuccursaleListItemAdapter) of the stores a test adds to
 * [Stores], each with its weekly hours and whether it has top picks. The next load serves the list
 * as it stands then. The stores' inventory service (POST {inventoryApiBaseUrl}/.../inventaireProduit, read by
 * account.StoreInventoryRepository through app.magento.rest.InventoryServiceImpl): a product's quantity in every store
 * that holds it, or (inventaireProduitSuccursales) in each store asked for, from each store's [Store.stock].
 */
class Stores {
    /** One day's opening and closing hour ("HH:mm", store time). */
    class Hours(val open: String, val close: String)

    /** [hours]: Sunday to Saturday, null on a day the store stays closed. */
    class Store(val id: String, val name: String, val latitude: Double, val longitude: Double,
                val city: String = "Montreal", val temporarilyClosed: Boolean = false,
                var hours: List<Hours?> = List(7) { Hours("09:00", "21:00") }, var hasTopPicks: Boolean = false,
                val stock: MutableMap<String, Int> = mutableMapOf())

    val list = mutableListOf<Store>()

    fun add(store: Store) = synchronized(list) { list += store }

    /** The list in [language] ("fr" or "en"), which names the days. */
    fun toJson(language: String): String = synchronized(list) {
        val locale = if (language == "fr") Locale.CANADA_FRENCH else Locale.ENGLISH
        JsonArray(list.map { s ->
            buildJsonObject {
                put("succursaleId", s.id); put("name", s.name); put("adresse", "${s.id} rue Principale")
                put("latitude", "${s.latitude}"); put("longitude", "${s.longitude}"); put("telephone", "514 555 0100")
                put("ville", s.city); put("province", "QC"); put("codePostal", "H2X 1Y4"); put("livraison", "1")
                // "livraison" "1": the store takes online orders for pickup (the checkout offers only those).
                put("services", JsonArray(emptyList()))
                put("horaires", buildJsonObject {
                    // The app reads the regular hours by day index, from Sunday (0) on.
                    put("reguliere", JsonArray(s.hours.mapIndexed { i, hours ->
                        val day = DayOfWeek.SUNDAY.plus(i.toLong())
                        buildJsonObject {
                            put("day", "$i"); put("dayIndex", "$i")
                            put("dayLabel", day.getDisplayName(TextStyle.FULL, locale).replaceFirstChar { it.uppercase() })
                            put("dayLabelShort", day.getDisplayName(TextStyle.SHORT, locale))
                            hours?.let {
                                put("open", it.open); put("close", it.close)
                                put("open_formatted", it.open); put("close_formatted", it.close)
                            }
                        }
                    }))
                    put("speciale", JsonArray(emptyList()))
                })
                put("temporarily_closed", if (s.temporarilyClosed) 1 else 0); put("is_longer_delivery", 0)
                put("hasTopPicks", s.hasTopPicks)
            }
        }).toString()
    }
}

fun Backend.stores(stores: Stores = Stores()): Stores {
    route("GET .*/([^/]+)/rest/V1/saq/stores") { request, match ->
        Backend.Response(200, stores.toJson(request.query["langId"] ?: match.groupValues[1]))
    }
    route("POST /.*/(inventaireProduit|inventaireProduitSuccursales)") { request, _ ->
        val body = Json.parseToJsonElement(request.body).jsonObject
        val sku = body["numeroProduit"]?.jsonPrimitive?.content
        val asked = body["listeSuccursales"]?.jsonArray?.map { it.jsonObject["numeroSuccursale"]?.jsonPrimitive?.content }
        val found = synchronized(stores.list) { stores.list.filter { asked?.contains(it.id) ?: (it.stock[sku] != null) } }
        Backend.Response(200, buildJsonObject {
            put("inventaire", JsonArray(found.map { buildJsonObject { put("numeroSuccursale", it.id); put("quantite", "${it.stock[sku] ?: 0}") } }))
        }.toString())
    }
    return stores
}
