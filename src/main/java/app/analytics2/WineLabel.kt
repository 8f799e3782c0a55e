/*
 * Lists wine labels, gives each one the French text sent to analytics, and parses incoming text
 * back into an entry. `fromLabel` accepts French or English spellings after trimming and
 * lowercasing, and returns null for null or unknown text.
 */
package app.analytics2

/**
 * Labels possibles d'un vin.
 *
 * @property label Le label à envoyer dans les analytics
 */
enum class WineLabel {
    NATURAL,
    PI,
    FAIR_TRADE,
    KOSHER,
    KOSHER_MEVUSHAL,
    BIODYNAMIC,
    ORGANIC_PRODUCT,
    ALCOHOL_05_OR_LESS,
    MADE_IN_QUEBEC,
    BOTTLED_IN_QUEBEC,
    ORIGIN_QUEBEC,
    CELLIER,
    ORANGE_WINE
    ;

    /**
     * Because the when covers every entry, adding an entry without a label fails to compile.
     * Lowercasing any label gives a string that fromLabel maps back to the same entry.
     */
    val label: String get() = when (this) {
        NATURAL -> "Nature"
        PI -> "IP"
        FAIR_TRADE -> "Équitable"
        KOSHER -> "Casher"
        KOSHER_MEVUSHAL -> "Casher (Mevushal)"
        BIODYNAMIC -> "Biodynamique"
        ORGANIC_PRODUCT -> "Produit bio"
        ALCOHOL_05_OR_LESS -> "0,5% d’alcool et moins"
        MADE_IN_QUEBEC -> "Préparé au Québec"
        BOTTLED_IN_QUEBEC -> "Embouteillé au Québec"
        ORIGIN_QUEBEC -> "Origine Québec"
        CELLIER -> "Cellier"
        ORANGE_WINE -> "Vin Orange"
    }

    companion object {
        /**
         * Example: " Vin Orange " becomes "vin orange", which gives ORANGE_WINE. Accents and the
         * curly apostrophe must match exactly, so "made in quebec" returns null.
         */
        fun fromLabel(value: String?): WineLabel? = when (value?.trim()?.lowercase()) {
            "nature", "natural" -> NATURAL
            "ip", "pi" -> PI
            "équitable", "fair trade" -> FAIR_TRADE
            "casher", "kosher" -> KOSHER
            "casher (mevushal)", "kosher (mevushal)" -> KOSHER_MEVUSHAL
            "biodynamique", "biodynamic" -> BIODYNAMIC
            "produit bio", "organic product" -> ORGANIC_PRODUCT
            "0,5% d’alcool et moins", "0.5% alcohol or less" -> ALCOHOL_05_OR_LESS
            "préparé au québec", "made in québec" -> MADE_IN_QUEBEC
            "embouteillé au québec", "bottled in québec" -> BOTTLED_IN_QUEBEC
            "origine québec", "origin québec" -> ORIGIN_QUEBEC
            "cellier", "produit cellier", "cellier product" -> CELLIER
            "vin orange", "orange wine" -> ORANGE_WINE

            else -> null
        }
    }
}
