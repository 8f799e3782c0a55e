package app.facets

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for Facet interface to handle polymorphic serialization of
 * CocktailFacet and RecipeFacet enums.
 */
internal object FacetSerializer : KSerializer<Facet> {
	// Internal surrogate class to hold serialized facet information
	@Serializable
	private data class FacetSurrogate(
		val type: String, // Type of facet: "RecipeFacet" or "CocktailFacet"
		val name: String, // Enum name of the facet
	)

	private val surrogateSerializer = FacetSurrogate.serializer()
	/**
	 * The wire shape is the surrogate object with type and name, not the facet key string.
	 */
	override val descriptor: SerialDescriptor = surrogateSerializer.descriptor

	override fun serialize(encoder: Encoder, value: Facet) {
		val surrogate = FacetSurrogate(
			type = when (value) {
				is Facet.RecipeFacet -> "RecipeFacet"
				is Facet.CocktailFacet -> "CocktailFacet"
			},
			name = value.toString(), // Facet enums preserve their name in toString()
		)
		surrogateSerializer.serialize(encoder, surrogate)
	}

	/**
	 * valueOf throws for a name no longer in the enum, so old data that holds a renamed constant
	 * fails to decode. An unknown type also fails, with a SerializationException.
	 */
	override fun deserialize(decoder: Decoder): Facet {
		val surrogate = surrogateSerializer.deserialize(decoder)

		// Reconstruct the appropriate Facet type based on the serialized value
		return when (surrogate.type) {
			"RecipeFacet" -> Facet.RecipeFacet.valueOf(surrogate.name)
			"CocktailFacet" -> Facet.CocktailFacet.valueOf(surrogate.name)
			else -> throw SerializationException("Unknown Facet type: ${surrogate.type}")
		}
	}
}
