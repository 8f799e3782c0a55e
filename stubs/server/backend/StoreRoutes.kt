package backend

/**
 * Stand-in for the shop's store directory: the stores list (GET /{lang}/rest/V1/saq/stores, read by
 * account.StoreRepository through app.model.SuccursaleListItemAdapter) of the stores a test adds to
 * [Stores]. The next load serves the list as it stands then.
 */
class Stores {
    class Store(val id: String, val name: String, val latitude: Double, val longitude: Double,
                val city: String = "Montreal", val temporarilyClosed: Boolean = false)

    val list = mutableListOf<Store>()

    fun add(store: Store) = synchronized(list) { list += store }

    fun toJson(): String = synchronized(list) {
        list.joinToString(",", "[", "]") { s ->
            """{"succursaleId":"${s.id}","name":"${s.name}","adresse":"${s.id} rue Principale","latitude":"${s.latitude}",""" +
                """"longitude":"${s.longitude}","telephone":"514 555 0100","ville":"${s.city}","province":"QC",""" +
                """"codePostal":"H2X 1Y4","livraison":"0","services":[],"horaires":{"reguliere":[],"speciale":[]},""" +
                """"temporarily_closed":${if (s.temporarilyClosed) 1 else 0},"is_longer_delivery":0,"hasTopPicks":false}"""
        }
    }
}

fun Backend.stores(stores: Stores = Stores()): Stores {
    route("GET /.*/V1/saq/stores") { _, _ -> Backend.Response(200, stores.toJson()) }
    return stores
}
