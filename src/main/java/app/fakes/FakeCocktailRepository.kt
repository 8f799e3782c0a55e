/*
 * Answers cocktail detail requests for CocktailDetailUseCase with an outcome fixed at
 * construction: an error, one hardcoded cocktail, or a loading result. getCocktailBySku ignores
 * its sku, so the constructor's state alone decides what every call emits.
 */
package app.fakes

import app.cocktail2.CocktailDetailUseCase
import app.cocktail2.CocktailDetailViewData
import app.cocktail.CocktailContent.Content.PropertyContent
import app.resources5.ColorResource
import app.resources5.ImageResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import result.Result

/**
 * state defaults to DATA; pass ERROR or LOADING to drive the other screen states. The class is
 * open, so subclasses can override getCocktailBySku.
 */
open class FakeCocktailRepository(
    private val state: SimpleLoadState = SimpleLoadState.DATA
): CocktailDetailUseCase {
    override fun getCocktailBySku(sku: String): Flow<Result<CocktailDetailViewData, Throwable>> {
        // The when has no else branch, so it compiles only while these three cases cover every
        // SimpleLoadState; a new state needs its own branch here.
        val result: Result<CocktailDetailViewData, Throwable> = when(state) {
            SimpleLoadState.ERROR -> Result.error(Throwable("Unable to fetch cocktails"))
            // The DATA payload has one tag, one property, an empty pairingGroups list, and
            // ingredients as one newline-separated string of five lines.
            SimpleLoadState.DATA -> Result.success(
                CocktailDetailViewData(
                    sku = "mojito",
                    name = "Mojito",
                    exclusivity = "Gagnant MA CRÉATION COCKTAIL",
                    hangText = "Créé par Julie Martin (Cave Boréale Cap Rouge)",
                    tags = listOf(
                        CocktailDetailViewData.Tag(
                            type = CocktailDetailViewData.TagType.BASE,
                            name = "Base",
                            backgroundColor = ColorResource.COCKTAIL_BASE_500,
                            iconBackgroundColor = ColorResource.COCKTAIL_BASE_300,
                            icon = ImageResource.CocktailBaseIcon,
                            textColor = ColorResource.COCKTAIL_BASE_400
                        )
                    ),
                    properties = listOf(
                        PropertyContent(
                            label = "Difficulty",
                            value = "For the beginner",
                            rating = PropertyContent.Rating(1, 3)
                        )
                    ),
                    ingredients = "1 oz de rhum blanc\n" +
                            "1/2 oz de sirop de sucre\n" +
                            "1/2 oz de jus de lime\n" +
                            "8 feuilles de menthe\n" +
                            "Eau gazeuse",
                    preparationMethod = "Au shaker",
                    preparation = "Mettre tous les ingrédients dans un shaker" +
                            " avec de la glace. Frapper et verser dans un verre à cocktail. Garnir de menthe fraîche.",
                    pairingGroups = listOf()
                )
            )

            SimpleLoadState.LOADING -> Result.loading()
        }

        // flowOf emits this single result and completes, so a LOADING instance never moves on to
        // data or error.
        return flowOf(result)
    }
}
