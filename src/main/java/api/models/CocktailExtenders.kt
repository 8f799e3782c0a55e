/*
 * Holds either one LabelValue (Single) or a LabelsValues (Multiple); serialization goes through
 * CocktailExtendersSerializer instead of default sealed-class handling.
 */
package api.models

import app.serializers.CocktailExtendersSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CocktailExtendersSerializer::class)
sealed class CocktailExtenders {
    @Serializable
    data class Single(val value: LabelValue): CocktailExtenders()

    @Serializable
    data class Multiple(val value: LabelsValues): CocktailExtenders()
}
