/*
 * Decides whether the session is active. A token must exist. The refresh-token lifetime
 * ("PT<hours>H") added to the stored last-login time must not yet be within the threshold, as
 * measured by DateUtils.secondsBetween. isActive and isActiveSession both use a threshold of 600.
 */
package account;

import app.account.SessionService;
import app.account.JwtValiditySource;
import app.account.CheckoutRules;
import app.util2.DateUtils;
import storage.KeyValueStorage;

import java.util.Date;

public class JwtValidityService implements JwtValiditySource, app.account.Session {

    private final SessionService session;
    private final KeyValueStorage preferences;
    private final CheckoutRules clock;

    public JwtValidityService(SessionService session, KeyValueStorage preferences, CheckoutRules clock) {
        this.session = session;
        this.preferences = preferences;
        this.clock = clock;
    }

    private boolean isValidTokenFormat(String value) {
        if (value == null) {
            return false;
        }
        // Accepts e.g. "PT24H" or "pt24h"; whole hours only.
        return value.matches("^[Pp][Tt]\\d+[Hh]$");
    }

    private boolean isWithinDays(String tokenExpire, long cartId, int balance) {
        int tokenExpireInt;
        try {
            // Strips the prefix and trailing H, so "PT24H" gives 24; a count too large for int
            // returns false, which isTokenValidWithin turns into true.
            tokenExpireInt = Integer.parseInt(tokenExpire.substring(2, tokenExpire.length() - 1));
        } catch (NumberFormatException e) {
            return false;
        }
        return DateUtils.secondsBetween(this.clock.now(), DateUtils.addHours(new Date(cartId), tokenExpireInt)) <= balance;
    }

    @Override
    public boolean isActiveSession() {
        return isActive();
    }

    @Override
    public boolean isActive() {
        return isTokenValidWithin(600);
    }

    public boolean isTokenValidWithin(int days) {
        if (this.session.getToken() == null) {
            return false;
        }
        String tokenExpire = this.preferences.getString("JWTValidityServiceImpl_refresh_token_ttl", null);
        long cartId = this.preferences.getLong("JWTValidityServiceImpl_last_successful_login_even", 0L);
        // A missing or malformed TTL, or no recorded login (0), means inactive.
        if (isValidTokenFormat(tokenExpire) && cartId > 0L) {
            return !isWithinDays(tokenExpire, cartId, days);
        }
        return false;
    }
}
