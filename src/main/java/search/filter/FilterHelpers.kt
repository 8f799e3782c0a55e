/*
 * Classifies search filters by comparing their key with ProductAttribute keys, and maps filter
 * choice styles to badge images. Each helper is a stateless extension, so they can be called in
 * any order and share no state. Filter keys are matched by value against fixed key groups: one
 * group marks filters as front filters, another chooses between Checkbox and Pills for a filter's
 * choices. Choice styles map one to one onto an ImageResource, or to null where no badge exists.
 */
package search.filter

import app.resources5.ImageResource
import search.viewdata.FilterChoice
import search.viewdata.Filter as Filter2
import search.viewdata.ProductAttribute

/**
 * True when the filter has a selection, whatever its key; otherwise true only if the key is in the
 * fixed list below. For example, a COLOR filter with a selection gives true, but without one gives
 * false, since COLOR is not listed.
 */
fun Filter2.isFrontFilter(): Boolean =
  hasSelection
      || this.key == ProductAttribute.AVAILABILITY_FRONT.key
      || this.key == ProductAttribute.CATEGORIES.key
      || this.key == ProductAttribute.CATEGORY_PATH.key
      || this.key == ProductAttribute.CATEGORY_PATH_LEVEL_3.key
      || this.key == ProductAttribute.CATEGORY_PATH_LEVEL_4.key
      || this.key == ProductAttribute.CATEGORY_PATH_LEVEL_5.key
      || this.key == ProductAttribute.COCKTAIL_MAIN_ALCOHOLS_BASE.key
      || this.key == ProductAttribute.LATEST_OFFERS.key
      || this.key == ProductAttribute.ORIGINE_QC.key
      || this.key == ProductAttribute.PAYS_ORIGINE.key
      || this.key == ProductAttribute.PRICE.key
      || this.key == ProductAttribute.RECIPE_COOKING_METHOD.key
      || this.key == ProductAttribute.RECIPE_MAIN_INGREDIENT.key
      || this.key == ProductAttribute.RECIPE_TYPE_CUISINE.key
      || this.key == ProductAttribute.RECIPE_TYPE_DISHES.key
      || this.key == ProductAttribute.REGION_ORIGINE.key
      || this.key == ProductAttribute.STORE_AVAILABILITY_LIST.key
      || this.key == ProductAttribute.TYPE_SPIRITUEUX.key

/**
 * Only the APPELLATION and CEPAGE keys give true; every other key, including an unknown one, gives
 * false.
 */
fun Filter2.isAppellationOrCepage(): Boolean =
    this.key == ProductAttribute.APPELLATION.key || this.key == ProductAttribute.CEPAGE.key

/**
 * Picks the control style from the filter key alone; selection state plays no part in the choice.
 */
