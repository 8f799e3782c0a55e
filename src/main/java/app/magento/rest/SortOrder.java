/*
 * Sort options, each storing a string in value. The string equals the constant's name in all cases
 * except CATEGORY, COUNTRY and TASTE_TAG, which map to CATEGORIE, PAYS and PASTILLE.
 */
package app.magento.rest;

public enum SortOrder {
    PERTINENCE("PERTINENCE"),
    NOM_A_Z("NOM_A_Z"),
    NOM_Z_A("NOM_Z_A"),
    PRIX_CROISSANT("PRIX_CROISSANT"),
    PRIX_DECROISSANT("PRIX_DECROISSANT"),
    DATE_ADDED_RECENT_FIRST("DATE_ADDED_RECENT_FIRST"),
    DATE_ADDED_OLDEST_FIRST("DATE_ADDED_OLDEST_FIRST"),
    RATING_HIGH_LOW("RATING_HIGH_LOW"),
    RATING_LOW_HIGH("RATING_LOW_HIGH"),
    CATEGORY("CATEGORIE"),
    COUNTRY("PAYS"),
    TASTE_TAG("PASTILLE"),
    AVAILABILITY("AVAILABILITY");

    private final String value;
    SortOrder(String value) {
        this.value = value;
    }
}
