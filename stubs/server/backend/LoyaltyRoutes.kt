package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Stand-in for the loyalty-card services: the client profile with its membership
 * (v1/clients/{idClient}), enrolment (v1/inscription/inscrire/{idClient}), cards and points of the
 * loyalty id (carts/{idClientCLM}[/summary], v1/cartes/..., v1/points/...), the purchase profile
 * (v2/profilachat/{idClient}), the purchase history (rest/V1/saq/customer/me/inspire/purchaseHistory)
 * and the points statement (v1/transactions/{idClient}).
 * Members are kept in memory by the customer of [Accounts]; a request is answered for the customer
 * whose token it carries, and refused without one or for another customer's id.
 */
class Loyalty(val accounts: Accounts) {
    class Product(val sku: String, val name: String, val quantity: Int = 1)

    /** One purchase: [channel] "PDV" in a store (named [store]), "SAQ_COM" online. */
    class Purchase(val id: String, val date: OffsetDateTime, val products: List<Product>,
                   val channel: String = "PDV", val store: String? = "Du Parc")

    /** One points movement: [type] ACCUMULATION, UTILISATION, AJUSTEMENT or EVENEMENT. */
    class Movement(val id: String, val date: OffsetDateTime, val basePoints: Int, val bonusPoints: Int = 0,
                   val type: String = "ACCUMULATION", val products: List<Product> = emptyList())

    /** A purchase-profile line: [group] ACHAT_CTG (share of a category), PREF_5, BADGE, PRIX_MOYEN... */
    class Statistic(val group: String, val code: String, val description: String, val value: String, val unit: String = "%")

    class Member(val customer: Accounts.Customer) {
        /** INSCRIT once enrolled; null while the customer is no member. */
        var status: String? = null
        var card: String? = null
        var points = 0
        val loyaltyId get() = 500000 + customer.id
        val purchases = mutableListOf<Purchase>()
        val movements = mutableListOf<Movement>()
        val statistics = mutableListOf<Statistic>()
    }

    private val members = mutableMapOf<Int, Member>()

    fun member(customer: Accounts.Customer): Member = synchronized(this) { members.getOrPut(customer.id) { Member(customer) } }

    /** [customer] enrolled with [card] (a physical card's number), or with a new virtual card. */
    fun enrol(customer: Accounts.Customer, card: String? = null): Member = synchronized(this) {
        member(customer).also { it.status = "INSCRIT"; it.card = card ?: "6364%016d".format(it.loyaltyId) }
    }

    fun byLoyaltyId(id: String): Member? = synchronized(this) { members.values.firstOrNull { it.loyaltyId.toString() == id } }

    fun cardOwner(card: String): Member? = synchronized(this) { members.values.firstOrNull { it.card == card } }

    fun profileJson(member: Member) = buildJsonObject {
        put("codeRetour", "OK")
        put("resultat", buildJsonObject {
            put("id", member.customer.id)
            // The customer's own names, birth date, login e-mail and postal code.
            val profile = member.customer.profile
            put("infosNominatives", buildJsonObject {
                put("prenom", profile["firstname"] ?: JsonNull); put("nom", profile["lastname"] ?: JsonNull)
                profile["dob"]?.let { put("dateNaissance", it) }
            })
            val loyaltyId = buildJsonObject { put("typeUsageCle", "CLM_ID_CLIENT"); put("idCompteApplication", "${member.loyaltyId}") }
            val login = buildJsonObject { put("typeUsageCle", "SAQCOM_LOGIN"); put("idCompteApplication", member.customer.email) }
            put("clesReference", JsonArray(listOf(loyaltyId, login)))
            val postcode = (profile["custom_attributes"] as? JsonArray)?.map { it.jsonObject }
                ?.firstOrNull { it["attribute_code"]?.jsonPrimitive?.content == "postcode" }?.get("value")
            put("attrDynamiques", JsonArray(listOfNotNull(buildJsonObject { put("nom", "CLM_ID_CLIENT"); put("valeur", "${member.loyaltyId}") },
                postcode?.let { buildJsonObject { put("nom", "codepostal"); put("valeur", it) } })))
            put("consentements", JsonArray(listOfNotNull(member.customer.emailConsent?.let { consent ->
                buildJsonObject {
                    put("type", "ENVOI_COURRIELS")
                    put(if (consent == "accepter") "dateAcceptation" else "dateRevocation", LocalDate.now().toString())
                }
            })))
            member.status?.let { status -> put("inspireData", buildJsonObject { put("statut", status) }) }
        })
    }

