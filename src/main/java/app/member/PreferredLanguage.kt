/*
 * Maps a profile's language value to French or English.
 */
package app.member

enum class PreferredLanguage(private val key: String) {
    FRENCH("FRANCAIS"),
    ENGLISH("ANGLAIS"),
    ;

    companion object {
        fun fromCode(language: String?): PreferredLanguage? {
            // The match ignores case and takes the full name or a two-letter code, so "fr" gives
            // FRENCH; null or unknown input gives null.
            return when (language?.uppercase()) {
                "FRANCAIS", "FR" -> FRENCH
                "ANGLAIS", "EN" -> ENGLISH
                else -> null
            }
        }
    }
}
