package app.analytics2

/**
 * Méthodes possibles de partage.
 *
 * @param label Le label à envoyer dans les analytics
 */
enum class ShareMethod(val label: String) {
    BROWSER("Browser"),
    EMAIL("Email"),
    CLOUD_DRIVE("CloudDrive"),
    CLIPBOARD("Clipboard"),
    FACEBOOK("Facebook"),
    FACEBOOK_MESSENGER("Messenger"),
    INSTAGRAM("Instagram"),
    MESSAGE("Message"),
    NOTES("Notes"),
    TWITTER("Twitter"),
    OTHER("Other"),
    /**
     * Unlike the other English labels, UNKNOWN's label is French; OTHER and UNKNOWN report
     * different values.
     */
    UNKNOWN("Méthode inconnue")
}
