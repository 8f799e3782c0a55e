package backend

/**
 * Stand-in for the blob storage that holds the mobile configuration (configAppMobile.json, read by
 * app.magento.rest.MobileConfigRepository through app.model.AppConfigMapper): the supported and
 * available version of each platform ("plateformes") and the system parameters
 * ("parametressysteme": notices, switches and the policy links, one per payment.PaymentSettingKind
 * name). A test changes [MobileConfig] and the next load serves it. The translations are no server
 * call: the app reads them from its class path (core-translations.json, translations/translation.json).
 */
class MobileConfig {
    class Platform(var lastSupported: String, var lastAvailable: String, var maxSystemVersionKilled: Int? = null)

    /** By type ("android", "ios"). */
    val platforms = linkedMapOf("android" to Platform("1.0", "1.0"), "ios" to Platform("1.0", "1.0"))

    /** By id (a PaymentSettingKind name): the parameter's JSON keys (titreFr, urlEn, dateDebut...). */
    val parameters = linkedMapOf<String, MutableMap<String, Any?>>()
    var imagesUrl: String? = null
    /** The card payment settings ("callelia": paiementProfileId, paiementCalleliaActif...), when a test sets them. */
    var callelia: Map<String, Any?>? = null

    /** Adds or replaces a parameter, active from [start] to [end] ("yyyy-MM-dd'T'HH:mm"). */
    fun parameter(id: String, active: Boolean = true, start: String = "2000-01-01T00:00", end: String = "2099-12-31T23:59",
                  vararg fields: Pair<String, Any?>) {
        parameters[id] = mutableMapOf("id" to id, "switch" to active, "dateDebut" to start, "dateFin" to end, *fields)
    }

    /** A parameter whose url is the same page in both languages (policy links). */
    fun link(id: String, url: String) = parameter(id, fields = arrayOf("urlFr" to "$url?lang=fr", "urlEn" to "$url?lang=en"))

    fun toJson(): String = json(mapOf(
        "plateformes" to platforms.map { (type, p) ->
            mapOf("type" to type, "derniereVersionSupport" to p.lastSupported, "derniereVersionDisponible" to p.lastAvailable,
                "versionSystemeMaxExclueKillSwitch" to p.maxSystemVersionKilled)
        },
        "parametressysteme" to parameters.values.toList(),
        "imagesProduitsURL" to imagesUrl,
        "callelia" to callelia,
    ))

    private fun json(value: Any?): String = when (value) {
        null -> "null"
        is Boolean, is Number -> value.toString()
        is Map<*, *> -> value.entries.filter { it.value != null }.joinToString(",", "{", "}") { json(it.key.toString()) + ":" + json(it.value) }
        is List<*> -> value.joinToString(",", "[", "]") { json(it) }
        else -> "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\""
    }
}

/**
 * Serves [config] at any path ending in configAppMobile.json (the blob container path comes from
 * the environment's configPath); by default the policy and sales-conditions links that the account
 * screens and the More menu open (a test removes one from [MobileConfig.parameters] to leave it out).
 */
fun Backend.config(config: MobileConfig = MobileConfig()): MobileConfig {
    if (config.parameters.isEmpty()) {
        config.link("CONFIDENTIALITY_POLICY", "https://example.com/privacy")
        config.link("ONLINE_SALES", "https://example.com/sales-conditions")
        config.link("REVIEW_POLICY", "https://example.com/reviews-policy")
        config.link("SHIPPING_POLICY", "https://example.com/shipping")
        config.link("TRANSACTIONS_SECURITY", "https://example.com/security")
    }
    route("GET /.*configAppMobile\\.json") { request, _ ->
        // The blob is read with a SharedKey signature only (the key: test resources' environment).
        if (request.headers["authorization"]?.startsWith("SharedKey ") != true) Backend.Response(403, "{}")
        else Backend.Response(200, synchronized(config) { config.toJson() })
    }
    return config
}
