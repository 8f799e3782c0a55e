/*
 * Enumerates the image keys that implement ImageSource, and no entry carries data beyond its name.
 * The keys are grouped loosely by feature. Language-specific artwork is split into separate En and
 * Fr entries, and the tasting-profile artwork is split into plain and text-bearing variants.
 * Because the enum is serializable, each entry's name is its identity in any stored or sent value.
 */
package app.resources5

import app.images.ImageSource
import kotlinx.serialization.Serializable

/**
 * Entries are encoded by name, so adding or reordering entries keeps old values decodable.
 * Removing or renaming an entry makes old values fail to decode.
 */
@Serializable
@Suppress("EnumEntryName")
enum class ImageResource : ImageSource {
    /**
     * Locale pairs such as this one differ only by suffix, and there is no neutral entry, so a
     * caller must pick one language.
     */
    AddToWalletEn,
    AddToWalletFr,
    AlertRound,
    ArrowRight,

    Back,
    BonusPointsSingleBubble,
    BonusPointsMultipleBubble,

    /**
     * CategoryEspaceQuebec, CategoryLowAlcohol, CategoryNouveaute and CategoryPromo also appear
     * under the same names in ImageAsset.
     */
    CategoryAperitif,
    CategoryBeer,
    CategoryBio,
    CategoryChampagneSparklingWine,
    CategoryCider,
    CategoryCoolerPremixedCocktail,
    CategoryDessertWine,
    CategoryEspaceQuebec,
    CategoryHoneyWine,
    CategoryLowAlcohol,
    CategoryNouveaute,
    CategoryPearCider,
    CategoryPortFortifiedWine,
    CategoryPromo,
    CategorySake,
    CategorySpirit,
    CategoryValuePicks,
    CategoryWine,
    CategoryNonAlcoholicProduct,
    /**
     * The checked state is carried by choosing between two keys rather than by a parameter on one
     * entry.
     */
    CheckboxUnchecked,
    CheckboxChecked,
    Close,
    CloseError,
    CocktailBaseIcon,
    CocktailCreamIcon,
    CocktailLiqueurIcon,
    CocktailPlaceholder,
    ComingSoon,
    DownCaret,
    ChevronRight,

    FavoriteActiveIcon,
    FavoriteCards,
    FavoriteEditIcon,
    FavoriteEditDoneIcon,
    FavoriteInactiveIcon,
    FavoriteStoreSelected,
    FavoriteStore,

    HeartRatingIconEmpty,
    HeartRatingIconFull,

    LocationPin,
    LotteryIcon,

    KeywordHistory,

    Minus,

    NoInternet,
    NewArrivalsCellier,

    PageErrorIcon,
    Plus,
    DradaDorLogoEn,
    DradaDorLogoFr,
    ProductPlaceholder,

    QuantityAvailable,
    QuantityUnavailable,

    RecipeFacetMainIngredient,
    RecipeFacetDishType,
    RecipeFacetCuisineType,
    CocktailFacetMain,
    CocktailFacetType,
    CocktailFacetOpportunity,

    SearchBarIcon,
    SearchEmpty,
    SearchFilterIcon,
    SearchPairingsCategory,
    SearchCocktailsCategory,
    SearchProductCategory,
    ShareIcon,
    StarRatingIconEmpty,
    StarRatingIconFull,
    Stop,

    Trash,

    Warning,
    WarningRound,

    /**
     * There is one entry for each star count from 1 to 5, and none for 0 or above 5. Building
     * "RatingStars" plus a count and passing it to valueOf throws IllegalArgumentException unless
     * the count stays within 1..5.
     */
    RatingStars1,
    RatingStars2,
    RatingStars3,
    RatingStars4,
    RatingStars5,
    RecipePlaceholder,

    BottledInQuebec,
    MadeInQuebec,
    QuebecOrigin,
    QuebecOriginOutline,

    /**
     * These are twenty-eight tasting-profile keys. Each has a text-bearing counterpart below, in
     * the same order, named by inserting WithText and appending Fr or En.
     */
    EvriRelAromaticAndSupple,
    EvriRelFruityAndMediumBodied,
    EvriRelFruityAndVibrant,
    EvriRelFruityAndSweet,
    EvriRelFruityAndExtraSweet,
    EvriRelAromaticAndRobust,
    EvriRelFruityAndLight,
    EvriRelDelicateAndLight,
    EvriRelAromaticAndMellow,
    EvriRelFullBodiedAndComplex,
    EvriRelFullBodiedAndSmoky,
    EvriRelLightAndFloral,
    EvriRelMediumBodiedAndFruity,
    EvriRelMediumBodiedAndWoody,
    EvriRelGinCitrus,
    EvriRelGinSmoky,
    EvriRelGinSpicy,
    EvriRelGinFloral,
    EvriRelGinBoreal,
    EvriRelGinFruity,
    EvriRelGinJuniper,
    EvriRelGinHerbal,
    EvriRelRumWoodyAndSpicy,
    EvriRelRumWoodyAndRoasted,
    EvriRelRumFruityAndAromatic,
    EvriRelRumFruityAndLight,
    EvriRelRumVanillaAndSpicy,
    EvriRelRumVanillaAndRoasted,

