package i18n

import localization.Translatable

/**
 * Texts of the current language for view models. Named arguments fill the text's {{name}} slots.
 */
interface I18n {
    fun translate(key: Translatable): String

    fun translate(key: Translatable, vararg arguments: Pair<String, String>): String

    /**
     * Uses the key's "_0" or "_1" form when the translations hold one for count, else the key
     * itself; count fills the {{count}} slot.
     */
    fun translate(key: Translatable, count: Int): String
}
