/*
 * Turns a ProductViewData, and a few values passed with it, into the content a product card shows:
 * availability tags, a bonus-points bubble, a favorite button, logos, a details line, price texts,
 * a review summary, badges and a related link. Each internal function only forwards to a private
 * builder. Most builders compute their result straight from their arguments; buildFavoriteButton
 * instead derives a StateFlow in the caller's scope. The price builder relies on the
 * nullable-Double helpers formatPriceText and isPriceValid. The availability builder relies on
 * buildOnlineFacet and buildInStoreFacet.
 */
package app.catalog

import app.cards.OriginContent
import app.cards.PriceContent
import app.cocktail.Rating
import app.cards.RecipeInfo
import app.catalog.tabs.EvriRel
import i18n.I18n
import tags.AvailabilityTag
import icons.IconModel
import app.product3.EvriRelHelper
import app.resources5.ImageResource
import app.store2.Language
import app.translation.TranslationKey
import buttons.ButtonModel
import app.ui.Caption
import common.formatter.NumberFormatter
import com.norvabex.mobile.common.viewmodels.shared.BonusPointsContent
import com.norvabex.mobile.common.viewmodels.shared.BonusPointsContent.BonusPointsStyle
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import search.viewdata.Availability
import search.viewdata.OriginType
import search.viewdata.ProductType
import search.viewdata.ProductViewData

internal fun availabilityFacets(
	availabilities: List<Availability>,
	catalogType: ProductType,
	i18N: I18n
) = buildAvailabilityFacets(availabilities, catalogType, i18N)

internal fun bonusBubble(
	productViewData: ProductViewData,
	i18N: I18n,
	numberFormatter: NumberFormatter
) = buildBonusBubble(productViewData, i18N, numberFormatter)

internal fun favoriteButton(
	isFavoriteStateFlow: StateFlow<Boolean>,
	coroutineScope: CoroutineScope,
	addToFavoriteAction: () -> Unit
) = buildFavoriteButton(isFavoriteStateFlow, coroutineScope, addToFavoriteAction)

internal fun dradaDorLogos(
	productViewData: ProductViewData,
	language: Language
)= buildDradaDorLogos(productViewData, language)

internal fun joinDetails(
	productIdentity: String,
	country: String,
	quantityFormat: String
) = buildDetailsText(productIdentity, country, quantityFormat)

internal fun priceInfo(
	productViewData: ProductViewData,
	fullPrice: Double?,
	representationalFee: Double?,
	numberFormatter: NumberFormatter,
	i18N: I18n
) = buildPriceInfo(productViewData, fullPrice, representationalFee, numberFormatter, i18N)

internal fun reviewSummary(
	productViewData: ProductViewData,
	i18N: I18n
) = buildReviewSummary(productViewData, i18N)

internal fun badges(
	productViewData: ProductViewData
) = buildBadges(productViewData)

internal fun productUrl(
	productViewData: ProductViewData,
	i18N: I18n
) = buildProductUrl(productViewData, i18N)

private fun buildAvailabilityFacets(availabilities: List<Availability>, catalogType: ProductType, i18N: I18n): List<AvailabilityTag> {
	// The order of the cases sets precedence: SOLD_OUT beats UNAVAILABLE, which beats COMING_SOON,
	// which beats IN_LOTTERY_CURRENTLY, so a list holding SOLD_OUT and ONLINE yields only the
	// sold-out tag. An empty list reaches else and gives online and in-store tags, both marked
	// unavailable.
	return when {
		Availability.SOLD_OUT in availabilities -> {
			listOf(
				AvailabilityTag(
					i18N.translate(TranslationKey.FACET_AVAILABILITY_SOLD_OUT),
					IconModel(ImageResource.QuantityUnavailable),
				)
			)
		}
		Availability.UNAVAILABLE in availabilities -> {
			// Both tags are marked unavailable, and listOfNotNull drops the in-store tag for
			// private import products, where buildInStoreFacet returns null.
			listOfNotNull(buildOnlineFacet(i18N, false), buildInStoreFacet(i18N, false, catalogType))
		}
		Availability.COMING_SOON in availabilities -> {
			listOf(
				AvailabilityTag(
					i18N.translate(TranslationKey.FACET_AVAILABILITY_COMING_SOON),
					IconModel(ImageResource.ComingSoon),
				)
			)
		}
		Availability.IN_LOTTERY_CURRENTLY in availabilities -> {
			listOf(
				AvailabilityTag(
					i18N.translate(TranslationKey.FACET_AVAILABILITY_IN_A_LOTTERY),
					IconModel(ImageResource.LotteryIcon),
				)
			)
		}
		else -> listOfNotNull(
			buildOnlineFacet(i18N, Availability.ONLINE in availabilities),
			buildInStoreFacet(i18N, Availability.IN_STORE in availabilities, catalogType),
		)
	}
}

