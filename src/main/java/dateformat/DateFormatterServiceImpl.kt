/*
 * Formats dates in the user's current language, which it reads from
 * ShoppingStateProvider.observeState(). Each suspend method takes only the first emitted language
 * and builds a new DateFormat on every call. getFullDateFormatter instead keeps collecting and
 * emits a new formatter for each language emission. Full-date patterns come from translating
 * FORMAT_FULL_DATE, and the short and medium patterns are fixed strings.
 */
package dateformat

import i18n.I18n
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.translation.TranslationKey
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.KlockLocale
import com.soywiz.klock.format
import com.soywiz.klock.locale.french
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Every method uses KlockLocale.english when the language is English and KlockLocale.french for every other language.
 */
internal class DateFormatterServiceImpl(
    private val settingsServiceBridge: ShoppingStateProvider,
    private val i18N: I18n,
) : DateFormatterService {
    override fun getFullDateFormatter(): Flow<DateFormat> {
        return object : Flow<DateFormat> {
            /**
             * This is a cold flow, so nothing is read until it is collected, and each collector
             * starts its own observeState() collection. The pattern is translated again on each
             * emission, so it follows language changes.
             */
            override suspend fun collect(collector: FlowCollector<DateFormat>) {
                settingsServiceBridge.observeState().collect {
                    collector.emit(
                        DateFormat(i18N.translate(TranslationKey.FORMAT_FULL_DATE))
                            .withLocale((if (it == Language.ENGLISH) KlockLocale.english else KlockLocale.french))
                    )
                }
            }
        }
    }

    override suspend fun formatOfferValidityShort(dateTime: DateTime): String {
        // first() suspends until observeState emits once and then stops collecting, so the result
        // reflects the language at call time only.
        val currentLanguage = settingsServiceBridge.observeState().first()
        val formatter = DateFormat("d")
            .withLocale((if (currentLanguage == Language.ENGLISH) KlockLocale.english else KlockLocale.french))
        return formatter.format(dateTime)
    }

    override suspend fun formatOfferValidityMedium(dateTime: DateTime): String {
        val currentLanguage = settingsServiceBridge.observeState().first()

        // English puts the month name first, so the fifth of March gives "March 5". Other
        // languages give the day first, followed by the French month name.
        val forMatCode = if (currentLanguage == Language.ENGLISH) {
            "MMMM d"
        } else {
            "d MMMM"
        }

        val formatter = DateFormat(forMatCode)
            .withLocale((if (currentLanguage == Language.ENGLISH) KlockLocale.english else KlockLocale.french))

        return formatter.format(dateTime)
    }

    override suspend fun formatFullDate(year: Int, month: Int, day: Int): String {
        val currentLanguage = settingsServiceBridge.observeState().first()

        val formatter =
            DateFormat(i18N.translate(TranslationKey.FORMAT_FULL_DATE))
                .withLocale(
                    (if (currentLanguage == Language.ENGLISH) KlockLocale.english else KlockLocale.french)
                )

        val date = DateTime(year, month, day)

        return formatter.format(date)
    }

    override suspend fun formatFullDate(dateTime: DateTime): String {
        // dateTime.local converts the value to the device's local offset before formatting, so
        // near midnight the printed day can differ from the UTC day.
        val currentLanguage = settingsServiceBridge.observeState().first()
        // Unlike the overload above, this formats dateTime.local directly instead of going through
        // the DateTime overload.
        return DateFormat(i18N.translate(TranslationKey.FORMAT_FULL_DATE))
            .withLocale((if (currentLanguage == Language.ENGLISH) KlockLocale.english else KlockLocale.french))
            .format(dateTime.local)
    }

    private companion object
}
