/*
 * Checks DateProvider's strict parsing and account.DateFormatter's output in each language for one
 * fixed date. parseIfMatches is expected to refuse text that does not match the given regular
 * expression. parseRoundTrip is expected to refuse text that does not format back to itself. For
 * formatting, en gives English and en_CA gives French.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.date.DateFormatterFactory;
import i18n.LocaleHolder;
import i18n.Translator;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Set;
import org.junit.Test;
import scratch.DateFormatter;

/** The app clock's strict date parsing and the language rules of the dates offers and deliveries show. */
public class DateRulesTest {
    /**
     * An ISO day pattern with a fixed English locale, so parsing does not depend on the machine's
     * locale.
     */
    private final DateFormatter isoDate = new DateFormatterFactory().create("yyyy-MM-dd", Locale.ENGLISH);
    private final DateProvider clock = new DateProvider();

    @Test
    public void parsesOnlyTextMatchingThePatternAndFormattingBack() {
        assertNotNull(clock.parseIfMatches(isoDate, "2024-03-05", "\\d{4}-\\d{2}-\\d{2}"));
        // A promotion date in another shape hides the promotion.
        assertNull(clock.parseIfMatches(isoDate, "05/03/2024", "\\d{4}-\\d{2}-\\d{2}"));
        // Null text gives null rather than throwing.
        assertNull(clock.parseIfMatches(isoDate, null, "\\d{4}-\\d{2}-\\d{2}"));
        // Lenient parsing would accept these; the round trip refuses them.
        assertNull(clock.parseRoundTrip(isoDate, "2024-3-5"));
        assertNull(clock.parseRoundTrip(isoDate, "2024-02-30"));
        assertNull(clock.parseRoundTrip(isoDate, "not a date"));
    }

    @Test
    public void formatsDatesInTheAppLanguage() {
        // Calendar months count from zero; Calendar.MARCH gives Monday 4 March 2024, at midnight
        // in the default time zone.
        Date date = new GregorianCalendar(2024, Calendar.MARCH, 4).getTime();
        DateFormatterFactory factory = new DateFormatterFactory();
        account.DateFormatter fr = new account.DateFormatter(translator("fr"), factory);
        account.DateFormatter en = new account.DateFormatter(translator("en"), factory);

        // The French weekday is capitalised for delivery dates.
        assertEquals("Lundi 4 mars", fr.formatDeliveryDate(date));
        assertEquals("Monday, March 4", en.formatDeliveryDate(date));
        assertEquals("4 mars", fr.formatOfferMediumDate(date));
        assertEquals("March 4", en.formatOfferMediumDate(date));
        assertEquals("4 mars 2024", fr.formatFullDate(date));
        // The ISO form is the same whatever the language.
        assertEquals("2024-03-04", fr.formatIsoDate(date));
        // Only the exact locale "en" is English.
        assertEquals("4 mars 2024", new account.DateFormatter(translator("en_CA"), factory).formatFullDate(date));
    }

    /**
     * Only getLocale and getAvailableLocales carry the language; every translation answers empty
     * text.
     */
    private static Translator translator(final String locale) {
        return new Translator() {
            @Override public String translate(LocaleHolder localeHolder, Object... args) { return ""; }
            @Override public String getLocale() { return locale; }
            @Override public String lookup(String l, LocaleHolder localeHolder, Object... args) { return ""; }
            @Override public void setLocale(String l) { }
            @Override public Set<String> getAvailableLocales() { return Collections.singleton(locale); }
        };
    }
}
