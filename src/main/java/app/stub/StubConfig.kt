/*
 * Supplies EnvironmentBridge with fixed configuration: each property is copied once, at
 * construction, from a private literal, and each function returns a constant, so no outside input
 * is read. Most string properties map one-to-one onto a numbered settingN field, while the
 * environment identity, platform, milestone values and category lookups have their own constants.
 * Nothing changes after construction, so instances behave alike and calls may come in any order.
 */
package app.stub

import app.member.ChannelType
import app.member.Platform
import app.store2.Environment
import app.store2.EnvironmentBridge

/**
 * There are no constructor arguments, so changing what a property returns means editing the
 * literal it reads.
 */
class StubConfig : EnvironmentBridge {
    /**
     * name and getStage() are separate constants, and neither is derived from the other.
     */
    private val environmentName = "QA"
    /**
     * Each settingN backs one property, in EnvironmentBridge's order (setting10, a page limit, backs
     * none). The literals do not follow N; for example, setting26 is "8"
     * and setting30 is "9".
     */
    private val setting2 = ""
    private val setting3 = ""
    private val setting4 = ""
    private val setting5 = ""
    private val setting6 = ""
    private val setting7 = "1"
    private val setting8 = "2"
    private val setting9 = "3"
    private val setting10 = "4"
    private val setting11 = "5"
    private val setting12 = "6"
    private val setting13 = "7"
    private val setting14 = "10"
    private val setting15 = "11"
    private val setting16 = "12"
    private val setting17 = "13"
    private val setting18 = "14"
    private val setting19 = "15"
    private val setting20 = "16"
    private val setting21 = "17"
    private val setting22 = "18"
    private val setting23 = "19"
    private val setting24 = "20"
    private val setting25 = "21"
    private val setting26 = "8"
    private val setting27 = "22"
    private val setting28 = "23"
    private val setting29 = "24"
    private val setting30 = "9"
    /**
     * platformType feeds only the platform property, and it is a ChannelType enum rather than a
     * String like the settings around it.
     */
    private val platformType = ChannelType.MOBILE
    private val setting32 = ""
    private val setting33 = ""
    private val setting34 = ""
    private val setting35 = ""
    private val setting36 = ""
    private val setting37 = ""
    private val setting38 = ""
    private val setting39 = ""
    /**
     * milestoneBaseUrl and milestoneProjectName return these literals unchanged, and nothing is loaded or
     * derived.
     */
    private val milestoneUrl = "https://milestone-url-test.example"
    private val clientKeyValue = "CLIENT_KEY_PLACEHOLDER"

    /**
     * The override properties copy the private vals above once, in declaration order, and then
     * stay fixed; localeCode and storeCode read setting2 and setting3, both "".
     */
    override val localeCode: String = setting2

    override val storeCode: String = setting3

    override val livesearchApiKey: String = setting37

    /**
     * buildNumber and versionCode are unrelated literals: buildNumber reads setting27, which is
     * "22", while versionCode reads setting7, which is "1".
     */
    override val buildNumber: String = setting27

    /**
     * Like the other properties backed by setting32 to setting39, this is "", and its key
     * livesearchApiKey reads setting37, also "".
     */
    override val livesearchApiBaseUrl: String = setting32

    override val analyticsKey: String = setting21

    /**
     * Returns STAGING on every call and consults no setting.
     */
    override fun getStage(): Environment = Environment.STAGING

    override val name: String = environmentName

    override val sessionFlag: String = setting23

    /**
     * This always returns MOBILE, separately from the Platform argument taken by getRecaptchaSiteKey.
     */
    override val platform: ChannelType = platformType

    override val storeLabel: String = setting14

    override val appVersion: String = setting18

    override val pushEndpoint: String = setting13

    override val shareKey: String = setting28

    override val checkoutUrl: String = setting17

    /**
     * recaptchaSecret reads setting26, which is "8", whereas getRecaptchaSiteKey below gives ""
     * for any platform.
     */
    override val recaptchaSecret: String = setting26

    override val shareableProductBaseUrl: String = setting33

    override val dataApiBaseUrl: String = setting39

    override val promoResourceUrl: String = setting36

    override val cloudShareSharedKey: String = setting11

    override val versionCode: String = setting7

    override val pushTopic: String = setting22

