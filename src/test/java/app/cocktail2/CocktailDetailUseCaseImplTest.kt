/*
 * Feeds a cocktail response through the detail use case via an in-memory repository and checks the
 * resulting tags and properties. The helper detail builds the repository, asks for the response's
 * own sku and unwraps the first emission. Each test therefore only states a response and its
 * expected view data.
 */
package app.cocktail2

import api.models.CocktailDetailResponse
import api.models.CocktailExtenders
import api.models.LabelValue
import api.models.LabelsValues
import app.cache.CachePolicy
import app.cocktail.CocktailContent.Content.PropertyContent
import app.cocktail2.CocktailDetailViewData.TagType
import i18n.I18n
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import localization.Translatable
import org.junit.Assert.assertEquals
import org.junit.Test
import repositories.cocktail.CocktailDetailRepository
import result.Result

/** Cocktails: how a cocktail of cocktails/{sku} becomes its page's tags and properties. */
class CocktailDetailUseCaseImplTest {
    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }

    /**
     * runBlocking lets the synchronous test read the first emission, and the cast throws if it is
     * not a success. The repository ignores the sku and cache mode and always returns the given
     * response.
     */
    private fun detail(response: CocktailDetailResponse): CocktailDetailViewData = runBlocking {
        val repository = object : CocktailDetailRepository {
            override fun getCocktailBySku(sku: String, requestType: CachePolicy.CachePolicyMode) = flowOf(Result.success(response))
        }
        (CocktailDetailUseCaseImpl(repository, i18n).getCocktailBySku(response.sku).first() as Result.Success).data
    }

    @Test
    fun tagsFollowTheFixedOrderAndRatingsReadTheirValue() {
        // Gives the liqueur before the base, plus a single extender, a difficulty, a strength and
        // two glass types.
        val cocktail = detail(CocktailDetailResponse("C1", "Negroni",
            mainAlcoholsLiqueur = LabelsValues(listOf("Vermouth"), listOf("v")), mainAlcoholsBase = LabelsValues(listOf("Gin"), listOf("g")),
            cocktailExtenders = CocktailExtenders.Single(LabelValue("Soda", "s")), difficultyLevel = LabelValue("Hard", "high"),
            strength = LabelValue("Strong", "3"), glassType = LabelsValues(listOf("Coupe", "Martini"), listOf("c", "m"))))
        // Tags come out base, liqueur, other, even though the response lists the liqueur first.
        assertEquals(listOf(TagType.BASE to "Gin", TagType.LIQUEUR to "Vermouth", TagType.OTHER to "Soda"), cocktail.tags.map { it.type to it.name })
        // A value that is no number rates 0 of 3; several glasses make one line.
        assertEquals(listOf(PropertyContent.Rating(0, 3), PropertyContent.Rating(3, 3), null), cocktail.properties.map { it.rating })
        // The two glass labels are joined with a comma and a space into the last property's value.
        assertEquals("Coupe, Martini", cocktail.properties.last().value)
        // No pairings were given, so the pairing groups are an empty list, not null.
        assertEquals(emptyList<String>(), cocktail.pairingGroups)
    }
}