private fun buildBonusBubble(
	productViewData: ProductViewData,
	i18N: I18n,
	numberFormatter: NumberFormatter
) = productViewData.bonusPoints?.let { bonusPoints ->
	val style = when {
		// multipleBonus is tested first, so multipleBonus 2 with multiplier 3 gives POINTS_BONUS,
		// not MULTIPLIER.
		bonusPoints.multipleBonus > 1 -> {
			BonusPointsStyle.POINTS_BONUS
		}
		bonusPoints.multiplier > 1 -> {
			BonusPointsStyle.MULTIPLIER
		}
		else -> {
			BonusPointsStyle.POINTS
		}
	}
	// The uppercased bonus label is null in MULTIPLIER style, so that style shows no label.
	val bonusText = i18N.translate(TranslationKey.BONUS_POINTS_BONUS)
		.takeIf { style != BonusPointsStyle.MULTIPLIER }
		?.uppercase()
	// Without a fixed point amount, the multiplier is shown instead (e.g. "2X")
	val changeText:String = if (bonusPoints.points > 0)
		numberFormatter.formatNumber(bonusPoints.points)
	else "${numberFormatter.formatNumber(bonusPoints.multiplier)}X"
	val pointsText: String = i18N.translate(TranslationKey.BONUS_POINTS_PTS).uppercase()
	// Only POINTS_BONUS uses the multiple-bubble image; MULTIPLIER and POINTS share the single
	// bubble.
	val icon = when (style) {
		BonusPointsStyle.POINTS_BONUS -> ImageResource.BonusPointsMultipleBubble
		else -> ImageResource.BonusPointsSingleBubble
	}
	// Built inside let, so the whole result is null when the product has no bonusPoints.
	BonusPointsContent(
		bonusLabel = bonusText,
		value = changeText,
		pointsLabel = pointsText,
		style = style,
		bubbleImage = IconModel(image = icon),
	)
}

/**
 * The icon flow is turned into a StateFlow in coroutineScope and starts from the inactive icon, so
 * the button shows inactive until a value from isFavoriteStateFlow has been mapped.
 */
private fun buildFavoriteButton(
	isFavoriteStateFlow: StateFlow<Boolean>,
	coroutineScope: CoroutineScope,
	addToFavoriteAction: () -> Unit
) = ButtonModel(
	content = isFavoriteStateFlow.map { isFavorite ->
		if (isFavorite) ImageResource.FavoriteActiveIcon
		else ImageResource.FavoriteInactiveIcon
	}.map { IconModel(it) }.stateInWhileSubscribed(
		initialValue = IconModel(ImageResource.FavoriteInactiveIcon),
		scope = coroutineScope
	),
	action = addToFavoriteAction
)

/**
 * Yields zero to two icons, with the language-specific logo first and only for
 * PRIVATE_IMPORT_PRODUCT; the origin icon is added only when quebecOrigin is set.
 */
private fun buildDradaDorLogos(
	productViewData: ProductViewData,
	language: Language
) = listOfNotNull(
	IconModel(
		image = when (language) {
			Language.FRENCH -> ImageResource.DradaDorLogoFr
			Language.ENGLISH -> ImageResource.DradaDorLogoEn
		}
	)
		.takeIf { productViewData.catalogType === ProductType.PRIVATE_IMPORT_PRODUCT },
	productViewData.quebecOrigin?.let { quebecOrigin ->
		IconModel(
			image = when (quebecOrigin) {
				OriginType.BOTTLED_IN_QUEBEC -> ImageResource.BottledInQuebec
				OriginType.MADE_IN_QUEBEC -> ImageResource.MadeInQuebec
				OriginType.QUEBEC_ORIGIN -> ImageResource.QuebecOrigin
			},
		)
	},
)

private fun buildDetailsText(
	productIdentity: String,
	country: String,
	quantityFormat: String
) = OriginContent(
	detailsText = listOf(
		productIdentity,
		quantityFormat,
		country
	).joinToString("\u00A0| ")
)

