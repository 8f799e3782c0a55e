/*
 * Hand-written kotlinx.serialization serializer that turns InspirePointsResponse into one JSON
 * object and back, working on the whole JsonElement rather than on separate fields. Both
 * directions cast to JsonDecoder or JsonEncoder, so it works only with the Json format, and any
 * other format throws ClassCastException.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * JSON form of the Java points reply (no generated serializer), under the keys ResultMapper uses:
 * "codeRetour" and "resultat" {"idClientCLM", "soldePoints", "soldePointsDollars"}.
 */
object InspirePointsResponseSerializer : KSerializer<InspirePointsResponse> {
    /**
     * The descriptor declares no elements; the JSON shape comes only from deserialize and
     * serialize below.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.model.InspirePointsResponse")

    override fun deserialize(decoder: Decoder): InspirePointsResponse {
        // jsonObject throws if the input is not a JSON object.
        val input = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        val response = InspirePointsResponse()
        // contentOrNull gives null for a JSON null, so a missing or null codeRetour both leave the
        // return code null.
        response.setReturnCode(input["codeRetour"]?.jsonPrimitive?.contentOrNull)
        (input["resultat"] as? JsonObject)?.let { result ->
            response.setResults(InspirePointsResponse.PointsResultImpl().apply {
                // A missing key falls back to 0 or 0.0, but a value that is present and does not
                // parse as a number makes the accessor throw.
                setClientId(result["idClientCLM"]?.jsonPrimitive?.int ?: 0)
                setPoints(result["soldePoints"]?.jsonPrimitive?.double ?: 0.0)
                setPointsDollars(result["soldePointsDollars"]?.jsonPrimitive?.double ?: 0.0)
            })
        }
        return response
    }

    override fun serialize(encoder: Encoder, value: InspirePointsResponse) {
        (encoder as JsonEncoder).encodeJsonElement(buildJsonObject {
            // A null returnCode or results is left out rather than written as JSON null, so
            // deserialize then skips the matching setter.
            value.returnCode?.let { put("codeRetour", it) }
            value.results?.let { result ->
                put("resultat", buildJsonObject {
                    put("idClientCLM", result.clientId)
                    put("soldePoints", result.points)
                    put("soldePointsDollars", result.pointsDollars)
                })
            }
        })
    }
}
