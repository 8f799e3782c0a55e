/*
 * Supplies the current time and strict date parsing: a string is accepted only if it matches the
 * given regex and the parsed Date formats back to exactly the same text. Null input and any parse
 * failure yield null.
 */
package account;

import app.account.CheckoutRules;
import scratch.DateFormatter;

import java.util.Date;

public class DateProvider implements CheckoutRules {

    @Override
    public Date now() {
        return new Date();
    }

    @Override
    public Date parseIfMatches(DateFormatter parser, String dateString, String pattern) {
        // String.matches requires the whole input to match the pattern.
        if (dateString == null || !dateString.matches(pattern)) {
            return null;
        }
        return parseRoundTrip(parser, dateString);
    }

    @Override
    public Date parseRoundTrip(DateFormatter parser, String dateString) {
        if (dateString == null) {
            return null;
        }
        try {
            Date parsed = parser.parse(dateString);
            String reformatted = parser.format(parsed);
            if (reformatted != null && reformatted.equals(dateString)) {
                return parsed;
            }
            return null;
        } catch (Exception e) {
        }
        return null;
    }
}
