/*
 * Maps each ImageResource key to a composable function that loads the matching drawable as a
 * Compose Painter. The map is built once, on first use of this file's top-level members. It walks
 * ImageResource.values() and picks a Drawables id for each key in a single when expression. Each
 * entry comes from createResourceProvider, which only wraps the id in a lambda, so no image is
 * loaded until a caller invokes that lambda inside a composable. Callers reach the map only
 * through getResourceProviders, which returns the same prebuilt instance every time.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.resources5.ImageResource
import app.ui.resources.Drawables

/**
 * associateWith keeps the iteration order of values(), so the entries follow the enum's
 * declaration order and each key appears exactly once. The when below is the lambda's result and
 * has no else branch, so the compiler rejects it unless every ImageResource constant has a branch.
 * A new constant therefore needs a matching line here before the code builds. It also means that a
 * lookup with any ImageResource key finds an entry in this map.
 */
private val resourceProviders: Map<ImageResource, @Composable () -> Painter> = ImageResource.values().associateWith { resource ->
    when (resource) {
        // Unlike the EvriRelWithText pairs further down, this En/Fr pair points at two distinct
        // drawables, so each language key shows its own artwork. The same holds for
        // DradaDorLogo, the NAP entries, NewArrivalsEn/Fr and InspirePerkBonusPoints. Callers
        // must pick the key for the language themselves, because nothing here chooses one.
        ImageResource.AddToWalletEn -> createResourceProvider(Drawables.addToWalletEn)
        ImageResource.AddToWalletFr -> createResourceProvider(Drawables.addToWalletFr)
        ImageResource.AlertRound -> createResourceProvider(Drawables.alertRound)
        ImageResource.ArrowRight -> createResourceProvider(Drawables.arrowRight)
        ImageResource.Back -> createResourceProvider(Drawables.back)
        // The Category keys map one to one onto drawables with the same stem, with one exception.
        // CategoryEspaceQuebec's drawable is also handed out for QuebecOrigin further down.
        ImageResource.CategoryAperitif -> createResourceProvider(Drawables.categoryAperitif)
        ImageResource.CategoryBeer -> createResourceProvider(Drawables.categoryBeer)
        ImageResource.CategoryBio -> createResourceProvider(Drawables.categoryBio)
        ImageResource.CategoryChampagneSparklingWine -> createResourceProvider(
            Drawables.categoryChampagneSparklingWine
        )
        ImageResource.CategoryCider -> createResourceProvider(Drawables.categoryCider)
        ImageResource.CategoryCoolerPremixedCocktail -> createResourceProvider(
            Drawables.categoryCoolerPremixedCocktail
        )
        ImageResource.CategoryDessertWine -> createResourceProvider(Drawables.categoryDessertWine)
        // Editing Drawables.categoryEspaceQuebec changes two keys at once, this one and
        // QuebecOrigin, because both branches pass that same id to createResourceProvider.
        ImageResource.CategoryEspaceQuebec -> createResourceProvider(
            Drawables.categoryEspaceQuebec
        )
        ImageResource.CategoryHoneyWine -> createResourceProvider(Drawables.categoryHoneyWine)
        ImageResource.CategoryLowAlcohol -> createResourceProvider(
            Drawables.categoryLowAlcohol
        )
        ImageResource.CategoryNouveaute -> createResourceProvider(Drawables.categoryNouveaute)
        ImageResource.CategoryPearCider -> createResourceProvider(
            Drawables.categoryPearCider
        )
        ImageResource.CategoryPortFortifiedWine -> createResourceProvider(
            Drawables.categoryPortFortifiedWine
        )
        ImageResource.CategoryPromo -> createResourceProvider(Drawables.categoryPromo)
        ImageResource.CategorySake -> createResourceProvider(Drawables.categorySake)
        ImageResource.CategorySpirit -> createResourceProvider(Drawables.categorySpirit)
        ImageResource.CategoryValuePicks -> createResourceProvider(Drawables.categoryValuePicks)
        ImageResource.CategoryWine -> createResourceProvider(Drawables.categoryWine)
        ImageResource.CategoryNonAlcoholicProduct -> createResourceProvider(
            Drawables.categoryNonAlcoholicProduct
        )
        // The two checkbox states are separate drawables, and nothing here ties them to a Boolean.
        // The caller picks CheckboxChecked or CheckboxUnchecked from its own state, and the
        // provider loads only the image for the key it was looked up with.
        ImageResource.CheckboxChecked -> createResourceProvider(Drawables.checkboxChecked)
        ImageResource.CheckboxUnchecked -> createResourceProvider(Drawables.checkboxUnchecked)
        ImageResource.Close -> createResourceProvider(Drawables.close)
        ImageResource.CloseError -> createResourceProvider(Drawables.closeError)
        ImageResource.ComingSoon -> createResourceProvider(Drawables.comingSoon)
        // The favorite images come in pairs, each side with its own drawable: Active/Inactive here
        // and FavoriteStore/FavoriteStoreSelected just below. FavoriteEditIcon's counterpart,
        // FavoriteEditDoneIcon, sits much lower in the list. The order of branches has no effect
        // on lookup, because the map is keyed by the enum constant.
        ImageResource.FavoriteActiveIcon -> createResourceProvider(
            Drawables.favoriteActiveIcon
        )
        ImageResource.FavoriteCards -> createResourceProvider(Drawables.favoriteCards)
        ImageResource.FavoriteEditIcon -> createResourceProvider(Drawables.favoriteEditIcon)
        ImageResource.FavoriteInactiveIcon -> createResourceProvider(
            Drawables.favoriteInactiveIcon
        )
        ImageResource.FavoriteStoreSelected -> createResourceProvider(
            Drawables.favoriteStoreSelected
        )
        ImageResource.FavoriteStore -> createResourceProvider(Drawables.favoriteStore)
        // Hearts and, further down, stars exist only as Empty and Full keys, with no partial
        // variant. Any in-between rating has to be drawn by the caller combining the two images.
        ImageResource.HeartRatingIconEmpty -> createResourceProvider(
            Drawables.heartRatingIconEmpty
        )
        ImageResource.HeartRatingIconFull -> createResourceProvider(
            Drawables.heartRatingIconFull
        )
        ImageResource.KeywordHistory -> createResourceProvider(Drawables.keywordHistory)
        ImageResource.LocationPin -> createResourceProvider(Drawables.locationPin)
        ImageResource.LotteryIcon -> createResourceProvider(Drawables.lotteryIcon)
        ImageResource.Minus -> createResourceProvider(Drawables.minus)
        ImageResource.NoInternet -> createResourceProvider(Drawables.noInternet)
        // NewArrivalsCellier has no En or Fr suffix and loads one drawable for every language,
        // unlike NewArrivalsEn and NewArrivalsFr lower down.
        ImageResource.NewArrivalsCellier -> createResourceProvider(
            Drawables.newArrivalsCellier
        )
        ImageResource.BottledInQuebec -> createResourceProvider(Drawables.bottledInQuebec)
        ImageResource.MadeInQuebec -> createResourceProvider(Drawables.madeInQuebec)
        // QuebecOrigin borrows the category artwork instead of having a drawable of its own name.
        // QuebecOriginOutline just below does load its own id. So the filled and outline variants
        // come from unrelated assets, and redrawing one leaves the other as it was.
        ImageResource.QuebecOrigin -> createResourceProvider(Drawables.categoryEspaceQuebec)
        ImageResource.QuebecOriginOutline -> createResourceProvider(Drawables.quebecOriginOutline)
        ImageResource.PageErrorIcon -> createResourceProvider(Drawables.pageErrorIcon)
        ImageResource.Plus -> createResourceProvider(Drawables.plus)
        ImageResource.DradaDorLogoEn -> createResourceProvider(
            Drawables.dradaDorLogoEn
        )
        ImageResource.DradaDorLogoFr -> createResourceProvider(
            Drawables.dradaDorLogoFr
        )
        ImageResource.QuantityAvailable -> createResourceProvider(
            Drawables.quantityAvailable
        )
        ImageResource.QuantityUnavailable -> createResourceProvider(
            Drawables.quantityUnavailable
        )
        // The three recipe facets and the three cocktail facets each own one drawable.
        // RecipeFacetMainIngredient and CocktailFacetMain are similar in name but load different
        // ids.
        ImageResource.RecipeFacetMainIngredient -> createResourceProvider(
            Drawables.recipeFacetMainIngredient
        )
        ImageResource.RecipeFacetDishType -> createResourceProvider(
            Drawables.recipeFacetDishType
        )
        ImageResource.RecipeFacetCuisineType -> createResourceProvider(
            Drawables.recipeFacetCuisineType
        )
        ImageResource.CocktailFacetMain -> createResourceProvider(
            Drawables.cocktailFacetMain
        )
        ImageResource.CocktailFacetType -> createResourceProvider(
            Drawables.cocktailFacetType
        )
        ImageResource.CocktailFacetOpportunity -> createResourceProvider(
            Drawables.cocktailFacetOpportunity
        )
        // The search bar, filter, empty-result and three category images are six independent
        // drawables. Restyling one search screen element does not touch the others.
        ImageResource.SearchBarIcon -> createResourceProvider(Drawables.searchBarIcon)
        ImageResource.SearchEmpty -> createResourceProvider(Drawables.searchEmpty)
        ImageResource.SearchFilterIcon -> createResourceProvider(Drawables.searchFilterIcon)
        ImageResource.SearchPairingsCategory -> createResourceProvider(
            Drawables.searchPairingsCategory
        )
        ImageResource.SearchCocktailsCategory -> createResourceProvider(
            Drawables.searchCocktailsCategory
        )
        ImageResource.SearchProductCategory -> createResourceProvider(
            Drawables.searchProductCategory
        )
        ImageResource.ShareIcon -> createResourceProvider(Drawables.shareIcon)
        ImageResource.StarRatingIconEmpty -> createResourceProvider(
            Drawables.starRatingIconEmpty
        )
        ImageResource.StarRatingIconFull -> createResourceProvider(
            Drawables.starRatingIconFull
        )
        ImageResource.Stop -> createResourceProvider(Drawables.stop)
        ImageResource.Trash -> createResourceProvider(Drawables.trash)
        ImageResource.Warning -> createResourceProvider(Drawables.warning)
        ImageResource.WarningRound -> createResourceProvider(Drawables.warningRound)
        // These three cocktail icons and the SpiritTypeBase, SpiritTypeCream and SpiritTypeLiqueur
        // keys further down load six different drawables. Updating one family leaves the other
        // unchanged, even though the names line up.
        ImageResource.CocktailLiqueurIcon -> createResourceProvider(
            Drawables.cocktailLiqueurIcon
        )
        ImageResource.CocktailCreamIcon -> createResourceProvider(
            Drawables.cocktailCreamIcon
        )
        ImageResource.CocktailBaseIcon -> createResourceProvider(
            Drawables.cocktailBaseIcon
        )
        // CocktailPlaceholder, ProductPlaceholder and RecipePlaceholder are three separate images.
        // A screen showing a missing image gets the placeholder for whichever key it requests.
        ImageResource.CocktailPlaceholder -> createResourceProvider(
            Drawables.cocktailPlaceholder
        )
        // Single and multiple bonus point bubbles are distinct drawables. The caller decides which
        // count qualifies as multiple, since this map only resolves the key it is given.
        ImageResource.BonusPointsSingleBubble -> createResourceProvider(
            Drawables.bonusPointsSingleBubble
        )
        ImageResource.BonusPointsMultipleBubble -> createResourceProvider(
            Drawables.bonusPointsMultipleBubble
        )
        // Five separate drawables, one per star count, reached only by key. The map has no numeric
        // lookup, so a value of 3 must be turned into RatingStars3 by the caller. A count outside
        // 1 to 5 has no key here at all.
        ImageResource.RatingStars1 -> createResourceProvider(Drawables.ratingStars1)
        ImageResource.RatingStars2 -> createResourceProvider(Drawables.ratingStars2)
        ImageResource.RatingStars3 -> createResourceProvider(Drawables.ratingStars3)
        ImageResource.RatingStars4 -> createResourceProvider(Drawables.ratingStars4)
        ImageResource.RatingStars5 -> createResourceProvider(Drawables.ratingStars5)
        // The plain EvriRel entries each have their own drawable, separate from the
        // EvriRelWithText drawables below. Changing one of these images does not affect the
        // matching WithText image, and the reverse also holds.
        ImageResource.EvriRelAromaticAndSupple -> createResourceProvider(
            Drawables.evriRelAromaticAndSupple
        )
        ImageResource.EvriRelAromaticAndRobust -> createResourceProvider(
            Drawables.evriRelAromaticAndRobust
        )
        ImageResource.EvriRelFruityAndSweet -> createResourceProvider(
            Drawables.evriRelFruityAndSweet
        )
        ImageResource.EvriRelFruityAndVibrant -> createResourceProvider(
            Drawables.evriRelFruityAndVibrant
        )
        ImageResource.EvriRelFruityAndExtraSweet -> createResourceProvider(
            Drawables.evriRelFruityAndExtraSweet
        )
        ImageResource.EvriRelFruityAndMediumBodied -> createResourceProvider(
            Drawables.evriRelFruityAndMediumBodied
        )
        ImageResource.EvriRelFruityAndLight -> createResourceProvider(
            Drawables.evriRelFruityAndLight
        )
        ImageResource.EvriRelDelicateAndLight -> createResourceProvider(
            Drawables.evriRelDelicateAndLight
        )
        ImageResource.EvriRelAromaticAndMellow -> createResourceProvider(
            Drawables.evriRelAromaticAndMellow
        )
        ImageResource.EvriRelFullBodiedAndComplex -> createResourceProvider(
            Drawables.evriRelFullBodiedAndComplex
        )
        ImageResource.EvriRelFullBodiedAndSmoky -> createResourceProvider(
            Drawables.evriRelFullBodiedAndSmoky
        )
        ImageResource.EvriRelLightAndFloral -> createResourceProvider(
            Drawables.evriRelLightAndFloral
        )
        ImageResource.EvriRelMediumBodiedAndFruity -> createResourceProvider(
            Drawables.evriRelMediumBodiedAndFruity
        )
        ImageResource.EvriRelMediumBodiedAndWoody -> createResourceProvider(
            Drawables.evriRelMediumBodiedAndWoody
        )
        // There are eight gin keys and six rum keys, on top of the fourteen wine-style keys above.
        // That gives 28 plain EvriRel keys, each loading the drawable with its own stem.
        ImageResource.EvriRelGinCitrus -> createResourceProvider(
            Drawables.evriRelGinCitrus
        )
        ImageResource.EvriRelGinSmoky -> createResourceProvider(
            Drawables.evriRelGinSmoky
        )
        ImageResource.EvriRelGinSpicy -> createResourceProvider(
            Drawables.evriRelGinSpicy
        )
        ImageResource.EvriRelGinFloral -> createResourceProvider(
            Drawables.evriRelGinFloral
        )
        ImageResource.EvriRelGinBoreal -> createResourceProvider(
            Drawables.evriRelGinBoreal
        )
        ImageResource.EvriRelGinFruity -> createResourceProvider(
            Drawables.evriRelGinFruity
        )
        ImageResource.EvriRelGinJuniper -> createResourceProvider(
            Drawables.evriRelGinJuniper
        )
        ImageResource.EvriRelGinHerbal -> createResourceProvider(
            Drawables.evriRelGinHerbal
        )
        ImageResource.EvriRelRumWoodyAndSpicy -> createResourceProvider(
            Drawables.evriRelRumWoodyAndSpicy
        )
        ImageResource.EvriRelRumWoodyAndRoasted -> createResourceProvider(
            Drawables.evriRelRumWoodyAndRoasted
        )
        ImageResource.EvriRelRumFruityAndAromatic -> createResourceProvider(
            Drawables.evriRelRumFruityAndAromatic
        )
        ImageResource.EvriRelRumFruityAndLight -> createResourceProvider(
            Drawables.evriRelRumFruityAndLight
        )
        ImageResource.EvriRelRumVanillaAndSpicy -> createResourceProvider(
            Drawables.evriRelRumVanillaAndSpicy
        )
        ImageResource.EvriRelRumVanillaAndRoasted -> createResourceProvider(
            Drawables.evriRelRumVanillaAndRoasted
        )
        ImageResource.SpiritTypeBase -> createResourceProvider(Drawables.spiritTypeBase)
        ImageResource.SpiritTypeCream -> createResourceProvider(Drawables.spiritTypeCream)
        ImageResource.SpiritTypeLiqueur -> createResourceProvider(
            Drawables.spiritTypeLiqueur
        )
        ImageResource.ProductPlaceholder -> createResourceProvider(
            Drawables.productPlaceholder
        )
        ImageResource.RecipePlaceholder -> createResourceProvider(
            Drawables.recipePlaceholder
        )
        // The purchase history and scan history empty-state images are separate from SearchEmpty
        // and MyOffersEmpty, so each empty screen can be redrawn on its own.
        ImageResource.PurchaseHistoryEmpty -> createResourceProvider(
            Drawables.purchaseHistoryEmpty
        )
        ImageResource.ScanHistoryEmpty -> createResourceProvider(
            Drawables.scanHistoryEmpty
        )
        // DownCaret, ChevronRight, ArrowRight and DropDownRight all load different drawables, so
        // direction arrows do not share artwork across screens.
        ImageResource.DownCaret -> createResourceProvider(Drawables.downCaret)
        ImageResource.ChevronRight -> createResourceProvider(Drawables.chevronRight)
        ImageResource.DefineFavoriteStore -> createResourceProvider(
            Drawables.defineFavoriteStore
        )
        ImageResource.PrisaRioDetails -> createResourceProvider(
            Drawables.prisaRioDetails
        )
        // Every EvriRelWithText pair from here down maps its Fr and En keys to one shared
        // drawable id. This map never makes a language distinction for these tags. Any difference
        // between the two can only come from how the platform resolves that single id for the
        // current configuration. Giving one language its own artwork requires a separate Drawables
        // entry for that key, as the AddToWallet pair does.
        ImageResource.EvriRelWithTextAromaticAndSuppleFr ->
            createResourceProvider(Drawables.evriRelWithTextAromaticAndSupple)
        // Counting the whole block, 28 flavour stems (14 wine-style, 8 gin, 6 rum) each get a Fr
        // and an En key. So 56 keys here resolve to 28 drawables. Each stem also matches one plain
        // EvriRel key above.
        ImageResource.EvriRelWithTextAromaticAndSuppleEn ->
            createResourceProvider(Drawables.evriRelWithTextAromaticAndSupple)
        ImageResource.EvriRelWithTextFruityAndMediumBodiedFr ->
            createResourceProvider(Drawables.evriRelWithTextFruityAndMediumBodied)
        ImageResource.EvriRelWithTextFruityAndMediumBodiedEn ->
            createResourceProvider(Drawables.evriRelWithTextFruityAndMediumBodied)
        ImageResource.EvriRelWithTextFruityAndVibrantFr ->
            createResourceProvider(Drawables.evriRelWithTextFruityAndVibrant)
        ImageResource.EvriRelWithTextFruityAndVibrantEn ->
            createResourceProvider(Drawables.evriRelWithTextFruityAndVibrant)
        ImageResource.EvriRelWithTextFruityAndSweetFr ->
            createResourceProvider(Drawables.evriRelWithTextFruityAndSweet)
        ImageResource.EvriRelWithTextFruityAndSweetEn ->
            createResourceProvider(Drawables.evriRelWithTextFruityAndSweet)
        ImageResource.EvriRelWithTextFruityAndExtraSweetFr ->
            createResourceProvider(Drawables.evriRelWithTextFruityAndExtraSweet)
        ImageResource.EvriRelWithTextFruityAndExtraSweetEn ->
            createResourceProvider(Drawables.evriRelWithTextFruityAndExtraSweet)
        ImageResource.EvriRelWithTextAromaticAndRobustFr ->
            createResourceProvider(Drawables.evriRelWithTextAromaticAndRobust)
        ImageResource.EvriRelWithTextAromaticAndRobustEn ->
            createResourceProvider(Drawables.evriRelWithTextAromaticAndRobust)
        ImageResource.EvriRelWithTextFruityAndLightFr ->
            createResourceProvider(Drawables.evriRelWithTextFruityAndLight)
        ImageResource.EvriRelWithTextFruityAndLightEn ->
            createResourceProvider(Drawables.evriRelWithTextFruityAndLight)
        ImageResource.EvriRelWithTextDelicateAndLightFr ->
            createResourceProvider(Drawables.evriRelWithTextDelicateAndLight)
        ImageResource.EvriRelWithTextDelicateAndLightEn ->
            createResourceProvider(Drawables.evriRelWithTextDelicateAndLight)
        ImageResource.EvriRelWithTextAromaticAndMellowFr ->
            createResourceProvider(Drawables.evriRelWithTextAromaticAndMellow)
        ImageResource.EvriRelWithTextAromaticAndMellowEn ->
            createResourceProvider(Drawables.evriRelWithTextAromaticAndMellow)
        ImageResource.EvriRelWithTextFullBodiedAndComplexFr ->
            createResourceProvider(Drawables.evriRelWithTextFullBodiedAndComplex)
        ImageResource.EvriRelWithTextFullBodiedAndComplexEn ->
            createResourceProvider(Drawables.evriRelWithTextFullBodiedAndComplex)
        ImageResource.EvriRelWithTextFullBodiedAndSmokyFr ->
            createResourceProvider(Drawables.evriRelWithTextFullBodiedAndSmoky)
        ImageResource.EvriRelWithTextFullBodiedAndSmokyEn ->
            createResourceProvider(Drawables.evriRelWithTextFullBodiedAndSmoky)
        ImageResource.EvriRelWithTextLightAndFloralFr ->
            createResourceProvider(Drawables.evriRelWithTextLightAndFloral)
        ImageResource.EvriRelWithTextLightAndFloralEn ->
            createResourceProvider(Drawables.evriRelWithTextLightAndFloral)
        ImageResource.EvriRelWithTextMediumBodiedAndFruityFr ->
            createResourceProvider(Drawables.evriRelWithTextMediumBodiedAndFruity)
        ImageResource.EvriRelWithTextMediumBodiedAndFruityEn ->
            createResourceProvider(Drawables.evriRelWithTextMediumBodiedAndFruity)
        ImageResource.EvriRelWithTextMediumBodiedAndWoodyFr ->
            createResourceProvider(Drawables.evriRelWithTextMediumBodiedAndWoody)
        ImageResource.EvriRelWithTextMediumBodiedAndWoodyEn ->
            createResourceProvider(Drawables.evriRelWithTextMediumBodiedAndWoody)
        ImageResource.EvriRelWithTextGinCitrusFr ->
            createResourceProvider(Drawables.evriRelWithTextGinCitrus)
        ImageResource.EvriRelWithTextGinCitrusEn ->
            createResourceProvider(Drawables.evriRelWithTextGinCitrus)
        ImageResource.EvriRelWithTextGinSmokyFr ->
            createResourceProvider(Drawables.evriRelWithTextGinSmoky)
        ImageResource.EvriRelWithTextGinSmokyEn ->
            createResourceProvider(Drawables.evriRelWithTextGinSmoky)
        ImageResource.EvriRelWithTextGinSpicyFr ->
            createResourceProvider(Drawables.evriRelWithTextGinSpicy)
        ImageResource.EvriRelWithTextGinSpicyEn ->
            createResourceProvider(Drawables.evriRelWithTextGinSpicy)
        ImageResource.EvriRelWithTextGinFloralFr ->
            createResourceProvider(Drawables.evriRelWithTextGinFloral)
        ImageResource.EvriRelWithTextGinFloralEn ->
            createResourceProvider(Drawables.evriRelWithTextGinFloral)
        ImageResource.EvriRelWithTextGinBorealFr ->
            createResourceProvider(Drawables.evriRelWithTextGinBoreal)
        ImageResource.EvriRelWithTextGinBorealEn ->
            createResourceProvider(Drawables.evriRelWithTextGinBoreal)
        ImageResource.EvriRelWithTextGinFruityFr ->
            createResourceProvider(Drawables.evriRelWithTextGinFruity)
        ImageResource.EvriRelWithTextGinFruityEn ->
            createResourceProvider(Drawables.evriRelWithTextGinFruity)
        ImageResource.EvriRelWithTextGinJuniperFr ->
            createResourceProvider(Drawables.evriRelWithTextGinJuniper)
        ImageResource.EvriRelWithTextGinJuniperEn ->
            createResourceProvider(Drawables.evriRelWithTextGinJuniper)
        ImageResource.EvriRelWithTextGinHerbalFr ->
            createResourceProvider(Drawables.evriRelWithTextGinHerbal)
        ImageResource.EvriRelWithTextGinHerbalEn ->
            createResourceProvider(Drawables.evriRelWithTextGinHerbal)
        ImageResource.EvriRelWithTextRumWoodyAndSpicyFr ->
            createResourceProvider(Drawables.evriRelWithTextRumWoodyAndSpicy)
        ImageResource.EvriRelWithTextRumWoodyAndSpicyEn ->
            createResourceProvider(Drawables.evriRelWithTextRumWoodyAndSpicy)
        ImageResource.EvriRelWithTextRumWoodyAndRoastedFr ->
            createResourceProvider(Drawables.evriRelWithTextRumWoodyAndRoasted)
        ImageResource.EvriRelWithTextRumWoodyAndRoastedEn ->
            createResourceProvider(Drawables.evriRelWithTextRumWoodyAndRoasted)
        ImageResource.EvriRelWithTextRumFruityAndAromaticFr ->
            createResourceProvider(Drawables.evriRelWithTextRumFruityAndAromatic)
        ImageResource.EvriRelWithTextRumFruityAndAromaticEn ->
            createResourceProvider(Drawables.evriRelWithTextRumFruityAndAromatic)
        ImageResource.EvriRelWithTextRumFruityAndLightFr ->
            createResourceProvider(Drawables.evriRelWithTextRumFruityAndLight)
        ImageResource.EvriRelWithTextRumFruityAndLightEn ->
            createResourceProvider(Drawables.evriRelWithTextRumFruityAndLight)
        ImageResource.EvriRelWithTextRumVanillaAndSpicyFr ->
            createResourceProvider(Drawables.evriRelWithTextRumVanillaAndSpicy)
        ImageResource.EvriRelWithTextRumVanillaAndSpicyEn ->
            createResourceProvider(Drawables.evriRelWithTextRumVanillaAndSpicy)
        ImageResource.EvriRelWithTextRumVanillaAndRoastedFr ->
            createResourceProvider(Drawables.evriRelWithTextRumVanillaAndRoasted)
        ImageResource.EvriRelWithTextRumVanillaAndRoastedEn ->
            createResourceProvider(Drawables.evriRelWithTextRumVanillaAndRoasted)
        // The shared-id run ends with the last rum pair. From here on, each key again loads a
        // drawable named after itself.
        ImageResource.DropDownRight -> createResourceProvider(
            Drawables.dropDownRight
        )
        // The four QuickLink keys load ids separate from the similarly named keys lower down. For
        // example, QuickLinkFavorites and InspirePerkFavorites point at different drawables.
        ImageResource.QuickLinkFavorites -> createResourceProvider(
            Drawables.quickLinkFavorites
        )
        ImageResource.QuickLinkDalleLia -> createResourceProvider(
            Drawables.quickLinkDalleLia
        )
        ImageResource.QuickLinkPurchaseHistory -> createResourceProvider(
            Drawables.quickLinkPurchaseHistory
        )
        ImageResource.QuickLinkIxneLix -> createResourceProvider(
            Drawables.quickLinkIxneLix
        )
        // StorePin and LocationPin are distinct drawables, so a store marker and a general
        // location marker can look different.
        ImageResource.StorePin -> createResourceProvider(Drawables.storePin)
        ImageResource.AppRatingThankYou ->
            createResourceProvider(Drawables.appRatingThankYou)
        ImageResource.InspireLogo -> createResourceProvider(
            Drawables.inspireLogo
        )
        ImageResource.Info -> createResourceProvider(Drawables.info)
        ImageResource.FavoriteSuccessAction -> createResourceProvider(
            Drawables.favoriteSuccessAction
        )
        ImageResource.DalleLiaLogo -> createResourceProvider(
            Drawables.dalleLiaLogo
        )
        ImageResource.ThreeDotsOptions -> createResourceProvider(Drawables.threeDotsOptions)
        ImageResource.Lock -> createResourceProvider(Drawables.lock)
        ImageResource.Eye -> createResourceProvider(Drawables.eye)
        ImageResource.IxneLixType -> createResourceProvider(
            Drawables.ixneLixType
        )
        ImageResource.FavoriteEditDoneIcon -> createResourceProvider(
            Drawables.favoriteEditDoneIcon
        )
        ImageResource.FlashSaleIcon -> createResourceProvider(Drawables.flashSaleIcon)
        ImageResource.BirthdayIcon -> createResourceProvider(Drawables.birthdayIcon)
        ImageResource.MyOffersEmpty -> createResourceProvider(Drawables.myOffersEmpty)
        // The eight NAP keys cover every mix of BackForMe or Discovery, with or without Cellier,
        // and Fr or En. That is 2 × 2 × 2 = 8 branches with eight different drawables, so no two
        // NAP keys share an image.
        ImageResource.NAPBackForMeFr -> createResourceProvider(Drawables.napBackForMeFr)
        ImageResource.NAPDiscoveryFr -> createResourceProvider(Drawables.napDiscoveryFr)
        ImageResource.NAPBackForMeCellierFr -> createResourceProvider(
            Drawables.napBackForMeCellierFr
        )
        ImageResource.NAPDiscoveryCellierFr -> createResourceProvider(
            Drawables.napDiscoveryCellierFr
        )
        ImageResource.NAPBackForMeEn -> createResourceProvider(Drawables.napBackForMeEn)
        ImageResource.NAPDiscoveryEn -> createResourceProvider(Drawables.napDiscoveryEn)
        ImageResource.NAPBackForMeCellierEn -> createResourceProvider(
            Drawables.napBackForMeCellierEn
        )
        ImageResource.NAPDiscoveryCellierEn -> createResourceProvider(
            Drawables.napDiscoveryCellierEn
        )
        // Only the plain NewArrivals image is split by language. NewArrivalsBottles and
        // NewArrivalsCellier have one key each and show the same drawable whichever language the
        // caller is using.
        ImageResource.NewArrivalsEn -> createResourceProvider(Drawables.newArrivalsEn)
        ImageResource.NewArrivalsFr -> createResourceProvider(Drawables.newArrivalsFr)
        ImageResource.NewArrivalsBottles -> createResourceProvider(
            Drawables.newArrivalsBottles
        )
        // BonusPoints is the only perk with En and Fr keys. PurchaseHistory, Favorites,
        // VirtualCard and IxneLix have a single key each, so one drawable serves both languages.
        ImageResource.InspirePerkBonusPointsEn -> createResourceProvider(
            Drawables.inspirePerkBonusPointsEn
        )
        ImageResource.InspirePerkBonusPointsFr -> createResourceProvider(
            Drawables.inspirePerkBonusPointsFr
        )
        ImageResource.InspirePerkPurchaseHistory -> createResourceProvider(
            Drawables.inspirePerkPurchaseHistory
        )
        ImageResource.InspirePerkFavorites -> createResourceProvider(
            Drawables.inspirePerkFavorites
        )
        ImageResource.InspirePerkVirtualCard -> createResourceProvider(
            Drawables.inspirePerkVirtualCard
        )
        ImageResource.InspirePerkIxneLix -> createResourceProvider(
            Drawables.inspirePerkIxneLix
        )
    }
}

/**
 * Returns the map built above, not a copy, so every call yields the same instance and the same
 * provider lambdas. Its read-only Map type offers no put or remove. Indexing with [] gives a
 * nullable result, but every ImageResource key is present, so getValue finds an entry for any key.
 */
fun getResourceProviders(): Map<ImageResource, @Composable () -> Painter> {
    return resourceProviders
}

/**
 * Wraps a drawable id in a composable lambda instead of loading it right away. painterResource
 * reads resources through the current composition, so it can only run once the lambda is invoked
 * from a composable. Building the map happens outside composition and touches no resources, so a
 * bad id surfaces only when its lambda runs.
 */
private fun createResourceProvider(id: Int): @Composable () -> Painter {
    // The lambda captures id, so each call returns its own lambda. Each En/Fr WithText pair
    // therefore holds two separate lambdas that load the same id.
    return { painterResource(id) }
}
