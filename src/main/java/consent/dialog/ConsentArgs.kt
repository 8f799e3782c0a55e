package consent.dialog

/**
 * What the consent dialog is opened with: the language it asks about and the screen it is opened
 * from.
 */
data class ConsentArgs(val language: String, val entryPoint: EntryPoint) {
    enum class EntryPoint { ONBOARDING, SETTINGS, PROFILE }
}
