/*
 * Formats currency and plain numbers in a locale that follows the app language. The constructor
 * starts a main-thread coroutine that collects the language flow and swaps the locale on each
 * emission. Both format calls read whatever locale is current then, which is fr-ca until the first
 * emission.
 */
package common.formatter

import app.store2.Language
import app.store2.ShoppingStateProvider
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NumberFormatter(private val settingsServiceBridge: ShoppingStateProvider) {
    private var locale: Locale = Locale.forLanguageTag("fr-ca")

    init {
        CoroutineScope(Dispatchers.Main).launch {
            settingsServiceBridge.observeState().collect {
                applyLanguage(it)
            }
        }
    }

    fun formatCurrency(value: Number): String =
        NumberFormat.getCurrencyInstance(locale).format(value)

    fun formatNumber(value: Number): String = NumberFormat.getNumberInstance(locale).format(value)

    /**
     * The when covers ENGLISH and FRENCH, mapping each to the Canadian locale of that language.
     */
    private fun applyLanguage(it: Language) {
        locale =
            when (it) {
                Language.ENGLISH -> {
                    Locale.forLanguageTag(
                        "en-ca",
                    )
                }

                Language.FRENCH -> {
                    Locale.forLanguageTag("fr-ca")
                }
            }
    }
}