val Filter2.filterControlFor: FilterState.Content.FilterItem.Choice.ChoiceStyle
  get() = when(key) {
    // These keys give Checkbox, which is also what the else branch returns, so removing a key from
    // this group leaves its result unchanged.
    ProductAttribute.APPELLATION.key,
    ProductAttribute.AVAILABILITY_FRONT.key,
    ProductAttribute.CEPAGE.key,
    ProductAttribute.COCKTAIL_EASE_LEVEL.key,
    ProductAttribute.LATEST_OFFERS.key,
    ProductAttribute.NOM_AGENT_PROMO.key,
    ProductAttribute.NOM_PRODUCTEUR.key,
    ProductAttribute.ORIGINE_QC.key,
    ProductAttribute.PASTILLE_GOUT.key,
    ProductAttribute.REVIEWS_RATING.key,
    ProductAttribute.STORE_AVAILABILITY_LIST.key,
    ProductAttribute.TYPE_SPIRITUEUX.key -> {
      FilterState.Content.FilterItem.Choice.ChoiceStyle.Checkbox
    }
    // Only keys listed here get Pills; a new key that should show pills must be added to this
    // group, or it falls through to Checkbox.
    ProductAttribute.CATALOG_TYPE.key,
    ProductAttribute.CATEGORIES.key,
    ProductAttribute.CATEGORY_PATH.key,
    ProductAttribute.CATEGORY_PATH_LEVEL_3.key,
    ProductAttribute.CATEGORY_PATH_LEVEL_4.key,
    ProductAttribute.CATEGORY_PATH_LEVEL_5.key,
    ProductAttribute.COCKTAIL_EXTENDERS.key,
    ProductAttribute.COCKTAIL_GROUPS.key,
    ProductAttribute.COCKTAIL_MAIN_ALCOHOLS_BASE.key,
    ProductAttribute.COCKTAIL_MAIN_ALCOHOLS_CREAM.key,
    ProductAttribute.COCKTAIL_MAIN_ALCOHOLS_FINE_SPIRIT.key,
    ProductAttribute.COCKTAIL_MAIN_ALCOHOLS_LIQUEUR.key,
    ProductAttribute.COCKTAIL_MAIN_ALCOHOLS_OTHER.key,
    ProductAttribute.COCKTAIL_OPPORTUNITY.key,
    ProductAttribute.COLOR.key,
    ProductAttribute.FORMAT_CONTENANT_ML.key,
    ProductAttribute.GAMME_MARKETING.key,
    ProductAttribute.MILLESIME_PRODUIT.key,
    ProductAttribute.NOUVEAUTE_MARKETING.key,
    ProductAttribute.PARTICULARITE.key,
    ProductAttribute.PAYS_ORIGINE.key,
    ProductAttribute.RECIPE_COOKING_METHOD.key,
    ProductAttribute.RECIPE_MAIN_INGREDIENT.key,
    ProductAttribute.RECIPE_TYPE_CUISINE.key,
    ProductAttribute.RECIPE_TYPE_DISHES.key,
    ProductAttribute.REGION_ORIGINE.key -> {
      FilterState.Content.FilterItem.Choice.ChoiceStyle.Pills
    }
    else -> { FilterState.Content.FilterItem.Choice.ChoiceStyle.Checkbox }
  }

/**
 * The when has no else branch, so as an expression it must cover every Style; adding a Style
 * constant means adding a mapping here before this compiles.
 */