private fun buildPriceInfo(
	productViewData: ProductViewData,
	fullPrice: Double?,
	representationalFee: Double?,
	numberFormatter: NumberFormatter,
	i18N: I18n
) = productViewData.price.let { price ->
	val isActive = productViewData.active ?: true
	// A null active counts as active. Example: price 20.0, fullPrice 25.0, active gives true;
	// price 0.0 gives false because isPriceValid rejects zero.
	val hasReducedPrice = price != null && fullPrice != null && price != fullPrice && price.isPriceValid(isActive)
	// priceText passes a null fee, so it never subtracts the fee. With price 30.0, fee 5.0 and a
	// known full price, detailedPriceText fills the template with formatCurrency(25.0) plus "*"
	// and the formatted fee 5.0, and it stays null when the fee is null.
	PriceContent(
		hasReducedPrice = hasReducedPrice,
		priceText = price.formatPriceText(fullPrice, representationalFee = null, numberFormatter)
			.takeIf { price.isPriceValid(isActive) } ?: "---",
		fullPriceText = fullPrice
			?.let { numberFormatter.formatCurrency(it) }
			?.takeIf { price.isPriceValid(isActive) },
		// Only private import products show the price split into price and fee
		detailedPriceText = (price.formatPriceText(fullPrice, representationalFee, numberFormatter)
			.takeIf { price.isPriceValid(isActive) } ?: "---")
			.let { formatted ->
				representationalFee?.let { fee ->
					i18N.translate(
						TranslationKey.PRODUCT_SUMMARY_DETAILED_PRICE,
						"price" to formatted,
						"fee" to numberFormatter.formatCurrency(fee)
					)
				}
			}
			.takeIf { productViewData.catalogType === ProductType.PRIVATE_IMPORT_PRODUCT }
	)
}

private fun buildReviewSummary(
	productViewData: ProductViewData,
	i18N: I18n
) = Rating(
	rating = productViewData.averageRating ?: 0.0,
	blankReviewCount = productViewData.reviewsCount
		?.takeIf { it > 0 }
		?.let {
			// The count text is null when reviewsCount is null or not positive, while rating falls
			// back to 0.0.
			i18N.translate(
				key = TranslationKey.SEARCH_PRODUCT_REVIEW_COUNT,
				"count" to it.toString()
			)
		}
)

/**
 * The list holds one caption built from marketingUrl, or is empty when that URL is null.
 */
private fun buildBadges(productViewData: ProductViewData) = listOfNotNull(
	productViewData.marketingUrl
		?.let { Caption(it, null) }
)

/**
 * Null when evriRelName is null; otherwise the name serves both as the shown text and as input to
 * EvriRelHelper.
 */
private fun buildProductUrl(
	productViewData: ProductViewData,
	i18N: I18n
) = productViewData.evriRelName
	?.let { evriRelName ->
		EvriRel(
			text = evriRelName,
			evriRelItem = EvriRelHelper.toEvriRelItem(
				evriRelName = evriRelName,
				i18N = i18N
			)
		)
	}

// Formats the price without the fee; a "*" marks that a full price is also known
private fun Double?.formatPriceText(
	fullPrice: Double?,
	representationalFee: Double?,
	numberFormatter: NumberFormatter
): String {
	// A null receiver yields "---". Example: 30.0 with fee 5.0 and a non-null fullPrice gives
	// formatCurrency(25.0) followed by "*".
	return this?.let {
		numberFormatter.formatCurrency(it - (representationalFee ?: 0.0))
			.run {
				if (fullPrice != null) "$this*"
				else this
			}
	} ?: "---"
}

// Private import products have no in-store availability facet
private fun buildInStoreFacet(
	i18N: I18n,
	isAvailable: Boolean,
	catalogType: ProductType
) = AvailabilityTag(
	text = i18N.translate(TranslationKey.FACET_AVAILABILITY_IN_STORE),
	icon = IconModel(
		image = if (isAvailable) ImageResource.QuantityAvailable else ImageResource.QuantityUnavailable
	)
).takeIf { catalogType !== ProductType.PRIVATE_IMPORT_PRODUCT }

/**
 * True only for a non-null, non-zero price on an active product; negative values pass.
 */
private fun Double?.isPriceValid(isActive: Boolean): Boolean {
	return this != null && this != 0.0 && isActive
}

/**
 * Unlike buildInStoreFacet, this never returns null, so the online tag appears in every
 * non-special availability case.
 */
private fun buildOnlineFacet(
	i18N: I18n,
	isAvailable: Boolean,
) = AvailabilityTag(
	text = i18N.translate(TranslationKey.FACET_AVAILABILITY_ONLINE),
	icon = IconModel(
		image = if (isAvailable) ImageResource.QuantityAvailable else ImageResource.QuantityUnavailable
	)
)

/**
 * The pair's first value becomes the key and its second the value.
 */
internal fun Pair<String, String>.buildKeyValue() = RecipeInfo.KeyValue(key = first, value = second)
