package app.bridges

import app.store2.Environment
import app.store2.EnvironmentBridge
import config.AppEnvironment
import app.member.ChannelType
import app.member.Platform
import kiosk.TagHolder

/**
 * Every property is read once at construction, so later changes to the AppEnvironment are not
 * seen; numeric settings are exposed as decimal strings, e.g. 20 becomes "20".
 */
class EnvironmentConfig(
    private val environment: AppEnvironment
) : EnvironmentBridge {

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
     * The tag is read once, when this object is built; only "KIOSK" gives KIOSK, and "MOBILE" or
     * any other tag gives MOBILE.
     */
    override val platform: ChannelType =
        when (TagHolder.currentTag) {
            "MOBILE" -> ChannelType.MOBILE
            "KIOSK" -> ChannelType.KIOSK
            else -> ChannelType.MOBILE
        }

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
     * Exact, case-sensitive match on the environment name; "QA" and any unrecognised name both
     * give STAGING, so a new environment falls back to staging instead of failing.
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

    override fun getPromotionsCategoryId(): String = environment.promotionsCategoryId()

    override fun primaryCategoryPath(): String = environment.categoryPath("primary")
    override fun secondaryCategoryPath(): String = environment.categoryPath("secondary")
    override fun tertiaryCategoryPath(): String = environment.categoryPath("tertiary")
    override fun quaternaryCategoryPath(): String = environment.categoryPath("quaternary")

    override fun getWineEvriRelLabel(): String = environment.evriRelCategoryId("wine")
    override fun getDefaultEvriRelLabel(): String = environment.evriRelCategoryId("default")

    override fun getHomeCategoryId(): String = environment.categoryId("home")
    override fun getCategoryId(): String = environment.categoryId("newArrivals")
    override fun getRefreshCategoryId(): String = environment.categoryId("kioskRefresh")
    override fun getTopPicksCategoryId(): String = environment.categoryId("topPicks")
    override fun cellierNewProductsCategory(): String = environment.categoryId("cellierNewProducts")
    override fun espaceQuebecCategory(): String = environment.categoryId("espaceQuebec")

    /** The keys of the push campaign and consent SDKs that the Application starts. */
    fun adobeCampaignAppId(): String = environment.sdkKey("adobeCampaignAppId")
    fun didomiApiKey(): String = environment.sdkKey("didomiApiKey")
    fun didomiNoticeId(): String = environment.sdkKey("didomiNoticeId")

    fun cacheTimeoutMillis(): Long = environment.cacheTimeoutMillis
}
