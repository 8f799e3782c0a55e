package translation

import app.di4.ResourceKey
import i18n.JsonTranslator
import org.junit.Assert.assertEquals
import org.junit.Test
import strings.StringResolver

class CoreTranslationsTest {

    // The start loads the shipped core translations, then TranslationLoader switches to the
    // device language; both languages the app picks must be in the file.
    @Test
    fun startLoadsCoreTranslationsAndSwitchesLanguage() {
        val translator = JsonTranslator()
        translator.loadFromStream(javaClass.getResourceAsStream("/core-translations.json"))
        translator.setLocaleWithFallback("fr")
        StringResolver.install(translator)

        TranslationLoader.loadTranslation("en")
        assertEquals("An error occurred. Please try again.", StringResolver.resolve(ResourceKey._ERR_GENERIC_000))

        TranslationLoader.loadTranslation("fr")
        assertEquals("Une erreur est survenue. Veuillez réessayer.", StringResolver.resolve(ResourceKey._ERR_GENERIC_000))
        assertEquals("La requête est invalide.", StringResolver.resolve(ResourceKey.ERROR_400))
    }
}
