/*
 * Formats a millilitre amount given as text through translated unit labels, passing the number
 * with the millilitre key below 1000 and with the litre key otherwise.
 */
package app.product.attribute

import app.translation.TranslationKey
import common.formatter.NumberFormatter
import i18n.I18n

class MlVolumeFormatter(
    private val i18N: I18n,
    private val numberFormatter: NumberFormatter
) : VolumeFormatter {
    override fun formatVolume(formatInMl: String): String {
        // Text that does not parse counts as 0.0, so it is shown in millilitres.
        val valueInMl = formatInMl.toDoubleOrNull() ?: 0.0
        return if (valueInMl < 1_000) {
            i18N.translate(TranslationKey.BOTTLE_FORMAT_ML_UNIT,
                "format" to numberFormatter.formatNumber(valueInMl))
        } else {
            // For example, "1500" becomes 1.5 and is shown with the litre label.
            val valueInL = valueInMl/1000.0
            i18N.translate(TranslationKey.BOTTLE_FORMAT_LITRE_UNIT,
                "format" to numberFormatter.formatNumber(valueInL))
        }
    }
}
