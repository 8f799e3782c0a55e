package config

import environment.AppMode
import java.io.InputStream
import java.util.Properties

/**
 * The settings of one deployment (names, limits, keys and service URLs). Every value comes from
 * [settings]; [load] and [fromSystem] fill them from a properties file and from system properties
 * named "environment.<key>", so a run can point every base URL at another host.
 */
class AppEnvironment(private val settings: Map<String, String> = emptyMap()) {

    private fun text(key: String): String = settings[key] ?: DEFAULTS[key] ?: ""

    private fun number(key: String): Int = text(key).trim().toIntOrNull() ?: 0

    // Base URLs are relative to "host" unless a setting gives a full URL of its own.
    private fun url(key: String): String {
        val value = text(key)
        return if (value.contains("://")) value else text("host").trimEnd('/') + "/" + value.trimStart('/')
    }

    val name: String get() = text("name")
    val localeCode: String get() = text("localeCode")
    val cartStoreId: String get() = text("cartStoreId")
    val baseUrl: String get() = url("baseUrl")
    val bearerToken: String get() = text("bearerToken")
    val productMediaUrl: String get() = url("productMediaUrl")

    val maxProductCount: Int get() = number("maxProductCount")
    val maxWishlistSize: Int get() = number("maxWishlistSize")
    val pageLimit: Int get() = number("pageLimit")
    val maxBasketSize: Int get() = number("maxBasketSize")
    val conditionsInspireCode: Int get() = number("conditionsInspireCode")
    val maxSearchResults: Int get() = number("maxSearchResults")
    val pollIntervalSeconds: Int get() = number("pollIntervalSeconds")
    val maxPhoneDigits: Int get() = number("maxPhoneDigits")
    val retryDelay: Int get() = number("retryDelay")
    val sessionTimeoutMinutes: Int get() = number("sessionTimeoutMinutes")
    val threadPoolSize: Int get() = number("threadPoolSize")
    val listPageSize: Int get() = number("listPageSize")
    val maxAddressCount: Int get() = number("maxAddressCount")
    val minPasswordLength: Int get() = number("minPasswordLength")
    val retryLimit: Int get() = number("retryLimit")
    val cartLimit: Int get() = number("cartLimit")
    val historyLimit: Int get() = number("historyLimit")
    val resultPageSize: Int get() = number("resultPageSize")
    val loadBatchSize: Int get() = number("loadBatchSize")
    val versionCode: Int get() = number("versionCode")
    val timeoutSeconds: Int get() = number("timeoutSeconds")
    /** How long cached responses stay fresh; unset means 0, so they are always fetched again. */
    val cacheTimeoutMillis: Long get() = text("cacheTimeoutMillis").trim().toLongOrNull() ?: 0L
    val maxCartItems: Int get() = number("maxCartItems")
    val dashboardLimit: Int get() = number("dashboardLimit")
    val maxOrderLines: Int get() = number("maxOrderLines")
    // Category ids that three of the purchase-profile badges open (WineBadgesPresenter).
    val catalogPageSize: Int get() = number("catalogPageSize")
    val cacheSize: Int get() = number("cacheSize")
    val pageCount: Int get() = number("pageCount")

