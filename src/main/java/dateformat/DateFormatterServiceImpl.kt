package dateformat

import i18n.I18n
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.translation.TranslationKey
import e40.c_2
import e40.d_2
import e40.e_2
import e40.h_2
import e40.n_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Every method uses h_2.b() when the language is English and dw.c_2 for every other language.
 */
internal class DateFormatterServiceImpl(
    private val settingsServiceBridge: ShoppingStateProvider,
    private val i18N: I18n,
) : DateFormatterService {
    override fun getFullDateFormatter(): Flow<c_2> {
        return object : Flow<n_2> {
            override suspend fun collect(collector: FlowCollector<n_2>) {
                // Re-emits on every state emission, translating the pattern again each time, so
                // collectors keep up with language changes.
                settingsServiceBridge.observeState().collect {
                    collector.emit(
                        c_2.b(i18N.translate(TranslationKey.FORMAT_FULL_DATE))
                            .e0((if (it == Language.ENGLISH) h_2.b() else dw.c_2))
                    )
                }
            }
        }
    }

    override suspend fun formatOfferValidityShort(dateTime: e_2): String {
        // first() takes only the current language, so a returned string never reflects a later
        // change.
        val currentLanguage = settingsServiceBridge.observeState().first()
        val formatter = c_2.b("d")
            .e0((if (currentLanguage == Language.ENGLISH) h_2.b() else dw.c_2))
        return d_2.a(formatter, dateTime)
    }

    override suspend fun formatOfferValidityMedium(dateTime: e_2): String {
        val currentLanguage = settingsServiceBridge.observeState().first()

        // English puts the month before the day; every other language puts the day first.
        val forMatCode = if (currentLanguage == Language.ENGLISH) {
            "MMMM d"
        } else {
            "d MMMM"
        }

        val formatter = c_2.b(forMatCode)
            .e0((if (currentLanguage == Language.ENGLISH) h_2.b() else dw.c_2))

        return d_2.a(formatter, dateTime)
    }

    override suspend fun formatFullDate(year: Int, month: Int, day: Int): String {
        val currentLanguage = settingsServiceBridge.observeState().first()

        val formatter =
            c_2.b(i18N.translate(TranslationKey.FORMAT_FULL_DATE))
                .e0(
                    (if (currentLanguage == Language.ENGLISH) h_2.b() else dw.c_2)
                )

        val date = e_2.i(year, month, day)

        return d_2.a(formatter, date)
    }

    override suspend fun formatFullDate(dateTime: e_2): String {
        val currentLanguage = settingsServiceBridge.observeState().first()
        // Unlike the overload above, this formats dateTime.c2() directly instead of going through
        // d_2.a.
        return c_2.b(i18N.translate(TranslationKey.FORMAT_FULL_DATE))
            .e0((if (currentLanguage == Language.ENGLISH) h_2.b() else dw.c_2))
            .b(dateTime.c2())
    }

    private companion object
}
