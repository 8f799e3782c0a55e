/*
 * Lists general product attributes, each bound through KeyedAttribute to its lookup key; unlike
 * CocktailAttribute it has no serialization annotations.
 */
package app.product.attribute

enum class ProductAttribute(override val key: String) : KeyedAttribute {
    AVAILABILITY("availability_front"),
    AVERAGE_RATING("reviews_average_rating"),
    BONUS_POINTS("bonus_points"),
    CATALOG_TYPE("catalog_type"),
    /**
     * Keys need not match constant names: COUNTRY resolves to pays_origine, not country.
     */
    COUNTRY("pays_origine"),
    MARKETING("gamme_marketing"),
    MARKETING_URL("gamme_marketing_url"),
    ORIGIN_QC("origine_qc"),
    PARTICULARITIES("particularite"),
    PRODUCT_IDENTITY("identite_produit"),
    QUANTITY_FORMAT("format_contenant_ml"),
    /**
     * REGION maps to the first numbered sub-region key only.
     */
    REGION("sous_region_origine_1"),
    REPRESENTATIONAL_FEE("representational_fee"),
    REVIEWS_COUNT("reviews_count_rating"),
    TASTE_TAG("pastille_gout"),
    TASTE_TAG_URL("pastille_gout_url"),
    VINTAGE("millesime_produit"),
    WEB_EXCLUSIVE_PRICE("web_exclusive_price"),
    STATUS("statut_produit");
}
