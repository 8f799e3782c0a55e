package app.account;

import java.util.Date;

import scratch.DateFormatter;

/**
 * The clock and strict date parsing that delivery windows, caches and promotions read the time
 * through (account.DateProvider).
 */
public interface CheckoutRules {
    Date now();

    /** Parses only when the whole text matches the regex pattern, else null. */
    Date parseIfMatches(DateFormatter parser, String dateString, String pattern);

    /** Parses the text, or null when it doesn't format back to the same text. */
    Date parseRoundTrip(DateFormatter parser, String dateString);
}
