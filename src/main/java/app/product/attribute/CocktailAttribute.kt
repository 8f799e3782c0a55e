/*
 * Lists cocktail attributes, each bound through KeyedAttribute to the string key it is read by;
 * kotlinx serialization encodes the constants by their names, not their keys.
 */
package app.product.attribute

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.usecases.search.helper.CocktailAttribute")
enum class CocktailAttribute(override val key: String) : KeyedAttribute {
    COCKTAIL_EXCLUSIVITY("cocktail_exclusivity"),
    COCKTAIL_EASE_LEVEL("cocktail_ease_level"),
    COCKTAIL_GLASS_TYPE("cocktail_glass_type"),
    /**
     * This key drops the ease segment that the constant name carries, so lookups must use
     * cocktail_power.
     */
    COCKTAIL_EASE_POWER("cocktail_power"),
    COCKTAIL_INGREDIENTS_TEXT("cocktail_ingredients_text"),
    COCKTAIL_PREPARATION_METHOD("cocktail_preparation_method"),
    COCKTAIL_PREPARATION_TEXT("cocktail_preparation_text"),
    COCKTAIL_USTENSILS("cocktail_ustensils"),
    /**
     * The five main-alcohol keys share one prefix and differ only in the last segment.
     */
    COCKTAIL_MAIN_ALCOHOLS_BASE("cocktail_main_alcohols_base"),
    COCKTAIL_MAIN_ALCOHOLS_CREAM("cocktail_main_alcohols_cream"),
    COCKTAIL_MAIN_ALCOHOLS_FINE_SPIRIT("cocktail_main_alcohols_fine_spirit"),
    COCKTAIL_MAIN_ALCOHOLS_LIQUEUR("cocktail_main_alcohols_liqueur"),
    COCKTAIL_MAIN_ALCOHOLS_OTHER("cocktail_main_alcohols_other"),
    COCKTAIL_HANG_TEXT("cocktail_hang_text"),
    COCKTAIL_EXTENDERS("cocktail_extenders"),
}
