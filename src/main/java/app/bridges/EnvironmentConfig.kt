/*
 * Adapts an AppEnvironment to the EnvironmentBridge interface that the store code reads its
 * settings through. The properties are filled once, when the object is built. Each one copies a
 * text setting, turns a numeric setting into text, or calls a lookup method on the environment, so
 * later changes to the environment or to TagHolder are not seen by them. The methods instead ask
 * the environment on every call, most of them by passing a fixed key to categoryId, categoryPath,
 * evriRelCategoryId or sdkKey. getStage and platform pick an enum value by exact string match,
 * with a fallback for any other text.
 */
package app.bridges

import app.store2.Environment
import app.store2.EnvironmentBridge
import config.AppEnvironment
import app.member.ChannelType
import app.member.Platform
import kiosk.TagHolder

/**
 * Keeps the wrapped environment as a public property, so callers can also reach settings this
 * bridge does not expose.
 */
class EnvironmentConfig(
    val environment: AppEnvironment
) : EnvironmentBridge {

    /**
     * name is copied at construction, while getStage reads environment.name on each call, so the
     * two agree only while that name stays the same.
     */
    override val name: String =
        environment.name

    override val localeCode: String =
        environment.localeCode

    override val storeCode: String =
        environment.cartStoreId

    override val platformName: String =
        environment.baseUrl

    override val appSecret: String =
        environment.bearerToken

    override val hostName: String =
        environment.productMediaUrl

    /**
     * Numeric settings from here down are stored as the text their toString gives; an integer
     * maxProductCount of 50, for example, is exposed as "50".
     */
    override val versionCode: String =
        environment.maxProductCount.toString()

    override val buildFlavor: String =
        environment.maxWishlistSize.toString()

    private val pageLimit: String =
        environment.pageLimit.toString()

    override val accountId: String =
        environment.maxBasketSize.toString()

    override val cloudShareSharedKey: String =
        environment.conditionsInspireCode.toString()

    override val loggingEnabled: String =
        environment.maxSearchResults.toString()

    override val pushEndpoint: String =
        environment.pollIntervalSeconds.toString()

    override val storeLabel: String =
        environment.maxPhoneDigits.toString()

    override val mobilePromoResource: String =
        environment.retryDelay.toString()

    override val siteId: String =
        environment.sessionTimeoutMinutes.toString()

    override val checkoutUrl: String =
        environment.threadPoolSize.toString()

    override val appVersion: String =
        environment.listPageSize.toString()

    override val checkoutCountry: String =
        environment.maxAddressCount.toString()

    override val searchUrl: String =
        environment.minPasswordLength.toString()

    override val analyticsKey: String =
        environment.retryLimit.toString()

    override val pushTopic: String =
        environment.cartLimit.toString()

    override val sessionFlag: String =
        environment.historyLimit.toString()

    override val domainName: String =
        environment.resultPageSize.toString()

    override val analyticsId: String =
        environment.loadBatchSize.toString()

    override val recaptchaSecret: String =
        environment.versionCode.toString()

    override val buildNumber: String =
        environment.timeoutSeconds.toString()

    override val shareKey: String =
        environment.maxCartItems.toString()

    override val profileApiKey: String =
        environment.dashboardLimit.toString()

    override val dataApiKey: String =
        environment.maxOrderLines.toString()

    /**
     * Only the exact tag "KIOSK" selects the kiosk channel; "MOBILE", any other value and a
     * different letter case such as "kiosk" all give MOBILE. The tag is read once, here, so it
     * must be set before this object is created for a kiosk build to be seen.
     */
    override val platform: ChannelType =
        when (TagHolder.currentTag) {
            "MOBILE" -> ChannelType.MOBILE
            "KIOSK" -> ChannelType.KIOSK
            else -> ChannelType.MOBILE
        }

    /**
     * These values come from lookup methods on the environment, run once during construction; an
     * exception thrown by any of them stops the object from being built.
     */
    override val livesearchApiBaseUrl: String =
        environment.livesearchApiBaseUrl()

    override val shareableProductBaseUrl: String =
        environment.shareableMagentoProductBaseUrl()

    override val promotionBaseUrl: String =
        environment.promotionBaseUrl()

    override val mobileSharedKey: String =
        environment.cloudShareSharedKey()

    override val promoResourceUrl: String =
        environment.mobilePromoResource()

    override val livesearchApiKey: String =
        environment.livesearchApiKey()

    override val inventoryApiBaseUrl: String =
        environment.inventoryApiBaseUrl()

    override val dataApiBaseUrl: String =
        environment.vrSaqInventoryApiKey()

    override val milestoneBaseUrl: String =
        environment.milestoneBaseUrl()

    override val milestoneProjectName: String =
        environment.milestoneProjectName()

    /**
     * Exact match on the environment name: "QA" and any unlisted name, including "prod" in lower
     * case, map to STAGING, so a misspelled name falls back to staging rather than failing.
     */
    override fun getStage(): Environment =
        when (environment.name) {
            "QA" -> Environment.STAGING
            "PROD" -> Environment.PROD
            "STAGING2" -> Environment.STAGING2
            else -> Environment.STAGING
        }

    /**
     * The key is looked up under the platform's name.
     */
    override fun getRecaptchaSiteKey(platform: Platform): String =
        environment.recaptchaSiteKey(platform)

    /**
     * Unlike the properties, this and the methods below query the environment each time they are
     * called.
     */
    override fun getPromotionsCategoryId(): String = environment.promotionsCategoryId()

    /**
     * The four category paths differ only in the key passed to categoryPath, from "primary" to
     * "quaternary".
     */
    override fun primaryCategoryPath(): String = environment.categoryPath("primary")
    override fun secondaryCategoryPath(): String = environment.categoryPath("secondary")
    override fun tertiaryCategoryPath(): String = environment.categoryPath("tertiary")
    override fun quaternaryCategoryPath(): String = environment.categoryPath("quaternary")

    /**
     * Two labels read through evriRelCategoryId, one under the key "wine" and one under "default".
     */
    override fun getWineEvriRelLabel(): String = environment.evriRelCategoryId("wine")
    override fun getDefaultEvriRelLabel(): String = environment.evriRelCategoryId("default")

    override fun getHomeCategoryId(): String = environment.categoryId("home")
    /**
     * Uses the same "newArrivals" key as newArrivalsCategoryId, so the two methods read one
     * setting.
     */
    override fun getCategoryId(): String = environment.categoryId("newArrivals")
    override fun getRefreshCategoryId(): String = environment.categoryId("kioskRefresh")
    override fun getTopPicksCategoryId(): String = environment.categoryId("topPicks")
    override fun cellierNewProductsCategory(): String = environment.categoryId("cellierNewProducts")
    /**
     * Same "espaceQuebec" key as espaceQuebecCategoryId further down, so both methods read one
     * setting.
     */
    override fun espaceQuebecCategory(): String = environment.categoryId("espaceQuebec")

    /** The keys of the push campaign and consent SDKs that the Application starts. */
    fun adobeCampaignAppId(): String = environment.sdkKey("adobeCampaignAppId")
    fun didomiApiKey(): String = environment.sdkKey("didomiApiKey")
    fun didomiNoticeId(): String = environment.sdkKey("didomiNoticeId")

    /**
     * Returns the Long as it is, without turning it into text the way the numeric properties do,
     * and reads it again on every call.
     */
    fun cacheTimeoutMillis(): Long = environment.cacheTimeoutMillis

    /** Secret that signs the device-authenticated REST calls (DeviceAuthProvider), setting "welcomeHash". */
    fun welcomeHash(): String = environment.sdkKey("welcomeHash")

    /** Setting "categoryId.<name>" for each of search's category ids. */
    override fun firstRootCategoryId(): String = environment.categoryId("firstRoot")
    override fun secondRootCategoryId(): String = environment.categoryId("secondRoot")
    override fun thirdRootCategoryId(): String = environment.categoryId("thirdRoot")
    override fun fourthRootCategoryId(): String = environment.categoryId("fourthRoot")
    override fun fifthRootCategoryId(): String = environment.categoryId("fifthRoot")
    override fun sixthRootCategoryId(): String = environment.categoryId("sixthRoot")
    override fun firstSubCategoryId(): String = environment.categoryId("firstSub")
    override fun secondSubCategoryId(): String = environment.categoryId("secondSub")
    override fun thirdSubCategoryId(): String = environment.categoryId("thirdSub")
    override fun fourthSubCategoryId(): String = environment.categoryId("fourthSub")
    override fun fifthSubCategoryId(): String = environment.categoryId("fifthSub")
    override fun sixthSubCategoryId(): String = environment.categoryId("sixthSub")
    override fun seventhSubCategoryId(): String = environment.categoryId("seventhSub")
    override fun eighthSubCategoryId(): String = environment.categoryId("eighthSub")
    override fun ninthSubCategoryId(): String = environment.categoryId("ninthSub")
    override fun tenthSubCategoryId(): String = environment.categoryId("tenthSub")
    override fun eleventhSubCategoryId(): String = environment.categoryId("eleventhSub")
    override fun twelfthSubCategoryId(): String = environment.categoryId("twelfthSub")
    override fun thirteenthSubCategoryId(): String = environment.categoryId("thirteenthSub")
    override fun firstIdentificationCategoryId(): String = environment.categoryId("firstIdentification")
    override fun secondIdentificationCategoryId(): String = environment.categoryId("secondIdentification")
    override fun thirdIdentificationCategoryId(): String = environment.categoryId("thirdIdentification")
    override fun newArrivalsCategoryId(): String = environment.categoryId("newArrivals")
    override fun nouveauteCategoryId(): String = environment.categoryId("nouveaute")
    override fun promoCategoryId(): String = environment.categoryId("promo")
    override fun lowAlcoholCategoryId(): String = environment.categoryId("lowAlcohol")
    override fun valuePicksCategoryId(): String = environment.categoryId("valuePicks")
    override fun bioCategoryId(): String = environment.categoryId("bio")
    override fun espaceQuebecCategoryId(): String = environment.categoryId("espaceQuebec")
    override fun nonAlcoholicProductCategoryId(): String = environment.categoryId("nonAlcoholicProduct")
    override fun beerCategoryId(): String = environment.categoryId("beer")
    /**
     * This "wine" key goes to categoryId, a separate lookup from the "wine" key given to
     * evriRelCategoryId above.
     */
    override fun wineCategoryId(): String = environment.categoryId("wine")
    override fun honeyWineCategoryId(): String = environment.categoryId("honeyWine")
    override fun portFortifiedWineCategoryId(): String = environment.categoryId("portFortifiedWine")
    override fun dessertWineCategoryId(): String = environment.categoryId("dessertWine")
    override fun champagneSparklingWineCategoryId(): String = environment.categoryId("champagneSparklingWine")
    override fun ciderCategoryId(): String = environment.categoryId("cider")
    override fun pearCiderCategoryId(): String = environment.categoryId("pearCider")
    override fun aperitifCategoryId(): String = environment.categoryId("aperitif")
    override fun coolerPremixedCocktailCategoryId(): String = environment.categoryId("coolerPremixedCocktail")
    override fun sakeCategoryId(): String = environment.categoryId("sake")
    override fun spiritCategoryId(): String = environment.categoryId("spirit")

    /** The image of a purchase category, setting "categoryImageBaseUrl" followed by its code. */
    fun categoryImageUrl(code: String): String = environment.categoryImageUrl(code)

    /** The web site's root, always ending in one slash, so a screen's path can follow it. */
    fun rootUrlWithSlash(): String = environment.siteUrl().trimEnd('/') + "/"

    /** The image of a purchase-profile badge in the given language. */
    fun badgeImageUrl(code: String, locale: String): String = environment.badgeImageUrl(code, locale)
}
