/*
 * Builds the cocktail detail screen data. It asks the repository for a cocktail by SKU with the
 * USE_CACHE policy, and mapSuccess converts each success value into CocktailDetailViewData. The
 * conversion copies the scalar fields as they are. It builds an ordered tag list from the alcohol
 * groups and extenders, and a property list whose labels are I18n translations. Absent groups are
 * skipped, so both lists can be empty but are never null.
 */
package app.cocktail2

import i18n.I18n
import api.models.CocktailDetailResponse
import api.models.CocktailExtenders
import app.cocktail.CocktailContent.Content.PropertyContent
import app.cocktail2.CocktailDetailViewData.Tag
import app.cocktail2.CocktailDetailViewData.TagType
import app.resources5.ColorResource
import app.resources5.ImageResource
import app.translation.TranslationKey
import kotlinx.coroutines.flow.Flow
import repositories.cocktail.CocktailDetailRepository
import result.Result
import app.cache.CachePolicy
import result.mapSuccess

class CocktailDetailUseCaseImpl(
  private val cocktailDetailRepository: CocktailDetailRepository,
  private val i18N: I18n,
) : CocktailDetailUseCase {

  /**
   * The repository flow is returned with mapSuccess applying toCocktailDetail, so callers see view
   * data rather than raw responses.
   */
  override fun getCocktailBySku(sku: String): Flow<Result<CocktailDetailViewData, Throwable>> {
    return cocktailDetailRepository.getCocktailBySku(sku, CachePolicy.CachePolicyMode.USE_CACHE).mapSuccess {
      it.toCocktailDetail()
    }
  }

  private fun CocktailDetailResponse.toCocktailDetail(): CocktailDetailViewData {
    val safeSku = this.sku
    val safeName = this.name
    val safeExclusivity = this.exclusivity?.label
    val safeHangText = this.hangText

    // Tags are appended in a fixed order: base, liqueur, cream, fine spirit, other, then
    // extenders. A group whose object or label is null adds nothing. For example, one base label
    // and two other labels give three tags, with the base tag first.
    val safeTags =
      mutableListOf<Tag>()
        .apply {
          this@toCocktailDetail
            .mainAlcoholsBase
            ?.label
            ?.map {
              Tag(
                TagType.BASE,
                it,
                ColorResource.COCKTAIL_BASE_500,
                ColorResource.COCKTAIL_BASE_300,
                icon = ImageResource.CocktailBaseIcon,
                iconBackgroundColor = ColorResource.COCKTAIL_BASE_400,
              )
            }
            ?.also { addAll(it) }

          this@toCocktailDetail
            .mainAlcoholsLiqueur
            ?.label
            ?.map {
              Tag(
                TagType.LIQUEUR,
                it,
                ColorResource.COCKTAIL_LIQUEUR_500,
                ColorResource.COCKTAIL_LIQUEUR_300,
                icon = ImageResource.CocktailLiqueurIcon,
                iconBackgroundColor = ColorResource.COCKTAIL_LIQUEUR_400,
              )
            }
            ?.also { addAll(it) }

          this@toCocktailDetail
            .mainAlcoholsCream
            ?.label
            ?.map {
              Tag(
                TagType.CREAM,
                it,
                ColorResource.COCKTAIL_CREAM_500,
                ColorResource.COCKTAIL_CREAM_300,
                icon = ImageResource.CocktailCreamIcon,
                iconBackgroundColor = ColorResource.COCKTAIL_CREAM_400,
              )
            }
            ?.also { addAll(it) }

          // Fine spirit and other labels use BLACK and NEUTRAL_100 and pass no icon arguments,
          // unlike the three groups above.
          this@toCocktailDetail
            .mainAlcoholsFineSpirit
            ?.label
            ?.map { Tag(TagType.FINE_SPIRIT, it, ColorResource.BLACK, ColorResource.NEUTRAL_100) }
            ?.also { addAll(it) }

          this@toCocktailDetail
            .mainAlcoholsOther
            ?.label
            ?.map { Tag(TagType.OTHER, it, ColorResource.BLACK, ColorResource.NEUTRAL_100) }
            ?.also { addAll(it) }

          // Extenders arrive either as a list of labels (Multiple, one tag per label) or as one
          // label (Single, one tag). Both kinds are tagged OTHER with the same colors.
          this@toCocktailDetail
            .cocktailExtenders
            ?.also {
              when (it) {
                is CocktailExtenders.Multiple -> {
                  addAll(
                    it.value.label.map { label ->
                      Tag(TagType.OTHER, label, ColorResource.BLACK, ColorResource.NEUTRAL_100)
                    }
                  )
                }
                is CocktailExtenders.Single -> {
                  add(
                    Tag(
                      TagType.OTHER,
                      it.value.label,
                      ColorResource.BLACK,
                      ColorResource.NEUTRAL_100,
                    )
                  )
                }
              }
            }
        }
        .toList()

    val safeProperties =
      mutableListOf<PropertyContent>()
        .apply {
          // Both rated properties are scored out of 3. A value that is not an integer string falls
          // back to 0, so "2" gives 2 of 3 and "high" gives 0 of 3.
          val maxRating = 3

          this@toCocktailDetail.difficultyLevel?.also {
            val value =
              PropertyContent.Rating(value = it.value.toIntOrNull() ?: 0, total = maxRating)
            add(
              PropertyContent(
                label = i18N.translate(TranslationKey.COCKTAIL_EASE_LEVEL_TITLE),
                value = it.label,
                rating = value,
              )
            )
          }

          this@toCocktailDetail.strength?.also {
            val value =
              PropertyContent.Rating(value = it.value.toIntOrNull() ?: 0, total = maxRating)
            add(
              PropertyContent(
                label = i18N.translate(TranslationKey.COCKTAIL_POWER_TITLE),
                value = it.label,
                rating = value,
              )
            )
          }

          // Glass type and utensils hold lists of labels that are joined into one value with no
          // rating. For example, ["Shaker", "Jigger"] becomes "Shaker, Jigger", and an empty list
          // gives an empty string.
          this@toCocktailDetail.glassType?.also {
            add(
              PropertyContent(
                label = i18N.translate(TranslationKey.COCKTAIL_GLASS_TYPE_TITLE),
                value = it.label.joinToString(", "),
              )
            )
          }

          this@toCocktailDetail.utensils?.also {
            add(
              PropertyContent(
                label = i18N.translate(TranslationKey.COCKTAIL_UTENSILS_TITLE),
                value = it.label.joinToString(", "),
              )
            )
          }
        }
        .toList()

    val safeIngredients = this.ingredients
    val safePreparationMethods = this.preparationMethod?.label
    val safePreparation = this.preparation
    // A missing pairing group falls back to an empty list, while a missing preparation method
    // stays null.
    val safePairingGroups = this.pairingGroups?.value ?: listOf()

    return CocktailDetailViewData(
      sku = safeSku,
      name = safeName,
      exclusivity = safeExclusivity,
      hangText = safeHangText,
      tags = safeTags,
      properties = safeProperties,
      ingredients = safeIngredients,
      preparationMethod = safePreparationMethods,
      preparation = safePreparation,
      pairingGroups = safePairingGroups,
    )
  }
}
