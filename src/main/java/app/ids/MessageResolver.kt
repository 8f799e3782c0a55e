package app.ids

import app.di4.ResourceKey
import app.resources4.AppScope
import i18n.Translator

/**
 * Texts of the current locale, for the screens that read them without an injected Translator.
 */
object MessageResolver {
    private val translator: Translator
        get() = AppScope.get().get(Translator::class.java)

    /** The text of [key] with [args] filling its placeholders in order. */
    fun get(key: ResourceKey, vararg args: Any?): String = translator.translate(key, *args)

    fun resolve(key: ResourceKey): String = translator.translate(key)
}
