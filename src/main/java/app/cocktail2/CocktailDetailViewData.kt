/*
 * Defines serializable cocktail detail data whose tags list holds nested Tag values, each
 * classified by a TagType enum.
 */
package app.cocktail2

import app.cocktail.CocktailContent.Content.PropertyContent
import app.resources5.ColorResource
import app.resources5.ImageResource as Icon
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serialized type name, so moving or renaming this class keeps encoded
 * data readable.
 */
@Serializable
@SerialName("com.norvabex.mobile.common.usecases.cocktail.CocktailDetailViewData")
data class CocktailDetailViewData(
    val sku: String?,
    val name: String,
    val exclusivity: String?,
    val hangText: String?,
    val tags: List<Tag>,
    val properties: List<PropertyContent>,
    val ingredients: String?,
    val preparationMethod: String?,
    val preparation: String?,
    val pairingGroups: List<String>
) {

    /**
     * Because icon is Contextual, its serializer must be registered in the SerializersModule at
     * runtime; icon and iconBackgroundColor default to null and may be omitted from input.
     */
    @Serializable
    @SerialName("com.norvabex.mobile.common.usecases.cocktail.CocktailDetailViewData.Tag")
    data class Tag(
        val type: TagType,
        val name: String,
        val textColor: ColorResource,
        val backgroundColor: ColorResource,
        @Contextual val icon: Icon? = null,
        val iconBackgroundColor: ColorResource? = null
    )

    /**
     * Enum constants serialize by their names, so renaming a constant breaks already encoded data.
     */
    @SerialName("com.norvabex.mobile.common.usecases.cocktail.CocktailDetailViewData.TagType")
    enum class TagType {
        BASE,
        CREAM,
        FINE_SPIRIT,
        LIQUEUR,
        OTHER,
    }
}
