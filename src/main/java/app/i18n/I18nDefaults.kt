package app.i18n

import i18n.I18n
import i18n.LocaleHolder
import localization.Translatable
import strings.StringResolver

/**
 * The I18n the program binds: reads the translations that StringResolver holds, so view models
 * and bindings show the same texts in the same language.
 */
object I18nDefaults : I18n {

    override fun translate(key: Translatable): String = lookup(key.translationKey)

    // The values also go in order to the translator, so a text that a Translator caller shares
    // (home_store_open_text) reads them as %1$s as well as {{name}}.
    override fun translate(key: Translatable, vararg arguments: Pair<String, String>): String =
        fill(lookup(key.translationKey, *arguments.map { it.second }.toTypedArray()), arguments.asList())

    override fun translate(key: Translatable, count: Int): String {
        val countKey = "${key.translationKey}_$count"
        val text = if (count in 0..1 && has(countKey)) lookup(countKey) else lookup(key.translationKey)
        return fill(text, listOf("count" to count.toString()))
    }

    private fun lookup(tag: String, vararg values: String): String =
        StringResolver.getTranslator().translate(LocaleHolder { tag }, *values)

    private fun has(tag: String): Boolean {
        val translator = StringResolver.getTranslator()
        return translator.lookup(translator.locale, LocaleHolder { tag }) != MISSING.format(tag)
    }

    private fun fill(text: String, arguments: List<Pair<String, String>>): String =
        arguments.fold(text) { result, (name, value) -> result.replace("{{$name}}", value) }

    // What JsonTranslator answers for a key that it does not hold.
    private const val MISSING = "{missing translation %s}"
}
