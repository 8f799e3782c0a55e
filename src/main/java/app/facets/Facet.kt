package app.facets

import kotlinx.serialization.Serializable

/**
 * Represents a facet used for filtering recipes and cocktails.
 * Use CocktailFacet for cocktail-specific filters and RecipeFacet for recipe-specific filters.
 */
@Serializable(with = FacetSerializer::class)
sealed interface Facet {
    /**
     * The string representation of the facet key used in API queries.
     */
    val key: String

    /**
     * Facets specific to cocktails.
     * @property key The string representation of the facet key
     */
    enum class CocktailFacet(override val key: String) : Facet {
        /**
         * Keys are the strings used in API queries and must stay unique across both enums.
         * FacetSerializer stores constant names rather than keys, so renaming a constant breaks
         * previously serialized facets.
         */
        COCKTAIL_MAIN_INGREDIENT_ROOT("cocktail_main_ingredient_root"),
        /**
         * The key and the constant name differ here, so key lookups must use
         * cocktail_main_alcohols_base and not the enum name.
         */
        COCKTAIL_MAIN_INGREDIENT_BASE("cocktail_main_alcohols_base"),
        COCKTAIL_MAIN_INGREDIENT_CREAM("cocktail_main_alcohols_cream"),
        COCKTAIL_MAIN_INGREDIENT_FINE_SPIRIT("cocktail_main_alcohols_fine_spirit"),
        COCKTAIL_MAIN_INGREDIENT_LIQUEUR("cocktail_main_alcohols_liqueur"),
        COCKTAIL_MAIN_INGREDIENT_OTHER("cocktail_main_alcohols_other"),
        COCKTAIL_TYPE("cocktail_groups"),
        COCKTAIL_OPPORTUNITY("cocktail_opportunity"),
    }

    /**
     * Facets specific to recipes.
     * @property key The string representation of the facet key
     */
    enum class RecipeFacet(override val key: String) : Facet {
        /**
         * A key shared with a cocktail facet would make fromKey always return the recipe facet.
         */
        RECIPE_MAIN_INGREDIENT("recipe_main_ingredient"),
        RECIPE_DISH_TYPE("recipe_type_dishes"),
        RECIPE_CUISINE_TYPE("recipe_type_cuisine"),
    }

    /**
     * Lookups are linear scans over the entries. An unknown or empty key yields null and never
     * throws.
     */
    companion object {
        /**
         * Returns the cocktail facet matching the given key, or null if not found.
         * @param key The facet key to look up
         */
        fun fromCocktailKey(key: String): Facet? = CocktailFacet.entries.find { it.key == key }

        /**
         * Returns the recipe facet matching the given key, or null if not found.
         * @param key The facet key to look up
         */
        fun fromRecipeKey(key: String): Facet? = RecipeFacet.entries.find { it.key == key }

        /**
         * Returns the facet matching the given key from either recipe or cocktail facets.
         * Tries recipe facets first, then cocktail facets.
         * @param key The key of the facet to look up
         */
        fun fromKey(key: String): Facet? = fromRecipeKey(key) ?: fromCocktailKey(key)
    }
}
