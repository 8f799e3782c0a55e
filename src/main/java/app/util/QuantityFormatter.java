/*
 * Turns quantity and volume strings into display text.
 */
package app.util;

import app.account.ValueFormatter;
import app.di4.AppScope;
import app.di4.ResourceKey;
import i18n.Translator;

public class QuantityFormatter {
    public static String formatQuantity(String quantity, Translator t) {
        try {
            // Any parse failure, including null or non-numeric input, yields the formatted "0".
            // Values below 1, negatives included, yield the translated less-than text for 1. Other
            // values are truncated, so "2.7" shows "2".
            double qty = Double.parseDouble(quantity);
            if (qty < 1.0d) {
                return t.translate(ResourceKey.LESS_THAN_VALUE, TextUtils.formatPercent("1"));
            }
            return TextUtils.formatPercent(Integer.toString((int) qty));
        } catch (Exception e) {
            return TextUtils.formatPercent("0");
        }
    }

    public static String formatVolume(String volume) {
        return formatVolumeWithSpace(volume, false);
    }

    public static String formatVolumeWithSpace(String volume, boolean preferNbsp) {
        String nb;
        if (preferNbsp) {
            nb = "\u00a0";
        } else {
            nb = " ";
        }
        ValueFormatter currencyFormatterService = AppScope.get2().get(ValueFormatter.class);
        if (currencyFormatterService != null) {
            try {
                // Input is read in millilitres: "1500" becomes formatFloat(1.5) plus "L", and
                // "750.9" becomes "750" plus "ml". A non-numeric value, or no ValueFormatter in
                // scope, returns the input unchanged.
                float volumeInLiter = Float.parseFloat(volume);
                if (volumeInLiter >= 1000.0f) {
                    return currencyFormatterService.formatFloat(volumeInLiter / 1000.0f) + nb + "L";
                }
                return ((int) volumeInLiter) + nb + "ml";
            } catch (NumberFormatException e) {
            }
        }
        return volume;
    }
}
