/*
 * Lists the recipe attributes, each with the key used to find its value in a product's attribute
 * list.
 */
package app.product.attribute

enum class RecipeAttribute(override val key: String) : KeyedAttribute {
    COOKING_TIME ("recipe_cooking_time"),
    DISH_TYPE ("recipe_type_dishes"),
    PAIRING_GROUPS("famille_accords"),
    PREPARATION_TIME ("recipe_preparation_time"),
    SERVINGS("recipe_number_portions")
}
