/*
 * Formats plain numbers and Canadian-dollar amounts in English or French Canadian style, choosing
 * the language from the Translator on every call. All formats live in the companion and are shared
 * by every instance, and each call locks the format it uses.
 */
package app.core2

import app.account.ValueFormatter
import app.util.LanguageIcons
import app.util2.StringUtils
import i18n.Translator
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class PriceFormatter(private val strings: Translator) : ValueFormatter {

    companion object {
        /**
         * Shared by all instances. java.text formats are not synchronized, so each call holds the
         * format's lock (the cart formats on its dispatch queue while the screens format on the
         * UI thread).
         */
        private val currencyCanada = NumberFormat.getCurrencyInstance(Locale.CANADA)
        /**
         * The French currency format gets a fixed pattern in init. With "0.00 $", 1234.5 gives
         * "1234,50 $", with no grouping and the locale's comma as decimal separator.
         */
        private val currencyFrench = NumberFormat.getCurrencyInstance(Locale.CANADA_FRENCH) as DecimalFormat
        private val currencyCanadaWhole = NumberFormat.getCurrencyInstance(Locale.CANADA).apply {
            maximumFractionDigits = 0
        }
        /**
         * The pattern "0 $" drops the fraction. With default half-even rounding, 2.5 gives "2 $"
         * and 3.5 gives "4 $".
         */
        private val currencyFrenchWhole = (NumberFormat.getCurrencyInstance(Locale.CANADA_FRENCH) as DecimalFormat).apply {
            applyPattern("0 $")
        }
        private val numberCanada = NumberFormat.getInstance(Locale.CANADA)
        private val numberFrench = NumberFormat.getInstance(Locale.CANADA_FRENCH)

        init {
            currencyFrench.applyPattern("0.00 $")
        }
    }

    private fun NumberFormat.formatLocked(value: Double): String = synchronized(this) { format(value) }

    private fun NumberFormat.formatLocked(value: Long): String = synchronized(this) { format(value) }

    /**
     * The value is formatted as given, not divided by 100, so 1250 gives "1,250" in English.
     */
    override fun formatInt(cents: Int): String {
        val value = cents.toLong()
        return if (LanguageIcons.isEnglish(strings)) numberCanada.formatLocked(value) else numberFrench.formatLocked(value)
    }

    override fun formatFloat(price: Float): String = formatPrice(price.toDouble())

    override fun formatPrice(price: Double): String {
        return if (LanguageIcons.isEnglish(strings)) numberCanada.formatLocked(price) else numberFrench.formatLocked(price)
    }

    override fun formatWeight(price: Double): String {
        // Uses whole-dollar currency with no cents shown, so in English 3.5 gives "$4".
        return if (LanguageIcons.isEnglish(strings)) currencyCanadaWhole.formatLocked(price) else currencyFrenchWhole.formatLocked(price)
    }

    override fun escapeValue(price: String): String? {
        return if (StringUtils.isEmpty2(price)) {
            null
        } else {
            val value = price.toDouble()
            formatPercent(value)
        }
    }

    override fun formatPercent(price: Double): String {
        return if (LanguageIcons.isEnglish(strings)) currencyCanada.formatLocked(price) else currencyFrench.formatLocked(price)
    }
}
