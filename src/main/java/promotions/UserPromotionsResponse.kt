/*
 * Describes the JSON reply of a user-promotions request as kotlinx.serialization data classes,
 * with UserPromotionsResponse as the decoding root. The reply carries a code string and a list of
 * Offer, and each Offer groups optional nested blocks for identity, bilingual texts, availability,
 * mechanics, display, eligibility and point values. Each property-level @SerialName binds a French
 * wire key to an English Kotlin name, so renaming a property keeps the JSON contract but editing
 * the annotation string changes it. Nearly every field is nullable or has a default, so a sparse
 * reply still decodes.
 */
package promotions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.api.models.userPromotions.UserPromotionsResponse")
data class UserPromotionsResponse(
    @SerialName("codeRetour")
    val responseCode: String,
    @SerialName("resultat")
    val promotions: List<Offer> = emptyList()
) {
    /**
     * Identification keys an offer, and all three values are optional strings, so an offer may
     * carry a code without a product or store id.
     */
    @Serializable
    @SerialName("com.norvabex.mobile.common.api.models.userPromotions.UserPromotionsResponse.Identification")
    data class Identification(
        @SerialName("code")
        val identificationCode: String? = null,
        @SerialName("idProduitSAQ1")
        val sku: String? = null,
        @SerialName("idSuccursale")
        val storeId: String? = null
    )

    /**
     * French and English copies of each text are separate fields, and nothing here picks one by
     * locale.
     */
    @Serializable
    @SerialName("com.norvabex.mobile.common.api.models.userPromotions.UserPromotionsResponse.Definition")
    data class Definition(
        @SerialName("libelleFr")
        val labelFr: String? = null,
        @SerialName("libelleEn")
        val labelEn: String? = null,
        @SerialName("titreFr")
        val titleFr: String? = null,
        @SerialName("titreEn")
        val titleEn: String? = null,
        @SerialName("descriptionCourteFr")
        val descriptionShortFr: String? = null,
        @SerialName("descriptionCourteEn")
        val descriptionShortEn: String? = null,
        @SerialName("descriptionLongueFr")
        val descriptionLongFr: String? = null,
        @SerialName("descriptionLongueEn")
        val descriptionLongEn: String? = null
    )

    /**
     * Read from Offer's "disponibilite" key. A missing "visibleClient" decodes as false, so the
     * offer reads as not client-visible unless the reply says so.
     */
    @Serializable
    @SerialName("com.norvabex.mobile.common.api.models.userPromotions.UserPromotionsResponse.Visibility")
    data class Visibility(
        @SerialName("visibleClient")
        val clientVisibility: Boolean = false
    )

    /**
     * A code with its French and English names. Specification reuses this shape for both its
     * category and its mechanic type.
     */
    @Serializable
    @SerialName("com.norvabex.mobile.common.api.models.userPromotions.UserPromotionsResponse.SpecificationCategory")
    data class SpecificationCategory(
        @SerialName("code")
        val categoryCode: String? = null,
        @SerialName("nomFr")
        val nameFr: String? = null,
        @SerialName("nomEn")
        val nameEn: String? = null
    )

    /**
     * A code and type string plus two optional SpecificationCategory blocks from "categorie" and
     * "typeMecanique".
     */
    @Serializable
    @SerialName("com.norvabex.mobile.common.api.models.userPromotions.UserPromotionsResponse.Specification")
    data class Specification(
        @SerialName("code")
        val specifcationCode: String? = null,
        @SerialName("type")
        val type: String? = null,
        @SerialName("categorie")
        val category: SpecificationCategory? = null,
        @SerialName("typeMecanique")
        val mecanicalType: SpecificationCategory? = null
    )

    /**
     * Display window dates stay raw strings, and no date format is parsed or checked here.
     */
    @Serializable
    @SerialName("com.norvabex.mobile.common.api.models.userPromotions.UserPromotionsResponse.Display")
    data class Display(
        @SerialName("dateDebutAffichage")
        val startDate: String? = null,
        @SerialName("dateFinAffichage")
        val endDate: String? = null,
        @SerialName("texteLegalFr")
        val legalTextFr: String? = null,
        @SerialName("texteLegalEn")
        val legalTextEn: String? = null,
        @SerialName("texteLegalCourtFr")
        val shortLegalTextFr: String? = null,
        @SerialName("texteLegalCourtEn")
        val shortLegalTextEn: String? = null,
        @SerialName("idVisuelFr")
        val visualFr: String? = null,
        @SerialName("idVisuelEn")
        val visualEn: String? = null,
        @SerialName("titreHrefFr")
        val titleHrefFr: String? = null,
        @SerialName("titreHrefEn")
        val titleHrefEn: String? = null,
        @SerialName("pageDestinationFr")
        val destinationPageFr: String? = null,
        @SerialName("pageDestinationEn")
        val destinationPageEn: String? = null,
        @SerialName("urlDestinationFr")
        val destinationUrlFr: String? = null,
        @SerialName("urlDestinationEn")
        val destinationUrlEn: String? = null,
        @SerialName("gabarit")
        val typeGabarit: String? = null
    )

    /**
     * status and statusShort come from "statut" and "statutDerive", and the start and end dates
     * are raw strings like those in Display.
     */
    @Serializable
    @SerialName("com.norvabex.mobile.common.api.models.userPromotions.UserPromotionsResponse.Eligibility")
    data class Eligibility(
        @SerialName("statut")
        val status: String? = null,
        @SerialName("statutDerive")
        val statusShort: String? = null,
        @SerialName("dateDebut")
        val startDate: String? = null,
        @SerialName("dateFin")
        val endDate: String? = null
    )

    /**
     * points defaults to 0 when its key is absent, and the multiplier effect is kept as a string,
     * not a number.
     */
    @Serializable
    @SerialName("com.norvabex.mobile.common.api.models.userPromotions.UserPromotionsResponse.IncentiveValues")
    data class IncentiveValues(
        @SerialName("code")
        val incentiveCode: String? = null,
        val points: Int = 0,
        @SerialName("effetMultiplicateur")
        val multiplicator: String? = null
    )

    /**
     * Wraps the mechanic incentive under "incitatifMecanique", so reaching the points takes
     * offer.values?.incentiveValues?.points.
     */
    @Serializable
    @SerialName("com.norvabex.mobile.common.api.models.userPromotions.UserPromotionsResponse.Value")
    data class Value(
        @SerialName("incitatifMecanique")
        val incentiveValues: IncentiveValues? = null
    )

    @Serializable
    @SerialName("com.norvabex.mobile.common.api.models.userPromotions.UserPromotionsResponse.Offer")
    data class Offer(
        val identification: Identification? = null,
        val definition: Definition? = null,
        @SerialName("disponibilite")
        val visibility: Visibility? = null,
        val specification: Specification? = null,
        @SerialName("affichage")
        val display: Display? = null,
        @SerialName("eligibilite")
        val eligibility: Eligibility? = null,
        @SerialName("valeurs")
        val values: Value? = null
    )
}
