package backend

/**
 * Stand-in for the servers of the home section: the promotions file in blob storage
 * (promosAppMobile.json under the environment's promotionBaseUrl, read by api.purchase.GarraRixApi
 * with a Shared Key signature) and the blog post list (GET {store}/rest/V1/acme/blog/post/list,
 * api.purchase.BlogPostApi). Each load serves what a test has put in [Home] by then. Pictures
 * (GET /images/{name}.png, for banners that point at [Backend.baseUrl]) are plain solid PNGs.
 */
class Home {
    /** A promotion of the banner carousel; [start]/[end] are the file's "activation"/"fin" dates. */
    class Promotion(val rank: Int, val imageEn: String?, val imageFr: String? = null, val start: String = "2000-01-01",
                    val end: String = "2099-12-31", val hidden: Boolean = false, val deepLinkEn: String? = null)
    /** A blog post; [premium] posts without the Quebec tag are the "discover" section's. */
    class Post(val title: String, val url: String, val publishTime: String, val premium: Boolean = false,
               val position: Int? = null, val tags: List<String> = emptyList(), val category: String = "Reportages")

    val promotions = mutableListOf<Promotion>()
    val posts = mutableListOf<Post>()

    // Blob storage serves the file with a byte order mark.
    fun promotionsJson(): String = synchronized(promotions) {
        "\uFEFF" + promotions.joinToString(",", "{\"promotions\":[", "]}") { p ->
            val image = listOfNotNull(p.imageEn?.let { "\"localeEn\":${str(it)}" }, p.imageFr?.let { "\"localeFr\":${str(it)}" })
            "{\"rank\":${p.rank},\"activation\":${str(p.start)},\"fin\":${str(p.end)},\"hideFromCarousel\":${p.hidden}," +
                "\"image\":{${image.joinToString(",")}}" + (p.deepLinkEn?.let { ",\"appDeeplink\":{\"localeEn\":${str(it)}}" } ?: "") + "}"
        }
    }

    fun postsJson(): String = synchronized(posts) {
        posts.joinToString(",", "{\"posts\":[", "]}") { p ->
            "{\"title\":${str(p.title)},\"post_url\":${str(p.url)},\"publish_time\":${str(p.publishTime)}," +
                "\"is_premium\":\"${if (p.premium) 1 else 0}\"," + (p.position?.let { "\"position\":\"$it\"," } ?: "") +
                "\"categories_text\":${str(p.category)},\"featured_image\":${str(p.url + ".jpg")}," +
                "\"tags\":[${p.tags.joinToString(",") { str(it) }}],\"categories\":[]}"
        }
    }

    private fun str(value: String) = "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
}

/** The storage account's key (Base64): test resources' environment/mobileProd.properties gives it to the app. */
private const val BLOB_ACCOUNT_KEY = "c3RhbmQtaW4ta2V5"

fun Backend.home(home: Home = Home()): Home {
    route("GET /.*/promosAppMobile\\.json") { request, _ ->
        if (signedWithAccountKey(request)) Backend.Response(200, home.promotionsJson()) else Backend.Response(403, "")
    }
    route("GET /.*/V1/acme/blog/post/list") { _, _ -> Backend.Response(200, home.postsJson()) }
    route("GET /images/.+\\.png") { request, _ -> Backend.Response(200, "", "image/png", solidPng(request.path, 984, 360)) }
    return home
}

// Blob storage's Shared Key check: HMAC-SHA256 of the verb, eleven empty standard headers, the x-ms-
// headers and "/account/path", with the account key.
private fun signedWithAccountKey(request: Backend.Request): Boolean {
    val (account, signature) = request.headers["authorization"]?.removePrefix("SharedKey ")?.split(':', limit = 2)
        ?.takeIf { it.size == 2 } ?: return false
    val toSign = (listOf(request.method) + List(11) { "" } + listOf("x-ms-date:${request.headers["x-ms-date"]}",
        "x-ms-version:${request.headers["x-ms-version"]}", "/$account${request.path}")).joinToString("\n")
    val mac = javax.crypto.Mac.getInstance("HmacSHA256")
    mac.init(javax.crypto.spec.SecretKeySpec(java.util.Base64.getDecoder().decode(BLOB_ACCOUNT_KEY), "HmacSHA256"))
    return java.util.Base64.getEncoder().encodeToString(mac.doFinal(toSign.toByteArray())) == signature
}

/**
 * Stand-in for the loyalty offers service: a member's personal promotions
 * (VR_SAQ_Inspire/v1/promotions/client/{idClientCLM}) and in-store new-arrival offers
 * (VR_SAQ_PRCODS/v1/nap/{idClientSAQ}), read by api.purchase.OffersApiImpl. Offers are kept by
 * member; only the member's own customer (by token) gets them.
 */
class Offers(val loyalty: Loyalty) {
    /** [type] "Ciblé" or "Masse"; [gabarit] the display template; a [storeId] makes it an in-store offer; [conditions] its legal text. */
    class Offer(val code: String, val description: String, val gabarit: String = "GABARIT_A", val type: String = "Ciblé",
                val sku: String? = null, val storeId: String? = null, val conditions: String? = null)

    private val offers = mutableMapOf<Int, MutableList<Offer>>()

    fun of(customer: Accounts.Customer): MutableList<Offer> = synchronized(this) { offers.getOrPut(customer.id) { mutableListOf() } }

    fun json(list: List<Offer>): String = list.joinToString(",", "{\"codeRetour\":\"OK\",\"resultat\":[", "]}") { o ->
        "{\"identification\":{\"code\":\"${o.code}\"${o.sku?.let { ",\"idProduitSAQ1\":\"$it\"" } ?: ""}" +
            "${o.storeId?.let { ",\"idSuccursale\":\"$it\"" } ?: ""}},\"definition\":{\"descriptionLongueEn\":\"${o.description}\"," +
            "\"descriptionLongueFr\":\"${o.description}\"},\"specification\":{\"type\":\"${o.type}\"},\"affichage\":{\"gabarit\":\"${o.gabarit}\"" +
            "${o.conditions?.let { ",\"texteLegalEn\":\"$it\",\"texteLegalFr\":\"$it\"" } ?: ""}}}"
    }
}

fun Backend.offers(offers: Offers): Offers {
    fun answer(member: Loyalty.Member?, request: Backend.Request, inStore: Boolean) =
        if (member == null || offers.loyalty.accounts.caller(request) != member.customer) Backend.Response(401, "{\"message\":\"The consumer isn't authorized.\"}")
        else Backend.Response(200, offers.json(offers.of(member.customer).filter { (it.storeId != null) == inStore }))
    route("GET .*/VR_SAQ_Inspire/v1/promotions/client/([0-9]+)") { request, match ->
        answer(offers.loyalty.byLoyaltyId(match.groupValues[1]), request, inStore = false)
    }
    route("GET .*/VR_SAQ_PRCODS/v1/nap/([0-9]+)") { request, match ->
        val accounts = offers.loyalty.accounts
        val customer = synchronized(accounts) { accounts.customers.firstOrNull { it.id.toString() == match.groupValues[1] } }
        answer(customer?.let { offers.loyalty.member(it) }, request, inStore = true)
    }
    return offers
}
