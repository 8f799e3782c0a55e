package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.Json
import java.util.Base64

/**
 * Stand-in for the shop's customer service (REST under /{langId}/rest/V1: customer, guest and
 * refresh tokens, create customer, customers/me, passwords, disable, directory/countries) and for
 * the client service's e-mail consent (clients/{idClientSAQ}/consentements/ENVOI_COURRIELS/...).
 * Customers are kept in memory: one created here can then log in, a wrong password or a disabled
 * customer is refused, and a token names its customer in later calls.
 */
class Accounts {
    class Customer(val id: Int, var email: String, var password: String, var profile: JsonObject) {
        var enabled = true
        /** The e-mail consent: "accepter" or "revoquer" as last sent, null while never given. */
        var emailConsent: String? = null
        /** Each password reset asked for this customer's e-mail. */
        var resetsAsked = 0
    }

    /** [regions]: each region's shop id (the app names Québec 76), code and name. */
    class Country(val id: String, val name: String, val regions: List<Triple<Int, String, String>> = emptyList())

    val customers = mutableListOf<Customer>()
    val countries = mutableListOf(
        Country("CA", "Canada", listOf(Triple(76, "QC", "Québec"), Triple(74, "ON", "Ontario"))),
        Country("US", "United States", listOf(Triple(43, "NY", "New York"))),
    )
    private val tokens = mutableMapOf<String, Customer>()
    private val refreshTokens = mutableMapOf<String, Customer>()
    private var issued = 0

    /**
     * A customer who can log in with [email] and [password], with what signing up records: a birth
     * date, a postal code and the store_id of the language (1 English, 2 French).
     */
    fun add(email: String, password: String, firstname: String = "Jeanne", lastname: String = "Tremblay"): Customer =
        synchronized(this) {
            Customer(1000 + customers.size + 1, email, password, buildJsonObject {
                put("email", email); put("firstname", firstname); put("lastname", lastname)
                put("dob", "1980-04-12"); put("store_id", 1)
                put("custom_attributes", JsonArray(listOf(buildJsonObject { put("attribute_code", "postcode"); put("value", "H2X1Y4") })))
            }).also { customers += it }
        }

    fun find(email: String?): Customer? = synchronized(this) { customers.firstOrNull { it.email.equals(email, ignoreCase = true) } }

    /** The customer whose token is sent in any header of [request] (Authorization: Bearer ..., or the JWT). */
    fun caller(request: Backend.Request): Customer? = synchronized(this) {
        request.headers.values.flatMap { it.split(' ', ',') }.firstNotNullOfOrNull { tokens[it] }
    }

    /** The token reply: an opaque token, a refresh token and a JWT whose claims name the customer. */
    fun issue(customer: Customer?): String = synchronized(this) {
        val n = ++issued
        val token = "token-$n"
        val refresh = "refresh-$n"
        val claims = buildJsonObject {
            put("id_client_saq", customer?.id ?: 0); customer?.let { put("email", it.email) }
        }
        val b64 = Base64.getEncoder().withoutPadding()
        val jwt = listOf("{\"alg\":\"none\"}", claims.toString(), "signature")
            .joinToString(".") { b64.encodeToString(it.toByteArray()) }
        if (customer != null) {
            tokens[token] = customer; tokens[jwt] = customer; refreshTokens[refresh] = customer
        }
        buildJsonObject {
            put("token", token); put("refresh_token", refresh); put("jwt", jwt); put("lifetime", "PT1H")
        }.toString()
    }

    fun refresh(refreshToken: String?): Customer? = synchronized(this) { refreshTokens.remove(refreshToken) }

    fun toJson(customer: Customer): String = JsonObject(customer.profile + mapOf(
        "id" to JsonPrimitive(customer.id), "email" to JsonPrimitive(customer.email))).toString()

    fun countriesJson(): String = JsonArray(countries.map { country ->
        buildJsonObject {
            put("id", country.id); put("full_name_locale", country.name)
            put("available_regions", JsonArray(country.regions.map { (id, code, name) ->
                buildJsonObject { put("id", "$id"); put("code", code); put("name", name) }
            }))
        }
    }).toString()
}

private fun body(request: Backend.Request): JsonObject =
    runCatching { Json.parseToJsonElement(request.body).jsonObject }.getOrDefault(JsonObject(emptyMap()))

