package localization

/**
 * A text that the translations hold under translationKey.
 */
interface Translatable {
    val translationKey: String
}
