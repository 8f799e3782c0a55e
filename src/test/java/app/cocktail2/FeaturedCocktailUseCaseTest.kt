/*
 * Checks how the featured cocktail use case turns a configured parameter into a titled list of
 * sections. Only sections that are visible and whose deeplink resolves to a cocktail search are
 * kept, and a blank image becomes null. An inactive parameter, one with no kept section, or no
 * parameter at all gives null. details builds the use case around a repository emitting one
 * parameter and reads its first value.
 */
package app.cocktail2

import app.catalog.EmptyCatalogSearchFactory
import app.deeplink.DeeplinkResolver
import app.deeplink.Destination
import app.member.MobileConfigSystemParameter
import app.member.MobileConfigSystemParameter.MobileConfigFeaturedCocktailSection
import app.store2.StoreConfigProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import repositories.cocktail.FeaturedCocktailRepository
import java.lang.reflect.Proxy

class FeaturedCocktailUseCaseTest {
    /**
     * Every cocktail deeplink resolves to this one criteria object, so the expected items can
     * compare it by equality.
     */
    private val criteria = EmptyCatalogSearchFactory().emptyCatalog()

    /**
     * Any deeplink containing "cocktails" is a cocktail search and anything else a product search,
     * which is what excludes the Wines section.
     */
    private val resolver = object : DeeplinkResolver {
        override suspend fun resolve(deeplink: String): Destination =
            if (deeplink.contains("cocktails")) Destination.CocktailsWithSearchParams(criteria) else Destination.SearchProducts
    }

    /** Shows every section whose title does not start with "hidden". */
    private val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreConfigProvider::class.java)) { _, method, args ->
        when (method.name) {
            "isSectionVisible" -> (args[0] as MobileConfigFeaturedCocktailSection).title?.startsWith("hidden") != true
            else -> null
        }
    } as StoreConfigProvider

    /**
     * The image URL defaults to the empty string; the leading fields are fixed, and only title,
     * image and deeplink vary.
     */
    private fun section(title: String, deeplink: String?, imageUrl: String? = "") =
        MobileConfigFeaturedCocktailSection(true, null, null, title, imageUrl, deeplink)

    /**
     * Reads only the first emission of details; the repository emits exactly the given parameter,
     * null included.
     */
    private fun details(parameter: MobileConfigSystemParameter?) = runBlocking {
        val repository = object : FeaturedCocktailRepository {
            override fun getFeaturedCocktails() = flowOf(parameter)
        }
        FeaturedCocktailUseCaseImpl(repository, resolver, config).details.first()
    }

    private fun parameter(active: Boolean, sections: List<MobileConfigFeaturedCocktailSection>) =
        MobileConfigSystemParameter(id = "featured", active = active, title = "Cocktails", description = "", featuredCocktails = sections)

    @Test
    fun keepsVisibleSectionsThatOpenACocktailSearch() {
        // Mojito is kept, hidden spritz is invisible, Wines resolves to products, and Sour is kept
        // with an image of one space.
        val viewData = details(parameter(true, listOf(
            section("Mojito", "app://cocktails?q=mojito", "https://img/mojito.jpg"),
            section("hidden spritz", "app://cocktails?q=spritz"),
            section("Wines", "app://products?q=wine"),
            section("Sour", "app://cocktails?q=sour", " "),
        )))
        // The list title comes from the parameter, and Sour's one-space image is expected as null,
        // so a blank URL counts as missing.
        assertEquals(
            FeaturedSectionViewData("Cocktails", listOf(
                FeaturedSectionViewData.ListItem("Mojito", "https://img/mojito.jpg", criteria),
                FeaturedSectionViewData.ListItem("Sour", null, criteria),
            )),
            viewData
        )
    }

    @Test
    fun inactiveOrEmptySectionGivesNothing() {
        // Inactive with a valid section, active with only a product section, and no parameter all
        // give null.
        assertNull(details(parameter(false, listOf(section("Mojito", "app://cocktails")))))
        assertNull(details(parameter(true, listOf(section("Wines", "app://products")))))
        assertNull(details(null))
    }
}