private fun JsonObject.text(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

private fun error(status: Int, message: String) = Backend.Response(status, buildJsonObject { put("message", message) }.toString())

/** What the token call answers a wrong password or a disabled customer. */
const val SIGN_IN_REFUSED = "The account sign-in was incorrect or your account is disabled temporarily."

/** The reCAPTCHA site whose tokens the login and sign-up calls must carry (X-Recaptcha). */
const val RECAPTCHA_SITE_KEY = "backend-site-key"

private fun unverified(request: Backend.Request) = request.headers["x-recaptcha"].isNullOrEmpty()

/**
 * Serves [accounts] (empty by default; a test adds customers with [Accounts.add]) and points the
 * app's reCAPTCHA setting at this server's site, so that the app can get tokens for it.
 */
fun Backend.account(accounts: Accounts = Accounts()): Accounts {
    System.setProperty("environment.recaptchaSiteKey.android", RECAPTCHA_SITE_KEY)
    route("POST .*/rest/V1/saq/integration/customer/token") { request, _ ->
        val sent = body(request)
        val customer = accounts.find(sent.text("username"))
        if (unverified(request)) error(400, "reCAPTCHA validation failed.")
        else if (customer != null && customer.enabled && customer.password == sent.text("password"))
            Backend.Response(200, accounts.issue(customer))
        else error(401, SIGN_IN_REFUSED)
    }
    route("POST .*/rest/V1/saq/integration/customer/refresh-token") { request, _ ->
        val customer = accounts.refresh(body(request).text("refresh_token"))
        if (customer != null && customer.enabled) Backend.Response(200, accounts.issue(customer))
        else error(401, "The refresh token is not valid.")
    }
    route("POST .*/rest/V1/saq/integration/guest/token") { _, _ -> Backend.Response(200, accounts.issue(null)) }
    route("POST .*/rest/V1/saq/customers") { request, _ ->
        val sent = body(request)
        val profile = sent["customer"] as? JsonObject
        val email = profile?.text("email")
        val password = sent.text("password")
        when {
            unverified(request) -> error(400, "reCAPTCHA validation failed.")
            profile == null || email.isNullOrBlank() || password.isNullOrEmpty() -> error(400, "\"email\" and \"password\" are required.")
            accounts.find(email) != null -> error(400, "A customer with the same email address already exists.")
            else -> {
                val customer = accounts.add(email, password)
                customer.profile = profile
                Backend.Response(200, accounts.issue(customer))
            }
        }
    }
    route("GET .*/rest/V1/customers/me") { request, _ ->
        accounts.caller(request)?.let { Backend.Response(200, accounts.toJson(it)) } ?: error(401, "The consumer isn't authorized.")
    }
    route("PUT .*/rest/V1/saq/customers/me") { request, _ ->
        val customer = accounts.caller(request) ?: return@route error(401, "The consumer isn't authorized.")
        val profile = body(request)["customer"] as? JsonObject ?: return@route error(400, "\"customer\" is required.")
        customer.profile = JsonObject(customer.profile + profile)
        profile.text("email")?.let { customer.email = it }
        Backend.Response(200, buildJsonObject { put("id", customer.id) }.toString())
    }
    route("PUT .*/rest/V1/saq/customers/me/password") { request, _ ->
        val customer = accounts.caller(request) ?: return@route error(401, "The consumer isn't authorized.")
        val sent = body(request)
        val next = sent.text("newPassword")
        when {
            sent.text("currentPassword") != customer.password -> error(401, "The password doesn't match this account.")
            next.isNullOrEmpty() -> error(400, "\"newPassword\" is required.")
            else -> {
                customer.password = next
                Backend.Response(200, buildJsonObject { put("success", true) }.toString())
            }
        }
    }
    route("PUT .*/rest/V1/saq/customers/password") { request, _ ->
        // Says nothing of whether the e-mail is known; a known customer's request is counted.
        val email = body(request).text("email") ?: return@route error(400, "\"email\" is required.")
        accounts.find(email)?.let { synchronized(accounts) { it.resetsAsked++ } }
        Backend.Response(200, buildJsonObject { put("success", true) }.toString())
    }
    route("PUT .*/rest/V1/saq/customers/me/disable") { request, _ ->
        val customer = accounts.caller(request) ?: return@route error(401, "The consumer isn't authorized.")
        customer.enabled = false
        Backend.Response(200, buildJsonObject { put("success", true); put("code", "DISABLED") }.toString())
    }
    route("GET .*/rest/V1/directory/countries") { _, _ -> Backend.Response(200, accounts.countriesJson()) }
    route("POST .*/v1/clients/([^/]+)/consentements/ENVOI_COURRIELS/(accepter|revoquer)") { _, match ->
        val (id, toggle) = match.destructured
        val customer = synchronized(accounts) { accounts.customers.firstOrNull { it.id.toString() == id } }
            ?: return@route Backend.Response(404, buildJsonObject { put("codeRetour", "E404") }.toString())
        customer.emailConsent = toggle
        Backend.Response(200, buildJsonObject {
            put("codeRetour", "OK")
            put("resultat", buildJsonObject {
                put("type", "ENVOI_COURRIELS")
                // The consent keeps its acceptance date; a revocation adds its own (the app requires the first).
                put("dateAcceptation", java.time.LocalDate.now().toString())
                if (toggle == "revoquer") put("dateRevocation", java.time.LocalDate.now().toString())
            })
        }.toString())
    }
    return accounts
}