val FilterChoice.Style.toTagBadge: ImageResource?
  get() = when (this) {
    FilterChoice.Style.BOTTLED_IN_QUEBEC -> ImageResource.BottledInQuebec
    // Null means no badge, so callers must handle a missing image for DEFAULT.
    FilterChoice.Style.DEFAULT -> null
    FilterChoice.Style.MADE_IN_QUEBEC -> ImageResource.MadeInQuebec
    FilterChoice.Style.QUEBEC_ORIGIN -> ImageResource.QuebecOrigin
    FilterChoice.Style.RATING_1 -> ImageResource.RatingStars1
    FilterChoice.Style.RATING_2 -> ImageResource.RatingStars2
    FilterChoice.Style.RATING_3 -> ImageResource.RatingStars3
    FilterChoice.Style.RATING_4 -> ImageResource.RatingStars4
    FilterChoice.Style.RATING_5 -> ImageResource.RatingStars5
    FilterChoice.Style.SPIRIT_BASE -> ImageResource.SpiritTypeBase
    FilterChoice.Style.SPIRIT_CREAM -> ImageResource.SpiritTypeCream
    // SPIRIT_FINE also maps to null, unlike the other SPIRIT_ styles, so this case needs the same
    // null handling as DEFAULT.
    FilterChoice.Style.SPIRIT_FINE -> null
    FilterChoice.Style.SPIRIT_LIQUEUR -> ImageResource.SpiritTypeLiqueur
    FilterChoice.Style.TASTE_TAG_AROMATIC_AND_MELLOW -> ImageResource.EvriRelAromaticAndMellow
    FilterChoice.Style.TASTE_TAG_AROMATIC_AND_ROBUST -> ImageResource.EvriRelAromaticAndRobust
    FilterChoice.Style.TASTE_TAG_AROMATIC_AND_SUPPLE -> ImageResource.EvriRelAromaticAndSupple
    FilterChoice.Style.TASTE_TAG_DELICATE_AND_LIGHT -> ImageResource.EvriRelDelicateAndLight
    FilterChoice.Style.TASTE_TAG_FRUITY_AND_EXTRA_SWEET -> ImageResource.EvriRelFruityAndExtraSweet
    FilterChoice.Style.TASTE_TAG_FRUITY_AND_LIGHT -> ImageResource.EvriRelFruityAndLight
    FilterChoice.Style.TASTE_TAG_FRUITY_AND_MEDIUM_BODIED -> ImageResource.EvriRelFruityAndMediumBodied
    FilterChoice.Style.TASTE_TAG_FRUITY_AND_SWEET -> ImageResource.EvriRelFruityAndSweet
    FilterChoice.Style.TASTE_TAG_FRUITY_AND_VIBRANT -> ImageResource.EvriRelFruityAndVibrant
    FilterChoice.Style.TASTE_TAG_FULL_BODIED_AND_COMPLEX -> ImageResource.EvriRelFullBodiedAndComplex
    FilterChoice.Style.TASTE_TAG_FULL_BODIED_AND_SMOKY -> ImageResource.EvriRelFullBodiedAndSmoky
    FilterChoice.Style.TASTE_TAG_GIN_BOREAL -> ImageResource.EvriRelGinBoreal
    FilterChoice.Style.TASTE_TAG_GIN_CITRUS -> ImageResource.EvriRelGinCitrus
    FilterChoice.Style.TASTE_TAG_GIN_FLORAL -> ImageResource.EvriRelGinFloral
    FilterChoice.Style.TASTE_TAG_GIN_FRUITY -> ImageResource.EvriRelGinFruity
    FilterChoice.Style.TASTE_TAG_GIN_HERBAL -> ImageResource.EvriRelGinHerbal
    FilterChoice.Style.TASTE_TAG_GIN_JUNIPER -> ImageResource.EvriRelGinJuniper
    FilterChoice.Style.TASTE_TAG_GIN_SMOKY -> ImageResource.EvriRelGinSmoky
    FilterChoice.Style.TASTE_TAG_GIN_SPICY -> ImageResource.EvriRelGinSpicy
    FilterChoice.Style.TASTE_TAG_LIGHT_AND_FLORAL -> ImageResource.EvriRelLightAndFloral
    FilterChoice.Style.TASTE_TAG_MEDIUM_BODIED_AND_FRUITY -> ImageResource.EvriRelMediumBodiedAndFruity
    FilterChoice.Style.TASTE_TAG_MEDIUM_BODIED_AND_WOODY -> ImageResource.EvriRelMediumBodiedAndWoody
    FilterChoice.Style.TASTE_TAG_RUM_FRUITY_AND_AROMATIC -> ImageResource.EvriRelRumFruityAndAromatic
    FilterChoice.Style.TASTE_TAG_RUM_FRUITY_AND_LIGHT -> ImageResource.EvriRelRumFruityAndLight
    FilterChoice.Style.TASTE_TAG_RUM_VANILLA_AND_ROASTED -> ImageResource.EvriRelRumVanillaAndRoasted
    FilterChoice.Style.TASTE_TAG_RUM_VANILLA_AND_SPICY -> ImageResource.EvriRelRumVanillaAndSpicy
    FilterChoice.Style.TASTE_TAG_RUM_WOODY_AND_ROASTED -> ImageResource.EvriRelRumWoodyAndRoasted
    FilterChoice.Style.TASTE_TAG_RUM_WOODY_AND_SPICY -> ImageResource.EvriRelRumWoodyAndSpicy
  }