    fun livesearchApiBaseUrl(): String = url("livesearchApiBaseUrl")
    fun shareableMagentoProductBaseUrl(): String = url("shareableMagentoProductBaseUrl")
    fun promotionBaseUrl(): String = url("promotionBaseUrl")
    fun inventoryApiBaseUrl(): String = url("inventoryApiBaseUrl")
    fun milestoneBaseUrl(): String = url("milestoneBaseUrl")
    fun mobilePromoResource(): String = url("mobilePromoResource")
    fun cloudShareSharedKey(): String = text("cloudShareSharedKey")
    fun livesearchApiKey(): String = text("livesearchApiKey")
    fun vrSaqInventoryApiKey(): String = text("vrSaqInventoryApiKey")
    fun milestoneProjectName(): String = text("milestoneProjectName")
    fun promotionsCategoryId(): String = text("promotionsCategoryId")
    fun categoryPath(rank: String): String = text("categoryPath.$rank")
    fun evriRelCategoryId(kind: String): String = text("evriRelCategoryId.$kind")
    fun categoryId(kind: String): String = text("categoryId.$kind")
    fun sdkKey(name: String): String = text(name)
    fun categoryImageUrl(code: String): String = url("categoryImageBaseUrl") + code
    /** A badge's image in the given language: setting "badgeImageBaseUrl", then "<locale>/<code>". */
    fun badgeImageUrl(code: String, locale: String): String = url("badgeImageBaseUrl") + locale + "/" + code
    /** The public web site that analytics page locations are built on. */
    fun siteUrl(): String = url("siteUrl")
    fun configMobileUrl(): String = url("configMobileUrl")
    fun promosBlobUrl(): String = url("promosBlobUrl")
    fun backupGatewayUrl(): String = url("backupGatewayUrl")
    fun secondaryGatewayUrl(): String = url("secondaryGatewayUrl")
    fun saqGatewayUrl(): String = url("saqGatewayUrl")
    fun orderHistoryUrl(): String = url("orderHistoryUrl")
    fun conditionsInspireUrl(): String = url("conditionsInspireUrl")
    fun norterexServiceUrl(): String = url("norterexServiceUrl")
    fun calleliaTokenUrl(): String = url("calleliaTokenUrl")
    fun defaultStoreId(): String = text("defaultStoreId")
    fun primaryStoreId(): String = text("primaryStoreId")
    fun apiVersion(): String = text("apiVersion")
    fun configPath(): String = text("configPath")

    /** The key of the platform's own reCAPTCHA site, "recaptchaSiteKey.<platform name>". */
    fun recaptchaSiteKey(platform: Enum<*>): String = text("recaptchaSiteKey." + platform.name.lowercase())

    /** An unknown mode falls back to MOBILE. */
    fun appMode(): AppMode =
        AppMode.entries.firstOrNull { it.name.equals(text("appMode").trim(), ignoreCase = true) } ?: AppMode.MOBILE

    companion object {
        const val SYSTEM_PREFIX = "environment."

        private val DEFAULTS = mapOf(
            "name" to "QA",
            "localeCode" to "en_CA",
            "cartStoreId" to "default",
            "host" to "http://localhost:8080",
            "baseUrl" to "rest/",
            "productMediaUrl" to "media/catalog/product/",
            "livesearchApiBaseUrl" to "livesearch/",
            "shareableMagentoProductBaseUrl" to "product/",
            "promotionBaseUrl" to "promotions/",
            "inventoryApiBaseUrl" to "inventory/",
            // The card tokenization service (payment form's card fields go there, never to the shop).
            "calleliaTokenUrl" to "callelia/token",
            // The loyalty (Inspire), statistics (PRCODS) and client (ABC) gateways; their clients add paths
            // that start with "/", which right after the host would read as a host of their own.
            "secondaryGatewayUrl" to "inspire",
            "backupGatewayUrl" to "abc",
            "saqGatewayUrl" to "prcods",
            "milestoneBaseUrl" to "milestone/",
            "mobilePromoResource" to "promo/mobile.json",
            // The blob container the mobile config is read from (CloudShareSignatureAuth signs this path).
            "configMobileUrl" to "examplestore",
            "categoryImageBaseUrl" to "media/category/",
            "badgeImageBaseUrl" to "media/badge/",
            "appMode" to "MOBILE",
            "maxProductCount" to "20",
            "pageLimit" to "20",
            "listPageSize" to "20",
            "resultPageSize" to "20",
            "timeoutSeconds" to "30",
        )

        /** Settings of a properties file, each overridable by a system property. */
        fun load(input: InputStream): AppEnvironment {
            val properties = Properties()
            input.use { properties.load(it) }
            return fromSystem(properties.stringPropertyNames().associateWith { properties.getProperty(it) })
        }

        /** [base] (or the defaults) with every "environment.<key>" system property laid over it. */
        fun fromSystem(base: Map<String, String> = emptyMap()): AppEnvironment {
            val system = System.getProperties()
            val overrides = system.stringPropertyNames()
                .filter { it.startsWith(SYSTEM_PREFIX) }
                .associate { it.removePrefix(SYSTEM_PREFIX) to system.getProperty(it) }
            return AppEnvironment(base + overrides)
        }
    }
}