    fun statisticsJson(member: Member) = buildJsonObject {
        put("codeRetour", "OK")
        put("resultat", buildJsonObject {
            put("idClientSAQ", member.customer.id); put("tsProductionStatistiques", LocalDate.now().toString())
            put("statistiquesVente", JsonArray(member.statistics.mapIndexed { i, line ->
                buildJsonObject {
                    put("codeGroupeStatistique", line.group); put("codeStatistique", line.code); put("codeStatistique2", JsonNull)
                    put("nomTableParametre", JsonNull); put("unite", line.unit); put("valeur", line.value)
                    put("ordrePresentation", i + 1); put("descriptionCodeStatistique", line.description)
                }
            }))
            put("segmentsClient", JsonArray(emptyList()))
        })
    }

    /** The purchases of the last [months] months, most recent first unless [descending] is false. */
    fun purchases(customer: Accounts.Customer, months: Long, descending: Boolean): List<Purchase> {
        val since = OffsetDateTime.now(ZoneOffset.UTC).minusMonths(months)
        val kept = synchronized(this) { member(customer).purchases.filter { !it.date.isBefore(since) } }.sortedBy { it.date }
        return if (descending) kept.reversed() else kept
    }

    /** The movements dated from [start] to [end] (days, both included), at most [max]. */
    fun movements(customer: Accounts.Customer, start: LocalDate, end: LocalDate, max: Int): List<Movement> =
        synchronized(this) { member(customer).movements.toList() }
            .filter { it.date.toLocalDate() in start..end }.sortedByDescending { it.date }.take(max)

    fun movementJson(movement: Movement) = buildJsonObject {
        val date = movement.date.format(SERVER_TIME)
        put("id", movement.id); put("timestampTransaction", date); put("timestampMouvementPoints", date)
        put("typeTransactionSAQ", movement.type); put("totalPointsBase", movement.basePoints)
        put("totalPointsBonis", movement.bonusPoints); put("canalVente", "PDV"); put("centreCout", "23015")
        put("montantEligibleCalcul", movement.basePoints / 10.0)
        put("produitTransaction", JsonArray(movement.products.mapIndexed { i, product ->
            buildJsonObject { put("noArticle", product.sku.toIntOrNull()); put("quantite", product.quantity); put("noLigneCommande", i + 1) }
        }))
    }

    fun purchaseJson(purchase: Purchase) = buildJsonObject {
        put("id", purchase.id); put("typeTransactionSAQ", "VENTE"); put("canalVente", purchase.channel)
        put("idCommandeSAQ", JsonNull); put("centreCout", JsonNull)
        put("date", purchase.date.format(SERVER_TIME))
        put("pos", if (purchase.store == null) JsonNull else buildJsonObject { put("name", purchase.store); put("type", JsonNull) })
        put("totalPointsBase", purchase.products.sumOf { it.quantity } * 10); put("totalPointsBonis", 0)
        put("produitTransaction", JsonArray(purchase.products.map { product ->
            buildJsonObject {
                put("sku", product.sku); put("externalId", product.sku); put("name", product.name)
                put("url", "/p/${product.sku}"); put("images", JsonArray(emptyList())); put("quantite", product.quantity)
                put("attributes", JsonArray(emptyList()))
            }
        }))
    }
}

/** The loyalty service's timestamps: whole seconds and the offset, as the app parses them. */
private val SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

private fun refused() = Backend.Response(401, buildJsonObject { put("message", "The consumer isn't authorized.") }.toString())

