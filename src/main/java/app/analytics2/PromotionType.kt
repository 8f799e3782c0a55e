package app.analytics2

/**
 * Types possibles de promo.
 *
 * @param label Le label à envoyer dans les analytics
 */
enum class PromotionType(val label: String) {
    /**
     * NAP_ONLINE reports plain "NAP"; the other NAP types add a suffix, so all three stay
     * distinct.
     */
    NAP_ONLINE("NAP"),
    NAP_IN_STORE("NAP en succursale"),
    NAP_DISCOVERY("NAP découverte"),
    ANNIVERSARY("Anniversaire"),
    FLASH_SALE("Solde éclair"),
    CATEGORY_PROMOTION("Promotion catégorie"),
    TO_BE_DISCOVERED("À découvrir"),
    PAST_PURCHASE("Déjà acheté"),
    EXCLUSIVE_OFFERS("Offres exclusives")
}
