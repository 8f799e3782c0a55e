/*
 * Builds DateFormatterServiceImpl with a language held in a MutableStateFlow and an I18n that
 * looks keys up in a JsonTranslator loaded from translation.json among the test resources. The
 * single test formats one date in English, then switches both the flow and the translator to
 * French and formats again. Both are switched together because the service reads the language from
 * the state flow, while the translated pattern depends on the translator's locale.
 */
package dateformat

import app.store2.FlowWrapper
import app.store2.Language
import app.store2.ShoppingStateProvider
import com.soywiz.klock.DateTime
import com.soywiz.klock.format
import i18n.I18n
import i18n.JsonTranslator
import i18n.LocaleHolder
import localization.Translatable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Offer validity and full dates follow the language chosen in the app, and its later changes; full
 * dates take their pattern from the shipped texts' format_full_date.
 */
class DateFormatterServiceImplTest {
    private val language = MutableStateFlow(Language.ENGLISH)
    private val texts = JsonTranslator().apply {
        // The !! fails construction of the test if the resource is missing.
        loadFromStream(javaClass.getResourceAsStream("/translations/translation.json")!!)
        setLocale("en")
    }
    private val service = DateFormatterServiceImpl(
        object : ShoppingStateProvider {
            override fun observeState() = FlowWrapper(language)
        },
        object : I18n {
            // Wraps the key in a LocaleHolder whose lambda gives the key's translationKey.
            override fun translate(key: Translatable) = texts.translate(LocaleHolder { key.translationKey })
            // Arguments and counts are ignored; both overloads return the plain translation.
            override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = translate(key)
            override fun translate(key: Translatable, count: Int) = translate(key)
        },
    )
    /**
     * Klock DateTime with year, month and day: 4 March 2024.
     */
    private val date = DateTime(2024, 3, 4)

    @Test
    fun formatsInTheChosenLanguage() = runBlocking {
        assertEquals("March 4", service.formatOfferValidityMedium(date))
        // The short validity form gives only the day of the month.
        assertEquals("4", service.formatOfferValidityShort(date))
        assertEquals("March 4, 2024", service.formatFullDate(2024, 3, 4))

        language.value = Language.FRENCH
        texts.setLocale("fr")
        assertEquals("4 mars", service.formatOfferValidityMedium(date))
        assertEquals("4 mars 2024", service.formatFullDate(2024, 3, 4))
        // getFullDateFormatter is a flow; first() takes its current formatter, which must already
        // be the French one.
        assertEquals("4 mars 2024", service.getFullDateFormatter().first().format(date))
    }
}