    /**
     * The platform argument is never read, so ANDROID and every other Platform value get the same
     * result.
     */
    override fun getRecaptchaSiteKey(platform: Platform): String = ""

    override val platformName: String = setting4

    override val dataApiKey: String = setting30

    override val promotionBaseUrl: String = setting34

    override val milestoneBaseUrl: String = milestoneUrl

    override val siteId: String = setting16

    override val milestoneProjectName: String = clientKeyValue

    override val inventoryApiBaseUrl: String = setting38

    override val mobilePromoResource: String = setting15

    override val buildFlavor: String = setting8

    override val hostName: String = setting6

    override val domainName: String = setting24

    /**
     * loggingEnabled is a String holding setting12's "6", not a Boolean, so any conversion falls
     * to whoever reads it.
     */
    override val loggingEnabled: String = setting12

    override val profileApiKey: String = setting29

    override val searchUrl: String = setting20

    override val mobileSharedKey: String = setting35

    override val checkoutCountry: String = setting19

    override val analyticsId: String = setting25

    override val accountId: String = setting9

    /**
     * appSecret reads setting5 and is "", as are the other properties backed by setting2 to
     * setting6.
     */
    override val appSecret: String = setting5


    /** Category ids and paths: like setting32 to setting39, each is "". */
    override fun getPromotionsCategoryId(): String = ""
    override fun primaryCategoryPath(): String = ""
    override fun secondaryCategoryPath(): String = ""
    override fun tertiaryCategoryPath(): String = ""
    override fun quaternaryCategoryPath(): String = ""
    override fun getWineEvriRelLabel(): String = ""
    override fun getDefaultEvriRelLabel(): String = ""
    override fun getHomeCategoryId(): String = ""
    override fun getCategoryId(): String = ""
    override fun getRefreshCategoryId(): String = ""
    override fun getTopPicksCategoryId(): String = ""
    override fun cellierNewProductsCategory(): String = ""
    override fun espaceQuebecCategory(): String = ""
    override fun firstRootCategoryId(): String = ""
    override fun secondRootCategoryId(): String = ""
    override fun thirdRootCategoryId(): String = ""
    override fun fourthRootCategoryId(): String = ""
    override fun fifthRootCategoryId(): String = ""
    override fun sixthRootCategoryId(): String = ""
    override fun firstSubCategoryId(): String = ""
    override fun secondSubCategoryId(): String = ""
    override fun thirdSubCategoryId(): String = ""
    override fun fourthSubCategoryId(): String = ""
    override fun fifthSubCategoryId(): String = ""
    override fun sixthSubCategoryId(): String = ""
    override fun seventhSubCategoryId(): String = ""
    override fun eighthSubCategoryId(): String = ""
    override fun ninthSubCategoryId(): String = ""
    override fun tenthSubCategoryId(): String = ""
    override fun eleventhSubCategoryId(): String = ""
    override fun twelfthSubCategoryId(): String = ""
    override fun thirteenthSubCategoryId(): String = ""
    override fun firstIdentificationCategoryId(): String = ""
    override fun secondIdentificationCategoryId(): String = ""
    override fun thirdIdentificationCategoryId(): String = ""
    override fun newArrivalsCategoryId(): String = ""
    override fun nouveauteCategoryId(): String = ""
    override fun promoCategoryId(): String = ""
    override fun lowAlcoholCategoryId(): String = ""
    override fun valuePicksCategoryId(): String = ""
    override fun bioCategoryId(): String = ""
    override fun espaceQuebecCategoryId(): String = ""
    override fun nonAlcoholicProductCategoryId(): String = ""
    override fun beerCategoryId(): String = ""
    override fun wineCategoryId(): String = ""
    override fun honeyWineCategoryId(): String = ""
    override fun portFortifiedWineCategoryId(): String = ""
    override fun dessertWineCategoryId(): String = ""
    override fun champagneSparklingWineCategoryId(): String = ""
    override fun ciderCategoryId(): String = ""
    override fun pearCiderCategoryId(): String = ""
    override fun aperitifCategoryId(): String = ""
    override fun coolerPremixedCocktailCategoryId(): String = ""
    override fun sakeCategoryId(): String = ""
    override fun spiritCategoryId(): String = ""
}