    /**
     * Each of the 28 profiles above gets a Fr entry followed by an En entry, 56 entries in all.
     * For example, EvriRelGinCitrus matches EvriRelWithTextGinCitrusFr and
     * EvriRelWithTextGinCitrusEn. Adding a profile therefore takes three entries to keep the
     * groups aligned.
     */
    EvriRelWithTextAromaticAndSuppleFr,
    EvriRelWithTextAromaticAndSuppleEn,
    EvriRelWithTextFruityAndMediumBodiedFr,
    EvriRelWithTextFruityAndMediumBodiedEn,
    EvriRelWithTextFruityAndVibrantFr,
    EvriRelWithTextFruityAndVibrantEn,
    EvriRelWithTextFruityAndSweetFr,
    EvriRelWithTextFruityAndSweetEn,
    EvriRelWithTextFruityAndExtraSweetFr,
    EvriRelWithTextFruityAndExtraSweetEn,
    EvriRelWithTextAromaticAndRobustFr,
    EvriRelWithTextAromaticAndRobustEn,
    EvriRelWithTextFruityAndLightFr,
    EvriRelWithTextFruityAndLightEn,
    EvriRelWithTextDelicateAndLightFr,
    EvriRelWithTextDelicateAndLightEn,
    EvriRelWithTextAromaticAndMellowFr,
    EvriRelWithTextAromaticAndMellowEn,
    EvriRelWithTextFullBodiedAndComplexFr,
    EvriRelWithTextFullBodiedAndComplexEn,
    EvriRelWithTextFullBodiedAndSmokyFr,
    EvriRelWithTextFullBodiedAndSmokyEn,
    EvriRelWithTextLightAndFloralFr,
    EvriRelWithTextLightAndFloralEn,
    EvriRelWithTextMediumBodiedAndFruityFr,
    EvriRelWithTextMediumBodiedAndFruityEn,
    EvriRelWithTextMediumBodiedAndWoodyFr,
    EvriRelWithTextMediumBodiedAndWoodyEn,
    EvriRelWithTextGinCitrusFr,
    EvriRelWithTextGinCitrusEn,
    EvriRelWithTextGinSmokyFr,
    EvriRelWithTextGinSmokyEn,
    EvriRelWithTextGinSpicyFr,
    EvriRelWithTextGinSpicyEn,
    EvriRelWithTextGinFloralFr,
    EvriRelWithTextGinFloralEn,
    EvriRelWithTextGinBorealFr,
    EvriRelWithTextGinBorealEn,
    EvriRelWithTextGinFruityFr,
    EvriRelWithTextGinFruityEn,
    EvriRelWithTextGinJuniperFr,
    EvriRelWithTextGinJuniperEn,
    EvriRelWithTextGinHerbalFr,
    EvriRelWithTextGinHerbalEn,
    EvriRelWithTextRumWoodyAndSpicyFr,
    EvriRelWithTextRumWoodyAndSpicyEn,
    EvriRelWithTextRumWoodyAndRoastedFr,
    EvriRelWithTextRumWoodyAndRoastedEn,
    EvriRelWithTextRumFruityAndAromaticFr,
    EvriRelWithTextRumFruityAndAromaticEn,
    EvriRelWithTextRumFruityAndLightFr,
    EvriRelWithTextRumFruityAndLightEn,
    EvriRelWithTextRumVanillaAndSpicyFr,
    EvriRelWithTextRumVanillaAndSpicyEn,
    EvriRelWithTextRumVanillaAndRoastedFr,
    EvriRelWithTextRumVanillaAndRoastedEn,

    /**
     * Base, Cream and Liqueur follow the CocktailBaseIcon, CocktailCreamIcon and
     * CocktailLiqueurIcon names and ColorResource's COCKTAIL_BASE, COCKTAIL_CREAM and
     * COCKTAIL_LIQUEUR entries.
     */
    SpiritTypeBase,
    SpiritTypeCream,
    SpiritTypeLiqueur,

    PurchaseHistoryEmpty,
    ScanHistoryEmpty,

    DefineFavoriteStore,

    PrisaRioDetails,

    DropDownRight,

    QuickLinkDalleLia,
    QuickLinkPurchaseHistory,
    QuickLinkFavorites,
    QuickLinkIxneLix,

    StorePin,

    AppRatingThankYou,

    InspireLogo,

    Info,
    FavoriteSuccessAction,
    DalleLiaLogo,
    ThreeDotsOptions,
    Lock,
    Eye,
    IxneLixType,

    FlashSaleIcon,
    BirthdayIcon,

    // My Offers image
    MyOffersEmpty,

    /**
     * Unlike the alternating EvriRel pairs, this group lists all four Fr entries first and then
     * the four En entries in the same order.
     */
    NAPBackForMeFr,
    NAPDiscoveryFr,
    NAPBackForMeCellierFr,
    NAPDiscoveryCellierFr,
    NAPBackForMeEn,
    NAPDiscoveryEn,
    NAPBackForMeCellierEn,
    NAPDiscoveryCellierEn,

    /**
     * Here the En entry comes before Fr, the reverse of the NAP and EvriRel groups.
     */
    NewArrivalsEn,
    NewArrivalsFr,
    NewArrivalsBottles,

    InspirePerkBonusPointsEn,
    InspirePerkBonusPointsFr,
    InspirePerkPurchaseHistory,
    InspirePerkFavorites,
    InspirePerkVirtualCard,
    InspirePerkIxneLix;
}
