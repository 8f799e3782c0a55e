/*
 * Maps the device locale to one of two supported language codes, French or English, and switches
 * the app between them. The current and alternate languages are rebuilt from
 * LocaleHelper.getLocale on every read instead of being stored. Switching updates the locale
 * store, then the translator, then the loaded translations, all with the same two-letter code.
 */
package com.norvabex.android.moreinfo

import android.content.Context
import com.dralanor.coffeeshop.util.locale.LocaleHelper
import app.ui2.Preferences
import i18n.Translator
import java.util.Locale
import app.di4.ResourceKey
import translation.TranslationLoader

class LanguageManager(
    applicationContext: Context,
    private val stringSource: Translator,
) {
    companion object {
        private const val FRENCH = "fr"
        private const val ENGLISH = "en"
    }

    /**
     * A language option whose label comes from the enclosing manager's translator; only the code
     * takes part in equality and hashing, so two separately built objects with the same code are
     * equal.
     */
    inner class Language(val code: String?) {
        /**
         * Any code other than French, null included, gets the English label.
         */
        fun getLabel(): String = when (code) {
            FRENCH -> stringSource.translate(ResourceKey.SETTINGS_LANGUAGE_FR)
            else -> stringSource.translate(ResourceKey.SETTINGS_LANGUAGE_EN)
        }

        fun getLocale(): Locale = LocaleHelper.localeFromString(code)

        override fun toString(): String = getLabel()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            return code == (other as Language).code
        }

        override fun hashCode(): Int = code?.hashCode() ?: 0
    }

    private val context: Context = applicationContext
    /**
     * Mutable list of the two offered options, French first.
     */
    val languages = mutableListOf(Language(FRENCH), Language(ENGLISH))

    val currentLanguage: Language
        get() {
            // The !! throws if the helper returns no locale for this context.
            val locale = LocaleHelper.getLocale(context)!!
            return Language(languageCodeOf(locale))
        }

    /**
     * currentLanguage always carries fr or en, so this property always holds the other one.
     */
    val alternateLanguage: Language
        get() = if (currentLanguage.code == FRENCH) {
            Language(ENGLISH)
        } else {
            Language(FRENCH)
        }

    /**
     * Matches by prefix on the locale's language: fr maps to fr, while de falls back to en.
     */
    private fun languageCodeOf(locale: Locale): String = if (locale.language.startsWith(FRENCH)) {
        FRENCH
    } else {
        ENGLISH
    }

    fun setLanguage(language: Language) {
        LocaleHelper.setLocale(context, language.getLocale())
        // The code is re-derived from the locale rather than taken from language.code, so the
        // translator and loader only ever receive fr or en.
        val languageCode = languageCodeOf(language.getLocale())
        stringSource.setLocale(languageCode)
        TranslationLoader.loadTranslation(languageCode)
    }

    /**
     * Does nothing when French is already current; otherwise switches to French and then stores a
     * false flag under the French code.
     */
    fun ensureFrenchDefault(settingsController: Preferences) {
        if (currentLanguage.code != FRENCH) {
            setLanguage(Language(FRENCH))
            settingsController.putFlag(FRENCH, false)
        }
    }
}
