/*
 * Defines a fixed palette in which each entry passes a six-digit #RRGGBB string as its hexCode, so
 * any entry can be used wherever a VMDColorResource is expected, just as NullColor can.
 */
package app.resources5

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes an enum by its entry name, so renaming an entry changes the stored
 * values, while changing its hex string does not.
 */
@Serializable
enum class ColorResource(
    override val hexCode: String?
) : VMDColorResource {
    BLACK("#000000"),

    BORDEAU_200("#FEECF5"),

    BORDEAU_300("#C4A2B3"),

    PALE_SEAFOAM("#E5F8F6"),

    RED_300("#831622"),

    SEAFOAM_BLUE("#67C4B9"),

    SEARCH_DARK_PINK("#D25E5E"),

    SEARCH_OCEAN("#E6FDFF"),

    SEARCH_PINK("#F99F9F"),

    SEARCH_RED("#932159"),

    TURQUOISE_300("#399388"),

    WHITE("#FFFFFF"),

    COCKTAIL_LIQUEUR_500("#BA1B34"),
    COCKTAIL_LIQUEUR_400("#E43451"),
    COCKTAIL_LIQUEUR_300("#FFE6E9"),
    COCKTAIL_BASE_500("#006480"),
    COCKTAIL_BASE_400("#009BCB"),
    COCKTAIL_BASE_300("#E4F7FC"),
    COCKTAIL_CREAM_500("#785100"),
    COCKTAIL_CREAM_400("#F6A600"),
    COCKTAIL_CREAM_300("#FFF0D2"),
    COCKTAIL_INGREDIENT_400("#EECCE1"),
    COCKTAIL_INGREDIENT_300("#FCF1F8"),
    COCKTAIL_TYPE_400("#FFF39B"),
    COCKTAIL_TYPE_300("#FFFAD5"),
    COCKTAIL_OCCASION_300("#FFC8A3"),

    NEUTRAL_100("#F2F2F2"),

    BELUGA("#F1F1F1"),

    SPRING_BLOSSOM("#E8F0BC"),

    KANSAS_GRAIN("#FFE8CD"),

    WIZARD_WHITE("#E0F3FE");
}
