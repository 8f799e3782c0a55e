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
         * Shared by all instances. java.text formats are not synchronized, so concurrent calls
         * need outside locking.
         */
        private val currencyCanada = NumberFormat.getCurrencyInstance(Locale.CANADA)
        /**
         * The cast to DecimalFormat is needed for the applyPattern call in init.
         */
        private val currencyFrench = NumberFormat.getCurrencyInstance(Locale.CANADA_FRENCH) as DecimalFormat
        private val currencyCanadaWhole = NumberFormat.getCurrencyInstance(Locale.CANADA).apply {
            maximumFractionDigits = 0
        }
        /**
         * The pattern drops fraction digits and grouping, rounding half-even: 12.5 gives "12 $"
         * and 1234.6 gives "1235 $".
         */
        private val currencyFrenchWhole = (NumberFormat.getCurrencyInstance(Locale.CANADA_FRENCH) as DecimalFormat).apply {
            applyPattern("0 $")
        }
        private val numberCanada = NumberFormat.getInstance(Locale.CANADA)
        private val numberFrench = NumberFormat.getInstance(Locale.CANADA_FRENCH)

        init {
            // Runs after the property initializers and replaces the locale pattern, so 1234.5
            // formats as "1234,50 $" with no grouping.
            currencyFrench.applyPattern("0.00 $")
        }
    }

    override fun formatInt(cents: Int): String {
        // Widened to Long so the integer overload is used and no fraction digits are printed.
        val value = cents.toLong()
        return if (LanguageIcons.isEnglish(strings)) numberCanada.format(value) else numberFrench.format(value)
    }

    override fun formatFloat(price: Float): String = formatPrice(price.toDouble())

    override fun formatPrice(price: Double): String {
        return if (LanguageIcons.isEnglish(strings)) numberCanada.format(price) else numberFrench.format(price)
    }

    override fun formatWeight(price: Double): String {
        return if (LanguageIcons.isEnglish(strings)) currencyCanadaWhole.format(price) else currencyFrenchWhole.format(price)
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
        return if (LanguageIcons.isEnglish(strings)) currencyCanada.format(price) else currencyFrench.format(price)
    }
}
