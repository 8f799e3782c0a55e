package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One cocktail of cocktails/{sku}. Only sku and name are required; every attribute group may be
 * missing.
 */
@Serializable
data class CocktailDetailResponse(
    val sku: String,
    val name: String,
    val exclusivity: LabelValue? = null,
    @SerialName("hang_text")
    val hangText: String? = null,
    @SerialName("main_alcohols_base")
    val mainAlcoholsBase: LabelsValues? = null,
    @SerialName("main_alcohols_liqueur")
    val mainAlcoholsLiqueur: LabelsValues? = null,
    @SerialName("main_alcohols_cream")
    val mainAlcoholsCream: LabelsValues? = null,
    @SerialName("main_alcohols_fine_spirit")
    val mainAlcoholsFineSpirit: LabelsValues? = null,
    @SerialName("main_alcohols_other")
    val mainAlcoholsOther: LabelsValues? = null,
    @SerialName("cocktail_extenders")
    val cocktailExtenders: CocktailExtenders? = null,
    @SerialName("difficulty_level")
    val difficultyLevel: LabelValue? = null,
    val strength: LabelValue? = null,
    @SerialName("glass_type")
    val glassType: LabelsValues? = null,
    val utensils: LabelsValues? = null,
    val ingredients: String? = null,
    @SerialName("preparation_method")
    val preparationMethod: LabelValue? = null,
    val preparation: String? = null,
    @SerialName("pairing_groups")
    val pairingGroups: LabelsValues? = null,
)
