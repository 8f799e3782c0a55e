/*
 * Formats dates as English or French display strings for account and offer screens, choosing the
 * language on every call through LanguageIcons.isEnglish with the injected translator. The
 * constructor builds one formatter per pattern and locale from the injected factory. Each public
 * method then only picks a prebuilt formatter and formats with it. Every method except
 * formatIsoDate catches any exception, logs it under a fixed tag and returns an empty string.
 */
package account;

import app.account.OfferService;
import app.util.LanguageIcons;
import app.util2.StringUtils;
import i18n.Translator;
import logging.Logger;
import user.profile.DateOfBirth;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter implements OfferService {

    /**
     * Tag passed to Logger.error by each guarded format method.
     */
    private final String logTag = "DateFormatterService";

    /**
     * Consulted on every call, so a language change takes effect without rebuilding the
     * formatters.
     */
    private final Translator localeProvider;

    /**
     * Prebuilt formatters, one per pattern and locale; each English/French pair is chosen per
     * call.
     */
    private final scratch.DateFormatter dateOfBirthEn;
    private final scratch.DateFormatter dateOfBirthFr;
    private final scratch.DateFormatter weekdayMonthDayEn;
    private final scratch.DateFormatter weekdayMonthDayFr;
    private final scratch.DateFormatter weekdayDayMonthEn;
    private final scratch.DateFormatter weekdayDayMonthFr;
    private final scratch.DateFormatter longDateFr;
    private final scratch.DateFormatter longDateEn;
    private final scratch.DateFormatter shortMonthDayFr;
    private final scratch.DateFormatter monthDayEn;
    private final scratch.DateFormatter dayFr;
    private final scratch.DateFormatter dayEn;
    private final scratch.DateFormatter shortNumericDate;
    private final scratch.DateFormatter isoDate;

    /**
     * Called by DateFormatterFactory.get; each pattern gets an explicit locale so month and
     * weekday names come out in that language.
     */
    DateFormatter(Translator localeProvider, scratch.DateFormatterFactory dateFormatterFactory) {
        this.localeProvider = localeProvider;

        // Only the two date-of-birth formatters are given UTC, so a birth date prints its UTC
        // calendar day; the others keep the zone the factory gives them.
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");

        dateOfBirthEn = dateFormatterFactory.create("MMMM d, yyyy", Locale.ENGLISH);
        dateOfBirthEn.setTimeZone(utcTimeZone);
        dateOfBirthFr = dateFormatterFactory.create("d MMMM yyyy", Locale.FRENCH);
        dateOfBirthFr.setTimeZone(utcTimeZone);
        weekdayMonthDayEn = dateFormatterFactory.create("EEEE, MMMM d", Locale.ENGLISH);
        weekdayMonthDayFr = dateFormatterFactory.create("EEEE d MMMM", Locale.FRENCH);
        weekdayDayMonthEn = dateFormatterFactory.create("EEEE, dd MMMM", Locale.ENGLISH);
        weekdayDayMonthFr = dateFormatterFactory.create("EEEE dd MMMM", Locale.FRENCH);
        longDateFr = dateFormatterFactory.create("d MMMM yyyy", Locale.FRENCH);
        longDateEn = dateFormatterFactory.create("MMMM d, yyyy", Locale.ENGLISH);
        shortMonthDayFr = dateFormatterFactory.create("d MMMM", Locale.FRENCH);
        monthDayEn = dateFormatterFactory.create("MMMM d", Locale.ENGLISH);
        dayFr = dateFormatterFactory.create("d", Locale.FRENCH);
        dayEn = dateFormatterFactory.create("d", Locale.ENGLISH);
        shortNumericDate = dateFormatterFactory.create("dd/MM/yy", Locale.ENGLISH);
        isoDate = dateFormatterFactory.create("yyyy-MM-dd", Locale.ENGLISH);
    }

    @Override
    public String formatDeliveryDate(Date date) {
        try {
            String result;
            if (LanguageIcons.isEnglish(localeProvider)) {
                result = weekdayMonthDayEn.format(date);
            } else {
                result = weekdayMonthDayFr.format(date);
            }
            // Without this check charAt(0) would throw on an empty result, which would then be
            // logged as an error.
            if (result.isEmpty()) {
                return result;
            }
            return Character.toUpperCase(result.charAt(0)) + result.substring(1);
        } catch (Exception e) {
            Logger.error(logTag, "Error formatting delivery date", e);
            return "";
        }
    }

    @Override
    public String formatIsoDate(Date date) {
        return isoDate.format(date);
    }

    @Override
    public String formatDateOfBirth(DateOfBirth calendar) {
        try {
            if (LanguageIcons.isEnglish(localeProvider)) {
                return dateOfBirthEn.format(calendar.toCalendar().getTime());
            }
            return dateOfBirthFr.format(calendar.toCalendar().getTime());
        } catch (Exception e) {
            Logger.error(logTag, "Error formatting date of birth", e);
            return "";
        }
    }

    @Override
    public String formatShortWordedDate(Date date) {
        try {
            if (LanguageIcons.isEnglish(localeProvider)) {
                return longDateEn.format(date);
            }
            return longDateFr.format(date);
        } catch (Exception e) {
            Logger.error(logTag, "Error formatting short worded date", e);
            return "";
        }
    }

    @Override
    public String formatOfferMediumDate(Date date) {
        try {
            if (LanguageIcons.isEnglish(localeProvider)) {
                return monthDayEn.format(date);
            }
            return shortMonthDayFr.format(date);
        } catch (Exception e) {
            Logger.error(logTag, "Error formatting offer validity medium date", e);
            return "";
        }
    }

    @Override
    public String formatStoreOpeningHour(Date date) {
        try {
            if (LanguageIcons.isEnglish(localeProvider)) {
                return weekdayDayMonthEn.format(date);
            }
            return StringUtils.capitalize(weekdayDayMonthFr.format(date));
        } catch (Exception e) {
            Logger.error(logTag, "Error formatting store opening hour date", e);
            return "";
        }
    }

    @Override
    public String formatFullDate(Date date) {
        try {
            if (LanguageIcons.isEnglish(localeProvider)) {
                return longDateEn.format(date);
            }
            return longDateFr.format(date);
        } catch (Exception e) {
            Logger.error(logTag, "Error formatting full date", e);
            return "";
        }
    }

    @Override
    public String formatOfferShortDate(Date date) {
        try {
            if (LanguageIcons.isEnglish(localeProvider)) {
                return dayEn.format(date);
            }
            return dayFr.format(date);
        } catch (Exception e) {
            Logger.error(logTag, "Error formatting offer validity short date", e);
            return "";
        }
    }
}
