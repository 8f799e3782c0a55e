package app.store2

import app.member.ChannelType
import app.member.Platform

/**
 * The settings of the environment the app runs against (names, keys and base URLs), as the
 * shared code reads them; getStage tells which environment it is.
 */
interface EnvironmentBridge {
    val name: String
    val localeCode: String
    val storeCode: String
    val platformName: String
    val appSecret: String
    val hostName: String
    val versionCode: String
    val buildFlavor: String
    val accountId: String
    val cloudShareSharedKey: String
    val loggingEnabled: String
    val pushEndpoint: String
    val storeLabel: String
    val mobilePromoResource: String
    val siteId: String
    val checkoutUrl: String
    val appVersion: String
    val checkoutCountry: String
    val searchUrl: String
    val analyticsKey: String
    val pushTopic: String
    val sessionFlag: String
    val domainName: String
    val analyticsId: String
    val recaptchaSecret: String
    val buildNumber: String
    val shareKey: String
    val profileApiKey: String
    val dataApiKey: String
    val platform: ChannelType
    val livesearchApiBaseUrl: String
    val shareableProductBaseUrl: String
    val promotionBaseUrl: String
    val mobileSharedKey: String
    val promoResourceUrl: String
    val livesearchApiKey: String
    val inventoryApiBaseUrl: String
    val dataApiBaseUrl: String
    val milestoneBaseUrl: String
    val milestoneProjectName: String

    fun getStage(): Environment

    fun getRecaptchaSiteKey(platform: Platform): String

    /** The catalogue category that lists the products on promotion. */
    fun getPromotionsCategoryId(): String

    /** The url paths of the four root categories that search shows, in this order. */
    fun primaryCategoryPath(): String
    fun secondaryCategoryPath(): String
    fun tertiaryCategoryPath(): String
    fun quaternaryCategoryPath(): String

    /** The category ids that taste tags link to: wine tags, and every other tag. */
    fun getWineEvriRelLabel(): String
    fun getDefaultEvriRelLabel(): String

    /** The categories that home lists: its offers, the new arrivals, and the kiosk's refresh and top picks. */
    fun getHomeCategoryId(): String
    fun getCategoryId(): String
    fun getRefreshCategoryId(): String
    fun getTopPicksCategoryId(): String

    /** The categories that deep links to the cellar's new products and to the Quebec space open. */
    fun cellierNewProductsCategory(): String
    fun espaceQuebecCategory(): String

    /** The category ids that search's home, sub-categories and result lists use, one setting each. */
    fun firstRootCategoryId(): String
    fun secondRootCategoryId(): String
    fun thirdRootCategoryId(): String
    fun fourthRootCategoryId(): String
    fun fifthRootCategoryId(): String
    fun sixthRootCategoryId(): String
    fun firstSubCategoryId(): String
    fun secondSubCategoryId(): String
    fun thirdSubCategoryId(): String
    fun fourthSubCategoryId(): String
    fun fifthSubCategoryId(): String
    fun sixthSubCategoryId(): String
    fun seventhSubCategoryId(): String
    fun eighthSubCategoryId(): String
    fun ninthSubCategoryId(): String
    fun tenthSubCategoryId(): String
    fun eleventhSubCategoryId(): String
    fun twelfthSubCategoryId(): String
    fun thirteenthSubCategoryId(): String
    fun firstIdentificationCategoryId(): String
    fun secondIdentificationCategoryId(): String
    fun thirdIdentificationCategoryId(): String
    fun newArrivalsCategoryId(): String
    fun nouveauteCategoryId(): String
    fun promoCategoryId(): String
    fun lowAlcoholCategoryId(): String
    fun valuePicksCategoryId(): String
    fun bioCategoryId(): String
    fun espaceQuebecCategoryId(): String
    fun nonAlcoholicProductCategoryId(): String
    fun beerCategoryId(): String
    fun wineCategoryId(): String
    fun honeyWineCategoryId(): String
    fun portFortifiedWineCategoryId(): String
    fun dessertWineCategoryId(): String
    fun champagneSparklingWineCategoryId(): String
    fun ciderCategoryId(): String
    fun pearCiderCategoryId(): String
    fun aperitifCategoryId(): String
    fun coolerPremixedCocktailCategoryId(): String
    fun sakeCategoryId(): String
    fun spiritCategoryId(): String
}
