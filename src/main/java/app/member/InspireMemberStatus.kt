/*
 * Membership statuses built from status strings.
 */
package app.member

enum class InspireMemberStatus(
    private val statusKey: String
) {
    INITIE("INITIE"),
    INSCRIT("INSCRIT"),
    DESACTIVE("DESACTIVE"),
    FERME("FERME"),
    NON_MEMBRE("NON_MEMBRE"),
    NON_CONNECTE("NON_CONNECTE");
    companion object {
        /**
         * Matches case-insensitively, so "inscrit" gives INSCRIT; null or any other text gives
         * null, and statusKey is never consulted.
         */
        fun fromValue(status: String?): InspireMemberStatus? = when (status?.uppercase()) {
            "INITIE" -> INITIE
            "INSCRIT" -> INSCRIT
            "NON_CONNECTE" -> NON_CONNECTE
            "DESACTIVE" -> DESACTIVE
            "NON_MEMBRE" -> NON_MEMBRE
            "FERME" -> FERME
            else -> null
        }
    }
}