/** Serves [loyalty]'s members; their customers log in through [Backend.account]. */
fun Backend.loyalty(loyalty: Loyalty): Loyalty {
    // The caller's own member: the client id in the path must be the one of the token's customer.
    fun caller(request: Backend.Request, id: String): Loyalty.Member? =
        loyalty.accounts.caller(request)?.takeIf { it.id.toString() == id }?.let { loyalty.member(it) }
    fun ok(body: JsonObject) = Backend.Response(200, body.toString())
    fun code(code: String, message: String? = null) = ok(buildJsonObject {
        put("codeRetour", code); message?.let { put("messages", JsonArray(listOf(kotlinx.serialization.json.JsonPrimitive(it)))) }
    })

    route("GET .*/v1/clients/([0-9]+)") { request, match ->
        caller(request, match.groupValues[1])?.let { ok(loyalty.profileJson(it)) } ?: refused()
    }
    route("POST .*/v1/inscription/inscrire/([0-9]+)") { request, match ->
        val member = caller(request, match.groupValues[1]) ?: return@route refused()
        val card = runCatching { kotlinx.serialization.json.Json.parseToJsonElement(request.body) as JsonObject }.getOrNull()
            ?.get("noCartePhysique")?.let { (it as? kotlinx.serialization.json.JsonPrimitive)?.content?.replace(" ", "") }
        when {
            member.status != null -> code("V001", "Already a member.")
            card != null && !(card.length == 20 && card.startsWith("636") && card.all { it.isDigit() } && card[3] >= '4') ->
                code("V007", "This card number is not valid.")
            card != null && loyalty.cardOwner(card) != null -> code("V003", "This card belongs to another member.")
            else -> {
                loyalty.enrol(member.customer, card)
                ok(buildJsonObject {
                    put("codeRetour", "OK")
                    put("resultat", buildJsonObject {
                        put("idClientCLM", member.loyaltyId); put("idCompteCLM", member.loyaltyId); put("idSAQ", member.customer.id)
                        put("statutInspire", "INSCRIT")
                    })
                })
            }
        }
    }
    // Cards, then points, of a loyalty id (legacy client: [inspire gateway]/carts/{id}[/summary]; newer: v1/cartes, v1/points).
    route("GET (.*/carts/([0-9]+)/summary|.*/v1/cartes/([0-9]+))") { request, match ->
        val member = loyalty.byLoyaltyId(match.groupValues[2].ifEmpty { match.groupValues[3] })
            ?.takeIf { loyalty.accounts.caller(request) == it.customer } ?: return@route refused()
        ok(buildJsonObject {
            put("codeRetour", "OK")
            put("resultat", JsonArray(listOfNotNull(member.card?.let { card ->
                buildJsonObject { put("numero", card); put("statut", "ACTIVE"); put("type", "PHYSIQUE") }
            })))
        })
    }
    route("GET (.*/carts/([0-9]+)|.*/v1/points/([0-9]+))") { request, match ->
        val member = loyalty.byLoyaltyId(match.groupValues[2].ifEmpty { match.groupValues[3] })
            ?.takeIf { loyalty.accounts.caller(request) == it.customer } ?: return@route refused()
        ok(buildJsonObject {
            put("codeRetour", "OK")
            put("resultat", buildJsonObject {
                put("idClientCLM", member.loyaltyId); put("soldePoints", member.points); put("soldePointsDollars", member.points / 100.0)
            })
        })
    }
    route("GET .*/v2/profilachat/([^/?]*)") { request, match ->
        val member = caller(request, match.groupValues[1].ifEmpty { request.query["idClientSAQ"].orEmpty() }) ?: return@route refused()
        ok(loyalty.statisticsJson(member))
    }
    route("GET .*/rest/V1/saq/customer/me/inspire/purchaseHistory") { request, _ ->
        val customer = loyalty.accounts.caller(request) ?: return@route refused()
        val months = request.query["filter"]?.removeSuffix("m")?.toLongOrNull() ?: 3
        val purchases = loyalty.purchases(customer, months, request.query["orderBy"] != "ASC")
        Backend.Response(200, JsonArray(purchases.map { loyalty.purchaseJson(it) }).toString())
    }
    route("GET .*/v1/transactions/([^/]+)") { request, match ->
        val customer = loyalty.accounts.caller(request)?.takeIf { it.id.toString() == match.groupValues[1] }
            ?: return@route refused()
        val today = LocalDate.now()
        val start = request.query["tsDebut"]?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: today.minusYears(1)
        val end = request.query["tsFin"]?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: today
        val movements = loyalty.movements(customer, start, end, request.query["nbMax"]?.toIntOrNull() ?: 1000)
        Backend.Response(200, buildJsonObject {
            put("codeRetour", "OK"); put("resultat", JsonArray(movements.map { loyalty.movementJson(it) }))
        }.toString())
    }
    return loyalty
}
