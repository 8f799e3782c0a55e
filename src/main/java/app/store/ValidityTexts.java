/*
 * Builds display texts: an offer validity header, a comma-joined address and a distance in
 * kilometres. The header picks a translation key according to which offer dates exist, then picks
 * date formats according to how far apart the dates are.
 */
package app.store;

import app.account.OfferService;
import app.di4.ResourceKey;
import app.util2.StringUtils;
import i18n.Translator;
import promotions2.AbstractExclusiveOffer;

import java.util.Calendar;

public class ValidityTexts {

    public static String validityHeader(final AbstractExclusiveOffer offer, final OfferService labels, final Translator translator) {

        // The first matching case wins. A start date alone gives DATE_FROM, and equal start and
        // end instants give DATE_ON. Differing dates give DATE_FROM_TO, and a missing start gives
        // null even when an end date exists.
        if (offer.getStartDate() != null && offer.getEndDate() == null) {
            // single start date
            return translator.translate(ResourceKey.MY_OFFERS_VALIDITY_HEADER_DATE_FROM, labels.formatFullDate(offer.getStartDate().getTime()));
        } else if (offer.getStartDate() != null && offer.getEndDate() != null && offer.getStartDate().getTime().equals(offer.getEndDate().getTime())) {
            // same start and end date
            return translator.translate(ResourceKey.MY_OFFERS_VALIDITY_HEADER_DATE_ON, labels.formatFullDate(offer.getEndDate().getTime()));
        } else if (offer.getStartDate() != null && offer.getEndDate() != null) {
            // different start and end dates
            final String to;
            final String from;
            // With the same year and month, the start is medium and the end is short. With the
            // same year only, both are medium, and with different years both are full.
            if (offer.getEndDate().get(Calendar.YEAR) == offer.getStartDate().get(Calendar.YEAR)) {
                from = labels.formatOfferMediumDate(offer.getStartDate().getTime());
                if (offer.getEndDate().get(Calendar.MONTH) == offer.getStartDate().get(Calendar.MONTH)) {
                    to = labels.formatOfferShortDate(offer.getEndDate().getTime());
                } else {
                    to = labels.formatOfferMediumDate(offer.getEndDate().getTime());
                }
            } else {
                to = labels.formatFullDate(offer.getEndDate().getTime());
                from = labels.formatFullDate(offer.getStartDate().getTime());
            }

            // The arguments are passed as the end text first, then the start text.
            return translator.translate(ResourceKey.MY_OFFERS_VALIDITY_HEADER_DATE_FROM_TO, to, from);
        }

        return null;
    }

    /**
     * Each non-empty part is trimmed and followed by ", ", and then the final separator is cut.
     * For example, ("a ", null, " b") gives "a, b", and three empty parts give "".
     */
    public static String joinAddress(String line1, String line2, String line3) {
        final StringBuilder address = new StringBuilder();
        if (StringUtils.isNotEmpty(line1)) {
            address.append(line1.trim());
            address.append(", ");
        }
        if (StringUtils.isNotEmpty(line2)) {
            address.append(line2.trim());
            address.append(", ");
        }
        if (StringUtils.isNotEmpty(line3)) {
            address.append(line3.trim());
            address.append(", ");
        }
        final String addressString = address.toString();

        if (addressString.endsWith(", ")) {
            return addressString.substring(0, addressString.length() - 2);
        }
        return addressString;
    }

    public static String formatDistance(Float distance) {
        // Converts metres to kilometres with two decimals in the default locale; e.g. 1534.0 gives
        // "1.53 km" when the decimal separator is a point. A null distance fails when it is
        // unboxed.
        return String.format("%.2f", (distance / 1000)) + " km";
    }
}
