/*
 * Maps each product attribute to the string key used for it, and groups the attributes into
 * cocktail, filter and recipe sets. Callers pick an entry or a group and read key to get the field
 * string. Constant names and keys often differ; for example, SUGAR_LEVEL has key
 * "taux_sucre_filter". Match on key, never on the constant name.
 */
package search.viewdata

/**
 * key is the external string for the entry. Renaming a constant leaves key unchanged, but editing
 * a key changes every string derived from that entry.
 */
enum class ProductAttribute(val key: String) {
    ALCOOL_PERCENTAGE("pourcentage_alcool_par_volume"),
    AVAILABILITY_FRONT("availability_front"),
    CATALOG_TYPE("catalog_type"),
    CATEGORIES("categories"),
    /**
     * The base category path and its level 2 to 5 variants each have their own key, and
     * filterAttributes lists all five of them.
     */
    CATEGORY_PATH("categoryPath"),
    CATEGORY_PATH_LEVEL_2("categoryPath_level_2"),
    CATEGORY_PATH_LEVEL_3("categoryPath_level_3"),
    CATEGORY_PATH_LEVEL_4("categoryPath_level_4"),
    CATEGORY_PATH_LEVEL_5("categoryPath_level_5"),
    NAME("name"),
    PAIRING_GROUPS("famille_accords"),
    PHRASE("phrase"),

    PRICE("price"),
    SKU("sku"),
    STORE_AVAILABILITY_LIST("store_availability_list"),
    SUGAR_LEVEL("taux_sucre_filter"),
    COMBINED_ALCOHOL("combined_alcohol"),
    TENEUR_ALCOOL("teneur_alcool"),
    VISIBILITY("visibility"),

    LATEST_OFFERS("latest_offers"),
    ORIGINE_QC("origine_qc"),
    REVIEWS_RATING("reviews_rating"),
    PASTILLE_GOUT("pastille_gout"),
    APPELLATION("appellation"),
    CEPAGE("cepage"),
    NOM_AGENT_PROMO("nom_agent_promo"),
    NOM_PRODUCTEUR("nom_producteur"),

    RECIPE_COOKING_METHOD("recipe_cooking_method"),
    RECIPE_TYPE_CUISINE("recipe_type_cuisine"),
    RECIPE_TYPE_DISHES("recipe_type_dishes"),
    RECIPE_MAIN_INGREDIENT("recipe_main_ingredient"),

    TYPE_SPIRITUEUX("type_spiritueux"),

    PAYS_ORIGINE("pays_origine"),
    REGION_ORIGINE("region_origine"),

    NOUVEAUTE_MARKETING("nouveaute_marketing"),
    GAMME_MARKETING("gamme_marketing"),
    PARTICULARITE("particularite"),
    FORMAT_CONTENANT_ML("format_contenant_ml"),
    MILLESIME_PRODUIT("millesime_produit"),

    COCKTAIL_EXTENDERS("cocktail_extenders"),
    COCKTAIL_GROUPS("cocktail_groups"),
    COCKTAIL_EASE_LEVEL("cocktail_ease_level"),
    COCKTAIL_MAIN_ALCOHOLS_BASE("cocktail_main_alcohols_base"),
    COCKTAIL_MAIN_ALCOHOLS_CREAM("cocktail_main_alcohols_cream"),
    COCKTAIL_MAIN_ALCOHOLS_FINE_SPIRIT("cocktail_main_alcohols_fine_spirit"),
    COCKTAIL_MAIN_ALCOHOLS_LIQUEUR("cocktail_main_alcohols_liqueur"),
    COCKTAIL_MAIN_ALCOHOLS_OTHER("cocktail_main_alcohols_other"),
    COCKTAIL_OPPORTUNITY("cocktail_opportunity"),

    COLOR("color");

    companion object {

        /**
         * Returns a new list on each call with all nine cocktail entries. The main-alcohol entries
         * come first (base, liqueur, cream, fine spirit, other), so the order differs from
         * declaration order.
         */
        fun cocktailAttributes() = listOf(
            COCKTAIL_MAIN_ALCOHOLS_BASE,
            COCKTAIL_MAIN_ALCOHOLS_LIQUEUR,
            COCKTAIL_MAIN_ALCOHOLS_CREAM,
            COCKTAIL_MAIN_ALCOHOLS_FINE_SPIRIT,
            COCKTAIL_MAIN_ALCOHOLS_OTHER,
            COCKTAIL_EXTENDERS,
            COCKTAIL_EASE_LEVEL,
            COCKTAIL_GROUPS,
            COCKTAIL_OPPORTUNITY,
        )

        /**
         * Returns a new list of 24 entries on each call. Entries such as NAME, SKU, TENEUR_ALCOOL
         * and COLOR are absent, so a new constant shows up here only if it is added to this list.
         */
        fun filterAttributes() = listOf(
            STORE_AVAILABILITY_LIST,
            CATEGORY_PATH,
            CATEGORY_PATH_LEVEL_2,
            CATEGORY_PATH_LEVEL_3,
            CATEGORY_PATH_LEVEL_4,
            CATEGORY_PATH_LEVEL_5,
            PAYS_ORIGINE,
            REGION_ORIGINE,
            PRICE,
            LATEST_OFFERS,
            AVAILABILITY_FRONT,
            ORIGINE_QC,
            GAMME_MARKETING,
            NOUVEAUTE_MARKETING,
            PASTILLE_GOUT,
            TYPE_SPIRITUEUX,
            APPELLATION,
            SUGAR_LEVEL,
            COMBINED_ALCOHOL,
            REVIEWS_RATING,
            CEPAGE,
            PARTICULARITE,
            MILLESIME_PRODUIT,
            FORMAT_CONTENANT_ML
        )

        /**
         * Covers all four RECIPE_ entries, ordered dishes, cuisine, main ingredient, then cooking
         * method.
         */
        fun recipeAttributes() = listOf(
            RECIPE_TYPE_DISHES,
            RECIPE_TYPE_CUISINE,
            RECIPE_MAIN_INGREDIENT,
            RECIPE_COOKING_METHOD
        )
    }
}
